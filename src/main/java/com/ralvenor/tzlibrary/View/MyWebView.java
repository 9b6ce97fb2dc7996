/*
 * Wraps WebView so one listener hears of main-frame errors and of completed loads, and so requests
 * for listed images are answered from the app's assets instead of the network. A main-frame error
 * sets errorStatus, which then suppresses the chrome client's finish report until
 * setErrorStatus(false) is called. The bridge setter also installs the AndroidBridge object that
 * forwards the page's calls.
 */
package com.ralvenor.tzlibrary.View;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralvenor.tzlibrary.utils.ImgValues;

import java.io.IOException;
import java.net.URLConnection;

/**
 * Reports load events to its listener and serves the images listed by ImgValues from the assets.
 * The page reaches the bridge listener as window.AndroidBridge.
 */
public class MyWebView extends WebView {

    private IMyWebViewListener listener;
    /**
     * Set by a main-frame error and never cleared inside this class; while true, every later
     * finished load goes unreported.
     */
    private boolean errorStatus;

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Called for the main frame only.
                errorStatus = true;
                if (listener != null) {
                    listener.loadErrorListener(failingUrl);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // String.valueOf turns a missing path into the text "null", which matches no
                // listed image instead of throwing.
                String path = String.valueOf(Uri.parse(url).getPath());
                // The leading slash makes a whole-segment match: an entry img/a.png matches
                // /game/img/a.png but not /game/bimg/a.png.
                for (String image : ImgValues.IMAGES) {
                    if (path.endsWith("/" + image)) {
                        try {
                            // The MIME type is guessed from the file name, e.g. image/png for a
                            // .png; a null encoding leaves it unset, and the open asset stream is
                            // handed to the WebView.
                            return new WebResourceResponse(URLConnection.guessContentTypeFromName(image), null,
                                    getContext().getAssets().open(image));
                        } catch (IOException e) {
                            // A listed name missing from the assets is only logged; the loop goes
                            // on and may end in null, so the request falls through to the network.
                            e.printStackTrace();
                        }
                    }
                }
                // Null lets the WebView fetch the resource itself.
                return null;
            }
        });
        // Reported from the chrome client so that it still comes when another WebViewClient is set.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only a load that reached 100 percent with no main-frame error since the flag was
                // last cleared counts as finished.
                if (newProgress == 100 && !errorStatus && listener != null) {
                    listener.loadFinish(view.getUrl());
                }
            }
        });
    }

    public void setListener(IMyWebViewListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces any listener from setListener, so load events also go to this bridge listener; the
     * page's calls arrive on a WebView background thread, not the UI thread.
     */
    public void setiMyBridgeWebViewListener(final IMyBridgeWebViewListener listener) {
        this.listener = listener;
        // The object captures this listener, so a later setListener changes where load events go
        // but not where bridge calls go.
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void postMessage(String param) {
                listener.DataListener(param);
            }

            @JavascriptInterface
            public void log(String msg) {
                listener.LogListener(msg);
            }

            @JavascriptInterface
            public void toast(String msg) {
                listener.ToastListener(msg);
            }
        }, "AndroidBridge");
    }

    /**
     * Clear this before reloading after an error, or the next completed load is never reported.
     */
    public void setErrorStatus(boolean errorStatus) {
        this.errorStatus = errorStatus;
    }
}
