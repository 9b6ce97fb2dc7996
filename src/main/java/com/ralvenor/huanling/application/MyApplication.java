/*
 * Sets up the process as the vivo union application: on start it stores the application context,
 * writes a channel preference, configures Logger and calls Constants.init. initCpsId runs before
 * Constants.init, so any CHANNEL_ID it assigns is already in place when init runs. Static
 * accessors expose the app context, the activity context that WebViewActivity writes, and a
 * main-looper Handler.
 */
package com.ralvenor.huanling.application;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.ralvenor.huanling.utils.Preferences;
import com.zk.xg.vivo.UnionVivoApplication;

public class MyApplication extends UnionVivoApplication {


    private static Context appContext;
    /**
     * Public and written directly by WebViewActivity; it is null before the first initViews and
     * after that activity's onDestroy.
     */
    public static Context curContext;
    /**
     * Created at class load and bound to the main looper, so anything posted to it runs on the UI
     * thread whichever thread posts it.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());


    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();

        initCpsId();
        initLogger();
        Constants.init();


    }

    public static Context getAppContext() {
        return appContext;
    }


    public static Context getCurContext() {
        return curContext;
    }


    public static Handler getMainHandler() {
        return mHandler;
    }


    private void initCpsId(){
        String uplan_channel = "";
        if(TextUtils.isEmpty(uplan_channel)){
            if (uplan_channel.contains("xmsy_cps:")) {
                // keep only the part after "xmsy_cps:"
                Constants.CHANNEL_ID = uplan_channel.substring(uplan_channel.indexOf(":") + 1, uplan_channel.length());
                Preferences.getPrefer().putString("COPY_CPS_ID", Constants.CHANNEL_ID);
            }else{
                Preferences.getPrefer().putString("COPY_CPS_ID","over");
            }
        }else{
            if (!"over".equals(uplan_channel)){
                Constants.CHANNEL_ID = uplan_channel;
            }
        }
    }

    private void initLogger(){
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)  // Whether to show thread info or not
                .methodCount(2)         // How many method lines to show
                .methodOffset(7)        // Hides internal method calls up to offset
                .tag("TZ")   // Global tag for every log
                .build();
        // isLoggable returning true logs every priority in every build type, all under the tag
        // "TZ".
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy){
            @Override
            public boolean isLoggable(int priority, String tag) {
                return true;
            }
        });
    }


}
