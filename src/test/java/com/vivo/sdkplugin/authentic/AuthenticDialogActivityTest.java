/*
 * Robolectric tests of AuthenticDialogActivity built on a plain host activity. The type entry
 * picks which prompt appears. Each tap, back press or restart must record exactly the expected
 * result codes in AuthenticManager and the expected events in ReportHelper, then either close the
 * dialog or finish the host.
 */
package com.vivo.sdkplugin.authentic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.vivo.unionsdk.manager.AuthenticManager;
import com.vivo.unionsdk.report.ReportHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AuthenticDialogActivityTest {

    private Activity host;
    private AuthenticDialogActivity plugin;

    @Before
    public void clear() {
        // Both recorders are shared lists, cleared before each test so assertions see only this
        // test's entries.
        AuthenticManager.getInstance().codes.clear();
        ReportHelper.events.clear();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The plug-in is built directly with a type map, not through an intent; the newest dialog
     * Robolectric has seen is taken as the one it showed.
     */
    private Dialog start(String type) {
        plugin = new AuthenticDialogActivity(host, Collections.singletonMap("type", type));
        plugin.onCreate();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Buttons are found by their visible text, since CommonDialog builds its views in code without
     * ids; the first match is clicked.
     */
    private void click(Dialog dialog, String word) {
        ArrayList<View> views = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(views, word, View.FIND_VIEWS_WITH_TEXT);
        views.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertCodes(Integer... codes) {
        // Compares whole lists, so an extra or missing code also fails.
        assertEquals(Arrays.asList(codes), AuthenticManager.getInstance().codes);
    }

    /** The prompt of this type shows; a tap on the word reports the code and closes it. */
    private void assertButtonReports(String type, String word, int code, String event) {
        Dialog dialog = start(type);
        assertTrue(dialog.isShowing());
        click(dialog, word);
        assertCodes(code);
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList(event), ReportHelper.events);
    }

    @Test
    public void updatePromptReportsUpdateAndCloses() {
        // Only one event is expected after the tap, so showing the prompt records 288 and the tap
        // records no event of its own.
        assertButtonReports("1", "更新", 103, "288");
    }

    @Test
    public void purchasePromptReportsCancelAndCloses() {
        assertButtonReports("2", "取消", 105, "290");
    }

    @Test
    public void backReportsEventAndFinishesPlugin() {
        // Back records 101 and a second event, and finishes the host instead of only hiding the
        // dialog.
        start("1").onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertCodes(101);
        assertEquals(Arrays.asList("288", "291=2"), ReportHelper.events);
        assertTrue(host.isFinishing());
    }

    @Test
    public void unknownTypeFinishesWith107() {
        // An unrecognised type records 107 and finishes the host without the dialog being closed
        // by a tap.
        start("3");
        assertCodes(107);
        assertTrue(host.isFinishing());
    }

    @Test
    public void restartDuringUpdatePromptReports102() {
        start("1");
        // A restart while the update prompt is up records 102 and finishes the host instead of
        // showing the prompt again.
        plugin.onRestart();
        assertCodes(102);
        assertTrue(host.isFinishing());
    }
}
