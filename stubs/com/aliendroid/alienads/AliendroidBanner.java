/*
 * Stand-in for the ad SDK com.aliendroid.alienads, which no registry here serves. An ad service is
 * not rebuilt: each method the app calls only logs its name and unit id under the tag "AlienAds",
 * shows nothing and reaches no network.
 */
package com.aliendroid.alienads;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

public class AliendroidBanner {

    static void record(String method, String unitId) {
        Log.i("AlienAds", method + " " + unitId);
    }

    public static void SmallBannerAdmob(Activity activity, RelativeLayout layout, String selectBackup, String mainId, String backupId,
                                        String keyword1, String keyword2, String keyword3, String keyword4, String keyword5) {
        record("SmallBannerAdmob", mainId);
    }

    public static void SmallBannerApplovinMax(Activity activity, RelativeLayout layout, String selectBackup, String mainId, String backupId) {
        record("SmallBannerApplovinMax", mainId);
    }

    public static void SmallBannerApplovinDis(Activity activity, RelativeLayout layout, String selectBackup, String mainId, String backupId) {
        record("SmallBannerApplovinDis", mainId);
    }

    public static void SmallBannerMopub(Activity activity, RelativeLayout layout, String selectBackup, String mainId, String backupId) {
        record("SmallBannerMopub", mainId);
    }

    public static void SmallBannerStartApp(Activity activity, RelativeLayout layout, String selectBackup, String mainId, String backupId) {
        record("SmallBannerStartApp", mainId);
    }

    public static void SmallBannerIron(Activity activity, RelativeLayout layout, String selectBackup, String mainId, String backupId) {
        record("SmallBannerIron", mainId);
    }

    public static void SmallBannerFAN(Activity activity, RelativeLayout layout, String selectBackup, String mainId, String backupId) {
        record("SmallBannerFAN", mainId);
    }

    public static void SmallBannerUnity(Activity activity, RelativeLayout layout, String selectBackup, String mainId, String backupId) {
        record("SmallBannerUnity", mainId);
    }

    public static void SmallBannerGoogleAds(Activity activity, RelativeLayout layout, String selectBackup, String mainId, String backupId) {
        record("SmallBannerGoogleAds", mainId);
    }

    public static void SmallBannerAlienMediation(Activity activity, RelativeLayout layout, String selectBackup, String mainId, String backupId) {
        record("SmallBannerAlienMediation", mainId);
    }

    public static void SmallBannerAlienView(Activity activity, RelativeLayout layout, String selectBackup, String mainId, String backupId) {
        record("SmallBannerAlienView", mainId);
    }
}
