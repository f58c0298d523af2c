/*
 * Likes a comment by id through LikeCommentModel and forwards the string reply or error message to
 * the view.
 */
package com.dratevik.qjsmart.presenter.news;

import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.model.news.LikeCommentModel;
import com.dratevik.qjsmart.presenter.BasePresenter;
import com.dratevik.qjsmart.ui.view.IBaseView;

/**
 * 点赞评论
 */
public class LikeCommentPresenter extends BasePresenter<IBaseView<String>> implements IRequestListener<String> {

    private LikeCommentModel model;

    public LikeCommentPresenter(IBaseView<String> mView) {
        super(mView);
        // Unlike the lazily built models in the other presenters, this one is created at
        // construction, so onLikeComment can call it without a null check.
        model = new LikeCommentModel();
    }

    public final void onLikeComment(int commentId) {
        if (mView != null) {
            model.onLikeComment_2(commentId, this);
        }
    }

    @Override
    public void onRequestSuccess(String s) {
        if (mView != null) {
            mView.onSuccess(s);
        }
    }

    @Override
    public void onRequestError(String err) {
        if (mView != null) {
            mView.onError(err);
        }
    }
}
