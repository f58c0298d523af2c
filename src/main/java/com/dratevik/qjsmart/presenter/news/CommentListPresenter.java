/*
 * Loads one page of comments for a news item, an activity, a video or a smart-campus item, each
 * through its own model, and sends the resulting CommentsBean list or error text to the single
 * view. Each model is created on the first call of its method and kept for later pages. All four
 * sources share one pair of callbacks. If two kinds are requested at once, the view receives both
 * lists through the same onSuccess with no indication of which source each came from.
 */
package com.dratevik.qjsmart.presenter.news;

import com.dratevik.qjsmart.bean.CommentData;
import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.model.activate.ActivateCommentModel;
import com.dratevik.qjsmart.model.news.NewsCommentModel;
import com.dratevik.qjsmart.model.news.SmartCommentListModel;
import com.dratevik.qjsmart.model.video.VideoCommentModel;
import com.dratevik.qjsmart.presenter.BasePresenter;
import com.dratevik.qjsmart.ui.view.IBaseView;

import java.util.List;

public class CommentListPresenter extends BasePresenter<IBaseView<List<CommentData.CommentsBean>>> implements IRequestListener<List<CommentData.CommentsBean>> {

    private NewsCommentModel newsCommentModel;
    private ActivateCommentModel activateCommentModel;
    private VideoCommentModel videoCommentModel;
    private SmartCommentListModel smartCommentListModel;


    public CommentListPresenter(IBaseView<List<CommentData.CommentsBean>> mView) {
        super(mView);
    }

    //获取新闻评论
    public final void onGetNewsComment(int newsId, int page) {
        if (mView != null) {
            // Created lazily, so a presenter used for only one comment type never builds the other
            // three models.
            if (newsCommentModel == null) {
                newsCommentModel = new NewsCommentModel();
            }
            newsCommentModel.onGetNewsComment(newsId, page, this);
        }
    }

    //获取活动讨论
    public final void onGetActivateComment(int acId, int page) {
        if (mView != null) {
            if (activateCommentModel == null) {
                activateCommentModel = new ActivateCommentModel();
            }
            activateCommentModel.onGetActivateComment(acId, page, this);
        }
    }

    //获取视频评论
    public final void onGetVideoComment(int vId, int page) {
        if (mView != null) {
            if (videoCommentModel == null) {
                videoCommentModel = new VideoCommentModel();
            }
            videoCommentModel.onGetVideoComment(vId, page, this);
        }
    }

    //智慧校园评论
    public final void onGetSmartComment(int wid, int page) {
        if (mView != null) {
            if (smartCommentListModel == null) {
                smartCommentListModel = new SmartCommentListModel();
            }
            smartCommentListModel.onGetSmartComment(wid, page, this);
        }
    }


    /**
     * Called by whichever of the four models answered, and the list is passed on unchanged.
     */
    @Override
    public void onRequestSuccess(List<CommentData.CommentsBean> newsComments) {
        if (mView != null) {
            mView.onSuccess(newsComments);
        }
    }

    @Override
    public void onRequestError(String string) {
        if (mView != null) {
            mView.onError(string);
        }
    }
}
