package com.example.backupapp.models;

/**
 * A contact row: display name, number and whether it is ticked.
 */
public class ContactsModel {

    String name;
    String number;
    boolean checked;

    public ContactsModel(String name, String number, boolean checked){
        this.name = name;
        this.number = number;
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
