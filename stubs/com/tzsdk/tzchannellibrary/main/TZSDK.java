// Stand-in for the TZ channel SDK, a sign-in and payment service not to be had here. Its sign-in
// answers only when the player (a run or a test) gives an account or a failure; pay grants nothing.
package com.tzsdk.tzchannellibrary.main;

import android.app.Activity;

public class TZSDK {

    private static final TZSDK INSTANCE = new TZSDK();

    private TZSDKListener listener;
    private boolean switching;
    public boolean signInOpen;
    public String payInfo;
    public String userData;
    public String roleData;
    public String sdkInfo;

    public static TZSDK getInstance() {
        return INSTANCE;
    }

    public void setListener(TZSDKListener listener) {
        this.listener = listener;
    }

    public void Login(Activity activity) {
        signInOpen = true;
    }

    public void switchAccount(Activity activity) {
        signInOpen = true;
        switching = true;
    }

    /** The player signs in on the open sign-in with this account. */
    public void signIn(String uid, String token, String ext) {
        signInOpen = false;
        if (switching) {
            switching = false;
            listener.ReLoginSuccess(uid, token);
        } else {
            listener.LoginSuccess(uid, token, ext);
        }
    }

    /** The open sign-in fails with this message and code. */
    public void failSignIn(String msg, int code) {
        signInOpen = false;
        listener.LoginFail(msg, code);
    }

    /** Answers unpaid: nothing is granted. */
    public void pay(Activity activity, String payInfo) {
        this.payInfo = payInfo;
    }

    public void reportUserData(Activity activity, String data) {
        userData = data;
    }

    public void roleUpgrade(Activity activity, String data) {
        roleData = data;
    }

    public void setSDKInfo(String info) {
        sdkInfo = info;
    }
}
