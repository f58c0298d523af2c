/*
 * Holds the view a presenter reports to, and lets detach clear it so later callbacks are dropped.
 */
package com.dratevik.qjsmart.presenter;

import com.dratevik.qjsmart.ui.view.IBaseView;

public class BasePresenter<V extends IBaseView> {

    protected V mView;

    public BasePresenter(V view) {
        mView = view;
    }

    public void detach() {
        if (mView != null) mView = null;
    }
}
