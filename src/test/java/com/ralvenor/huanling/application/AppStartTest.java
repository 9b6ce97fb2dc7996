/*
 * Robolectric tests of MyApplication.onCreate. Device identifiers from the MdidSdkHelper double
 * must be saved to the default preferences under zk-prefixed keys. Settings must be read from the
 * manifest into VivoUnionSDK and Constants.
 */
package com.ralvenor.huanling.application;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /**
     * The double's identifiers are shared fields, so they are reset to empty strings to keep one
     * test's values out of the next.
     */
    @After
    public void clearIds() {
        MdidSdkHelper.oaid = MdidSdkHelper.vaid = MdidSdkHelper.aaid = "";
    }

    @Test
    public void startSavesDeviceIdsAndReadsSettings() {
        MdidSdkHelper.oaid = "oaid-1";
        MdidSdkHelper.vaid = "vaid-1";
        MdidSdkHelper.aaid = "aaid-1";
        // Called a second time, after Robolectric's own start, so the identifiers set above are
        // the ones saved.
        app.onCreate();
        assertEquals("oaid-1", prefs.getString("zkOaid", null));
        assertEquals("aaid-1", prefs.getString("zkAaid", null));
        assertEquals("vaid-1", prefs.getString("zkVaid", null));
        assertEquals("105000001", VivoUnionSDK.appId);
        assertEquals("over", prefs.getString("COPY_CPS_ID", null));
        assertEquals("http://localhost:8080/game/index.html", Constants.WEB_GAME_URL);
        assertEquals("1001", Constants.APP_ID);
        assertEquals("vivo", Constants.CHANNEL_ID);
    }

    @Test
    public void startWithoutIdServiceSavesEmptyIds() {
        assertEquals("", prefs.getString("zkOaid", null));
        assertEquals("", prefs.getString("zkAaid", null));
        assertEquals("", prefs.getString("zkVaid", null));
    }
}
