package com.ralvenor.huanling.activity;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.orhanobut.logger.Logger;
import com.ralvenor.tzlibrary.View.MyWebView;
import com.tzsdk.tzchannellibrary.main.TZSDK;
import com.tzsdk.tzchannellibrary.main.TZSDKListener;
import com.zk.chameleon.channel.utils.PreferenceUtil;
import com.zk.chameleon.interfaces.UnionCallBack;
import com.zk.chameleon.ui.dialog.ProtocolDialog;

/**
 * Sets up the screen, then signs in through TZSDK once the player has seen the consent dialog.
 */
public abstract class BaseActivity extends Activity implements TZSDKListener {

    /**
     * Set by subclasses; the code here never assigns it.
     */
    protected MyWebView myWebview;
    /**
     * Set by subclasses; the code here never assigns it.
     */
    protected int notch_height;

    /**
     * The layout that onCreate sets as content before initViews runs.
     */
    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Runs after setContentView, so findViewById already finds the layout's views.
        initViews();
        // Set before either Login call so that the sign-in result reaches this activity.
        TZSDK.getInstance().setListener(this);
        // A missing isAgree key reads as false, so a first start always shows the consent dialog.
        if (PreferenceUtil.getBoolean(this, "isAgree")) {
            TZSDK.getInstance().Login(this);
            return;
        }
        ProtocolDialog dialog = new ProtocolDialog();
        // Sign-in starts only from the dialog's success callback, so a dialog that is never agreed
        // to leaves the player signed out.
        dialog.setCallBack(new UnionCallBack() {
            @Override
            public void onSuccess(Object result) {
                TZSDK.getInstance().Login(BaseActivity.this);
            }
        });
        dialog.show(getFragmentManager(), "protocol");
    }

    @Override
    public void LoginFail(String msg, int code) {
        Logger.e("登录失败：" + code + " " + msg);
    }

    /**
     * A full-screen window does not resize for the soft keyboard, so the content is sized to the
     * visible frame, which keeps the page's input above the keyboard.
     */
    protected void keyboardListener() {
        // The first child of android.R.id.content is the layout set in onCreate, so call this only
        // after setContentView.
        final View content = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        content.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            content.getWindowVisibleDisplayFrame(visible);
            ViewGroup.LayoutParams params = content.getLayoutParams();
            // requestLayout leads to another global layout. Without this check the listener would
            // keep firing.
            if (params.height != visible.height()) {
                params.height = visible.height();
                content.requestLayout();
            }
        });
    }
}
