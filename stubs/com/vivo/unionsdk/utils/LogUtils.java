// Stand-in for the vivo union SDK's logger.
package com.vivo.unionsdk.utils;

import android.util.Log;

public class LogUtils {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
