// Stand-in for the TZ channel SDK's sign-in listener (a sign-in and payment service not to be had here).
package com.tzsdk.tzchannellibrary.main;

public interface TZSDKListener {

    void LoginSuccess(String uid, String token, String ext);

    void ReLoginSuccess(String uid, String token);

    void LoginFail(String msg, int code);
}
