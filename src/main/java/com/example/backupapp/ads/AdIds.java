/*
 * Holds ad unit identifier strings as public constants, in a testing group and a live group.
 */
package com.example.backupapp.ads;

public class AdIds {
    //FOR TESTING:
    public static final String AdMobBannerTestingId = "/6499/example/banner";
    public static final String AppOpenAdTestingId = "ca-app-pub-3940256099942544/9257395921";
    public static final String AdMobInterTestingId = "/6499/example/interstitial";

    //FOR ACTUAL:
    public static final String AdMobBannerId = "YOUR_ADMOB_BANNER_ID";
    /**
     * Callers choose between the testing and live constants themselves; nothing in this class
     * switches between them.
     */
    public static final String AdMobInterId = "YOUR_ADMOB_INTERSTITIAL_ID";
    public static final String AppOpenAdId = "YOUR_APP_OPEN_AD_ID";



}
