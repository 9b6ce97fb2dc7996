/*
 * A plain WebView subclass, inflatable from layout XML through its two-argument constructor.
 */
package com.zkyouxi.union.res;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class BaseWebView extends WebView {

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
