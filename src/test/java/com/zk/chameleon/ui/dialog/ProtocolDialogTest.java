/*
 * Robolectric tests of the consent dialog that WebViewActivity shows when no consent is stored.
 * Agreeing must store isAgree and start sign-in, and a later launch must skip the dialog. Tapping
 * a link in the consent text opens it in the dialog's WebView, and the title image restores the
 * text without signing in.
 */
package com.zk.chameleon.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.ralvenor.huanling.R;
import com.ralvenor.huanling.activity.WebViewActivity;
import com.tzsdk.tzchannellibrary.main.TZSDK;
import com.zk.chameleon.channel.utils.PreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProtocolDialogTest {

    private final TZSDK sdk = TZSDK.getInstance();

    private ProtocolDialog start() {
        // Cleared first, so a true value can only come from this launch's sign-in.
        sdk.signInOpen = false;
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Null when consent is already stored, since no dialog fragment is added then.
        return (ProtocolDialog) activity.getFragmentManager().findFragmentByTag("protocol");
    }

    private String text(WebView view) {
        // The consent text is loaded as HTML data with a base URL rather than from a URL, so its
        // body is read from that load record.
        return shadowOf(view).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void agreeStoresConsentAndSignsIn() {
        ProtocolDialog dialog = start();
        assertFalse(sdk.signInOpen);
        String html = text(dialog.getDialog().findViewById(R.id.zk_new_main_wv_protocol));
        assertTrue(html.contains("http://localhost:8080/privacy.html"));
        assertTrue(html.contains("http://localhost:8080/user.html"));
        dialog.getDialog().findViewById(R.id.zk_new_main_protocol_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PreferenceUtil.getBoolean(dialog.mContext, "isAgree"));
        assertTrue(sdk.signInOpen);
        // A second launch after agreeing finds no dialog and signs in directly.
        assertNull(start());
        assertTrue(sdk.signInOpen);
    }

    @Test
    public void tappedLinkOpensInDialogAndTitleImageBringsTextBack() {
        ProtocolDialog dialog = start();
        WebView view = dialog.getDialog().findViewById(R.id.zk_new_main_wv_protocol);
        View title = dialog.getDialog().findViewById(R.id.zk_new_main_iv_protocol_title);
        Object shown = shadowOf(view).getLastLoadDataWithBaseURL();
        String html = text(view);
        // Calling the client directly acts as a tap on the user link, which the dialog loads in
        // place.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://localhost:8080/user.html");
        assertEquals("http://localhost:8080/user.html", shadowOf(view).getLastLoadedUrl());
        assertEquals(View.VISIBLE, title.getVisibility());
        title.performClick();
        // assertNotSame shows the text was loaded again, and the equal body below shows it is the
        // same text.
        assertNotSame(shown, shadowOf(view).getLastLoadDataWithBaseURL());
        assertEquals(html, text(view));
        assertEquals(View.GONE, title.getVisibility());
        // Following the links never counts as agreement.
        assertFalse(sdk.signInOpen);
    }
}
