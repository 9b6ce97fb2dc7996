package com.ralvenor.tzlibrary.View;

/** Load events plus the page's bridge messages. */
public interface IMyBridgeWebViewListener extends IMyWebViewListener {

    /**
     * Receives the page's postMessage argument as given. These calls arrive on the WebView's
     * JavaScript thread, not the UI thread.
     */
    void DataListener(String param);

    void LogListener(String msg);

    void ToastListener(String msg);
}
