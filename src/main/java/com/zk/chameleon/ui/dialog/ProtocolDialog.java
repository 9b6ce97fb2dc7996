/*
 * Shows a non-cancelable consent dialog that renders a privacy and user-agreement notice in a web
 * view, with the two link targets taken from manifest meta-data. Agreeing stores the isAgree
 * preference and closes the dialog, while declining closes it and ends the process. Tapping a link
 * loads that page in the same web view and reveals the title image, which then works as a way back
 * to the notice; tapped while the notice is showing, it closes the dialog. Each dismissal reports
 * onSuccess(null) to the registered callback.
 */
package com.zk.chameleon.ui.dialog;

import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;

import com.zk.chameleon.channel.res.UIManager;
import com.zk.chameleon.channel.utils.PreferenceUtil;
import com.zk.chameleon.interfaces.UnionCallBack;
import com.zkyouxi.union.res.BaseWebView;

public class ProtocolDialog extends BaseDialogFragment {

    private ImageView zk_new_main_iv_protocol_title;
    private Button zk_new_main_protocol_button;
    private Button zk_new_main_protocol_denied_button;
    private BaseWebView zk_new_main_wv_protocol;
    private UnionCallBack callBack;

    /**
     * Consent notice markup; the two placeholder tokens inside the href attributes are replaced
     * with manifest meta-data values in onCreateView before the first load.
     */
    private String html = "<p style=\"text-align: left;\">\n" +
            "隐私政策 用户协议\n" +
            "感谢您信任并使用本游戏！\n" +
            "本游戏服务需联网，申请储存限于读取或储存照片和文件、申请电话状态（读取设备标识信息）权限用于管理用户账号和提供游戏道具购买等服务。点击“同意”，即表示您同意上述内容及《用户服务协议》与《隐私政策》。" +
            "    <a href=\" " + "ZK_PROTOCOL_PRIVACY" + " \">隐私政策</a >&nbsp; &nbsp;  <a href=\"" + "ZK_PROTOCOL_USER" + " \">用户协议</a >  \n" +
            "</p >";
    /**
     * True while the web view shows the consent notice and false after a link has been followed;
     * it decides what a tap on the title image does.
     */
    private boolean isTop=true;

    public UnionCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(UnionCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Reads a value from this application's manifest meta-data through the package manager,
     * returning null when the package lookup fails or there is no meta-data bundle.
     */
    public String getMetaData(String key) {
        try {
            ApplicationInfo appInfo = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            return (appInfo.metaData != null) ? String.valueOf(appInfo.metaData.get(key)) : null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature is requested before any content is set, and setCancelable(false)
        // stops back presses and outside taps from closing the dialog, so the buttons and title
        // image are the only exits.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        // The replacement writes back into the field, so once the tokens are gone a later view
        // creation leaves the string as it is.
        html=html.replace("ZK_PROTOCOL_PRIVACY",getMetaData("ZK_PROTOCOL_PRIVACY"))
                .replace("ZK_PROTOCOL_USER",getMetaData("ZK_PROTOCOL_USER"));

        // The layout and view ids are looked up by name through UIManager rather than through
        // generated resource constants.
        View view = inflater.inflate(UIManager.getLayout(mContext, "zk_new_main_account_protocol"), container, false);
        zk_new_main_wv_protocol = view.findViewById(UIManager.getID(mContext, "zk_new_main_wv_protocol"));
        zk_new_main_iv_protocol_title = view.findViewById(UIManager.getID(mContext, "zk_new_main_iv_protocol_title"));
        zk_new_main_protocol_button = view.findViewById(UIManager.getID(mContext, "zk_new_main_protocol_button"));
        zk_new_main_protocol_denied_button = view.findViewById(UIManager.getID(mContext, "zk_new_main_protocol_denied_button"));


        zk_new_main_protocol_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consent is recorded under the key isAgree before closing, so code that runs
                // after the callback can read it.
                PreferenceUtil.putBoolean(mContext, "isAgree", true);
                dismiss();
            }
        });


        zk_new_main_protocol_denied_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                System.exit(0);
            }
        });

        rootView = view;

        zk_new_main_iv_protocol_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the notice a tap closes the dialog; on a linked page it hides the image,
                // reloads the substituted notice and marks the notice as current again.
                if (isTop) {
                    zk_new_main_iv_protocol_title.setVisibility(View.VISIBLE);
                    dismiss();
                } else {
                    zk_new_main_iv_protocol_title.setVisibility(View.GONE);
                    zk_new_main_wv_protocol.loadDataWithBaseURL("",html, "text/html", "UTF-8", "about:blank");
                    isTop = true;
                }
            }
        });

        // With the wide viewport off, the notice is laid out at the view's own width.
        zk_new_main_wv_protocol.getSettings().setUseWideViewPort(false);
        zk_new_main_wv_protocol.loadDataWithBaseURL("",html, "text/html", "UTF-8", "about:blank");
        zk_new_main_wv_protocol.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                isTop=false;
                zk_new_main_iv_protocol_title.setVisibility(View.VISIBLE);
                view.loadUrl(url);
                return true;
            }
        });

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (callBack != null) {
            callBack.onSuccess(null);
        }
    }
}
