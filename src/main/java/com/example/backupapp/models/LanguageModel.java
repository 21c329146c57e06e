package com.example.backupapp.models;

/**
 * A language in the language list and whether it is the chosen one.
 */
public class LanguageModel {

    String languageName;
    boolean checked;

    public LanguageModel(String languageName, boolean checked){
        this.languageName = languageName;
        this.checked = checked;
    }

    public String getLanguageName() {
        return languageName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
