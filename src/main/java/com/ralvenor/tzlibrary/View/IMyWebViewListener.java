package com.ralvenor.tzlibrary.View;

/** Load events of a MyWebView's main page. */
public interface IMyWebViewListener {

    /**
     * After this, MyWebView holds back loadFinish until its error flag is cleared.
     */
    void loadErrorListener(String url);

    void loadFinish(String url);
}
