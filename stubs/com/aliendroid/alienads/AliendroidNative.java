/*
 * Stand-in for the ad SDK com.aliendroid.alienads (see AliendroidBanner): each native ad call only
 * logs its name and unit id.
 */
package com.aliendroid.alienads;

import android.app.Activity;
import android.widget.RelativeLayout;

public class AliendroidNative {

    public static void SmallNativeAdmob(Activity activity, RelativeLayout layout, String selectBackup, String mainId, String backupId,
                                        String keyword1, String keyword2, String keyword3, String keyword4, String keyword5) {
        AliendroidBanner.record("SmallNativeAdmob", mainId);
    }

    public static void SmallNativeMax(Activity activity, RelativeLayout layout, String selectBackup, String mainId, String backupId) {
        AliendroidBanner.record("SmallNativeMax", mainId);
    }

    public static void SmallNativeStartApp(Activity activity, RelativeLayout layout, String selectBackup, String mainId, String backupId) {
        AliendroidBanner.record("SmallNativeStartApp", mainId);
    }

    public static void SmallNativeFan(Activity activity, RelativeLayout layout, String selectBackup, String mainId, String backupId) {
        AliendroidBanner.record("SmallNativeFan", mainId);
    }

    public static void SmallNativeAlien(Activity activity, RelativeLayout layout, String selectBackup, String mainId, String backupId) {
        AliendroidBanner.record("SmallNativeAlien", mainId);
    }
}
