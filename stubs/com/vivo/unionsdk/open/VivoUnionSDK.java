// Stand-in for the vivo union SDK's entry point (the channel SDK, not to be had here).
package com.vivo.unionsdk.open;

import android.content.Context;

public class VivoUnionSDK {

    public static String appId;

    public static void initSdk(Context context, String appId, boolean debug) {
        VivoUnionSDK.appId = appId;
    }
}
