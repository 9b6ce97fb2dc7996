/*
 * Warnings and errors go to the platform log under one shared tag, for filtering.
 */
package com.zk.chameleon.channel.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "ZK";

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
