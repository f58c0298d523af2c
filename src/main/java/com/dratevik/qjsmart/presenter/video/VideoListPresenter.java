/*
 * Serves several kinds of video list through one view: hot, sorted by type and order, recommended
 * for a given video, and search results. Each entry method creates its model on first use and
 * passes this presenter as listener, so every model's reply arrives at the same onRequestSuccess
 * or onRequestError and goes to the view. Because all requests share one callback, the view gets
 * no sign of which request produced a given result.
 */
package com.dratevik.qjsmart.presenter.video;

import com.dratevik.qjsmart.bean.VideoItem;
import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.model.video.VideoHotListModel;
import com.dratevik.qjsmart.model.video.VideoRecomModel;
import com.dratevik.qjsmart.model.video.VideoSearchModel;
import com.dratevik.qjsmart.model.video.VideoSortListModel;
import com.dratevik.qjsmart.presenter.BasePresenter;
import com.dratevik.qjsmart.ui.view.IBaseView;

import java.util.List;

public class VideoListPresenter extends BasePresenter<IBaseView<List<VideoItem>>> implements IRequestListener<List<VideoItem>> {

    /**
     * Each model field stays null until its first request and is then reused by later calls.
     */
    private VideoHotListModel hotModel;

    private VideoSortListModel sorModel;

    private VideoRecomModel recomModel;

    private VideoSearchModel searchModel;

    public VideoListPresenter(IBaseView<List<VideoItem>> mView) {
        super(mView);
    }


    public final void onGetVideoHotList() {
        if (mView != null) {
            if (hotModel == null) {
                hotModel = new VideoHotListModel();
            }
            hotModel.onGetVideoList(this);
        }
    }

    public final void onGetVideoSortList(int videoType, int order, int page) {
        if (mView != null) {
            if (sorModel == null) {
                sorModel = new VideoSortListModel();
            }
            sorModel.onGetVideoSortList(videoType, order, page, this);
        }
    }


    public final void onGetRecomVideo(int videoType, int videoID) {
        if (mView != null) {
            if (recomModel == null) {
                recomModel = new VideoRecomModel();
            }
            recomModel.onGetRecomVideo(videoType, videoID, this);
        }
    }


    /**
     * page is passed through as given; with no view, nothing is requested and no model is created.
     */
    public final void onSearchVideo( String searchContent, int page) {
        if (mView != null) {
            if (searchModel == null) {
                searchModel = new VideoSearchModel();
            }
            searchModel.onSearchVideo_2(searchContent, page, this);
        }
    }

    @Override
    public void onRequestSuccess(List<VideoItem> data) {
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
