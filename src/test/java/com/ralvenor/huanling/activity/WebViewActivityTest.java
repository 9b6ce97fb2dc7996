/*
 * Robolectric tests that drive WebViewActivity through its life. Setup stores consent and
 * completes a sign-in, so the game page is already loaded when each test body runs. Tests then act
 * as the page by calling the chrome client, the web view client or the AndroidBridge object
 * directly. They check the loaded URL, the visibility of the splash and error views, toasts, the
 * clipboard and the fields the TZSDK test double records. The main looper is idled after each step
 * that posts work to the UI thread.
 */
package com.ralvenor.huanling.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralvenor.huanling.R;
import com.tzsdk.tzchannellibrary.main.TZSDK;
import com.zk.chameleon.channel.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private final TZSDK sdk = TZSDK.getInstance();
    private ActivityController<WebViewActivity> controller;
    private WebViewActivity activity;
    private WebView game;

    @Before
    public void signIn() {
        // Stored before the activity is built, so onCreate signs in at once instead of showing the
        // consent dialog.
        PreferenceUtil.putBoolean(RuntimeEnvironment.getApplication(), "isAgree", true);
        controller = Robolectric.buildActivity(WebViewActivity.class).setup();
        activity = controller.get();
        game = activity.findViewById(R.id.webview);
        // Acts as the SDK's successful answer; the uid, token and extra string then appear in the
        // game page's query.
        sdk.signIn("u1", "tok", "e1");
        idle();
    }

    /**
     * Runs everything posted to the main looper, such as toasts that ToastUtils posts through the
     * main handler.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Uri loaded() {
        return Uri.parse(shadowOf(game).getLastLoadedUrl());
    }

    /**
     * Reports 100 percent progress, which MyWebView passes on as a finished load unless an error
     * has been flagged.
     */
    private void pageLoaded() {
        shadowOf(game).getWebChromeClient().onProgressChanged(game, 100);
    }

    private boolean shown(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Calls the page bridge as the page's script does. */
    private void page(String method, String arg) throws Exception {
        Object bridge = shadowOf(game).getJavascriptInterface("AndroidBridge");
        Method m = bridge.getClass().getMethod(method, String.class);
        m.setAccessible(true);
        m.invoke(bridge, arg);
        idle();
    }

    @Test
    public void signInLoadsGamePageAndSplashStaysUntilLoaded() {
        Uri url = loaded();
        // The query is cleared to compare the base URL alone; the base URL, app_id and channel_id
        // values come from the test manifest's meta-data.
        assertEquals("http://localhost:8080/game/index.html", url.buildUpon().clearQuery().toString());
        assertEquals("android", url.getQueryParameter("platform"));
        assertEquals("1001", url.getQueryParameter("app_id"));
        assertEquals("vivo", url.getQueryParameter("channel_id"));
        // Robolectric's window has no display cutout, so the notch height reads as 0.
        assertEquals("0", url.getQueryParameter("notch_height"));
        assertEquals("tok", url.getQueryParameter("accountName"));
        assertEquals("u1", url.getQueryParameter("uuid"));
        assertEquals("e1", url.getQueryParameter("ext"));
        assertEquals(Build.MODEL, url.getQueryParameter("phone_model"));
        assertEquals(Build.VERSION.RELEASE, url.getQueryParameter("sys_ver"));
        // The CPU name depends on the machine running the test, so only the absence of spaces is
        // checked.
        assertFalse(url.getQueryParameter("cpu_name").contains(" "));
        assertTrue(shown(R.id.web_splash));
        pageLoaded();
        assertFalse(shown(R.id.web_splash));
    }

    @Test
    public void failedSignInToastsAndSignsInAgain() {
        // A failed sign-in must both toast the SDK's message and open sign-in again, which the
        // double records in signInOpen.
        sdk.failSignIn("网络错误", 1);
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
        assertTrue(sdk.signInOpen);
    }

    @Test
    public void switchAccountReloadsPage() throws Exception {
        // After the page asks for an account switch, the next sign-in must reload the page and
        // bring the splash back until that load finishes.
        page("postMessage", "{\"type\":\"switchAccount\"}");
        sdk.signIn("u2", "tok2", "");
        assertEquals("u2", loaded().getQueryParameter("accountName"));
        assertTrue(shown(R.id.web_splash));
        pageLoaded();
        assertFalse(shown(R.id.web_splash));
    }

    @Test
    public void loadErrorShowsPanelAndTapReloads() {
        // The error flags MyWebView, so the following 100 percent is not reported and the splash
        // stays up along with the error panel.
        shadowOf(game).getWebViewClient().onReceivedError(game, -2, "offline", loaded().toString());
        pageLoaded();
        assertTrue(shown(R.id.web_error_ll));
        assertTrue(shown(R.id.web_splash));
        // The tap must hide the panel and reload exactly once; the splash lifting after the next
        // load shows the error flag was cleared before the reload.
        activity.findViewById(R.id.web_error_text).performClick();
        assertFalse(shown(R.id.web_error_ll));
        assertEquals(1, shadowOf(game).getReloadInvocations());
        pageLoaded();
        assertFalse(shown(R.id.web_splash));
    }

    @Test
    public void bridgeMessagesReachSdkClipboardAndToast() throws Exception {
        // Each message is JSON with a type and a param; for payment, the nested url.pay_param
        // string is what reaches the SDK.
        page("postMessage", "{\"type\":\"actionPayFun\",\"param\":{\"url\":{\"pay_param\":\"order=7\"}}}");
        assertEquals("order=7", sdk.payInfo);
        page("postMessage", "{\"type\":\"actionCopy\",\"param\":\"gift-code\"}");
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("gift-code", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // Object params reach the SDK as their JSON text, unchanged.
        page("postMessage", "{\"type\":\"reportRoleInfo\",\"param\":{\"role\":\"r1\"}}");
        assertEquals("{\"role\":\"r1\"}", sdk.userData);
        page("postMessage", "{\"type\":\"roleUpgrade\",\"param\":{\"level\":2}}");
        assertEquals("{\"level\":2}", sdk.roleData);
        page("postMessage", "{\"type\":\"sdkInfo\",\"param\":{\"server\":3}}");
        assertEquals("{\"server\":3}", sdk.sdkInfo);
        page("toast", "hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        // Text that is not JSON must be ignored without throwing and without touching earlier
        // results.
        page("postMessage", "not json");
        assertEquals("order=7", sdk.payInfo);
        assertEquals("gift-code", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void listedImageIsServedFromAssets() throws Exception {
        WebViewClient client = shadowOf(game).getWebViewClient();
        // The test assets list this image; 0x89 is the first byte of the PNG signature, showing
        // that the asset's own bytes are served.
        WebResourceResponse image = client.shouldInterceptRequest(game, "http://localhost:8080/game/img/placeholder.png");
        assertEquals("image/png", image.getMimeType());
        assertEquals(0x89, image.getData().read());
        // An unlisted image returns null, so the WebView loads it normally.
        assertNull(client.shouldInterceptRequest(game, "http://localhost:8080/game/img/other.png"));
    }

    @Test
    public void openKeyboardShrinksContentToVisibleFrame() {
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // With a 300-pixel display the visible frame is 300 high; the layout pass runs the
        // keyboard handler, which sizes the content to match.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(300);
        content.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(300, content.getLayoutParams().height);
    }

    @Test
    public void leavingBlanksWebView() {
        // Going through pause, stop and destroy must leave the view on about:blank.
        controller.pause().stop().destroy();
        assertEquals("about:blank", shadowOf(game).getLastLoadedUrl());
    }
}
