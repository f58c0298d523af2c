package com.dratevik.qjsmart.widget;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

/**
 * WebView for article HTML whose images open in an image viewer when tapped.
 */
public class ShowImageWebView extends WebView {
    private static final String JS_NAME = "imagelistener";
    private final List<String> mImageUrls = new ArrayList<>();

    public ShowImageWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    private void init() {
        addJavascriptInterface(this, JS_NAME);
    }

    /** Hands the addresses of every image of the page in view to this object. */
    public void parseHTML(WebView view) {
        view.loadUrl("javascript:(function(){var objs=document.getElementsByTagName('img');"
                + "window." + JS_NAME + ".clearImages();"
                + "for(var i=0;i<objs.length;i++){window." + JS_NAME + ".addImage(objs[i].src);}})()");
    }

    /** Makes every image of the page report its index when tapped. */
    public void setImageClickListener() {
        loadUrl("javascript:(function(){var objs=document.getElementsByTagName('img');"
                + "for(var i=0;i<objs.length;i++){objs[i].setAttribute('data-index',i);"
                + "objs[i].onclick=function(){window." + JS_NAME
                + ".openImage(parseInt(this.getAttribute('data-index')));};}})()");
    }

    @JavascriptInterface
    public void clearImages() {
        synchronized (mImageUrls) {
            mImageUrls.clear();
        }
    }

    @JavascriptInterface
    public void addImage(String url) {
        synchronized (mImageUrls) {
            mImageUrls.add(url);
        }
    }

    /** Opens the image at this index of the list parseHTML gathered. */
    @JavascriptInterface
    public void openImage(int index) {
        String url;
        synchronized (mImageUrls) {
            if (index < 0 || index >= mImageUrls.size()) return;
            url = mImageUrls.get(index);
        }
        if (url == null || url.isEmpty()) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
