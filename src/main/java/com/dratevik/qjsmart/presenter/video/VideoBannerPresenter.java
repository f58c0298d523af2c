/*
 * Loads the video banner list for a view: onGetVideoBanner asks VideoBannerModel for data with
 * this presenter as callback, and the model's success or error result is forwarded to the view's
 * onSuccess or onError.
 */
package com.dratevik.qjsmart.presenter.video;

import com.dratevik.qjsmart.bean.VideoBanner;
import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.model.video.VideoBannerModel;
import com.dratevik.qjsmart.presenter.BasePresenter;
import com.dratevik.qjsmart.ui.view.IBaseView;

import java.util.List;

public class VideoBannerPresenter extends BasePresenter<IBaseView<List<VideoBanner>>> implements IRequestListener<List<VideoBanner>> {

    private VideoBannerModel model = new VideoBannerModel();

    public VideoBannerPresenter(IBaseView<List<VideoBanner>> mView) {
        super(mView);
    }

    /**
     * Does nothing when no view is held, so no request is started and no callback can follow.
     */
    public final void onGetVideoBanner() {
        if (mView != null) {
            model.onGetVideoBanner(this);
        }
    }


    @Override
    public void onRequestSuccess(List<VideoBanner> list) {
        if (mView != null) {
            mView.onSuccess(list);
        }
    }

    @Override
    public void onRequestError(String msg) {
        if (mView != null) {
            mView.onError(msg);
        }
    }
}
