/*
 * Hides the content children behind one lazily built status panel that holds a spinner, a message
 * and a retry button. Before the panel appears, each content child's visibility is saved and the
 * child is hidden. showContent restores those saved values, so a child that was GONE on purpose
 * stays GONE. The panel is itself a child of this layout, so the child loops skip it.
 */
package com.dratevik.statuslayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps its XML children (the content) and swaps them for a loading, empty or error view.
 */
public class StatusLayout extends FrameLayout {
    /**
     * Used when showEmpty gets no message or an empty one.
     */
    private static final String DEFAULT_EMPTY = "暂无内容";

    private LinearLayout mStatusView;
    private ProgressBar mProgressBar;
    private TextView mMessage;
    private Button mRetry;
    /** Content visibilities saved while a status view is shown; null while content shows. */
    private Map<View, Integer> mSavedVisibility;

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showContent() {
        setContentVisible(true);
        // showContent before any status call leaves mStatusView null, so it is checked first.
        if (mStatusView != null) mStatusView.setVisibility(GONE);
    }

    public void showLoading() {
        showStatus(true, null, null);
    }

    public void showEmpty() {
        showEmpty(DEFAULT_EMPTY);
    }

    public void showEmpty(String message) {
        // Null and empty both fall back to the default text, so the empty view never shows a blank
        // message.
        showStatus(false, message == null || message.isEmpty() ? DEFAULT_EMPTY : message, null);
    }

    public void showError(String message, OnClickListener retry) {
        // A null retry hides the button and leaves the panel unclickable; a null message hides the
        // text.
        showStatus(false, message, retry);
    }

    private void showStatus(boolean loading, String message, OnClickListener retry) {
        // This must run first, because mProgressBar, mMessage and mRetry stay null until the panel
        // is built.
        ensureStatusView();
        setContentVisible(false);
        mProgressBar.setVisibility(loading ? VISIBLE : GONE);
        mMessage.setVisibility(message != null ? VISIBLE : GONE);
        mMessage.setText(message);
        mRetry.setVisibility(retry != null ? VISIBLE : GONE);
        mRetry.setOnClickListener(retry);
        // The whole panel runs the retry when tapped, not only the button.
        mStatusView.setOnClickListener(retry);
        mStatusView.setClickable(retry != null);
        mStatusView.setVisibility(VISIBLE);
        // bringToFront moves the panel to the end of the child list, so it draws above content
        // children added after it.
        mStatusView.bringToFront();
    }

    private void setContentVisible(boolean visible) {
        // The guard makes repeated calls harmless. mSavedVisibility is null exactly when content
        // shows. For example, showLoading followed by showError saves only once; without the guard
        // the second call would save the already-GONE states and showContent would leave
        // everything hidden.
        if (visible == (mSavedVisibility == null)) return;
        if (!visible) mSavedVisibility = new HashMap<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mStatusView) continue;
            if (visible) {
                Integer saved = mSavedVisibility.get(child);
                // A child added while the panel was up has no saved value and becomes VISIBLE.
                child.setVisibility(saved != null ? saved : VISIBLE);
            } else {
                mSavedVisibility.put(child, child.getVisibility());
                child.setVisibility(GONE);
            }
        }
        // Setting this back to null marks content as shown for the next guard check.
        if (visible) mSavedVisibility = null;
    }

    private void ensureStatusView() {
        if (mStatusView != null) return;
        Context context = getContext();
        mStatusView = new LinearLayout(context);
        mStatusView.setOrientation(LinearLayout.VERTICAL);
        mStatusView.setGravity(Gravity.CENTER);
        mProgressBar = new ProgressBar(context);
        mStatusView.addView(mProgressBar);
        mMessage = new TextView(context);
        mMessage.setTextColor(Color.GRAY);
        mMessage.setGravity(Gravity.CENTER);
        // Padding values are raw pixels, not density-scaled.
        mMessage.setPadding(0, 24, 0, 24);
        mStatusView.addView(mMessage);
        mRetry = new Button(context);
        mRetry.setText("重试");
        mStatusView.addView(mRetry, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // MATCH_PARENT on both axes makes the panel fill the layout, so its message sits centred
        // over the hidden content.
        addView(mStatusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
