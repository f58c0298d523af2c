/*
 * Loads one page of the member's comments, 20 per page, and passes either the list or an error
 * message to an IRequestListener. The request runs on the IO scheduler and both consumers run on
 * the Android main thread.
 */
package com.dratevik.qjsmart.model.mine;

import com.dratevik.qjsmart.App;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.api.QJSmartRetrofit;
import com.dratevik.qjsmart.bean.CommentData;
import com.dratevik.qjsmart.model.IRequestListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 用户评论数据模型
 */

public final class UserCommentListModel {

    public static void onGetMemberComments(String ticket, int page, final IRequestListener<List<CommentData.CommentsBean>> listener) {
        QJSmartRetrofit.onMindeService().onGetMemberComment(ticket, 20, page).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<CommentData>() {
                    @Override
                    public void accept(CommentData commentData) throws Exception {
                        List<CommentData.CommentsBean> comments = commentData.getComments();
                        // The list is not null-checked here. An exception thrown inside this
                        // consumer is routed by RxJava to the error consumer below, so a null list
                        // would surface as the net_error text rather than request_empty.
                        if (!comments.isEmpty()) {
                            listener.onRequestSuccess(comments);
                        } else {
                            listener.onRequestError(App.getInstance().getString(R.string.request_empty));
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        listener.onRequestError(App.getInstance().getString(R.string.net_error));

                    }
                });
    }
}
