package com.dratevik.qjsmart.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds its XML children one above the other in a scrolling column: the first is shown, the
 * second is reached by scrolling up.
 */
public class VerticalSlide extends NestedScrollView {
    private final LinearLayout mColumn;

    public VerticalSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
        mColumn = new LinearLayout(context);
        mColumn.setOrientation(LinearLayout.VERTICAL);
        super.addView(mColumn, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void addView(View child) {
        mColumn.addView(child);
    }

    @Override
    public void addView(View child, int index) {
        mColumn.addView(child, index);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        mColumn.addView(child, params);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        mColumn.addView(child, index, params);
    }
}
