/*
 * Shows one of two prompts chosen by the "type" parameter: "1" gives the update-version dialog and
 * "2" the paid-game purchase dialog. Any other value finishes at once and reports 107 to
 * AuthenticManager.doCheckFail. Each button, back press and restart reports its own code: 103 for
 * either positive button, 104 or 105 for cancel, 101 or 106 for back, and 102 when a type-1 screen
 * restarts. Cancelling the dialog finishes this activity.
 */
package com.vivo.sdkplugin.authentic;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.manager.AuthenticManager;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.ui.BaseDialogActivity;
import com.vivo.unionsdk.utils.LogUtils;

import java.util.Map;

public class AuthenticDialogActivity extends BaseDialogActivity {
    private static final String TAG = "Authentic.AuthenticDialogActivity";
    private static final int DIALOG_TYPE = 1;
    /**
     * Compared as the string "1" in onRestart, since the type parameter is read as a string.
     */
    private static final int DIALOG_TYPE_UPDATE_VERSION = 1;
    private CommonDialog dialog;

    public AuthenticDialogActivity(Activity activity, Map params) {
        super(activity, params);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        String type = (String) params.get("type");
        LogUtils.log(TAG, "onCreate type = " + type);
        // String.valueOf turns a missing type into "null", so a null type reaches the default
        // branch instead of failing in the switch.
        switch (String.valueOf(type)) {
            case "1":
                ReportHelper.trackEvent(activity, "288", new String[0]);
                dialog = new UpdateVersionDialog(activity);
                break;
            case "2":
                ReportHelper.trackEvent(activity, "290", new String[0]);
                dialog = new GameBuyDialog(activity);
                break;
            default:
                finish();
                AuthenticManager.getInstance().doCheckFail(107);
                break;
        }
        if (dialog != null) {
            // The dialog is shown only when a known type created it; its cancel listener finishes
            // this host activity.
            dialog.setOnCancelListener(dialogInterface -> {
                AuthenticDialogActivity.this.finish();
            });
            dialog.show();
        }

    }


    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.log(TAG, "onRestart");
        if(dialog != null) {
            dialog.onActivityRestart();
        }
        // For the update dialog, returning to this activity finishes it and reports 102; the
        // purchase dialog stays open on restart.
        if (TextUtils.equals((CharSequence) params.get("type"), String.valueOf(DIALOG_TYPE_UPDATE_VERSION))) {
            finish();
            AuthenticManager.getInstance().doCheckFail(102);
        }
    }


    @Override
    protected int getDialogType() {
        return DIALOG_TYPE;
    }

    @Override
    public boolean onBackPressed() {
        LogUtils.log(TAG, "onBackPressed");
        return super.onBackPressed();
    }


    /**
     * Both dialogs call this on back press with alias "291" and value "2".
     */
    public static void reportEvent(Context context,String alias,String value){
        ReportHelper.trackEventWithValue(context,alias,value);
    }


    public static class UpdateVersionDialog extends CommonDialog {

        public UpdateVersionDialog(Context context) {
            super(context);
            initDialog();
        }

        public void initDialog() {
            setTitleText("发现新版本");
            setMessageText("优化游戏付费功能，提升用户体验");
            setPositiveButton("更新").setOnClickListener(v -> {
                AuthenticManager.getInstance().doCheckFail(103);
                dismiss();
            });
            setNegativeButton("取消").setOnClickListener(v -> {
                dismiss();
                AuthenticManager.getInstance().doCheckFail(104);
            });

            LogUtils.log(TAG, "UpdateVersionDialog show ");
        }

        @Override
        public void onBackPressed() {

            // Back press reports event 291 and then code 101, after the default back handling.
            super.onBackPressed();
            reportEvent(getContext(),"291","2");
            AuthenticManager.getInstance().doCheckFail(101);

        }

    }

    public static class GameBuyDialog extends CommonDialog {

        public GameBuyDialog(Context context) {
            super(context);
            initDialog();
        }

        public void initDialog() {
            setTitleText("购买此付费游戏");
            setMessageText("此游戏为付费游戏，需要购买后才能打开");
            setPositiveButton("立即购买").setOnClickListener(v -> {
                AuthenticManager.getInstance().doCheckFail(103);
                dismiss();
            });
            setNegativeButton("取消").setOnClickListener(v -> {
                dismiss();
                AuthenticManager.getInstance().doCheckFail(105);
            });

            LogUtils.log(TAG, "GameBuyDialog show ");
        }

        @Override
        public void onBackPressed() {
            // Same event as the update dialog's back press, but reports 106, so the two dialogs'
            // back presses can be told apart.
            super.onBackPressed();
            reportEvent(getContext(),"291","2");
            AuthenticManager.getInstance().doCheckFail(106);
        }
    }
}
