/*
 * Posts a comment on a news item, a smart-campus item, an activity or a video, each through its
 * own model built on first use. It passes the CommentsBean the model returns, or the error text,
 * to the view. All four kinds share one pair of callbacks, so the view gets the same callback
 * whatever the target was. Only the news path carries a quoteId, and the other three send just the
 * ticket, content and target id.
 */
package com.dratevik.qjsmart.presenter.news;

import com.dratevik.qjsmart.bean.CommentData;
import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.model.activate.ActivatePushCommentModel;
import com.dratevik.qjsmart.model.news.NewsPushCommentModel;
import com.dratevik.qjsmart.model.news.SmartPushCommentModel;
import com.dratevik.qjsmart.model.video.VideoPushCommentModel;
import com.dratevik.qjsmart.presenter.BasePresenter;
import com.dratevik.qjsmart.ui.view.IBaseView;

public class PushCommentPresenter extends BasePresenter<IBaseView<CommentData.CommentsBean>> implements IRequestListener<CommentData.CommentsBean> {

    private NewsPushCommentModel newsModel;
    private ActivatePushCommentModel activateModel;
    private VideoPushCommentModel videoModel;
    private SmartPushCommentModel smartPushCommentModel;

    public PushCommentPresenter(IBaseView<CommentData.CommentsBean> mView) {
        super(mView);
    }


    //发表新闻评论
    public final void onPushNewsComment(String ticket, String content, int newsId, int quoteId) {
        if (mView != null) {
            // Built on the first news comment only and reused afterwards, and each of the four
            // models follows the same pattern.
            if (newsModel == null) {
                newsModel = new NewsPushCommentModel();
            }
            newsModel.onPushComment(ticket, content, newsId, quoteId, this);
        }
    }

    //智慧校园评论
    public final void onPushSmartComment(String ticket, String content, int wid) {
        if (mView != null) {
            if (smartPushCommentModel == null) {
                smartPushCommentModel = new SmartPushCommentModel();
            }
            smartPushCommentModel.onPushSmartComment_2(ticket, content, wid, this);
        }
    }

    //发表活动评论
    public final void onPushActivateComment(String ticket, String content, int acId) {
        if (mView != null) {
            if (activateModel == null) {
                activateModel = new ActivatePushCommentModel();
            }
            activateModel.onPushComment(ticket, content, acId, this);
        }
    }

    //发表视屏讨论
    public final void onPushVideoComment(String ticket, String content, int vId) {
        if (mView != null) {
            if (videoModel == null) {
                videoModel = new VideoPushCommentModel();
            }
            videoModel.onPushVideoComment_2(ticket, content, vId, this);
        }
    }


    @Override
    public void onRequestSuccess(CommentData.CommentsBean commentsBean) {
        // There is no check of which post method triggered this reply, and the bean is handed on
        // as received.
        if (mView != null) {
            mView.onSuccess(commentsBean);
        }
    }

    @Override
    public void onRequestError(String string) {
        if (mView != null) {
            mView.onError(string);
        }
    }


}
