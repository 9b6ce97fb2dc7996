// Stand-in for the vivo union SDK's plug-in screen base: the SDK builds it on a host activity with
// params and calls its lifecycle.
package com.vivo.unionsdk.ui;

import android.app.Activity;

import java.util.Map;

public abstract class BaseDialogActivity {

    protected Activity activity;
    protected Map params;

    public BaseDialogActivity(Activity activity, Map params) {
        this.activity = activity;
        this.params = params;
    }

    protected void onCreate() {
    }

    protected void onRestart() {
    }

    public void finish() {
        activity.finish();
    }

    /** False: the host handles back itself. */
    public boolean onBackPressed() {
        return false;
    }

    protected abstract int getDialogType();
}
