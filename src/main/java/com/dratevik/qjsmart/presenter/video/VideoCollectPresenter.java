/*
 * Sends a collect request for one video through VideoCollectedModel and relays the Integer reply
 * or the error message to the view held by BasePresenter.
 */
package com.dratevik.qjsmart.presenter.video;

import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.model.video.VideoCollectedModel;
import com.dratevik.qjsmart.presenter.BasePresenter;
import com.dratevik.qjsmart.ui.view.IBaseView;

public class VideoCollectPresenter extends BasePresenter<IBaseView<Integer>> implements IRequestListener<Integer> {

    private VideoCollectedModel model = new VideoCollectedModel();

    public VideoCollectPresenter(IBaseView<Integer> mView) {
        super(mView);
    }

    /**
     * 收藏视频
     */
    public final void onCollect(String ticket, String title, int videoID) {
        // Without a view the request is skipped entirely; title and videoID pass to
        // onCollectVideo_2 unchanged, and this presenter receives the reply.
        if (mView != null) {
            model.onCollectVideo_2(ticket, title, videoID, this);
        }
    }


    @Override
    public void onRequestSuccess(Integer data) {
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
