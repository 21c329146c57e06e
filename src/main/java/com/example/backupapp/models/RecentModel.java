package com.example.backupapp.models;

/**
 * A restored file on the device: path and size in bytes.
 */
public class RecentModel {

    String path;
    long size;

    public RecentModel(String path, long size){
        this.path = path;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }
}
