/*
 * Posts a user comment on a news item from a ticket, the comment text and the item id, then
 * reports the created comment or the server's message to an IRequestListener. There are two
 * routes. One goes through the Retrofit news service with RxJava threading. The other builds the
 * query URL by hand, posts it with OkHttpUtils and parses the JSON reply with GsonUtil. Both
 * routes treat a status of 1 as success.
 */
package com.dratevik.qjsmart.model.news;

import android.support.annotation.Nullable;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.dratevik.qjsmart.App;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.api.QJSmartRetrofit;
import com.dratevik.qjsmart.bean.CommentData;
import com.dratevik.qjsmart.bean.StatusBean;
import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.util.GsonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class SmartPushCommentModel {

    public SmartPushCommentModel() {

    }


    /**
     * Passes 0 as the quote id. The request runs on the io scheduler, and the status check runs on
     * the main thread.
     */
    public final void onPushSmartComment(String ticket, String content, int wid, final IRequestListener<CommentData.CommentsBean> listener) {
        QJSmartRetrofit.onNewsService()
                .onPushSmartCommnet(ticket, 0, content, wid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(statusBean -> {
                    if (statusBean.getStatus() == 1) {
                        listener.onRequestSuccess(statusBean.getObj());
                    } else {
                        // Any status other than 1 forwards the server's own msg text instead of a
                        // localized string.
                        listener.onRequestError(statusBean.getMsg());
                    }
                }, throwable -> {
                    listener.onRequestError(App.getInstance().getString(R.string.net_error));
                });
    }

    /**
     * Sends the same parameters as onPushSmartComment as a POST, with every parameter in the query
     * string.
     */
    public final void onPushSmartComment_2(String ticket, String content, int wid, final IRequestListener<CommentData.CommentsBean> listener) {
        // Encode the comment text so characters like '&' or '#' cannot alter the query
        String encodedContent = content;
        try {
            if (content != null) {
                encodedContent = URLEncoder.encode(content, "UTF-8");
            }
        } catch (UnsupportedEncodingException ignored) {
        }
        // For example, content "a&b c" is encoded as "a%26b+c", so the ampersand can no longer
        // start a new parameter.
        String url = "https://www.smartnews.example/app-api/Api/SmartNewsAPP/AddWisdomDetailComments?ticket=" + ticket + "&QuoteId=0&Content=" + encodedContent + "&WID=" + wid;
        OkHttpUtils.post(url).execute(new StringCallback() {

            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                // The reply body is parsed into StatusBean, and status 1 counts as success, as in
                // the Retrofit route.
                StatusBean bean = GsonUtil.Json2Object(s, StatusBean.class);
                if (bean.getStatus() == 1) {
                    listener.onRequestSuccess(bean.getObj());
                } else {
                    listener.onRequestError(bean.getMsg());
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // The superclass handler runs first. The listener then gets the generic net_error
                // message, whatever the exception was.
                super.onError(isFromCache, call, response, e);
                listener.onRequestError(App.getInstance().getString(R.string.net_error));
            }
        });
    }
}
