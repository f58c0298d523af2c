/*
 * Supplies the load-more footer layout and the ids of its loading, failed and no-more-data child
 * views to the adapter library's LoadMoreView, which switches among them.
 */
package com.dratevik.qjsmart.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.dratevik.qjsmart.R;

public class CustomLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.load_more_loading;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_no_data_view;
    }
}
