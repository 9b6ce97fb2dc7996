/*
 * Runs a web game in one web view, with a second web view set up for payment pages, and connects
 * it to TZSDK. LoginSuccess measures the notch height through ISBangs, then loadWebUrl builds the
 * game URL from Constants, the login result and device details. loadFinish hides the splash, and
 * loadErrorListener shows an error layout whose text retries the load. JSON messages posted by the
 * page arrive in DataListener and are routed to TZSDK pay, report, account and info calls.
 * onDestroy tears down both web views and releases the shared current-context reference.
 */
package com.ralvenor.huanling.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.ralvenor.huanling.R;
import com.ralvenor.huanling.application.Constants;
import com.ralvenor.huanling.application.MyApplication;
import com.ralvenor.huanling.utils.ISBangs;
import com.ralvenor.huanling.utils.SystemUtil;
import com.ralvenor.huanling.utils.ToastUtils;
import com.ralvenor.tzlibrary.View.IMyBridgeWebViewListener;
import com.ralvenor.tzlibrary.View.IMyWebViewListener;
import com.ralvenor.tzlibrary.View.MyWebView;
import com.ralvenor.tzlibrary.utils.ImgValues;
import com.tzsdk.tzchannellibrary.main.TZSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends BaseActivity implements IMyBridgeWebViewListener, IMyWebViewListener {

    private MyWebView payWebview;

    private LinearLayout errorShow;
    private FrameLayout webSplash;
    /**
     * Overwritten by each LoginSuccess, so it always holds the most recent login token and can be
     * read statically without an instance.
     */
    public static String token;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initViews() {
        // Stored in a static field, so the newest instance replaces any older one until the next
        // initViews; onDestroy clears it while it still holds this instance.
        MyApplication.curContext = this;
        webSplash = findViewById(R.id.web_splash);
        payWebview = findViewById(R.id.pay_webview);
        myWebview = findViewById(R.id.webview);
        errorShow = findViewById(R.id.web_error_ll);
        errorShow.setVisibility(View.INVISIBLE);
        myWebview.setiMyBridgeWebViewListener(this);
        payWebview.setListener(this);
        payWebview.getSettings().setJavaScriptEnabled(true);
        myWebview.getSettings().setJavaScriptEnabled(true);
        // An earlier screen's destroyWebView paused the process-wide timers.
        myWebview.resumeTimers();

        // Retry: clears the view's error status and shows the splash again, so the reload ends
        // either in loadFinish hiding the splash or in loadErrorListener showing the error layout
        // again.
        findViewById(R.id.web_error_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myWebview.setErrorStatus(false);
                webSplash.setVisibility(View.VISIBLE);
                errorShow.setVisibility(View.INVISIBLE);
                myWebview.reload();
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keyboardListener();
        ImgValues.readAssetsTxt(WebViewActivity.this);
    }


    @Override
    public void LoginSuccess(final String uid, final String token, final String ext) {
        Logger.i("登录回调：" + ext);
        WebViewActivity.token = token;
        // The URL is loaded only inside the callback, because notch_height is sent as a query
        // parameter and must be measured first; loading earlier would send the previous value.
        ISBangs.notchHeight(WebViewActivity.this, new ISBangs.INotchHeightListener() {
            @Override
            public void Height(int height) {
                notch_height = height;
                loadWebUrl(uid, token, ext);
            }
        });

    }

    @Override
    public void ReLoginSuccess(final String uid, final String token) {
        // Wipes web storage for every origin, so page data saved under the previous account is not
        // read after re-login.
        WebStorage.getInstance().deleteAllData();
        myWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                // Clearing history on every history update keeps back navigation from reaching
                // pages of the earlier session.
                view.clearHistory();
            }
        });
        loadWebUrl("", uid, token);
    }

    @Override
    public void LoginFail(final String msg, int code) {
        super.LoginFail(msg, code);
        Logger.i(msg);
        // Posted to the UI thread so the toast can be shown whatever thread reports the failure;
        // login is then started again after each failure.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(WebViewActivity.this, msg, Toast.LENGTH_SHORT).show();
                TZSDK.getInstance().Login(WebViewActivity.this);
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void LogListener(String msg) {
        Logger.i("H5调用-->"+msg);
    }

    @Override
    public void ToastListener(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void loadErrorListener(String url) {
        errorShow.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadFinish(String url) {
        webSplash.setVisibility(View.GONE);
    }

    @Override
    public void DataListener(String param) {
        Logger.i("H5---->" + param);
        // Expects {"type": ..., "param": ...}. paramJson is null and paramText is the text when param
        // is not a JSON object. Only parse errors are caught here.
        try {
            JSONObject jsonObject = new JSONObject(param);
            String type = jsonObject.optString("type", "");
            JSONObject paramJson = jsonObject.optJSONObject("param");
            String paramText = jsonObject.optString("param", "");
            // Expects param.url.pay_param, e.g.
            // {"type":"actionPayFun","param":{"url":{"pay_param":"..."}}}; optString yields ""
            // when pay_param is absent.
            if ("actionPayFun".equals(type)) {//开始支付
                JSONObject urlJson = paramJson.optJSONObject("url");
                String payInfo = urlJson.optString("pay_param");
                TZSDK.getInstance().pay(WebViewActivity.this,payInfo);
            } else if ("actionCopy".equals(type)) {
                // Uses param as text; when param is an object, optString returns its JSON text.
                saveDataToClip(paramText);
            } else if ("reportRoleInfo".equals(type)) {//角色上传
                // reportRoleInfo, roleUpgrade and sdkInfo pass the param object to TZSDK
                // re-serialized as a string; a type matching no branch is ignored.
                TZSDK.getInstance().reportUserData(WebViewActivity.this, paramJson.toString());
            } else if ("switchAccount".equals(type)) {//切换账号
                TZSDK.getInstance().switchAccount(WebViewActivity.this);
            } else if ("roleUpgrade".equals(type)) {//角色升级
                TZSDK.getInstance().roleUpgrade(WebViewActivity.this, paramJson.toString());
            } else if ("sdkInfo".equals(type)) {
                TZSDK.getInstance().setSDKInfo(paramJson.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyWebView();
        // Cleared only if it still points at this instance, so a newer instance that already
        // registered itself is not cleared when an older one is destroyed later.
        if (MyApplication.curContext == this) {
            MyApplication.curContext = null;
        }
    }

    protected void saveDataToClip(String text) {
        ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData data = ClipData.newPlainText("Label", text);
        clip.setPrimaryClip(data);
    }

    private void loadWebUrl(String uid, String token, String ext) {

        // Uri.Builder percent-encodes each appended value; with a notch height of 80 the query
        // contains notch_height=80, and bottom_height is always 0.
        String baseUrl = Constants.WEB_GAME_URL;
        Uri uri = Uri.parse(baseUrl);
        Uri.Builder builder = uri.buildUpon();
        builder.appendQueryParameter("platform", "android");
        builder.appendQueryParameter("app_id", Constants.APP_ID);
        builder.appendQueryParameter("channel_id", Constants.CHANNEL_ID);
        builder.appendQueryParameter("notch_height", String.valueOf(notch_height));
        builder.appendQueryParameter("bottom_height", "0");
        builder.appendQueryParameter("accountName", token);
        builder.appendQueryParameter("uuid", uid);
        builder.appendQueryParameter("ext", ext);
        builder.appendQueryParameter("phone_model", SystemUtil.getSystemModel());
        builder.appendQueryParameter("sys_ver", SystemUtil.getSystemVersion());
        String cpuName = SystemUtil.getCpuName();
        // cpu_name is sent empty when unknown; otherwise spaces are removed, e.g. "ARM v8
        // Processor" becomes "ARMv8Processor".
        if (TextUtils.isEmpty(cpuName)) {
            builder.appendQueryParameter("cpu_name", "");
        } else {
            cpuName = cpuName.replaceAll(" ", "");
            builder.appendQueryParameter("cpu_name", cpuName);
        }
        String url = builder.toString();
        // Only the base URL is logged, so the token and uid in the full URL stay out of the log.
        Logger.i("loadWebUrl--" + baseUrl);
        webSplash.setVisibility(View.VISIBLE);
        // destroyWebView sets myWebview to null, so a login callback that arrives after
        // destruction loads nothing.
        if (myWebview != null) {
            myWebview.loadUrl(url);
        }

    }

    /**
     * Blanks the page and pauses timers, then destroys both web views. pauseTimers affects all
     * WebViews in the process, not just this one, until the next initViews resumes them.
     */
    public void destroyWebView() {
        if (myWebview != null) {
            myWebview.clearHistory();
            myWebview.clearCache(true);
            myWebview.loadUrl("about:blank");
            myWebview.freeMemory();
            myWebview.pauseTimers();
            myWebview.destroy();
            myWebview = null;

        }
        payWebview.destroy();
    }

}
