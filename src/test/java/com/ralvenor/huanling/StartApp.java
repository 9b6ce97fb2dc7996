package com.ralvenor.huanling;

import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.os.Looper;
import android.view.View;

import com.ralvenor.huanling.activity.WebViewActivity;
import com.tzsdk.tzchannellibrary.main.TZSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start with Robolectric as its host: mvn test -Dtest=StartApp -Duid=... -Dtoken=... -Dext=...
 * It opens the launcher activity, agrees to the consent dialog, signs in with the given account and
 * prints what the game screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        // Runs the posted work, such as showing the dialog, before looking for it.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment consent = (DialogFragment) activity.getFragmentManager().findFragmentByTag("protocol");
        System.out.println("consent dialog shown: " + (consent != null));
        // With consent stored from an earlier run there is no dialog, and onCreate has already
        // called Login.
        if (consent != null) {
            consent.getDialog().findViewById(R.id.zk_new_main_protocol_button).performClick();
        }
        // Delivers a successful sign-in with these values. ext defaults to empty, while uid and
        // token have no default.
        TZSDK.getInstance().signIn(System.getProperty("uid"), System.getProperty("token"), System.getProperty("ext", ""));
        // The page load follows the sign-in on the main looper, so it must run before the URL is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("game page: " + shadowOf((android.webkit.WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
        System.out.println("splash shown: " + (activity.findViewById(R.id.web_splash).getVisibility() == View.VISIBLE));
        System.out.println("error panel shown: " + (activity.findViewById(R.id.web_error_ll).getVisibility() == View.VISIBLE));
    }
}
