package com.dratevik.qjsmart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView used as the lower part of a VerticalSlide.
 */
public class VerticalWebView extends WebView {

    public VerticalWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
