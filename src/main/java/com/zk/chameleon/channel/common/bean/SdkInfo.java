package com.zk.chameleon.channel.common.bean;

import android.content.Context;

import com.zk.xg.vivo.UnionVivoApplication;

/**
 * The channel's settings, read from the manifest's meta-data when the application starts.
 */
public class SdkInfo {

    private static final SdkInfo INSTANCE = new SdkInfo();
    private String channelAppId;

    public static SdkInfo getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // The context must be the UnionVivoApplication itself, or the cast fails. Until init runs,
        // getChannelAppId returns null.
        channelAppId = ((UnionVivoApplication) context).getMetaData("ZK_CHANNEL_APP_ID");
    }

    public String getChannelAppId() {
        return channelAppId;
    }
}
