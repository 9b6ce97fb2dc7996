/*
 * Runs the plug-in as its host would and prints the outcome. If no dialog is showing, it prints
 * whether the host finished and the codes recorded. Otherwise it prints the text of each dialog
 * row in order.
 */
package com.vivo.sdkplugin.authentic;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.unionsdk.manager.AuthenticManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/**
 * Does the vivo SDK's part for the plug-in: mvn test -Dtest=PluginExample -Dtype=1 builds
 * AuthenticDialogActivity on an activity with that type, starts it and prints its dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginExample {

    @Test
    public void show() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // System.getProperty returns null when -Dtype is absent, and that null is passed on as the
        // type.
        new AuthenticDialogActivity(host, Collections.singletonMap("type", System.getProperty("type"))).onCreate();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            System.out.println("no dialog; finished: " + host.isFinishing() + ", codes: " + AuthenticManager.getInstance().codes);
            return;
        }
        // CommonDialog sets one LinearLayout as its content, so it is the content frame's first
        // child; its rows are TextViews or Buttons, which extend TextView, so the cast holds.
        ViewGroup layout = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < layout.getChildCount(); i++) {
            System.out.println(((TextView) layout.getChildAt(i)).getText());
        }
    }
}
