/*
 * Posts a user comment on a news item, using a login ticket, the news id and a quoted comment id,
 * and hands the resulting comment or the server's message to the listener. The RxJava path calls
 * the Retrofit news service. The OkHttpUtils path builds the POST URL by hand and URL-encodes only
 * the content. Both treat status 1 as success and pass getObj() on; any other status passes
 * getMsg() to onRequestError.
 */
package com.dratevik.qjsmart.model.news;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.dratevik.qjsmart.App;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.api.QJSmartRetrofit;
import com.dratevik.qjsmart.bean.CommentData;
import com.dratevik.qjsmart.bean.StatusBean;
import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

//推送评论的返回
public class NewsPushCommentModel {
    private static final String TAG = NewsPushCommentModel.class.getSimpleName();

    //使用 RxJava 方式获取推送评论结果
    public final void onPushNewsComment(String ticket, String content, int newsId, int quoteId, final IRequestListener<CommentData.CommentsBean> listener) {
        Observable<StatusBean> observable = QJSmartRetrofit.onNewsService().onPushNewsCommnet(ticket, content, newsId, quoteId);
        // The request runs on io and is delivered on the main thread. A network or parsing failure
        // ends in the throwable branch with the net_error message.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commentData -> {
                    LogUtil.e(TAG, "正常响应");
                    if (commentData.getStatus() == 1) {
                        listener.onRequestSuccess(commentData.getObj());
                    } else {
                        listener.onRequestError(commentData.getMsg());
                    }
                }, throwable -> {
                    listener.onRequestError(App.getInstance().getString(R.string.net_error));
                    LogUtil.e(TAG, "失败回调,连接服务器异常");
                });
    }

    //使用 OkHttpUtils 方式获取推送评论结果
    public final void onPushComment(String ticket, String content, int newsId, int quoteId, final IRequestListener<CommentData.CommentsBean> listener) {
        // ticket, quoteId and newsId go into the query string as they are. content goes through
        // encodeParam so spaces, & and non-ASCII text cannot break the query; for example "a b&c"
        // becomes "a+b%26c".
        OkHttpUtils.post("http://www.newsportal.example/app-api/Api/SmartApp/AddNewsComments?ticket=" + ticket
                + "&QuoteId=" + quoteId + "&Content=" + encodeParam(content) + "&NewsID=" + newsId)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        Gson gson = new Gson();
                        StatusBean commentData = gson.fromJson(s, StatusBean.class);
                        if (commentData.getStatus() == 1) {
                            listener.onRequestSuccess(commentData.getObj());
                        } else {
                            listener.onRequestError(commentData.getMsg());
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        listener.onRequestError(App.getInstance().getString(R.string.net_error));
                    }
                });

    }

    //对查询参数进行 URL 编码
    private static String encodeParam(String value) {
        // A null value becomes the four characters "null", the same text that plain string
        // concatenation would produce.
        if (value == null) {
            return "null";
        }
        try {
            // Uses UTF-8 with URLEncoder's form rules: letters and digits stay as they are, a
            // space becomes '+', and other bytes become %XX. If the charset were rejected, the raw
            // value is returned instead.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
