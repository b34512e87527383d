/*
 * Stand-in for the ad SDK com.aliendroid.alienads (see AliendroidBanner): each interstitial call
 * only logs its name and unit id.
 */
package com.aliendroid.alienads;

import android.app.Activity;

public class AliendroidIntertitial {

    public static void LoadIntertitialApplovinMax(Activity activity, String selectBackup, String mainId, String backupId) {
        AliendroidBanner.record("LoadIntertitialApplovinMax", mainId);
    }

    public static void LoadIntertitialApplovinDis(Activity activity, String selectBackup, String mainId, String backupId) {
        AliendroidBanner.record("LoadIntertitialApplovinDis", mainId);
    }

    public static void ShowIntertitialAdmob(Activity activity, String selectBackup, String mainId, String backupId, int interval,
                                            String keyword1, String keyword2, String keyword3, String keyword4, String keyword5) {
        AliendroidBanner.record("ShowIntertitialAdmob", mainId);
    }

    public static void ShowIntertitialApplovinDis(Activity activity, String selectBackup, String mainId, String backupId, int interval) {
        AliendroidBanner.record("ShowIntertitialApplovinDis", mainId);
    }

    public static void ShowIntertitialApplovinMax(Activity activity, String selectBackup, String mainId, String backupId, int interval) {
        AliendroidBanner.record("ShowIntertitialApplovinMax", mainId);
    }

    public static void ShowIntertitialIron(Activity activity, String selectBackup, String mainId, String backupId, int interval) {
        AliendroidBanner.record("ShowIntertitialIron", mainId);
    }

    public static void ShowIntertitialMopub(Activity activity, String selectBackup, String mainId, String backupId, int interval) {
        AliendroidBanner.record("ShowIntertitialMopub", mainId);
    }

    public static void ShowIntertitialSartApp(Activity activity, String selectBackup, String mainId, String backupId, int interval) {
        AliendroidBanner.record("ShowIntertitialSartApp", mainId);
    }

    public static void ShowIntertitialFAN(Activity activity, String selectBackup, String mainId, String backupId, int interval) {
        AliendroidBanner.record("ShowIntertitialFAN", mainId);
    }

    public static void ShowIntertitialGoogleAds(Activity activity, String selectBackup, String mainId, String backupId, int interval) {
        AliendroidBanner.record("ShowIntertitialGoogleAds", mainId);
    }

    public static void ShowIntertitialUnity(Activity activity, String selectBackup, String mainId, String backupId, int interval) {
        AliendroidBanner.record("ShowIntertitialUnity", mainId);
    }

    public static void ShowIntertitialAlienView(Activity activity, String selectBackup, String mainId, String backupId, int interval) {
        AliendroidBanner.record("ShowIntertitialAlienView", mainId);
    }

    public static void ShowIntertitialAlienMediation(Activity activity, String selectBackup, String mainId, String backupId, int interval) {
        AliendroidBanner.record("ShowIntertitialAlienMediation", mainId);
    }
}
