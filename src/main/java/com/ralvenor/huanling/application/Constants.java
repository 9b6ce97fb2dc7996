package com.ralvenor.huanling.application;

/**
 * The game's settings, read from the manifest's meta-data.
 */
public class Constants {

    public static String WEB_GAME_URL;
    public static String APP_ID;
    public static String CHANNEL_ID;

    /**
     * Call only once the application exists, as it casts the app context to MyApplication.
     * WEB_GAME_URL and APP_ID are overwritten on every call.
     */
    public static void init() {
        MyApplication app = (MyApplication) MyApplication.getAppContext();
        WEB_GAME_URL = app.getMetaData("WEB_GAME_URL");
        APP_ID = app.getMetaData("APP_ID");
        // initCpsId may have set the channel already; the manifest's value only fills the gap.
        if (CHANNEL_ID == null) {
            CHANNEL_ID = app.getMetaData("CHANNEL_ID");
        }
    }
}
