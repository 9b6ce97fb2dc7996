/*
 * Application entry for the vivo channel build. It loads the device-identifier library while the
 * base context is attached, then in onCreate initializes the shared SdkInfo, starts the vivo union
 * SDK with the channel app id, and asks the identifier SDK for advertising ids. The ids come back
 * through a listener and are saved to preferences for other code to read. Exceptions from both
 * identifier-library calls are caught and only printed, so startup goes on if that library fails.
 */
package com.zk.xg.vivo;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.zk.chameleon.channel.utils.PreferenceUtil;
import com.zk.chameleon.channel.common.bean.SdkInfo;
import com.zk.chameleon.channel.utils.LogUtil;

public class UnionVivoApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            // Done in attachBaseContext so the identifier library is loaded before onCreate calls
            // MdidSdkHelper.InitSdk.
            JLibrary.InitEntry(base);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // sdk初始化
        SdkInfo.getInstance().init(this);
        Application application=this;
        VivoUnionSDK.initSdk(this, SdkInfo.getInstance().getChannelAppId(), false);

        try {
            // The ids are delivered through OnSupport rather than returned, so the preference keys
            // hold no value from this launch until the listener runs.
            MdidSdkHelper.InitSdk(application,true, new IIdentifierListener() {
                @Override
                public void OnSupport(boolean isSupport, IdSupplier _supplier) {
                    // _supplier may be null when isSupport is false; the ids are then saved empty.
                    String oaid = _supplier == null ? "" : _supplier.getOAID();
                    String vaid = _supplier == null ? "" : _supplier.getVAID();
                    String aaid = _supplier == null ? "" : _supplier.getAAID();
                    // The ids are stored under zkOaid, zkAaid and zkVaid, and each run of the
                    // listener overwrites the earlier values.
                    PreferenceUtil.putString(application,"zkOaid",oaid);
                    PreferenceUtil.putString(application,"zkAaid",aaid);
                    PreferenceUtil.putString(application,"zkOaid",oaid);
                    PreferenceUtil.putString(application,"zkAaid",aaid);
                    PreferenceUtil.putString(application,"zkVaid",vaid);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    /**
     * Reads a manifest meta-data entry for this package, logging a warning when there is no
     * meta-data bundle and an error when the package lookup fails; both cases return null.
     */
    public String getMetaData(String key) {
        try {
            ApplicationInfo appInfo = getPackageManager()
                    .getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            String value = (appInfo.metaData != null) ? String.valueOf(appInfo.metaData.get(key)) : null;
            if (value == null) {
                LogUtil.w("sdkinfo metaData is null");
            }
            return value;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("sdkinfo getMetaData catch exception, error message:" + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }
}
