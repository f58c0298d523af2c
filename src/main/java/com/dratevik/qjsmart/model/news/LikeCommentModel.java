/*
 * Sends a like for one comment in one of two ways: through the Retrofit activate service with
 * RxJava, or through a direct OkHttpUtils POST. Both parse the reply as CommentLikeData and treat
 * status 1 as success, reporting the fixed text 点赞成功 to the listener. Any other status passes the
 * server's msg, and a transport failure passes the net_error string.
 */
package com.dratevik.qjsmart.model.news;

import android.support.annotation.Nullable;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.dratevik.qjsmart.App;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.api.QJSmartRetrofit;
import com.dratevik.qjsmart.bean.CommentLikeData;
import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.util.GsonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class LikeCommentModel {
    public final void onLikeComment(int commentid, final IRequestListener<String> listener) {
        QJSmartRetrofit.onActivateService().onLikeComment(commentid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CommentLikeData>() {
            @Override
            public void accept(CommentLikeData likeResultData) throws Exception {

                if (likeResultData.getStatus() == 1) {
                    listener.onRequestSuccess("点赞成功");
                } else {
                    listener.onRequestError(likeResultData.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                listener.onRequestError(App.getInstance().getString(R.string.net_error));
            }
        });
    }

    public final void onLikeComment_2(int commentId, final IRequestListener<String> listener) {

        // This variant skips RxJava scheduling, so the callbacks below are dispatched by
        // OkHttpUtils itself.
        OkHttpUtils.post("http://www.newsportal.example/app-api/Api/DratevikSmartechAPP/LikeComment?commentID=" + commentId)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        CommentLikeData likeResultData = GsonUtil.Json2Object(s, CommentLikeData.class);
                        if (likeResultData.getStatus() == 1) {
                            listener.onRequestSuccess("点赞成功");
                        } else {
                            listener.onRequestError(likeResultData.getMsg());
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        // super.onError runs first so the StringCallback base keeps its own
                        // handling. The listener then gets only the generic network-error text,
                        // with no details of the failure.
                        super.onError(isFromCache, call, response, e);
                        listener.onRequestError(App.getInstance().getString(R.string.net_error));

                    }
                });
    }
}
