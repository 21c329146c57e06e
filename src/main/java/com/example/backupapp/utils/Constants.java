/*
 * Keeps app-wide state in static fields: lists of backup and restore entries by category, storage
 * figures and feature flags. It also has helpers that ask ActivityManager whether
 * NotificationServices or WorkManagerService is running, and that check whether the app came from
 * one of two accepted installer packages.
 */
package com.example.backupapp.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.example.backupapp.models.BackupModel;
import com.example.backupapp.models.CloudUploadedDataModel;
import com.example.backupapp.models.RestoreModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shared static state for the whole app. The MobileData fetchers either replace these lists with
 * their own instance lists or clear and refill them.
 */
public class Constants {
    public static ArrayList<BackupModel> backupList = new ArrayList<>();
    public static ArrayList<RestoreModel> restoreList = new ArrayList<>();
    /**
     * MobileData's general fetchers replace this field and the five below it with the fetcher's
     * own instance list rather than a copy. A reference taken before a fetch keeps pointing at the
     * old object, while the fetcher's next call clears the new one in place.
     */
    public static ArrayList<BackupModel> listOfAllImages = new ArrayList<>();
    public static ArrayList<BackupModel> listOfAllVideos = new ArrayList<>();
    public static ArrayList<BackupModel> listOfAllDocuments = new ArrayList<>();
    public static ArrayList<BackupModel> listOfAllApps = new ArrayList<>();
    public static ArrayList<BackupModel> listOfAllAudios = new ArrayList<>();
    public static ArrayList<BackupModel> listOfAllContacts = new ArrayList<>();

    /**
     * The getWhatsApp fetchers clear these four lists and refill them with addAll, so unlike the
     * lists above they keep the same object across fetches.
     */
    public static ArrayList<BackupModel> listOfWhatsAppImages = new ArrayList<>();
    public static ArrayList<BackupModel> listOfWhatsAppVideos = new ArrayList<>();
    public static ArrayList<BackupModel> listOfWhatsAppAudios = new ArrayList<>();
    public static ArrayList<BackupModel> listOfWhatsAppDocuments = new ArrayList<>();

    public static ArrayList<RestoreModel> listOfCloudAllImages = new ArrayList<>();
    public static ArrayList<RestoreModel> listOfCloudAllVideos = new ArrayList<>();
    public static ArrayList<CloudUploadedDataModel> listOfCloudAllApps = new ArrayList<>();
    public static ArrayList<CloudUploadedDataModel> listOfCloudAllDocuments = new ArrayList<>();
    public static ArrayList<CloudUploadedDataModel> listOfCloudAllAudios = new ArrayList<>();
    public static ArrayList<CloudUploadedDataModel> listOfCloudAllContacts = new ArrayList<>();
    public static ArrayList<CloudUploadedDataModel> listOfCloudAllImagesThumbnails = new ArrayList<>();
    public static ArrayList<CloudUploadedDataModel> listOfCloudAllVideosThumbnails = new ArrayList<>();

    public static ArrayList<RestoreModel> listOfCloudAllWhatsAppImages = new ArrayList<>();
    public static ArrayList<RestoreModel> listOfCloudAllWhatsAppVideos = new ArrayList<>();
    public static ArrayList<CloudUploadedDataModel> listOfCloudAllWhatsAppAudios = new ArrayList<>();
    public static ArrayList<CloudUploadedDataModel> listOfCloudAllWhatsAppDocuments = new ArrayList<>();
    public static ArrayList<CloudUploadedDataModel> listOfCloudAllWhatsAppImagesThumbnails = new ArrayList<>();
    public static ArrayList<CloudUploadedDataModel> listOfCloudAllWhatsAppVideosThumbnails = new ArrayList<>();



    public static ArrayList<BackupModel> quickBackupList = new ArrayList<>();
    public static ArrayList<RestoreModel> quickRestoreList = new ArrayList<>();
    public static String lastFragmentSelected;
    public static long totalSpace;
    public static long usedSpace;
    public static boolean uploaded;
    public static boolean isMovedToNext = false;
    public static boolean isSubscribed = false;
    public static boolean isAutoBackupSubscribed = false;
    public static boolean isMobileDataLoaded = false;
    public static boolean amplifyInIt;
    public static boolean isInterstitialAdShowing = false;

    public static boolean autoBackupNotification;


    /**
     * Walks every running service, passing Integer.MAX_VALUE so the list is not cut short, and
     * returns true on the first whose class name equals NotificationServices' fully qualified
     * name. Since Android 8.0 the platform lists only the caller's own services, which still
     * covers this check because the class is part of this app.
     */
    public static boolean isForegroundServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (NotificationServices.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan as isForegroundServiceRunning, matched against WorkManagerService instead.
     */
    public static boolean isWorkManagerForegroundServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (WorkManagerService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only when the package manager reports an installer and it is one of the two
     * listed package names; a null installer yields false.
     */
    public static boolean verifyInstallerId(Context context) {
        // A list with valid installers package name
        List<String> validInstallers = new ArrayList<>(Arrays.asList("com.android.vending", "com.google.android.feedback"));
        // The package name of the app that has installed your app
        final String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // true if your app has been downloaded from PlayStore
        return installer != null && validInstallers.contains(installer);
    }
}
