package com.example.backupapp.models;

/**
 * A cloud object picked for restore: its key, the folder it belongs to and its size.
 */
public class RestoreModel {

    String path;
    String folderName;
    long size;
    boolean checked;

    public RestoreModel(String path, String folderName, long size, boolean checked){
        this.path = path;
        this.folderName = folderName;
        this.size = size;
        this.checked = checked;
    }

    public String getPath() {
        return path;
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
}
