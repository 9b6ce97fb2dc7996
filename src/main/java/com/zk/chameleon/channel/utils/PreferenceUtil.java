/*
 * Each call fetches the default preferences from the given context; writes use apply, which
 * updates memory at once and writes to disk later.
 */
package com.zk.chameleon.channel.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's default SharedPreferences.
 */
public class PreferenceUtil {

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        // An absent key reads as false, so a never-written "isAgree" means consent not yet given.
        return prefs(context).getBoolean(key, false);
    }
}
