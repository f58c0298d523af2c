/*
 * Fetches one VideoItem by videoID through the static VideoDetailModel.onGetVideoDetail_2 and
 * forwards the result or the error message to the held view.
 */
package com.dratevik.qjsmart.presenter.video;

import com.dratevik.qjsmart.bean.VideoItem;
import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.model.video.VideoDetailModel;
import com.dratevik.qjsmart.presenter.BasePresenter;
import com.dratevik.qjsmart.ui.view.IBaseView;

public class VideoDetailPresenter extends BasePresenter<IBaseView<VideoItem>> implements IRequestListener<VideoItem> {

    public VideoDetailPresenter(IBaseView<VideoItem> mView) {
        super(mView);
    }

    public final void onGetVideoDetail(String ticket, int videoID) {
        if (mView != null) {
            // The call is static, so no model instance is kept; this presenter is passed as the
            // listener that later gets onRequestSuccess or onRequestError.
            VideoDetailModel.onGetVideoDetail_2(ticket, videoID, this);
        }
    }

    @Override
    public void onRequestSuccess(VideoItem data) {
        if (mView != null) {
            mView.onSuccess(data);
        }
    }

    @Override
    public void onRequestError(String msg) {
        if (mView != null) {
            mView.onError(msg);
        }
    }
}
