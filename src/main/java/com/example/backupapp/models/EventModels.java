/*
 * Mutable pair of a category label and a count. AutoBackupWM posts one as a sticky EventBus event
 * after each successful upload, carrying the enabled category's label and its current upload
 * counter.
 */
package com.example.backupapp.models;

public class EventModels {

    String itemType;
    int uploadingFileNumber;

    public EventModels(String itemType, int uploadingFileNumber){
        this.itemType = itemType;
        this.uploadingFileNumber = uploadingFileNumber;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public int getUploadingFileNumber() {
        return uploadingFileNumber;
    }

    public void setUploadingFileNumber(int uploadingFileNumber) {
        this.uploadingFileNumber = uploadingFileNumber;
    }
}
