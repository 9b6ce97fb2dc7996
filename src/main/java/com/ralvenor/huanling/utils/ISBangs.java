package com.ralvenor.huanling.utils;

import android.app.Activity;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

/**
 * Height of the screen's notch: the display cutout's top inset.
 */
public class ISBangs {

    public interface INotchHeightListener {
        void Height(int height);
    }

    /** Answers once, on the UI thread, after the window's insets are known. */
    public static void notchHeight(Activity activity, final INotchHeightListener listener) {
        final View decor = activity.getWindow().getDecorView();
        // Posting to the decor view defers the read until the view is attached. Before that,
        // getRootWindowInsets gives null.
        decor.post(() -> {
            WindowInsets insets = decor.getRootWindowInsets();
            DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
            // Gives 0 where there are no insets or no cutout, so callers can use the value without
            // a check.
            listener.Height(cutout == null ? 0 : cutout.getSafeInsetTop());
        });
    }
}
