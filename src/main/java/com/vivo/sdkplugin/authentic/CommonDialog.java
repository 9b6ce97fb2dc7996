package com.vivo.sdkplugin.authentic;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The plug-in's dialog: a title, a message and two buttons, built in code as the plug-in has no
 * resources of its own.
 */
public class CommonDialog extends Dialog {

    private final LinearLayout layout;
    private final TextView title;
    private final TextView message;
    private final Button positive;
    private final Button negative;

    public CommonDialog(Context context) {
        super(context);
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Padding is in pixels, so its size on screen varies with the display density.
        layout.setPadding(48, 48, 48, 48);
        title = add(new TextView(context));
        title.setTextSize(18);
        message = add(new TextView(context));
        // The order of the add calls is the on-screen order from top to bottom: title, message,
        // negative, positive.
        negative = add(new Button(context));
        positive = add(new Button(context));
        setContentView(layout);
    }

    private <T extends TextView> T add(T view) {
        layout.addView(view);
        return view;
    }

    public void setTitleText(String text) {
        title.setText(text);
    }

    public void setMessageText(String text) {
        message.setText(text);
    }

    /**
     * Returns the button so the caller can set its click listener. A button never given text still
     * shows, empty.
     */
    public Button setPositiveButton(String text) {
        positive.setText(text);
        return positive;
    }

    public Button setNegativeButton(String text) {
        negative.setText(text);
        return negative;
    }

    /** Shows the dialog again when the activity comes back. */
    public void onActivityRestart() {
        if (!isShowing()) {
            show();
        }
    }
}
