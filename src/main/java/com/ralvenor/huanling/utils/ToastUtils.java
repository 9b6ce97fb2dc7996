package com.ralvenor.huanling.utils;

import android.widget.Toast;

import com.ralvenor.huanling.application.MyApplication;

public class ToastUtils {

    /** Safe from any thread: the toast is shown on the UI thread. */
    public static void show(final String msg) {
        // The application context is used, so the toast holds no activity.
        MyApplication.getMainHandler().post(() ->
                Toast.makeText(MyApplication.getAppContext(), msg, Toast.LENGTH_SHORT).show());
    }
}
