/*
 * Plain holder for one backup entry: the constructor fills every field, and among its methods only
 * setChecked changes one afterwards.
 */
package com.example.backupapp.models;

import android.graphics.drawable.Drawable;

/**
 * A device item picked for backup. For contacts, path holds the display name and name the number.
 */
public class BackupModel {

    String path;
    String name;
    String folderName;
    long size;
    boolean checked;
    Drawable icon;

    /**
     * Arguments are stored as given with no checks, so a null string or icon passed here comes
     * back unchanged from its getter.
     */
    public BackupModel(String path, String name, String folderName, long size, boolean checked, Drawable icon){
        this.path = path;
        this.name = name;
        this.folderName = folderName;
        this.size = size;
        this.checked = checked;
        this.icon = icon;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getFolderName() {
        return folderName;
    }

    public long getSize() {
        return size;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public Drawable getIcon() {
        return icon;
    }
}
