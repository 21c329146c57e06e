package com.example.backupapp.models;

/**
 * A cloud object from a storage listing: its key and size in bytes.
 */
public class CloudUploadedDataModel {

    String key;
    long size;

    public CloudUploadedDataModel(String key, long size){
        this.key = key;
        this.size = size;
    }

    public String getPath() {
        return key;
    }

    public long getSize() {
        return size;
    }
}
