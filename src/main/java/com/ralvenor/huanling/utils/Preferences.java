/*
 * A single shared instance writes string values to the default preferences, taking the context
 * from the application so callers never need one.
 */
package com.ralvenor.huanling.utils;

import com.ralvenor.huanling.application.MyApplication;
import com.zk.chameleon.channel.utils.PreferenceUtil;

/**
 * The app's SharedPreferences, through the application's context.
 */
public class Preferences {

    private static final Preferences PREFER = new Preferences();

    public static Preferences getPrefer() {
        return PREFER;
    }

    public void putString(String key, String value) {
        PreferenceUtil.putString(MyApplication.getAppContext(), key, value);
    }
}
