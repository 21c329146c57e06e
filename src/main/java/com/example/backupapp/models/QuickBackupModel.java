/*
 * Value holder for one category row: the constructor sets all four fields, and setChecked is the
 * only method that changes one later.
 */
package com.example.backupapp.models;

/**
 * A category row of quick backup/restore: name, item count, ticked, icon resource.
 */
public class QuickBackupModel {

    String name;
    int items;
    boolean checked;
    /**
     * Stored as a plain int rather than a Drawable, so getDrawable returns that int exactly as it
     * was passed in.
     */
    int drawable;

    public QuickBackupModel(String name, int items, boolean checked, int drawable){
        this.name = name;
        this.items = items;
        this.checked = checked;
        this.drawable = drawable;
    }

    public String getName() {
        return name;
    }

    public int getItems() {
        return items;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getDrawable() {
        return drawable;
    }
}
