/*
 * Fetches one page of comments for a news item through the shared Retrofit news service and
 * reports the result to an IRequestListener on the Android main thread. A missing or empty comment
 * list goes to onRequestError with the request_empty message. A failed request goes there with the
 * net_error message.
 */
package com.dratevik.qjsmart.model.news;

import com.dratevik.qjsmart.App;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.api.QJSmartRetrofit;
import com.dratevik.qjsmart.bean.CommentData;
import com.dratevik.qjsmart.model.IRequestListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SmartCommentListModel {
    public SmartCommentListModel() {
    }

    /**
     * Requests page `page` of comments for item wid, with the page size fixed at 20. subscribeOn
     * comes after observeOn here, but the network call still runs on the io scheduler while both
     * lambdas run on the main thread.
     */
    public final void onGetSmartComment(int wid, int page, final IRequestListener<List<CommentData.CommentsBean>> listener) {
        QJSmartRetrofit.onNewsService()
                .onGetSmartComment(wid, 20, page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(commentData -> {
                    List<CommentData.CommentsBean> list = commentData.getComments();
                    // A null comments field is handled like an empty page, so the listener never
                    // receives a null list.
                    if (list == null || list.isEmpty()) {
                        listener.onRequestError(App.getInstance().getString(R.string.request_empty));
                    } else {
                        listener.onRequestSuccess(list);
                    }
                }, throwable -> {
                    listener.onRequestError(App.getInstance().getString(R.string.net_error));
                });
    }

}
