package com.lanvalin.aliensinglepdf.config;

/**
 * Ad settings read by the screens: SELECT_MAIN_ADS names the network (ADMOB, APPLOVIN-M,
 * APPLOVIN-M-NB, APPLOVIN-D, APPLOVIN-D-NB, MOPUB, STARTAPP, IRON, FACEBOOK, UNITY, GOOGLE-ADS,
 * ALIEN-M, ALIEN-V), SWITCH_BANNER_NATIVES "1" picks banners over natives.
 */
public class SettingsAlien {

    /**
     * Not final, so the tests can switch networks. AppTest expects a name outside the list, such
     * as "NONE", to show no ad and block no screen.
     */
    public static String SELECT_MAIN_ADS = "ADMOB";
    public static String SELECT_BACKUP_ADS = "APPLOVIN-M";
    public static String SWITCH_BANNER_NATIVES = "1";

    /**
     * Unit ids go to the ad calls as mainId and backupId. AppTest expects "main-interstitial" and
     * "main-banner" in the logged calls.
     */
    public static String MAIN_ADS_BANNER = "main-banner";
    public static String BACKUP_ADS_BANNER = "backup-banner";
    public static String MAIN_ADS_NATIVES = "main-native";
    public static String BACKUP_ADS_NATIVES = "backup-native";
    public static String MAIN_ADS_INTERTITIAL = "main-interstitial";
    public static String BACKUP_ADS_INTERTITIAL = "backup-interstitial";
    public static int INTERVAL = 1;

    public static String HIGH_PAYING_KEYWORD1 = "book";
    public static String HIGH_PAYING_KEYWORD2 = "pdf";
    public static String HIGH_PAYING_KEYWORD3 = "reader";
    public static String HIGH_PAYING_KEYWORD4 = "novel";
    public static String HIGH_PAYING_KEYWORD5 = "story";
}
