/*
 * Loads one page of comments for a news item through the Retrofit news service, sending NewsID, a
 * page size of 20 and the page index in a map. A non-empty list goes to onRequestSuccess. An empty
 * list is reported with the request_empty text and a failed request with net_error, both on the
 * main thread.
 */
package com.dratevik.qjsmart.model.news;

import com.dratevik.qjsmart.App;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.api.QJSmartRetrofit;
import com.dratevik.qjsmart.bean.CommentData;
import com.dratevik.qjsmart.model.IRequestListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsCommentModel {

    public final void onGetNewsComment(int newsid, int page, final IRequestListener<List<CommentData.CommentsBean>> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("NewsID", newsid);
        params.put("pagesize", 20);//每页加载数量
        params.put("pageindex", page);//页数

        QJSmartRetrofit.onNewsService().onGetNewsComment(params).observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io())
                .subscribe(new Consumer<CommentData>() {
                    @Override
                    public void accept(CommentData newsComment) throws Exception {
                        // getComments() is called twice and not null-checked. A null list would
                        // throw inside this consumer, and RxJava routes that exception to the
                        // error consumer, giving net_error.
                        if (newsComment.getComments().size() > 0) {
                            listener.onRequestSuccess(newsComment.getComments());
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
