package com.dratevik.qjsmart.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Layout manager for a RecyclerView inside a scroll view: the list does not scroll itself, so a
 * wrap_content RecyclerView lays out every item and the outer view does the scrolling.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
