/*
 * Fetches the banner adverts for activities and hands the list to the attached view. A model
 * created once in the constructor does the request and calls back onRequestSuccess or
 * onRequestError on this presenter. Each step checks the view first, so nothing is requested or
 * delivered after detach.
 */
package com.dratevik.qjsmart.presenter.activate;

import com.dratevik.qjsmart.bean.ActivateBanner;
import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.model.activate.ActivateAdverModel;
import com.dratevik.qjsmart.presenter.BasePresenter;
import com.dratevik.qjsmart.ui.view.IBaseView;

import java.util.List;

/**
 * 首页活动的Banner广告的请求
 */

public class ActivateAdverPresenter
        extends BasePresenter<IBaseView<List<ActivateBanner>>>
        implements IRequestListener<List<ActivateBanner>> {

    private ActivateAdverModel model;

    public ActivateAdverPresenter(IBaseView<List<ActivateBanner>> view) {
        super(view);
        model = new ActivateAdverModel();
    }

    /**
     * 请求活动Banner广告
     */
    public final void onGetActivateAdver() {
        if (mView != null) {
            // The fixed value 11 is passed through to the model unchanged, with this presenter as
            // the listener.
            model.onGetActviateAdver(11, this);
        }
    }

    @Override
    public void onRequestSuccess(List<ActivateBanner> object) {
        if (mView != null) {
            mView.onSuccess(object);
        }
    }

    @Override
    public void onRequestError(String string) {
        if (mView != null) {
            mView.onError(string);
        }
    }
}
