/*
 * Wraps two inflated children in a collapsible section. onFinishInflate moves the first child into
 * a header frame and the second into a content frame that starts hidden, then appends an arrow
 * below them. Tapping either the header frame or the arrow calls toggle, which flips the content's
 * visibility and the arrow glyph together.
 */
package com.dratevik.expandable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Header that shows or hides a content part when tapped. In XML the first child becomes the
 * header content and the second the hidden content; a small arrow under the header toggles it too.
 */
public class ExpandableLayout extends LinearLayout {
    private final FrameLayout mHeaderLayout;
    private final FrameLayout mContentLayout;
    private final TextView mArrow;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mHeaderLayout = new FrameLayout(context);
        mContentLayout = new FrameLayout(context);
        // Collapsed is the starting state, which matches the down arrow set below.
        mContentLayout.setVisibility(GONE);
        mArrow = new TextView(context);
        mArrow.setGravity(Gravity.CENTER);
        mArrow.setText("▼");
        OnClickListener toggle = v -> toggle();
        mHeaderLayout.setOnClickListener(toggle);
        mArrow.setOnClickListener(toggle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View header = getChildCount() > 0 ? getChildAt(0) : null;
        View content = getChildCount() > 1 ? getChildAt(1) : null;
        // The children are captured before removeAllViews; any child past the second is removed
        // and not added back.
        removeAllViews();
        if (header != null) mHeaderLayout.addView(header);
        if (content != null) mContentLayout.addView(content);
        addView(mHeaderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mContentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mArrow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void toggle() {
        // Anything other than VISIBLE, including INVISIBLE, counts as collapsed, so the next tap
        // expands the content.
        boolean expand = mContentLayout.getVisibility() != VISIBLE;
        mContentLayout.setVisibility(expand ? VISIBLE : GONE);
        mArrow.setText(expand ? "▲" : "▼");
    }

    /**
     * Returns the wrapper frame, not the inflated header view itself.
     */
    public ViewGroup getHeaderLayout() {
        return mHeaderLayout;
    }

    public ViewGroup getContentLayout() {
        return mContentLayout;
    }
}
