/*
 * Adds a news item to the user's collection in one of two ways: through the Retrofit news service
 * with a parameter map, or through an OkHttpUtils POST with the same fields in the query string.
 * On status 1 both pass the ID from the reply's obj to the listener. Another status passes the
 * server's msg, and a transport failure passes the net_error text.
 */
package com.dratevik.qjsmart.model.news;

import android.net.Uri;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.dratevik.qjsmart.App;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.api.QJSmartRetrofit;
import com.dratevik.qjsmart.bean.CollectedResultData;
import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.util.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class NewsCollectModel {
    public final void onNewsCollect(String ticket, String title, int newsId, final IRequestListener<Integer> listener) {

        // The keys keep the casing shown (Title, Url and NewsID beside lowercase ticket). Url is
        // sent empty here, while the OkHttpUtils variant sends 1.
        Map<String, Object> params = new HashMap<>();
        params.put("ticket", ticket);
        params.put("Title",title);
        params.put("Url", "");
        params.put("NewsID", newsId);

        QJSmartRetrofit.onNewsService().onCollectNews(params).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<CollectedResultData>() {
                    @Override
                    public void accept(CollectedResultData collectedNews) throws Exception {
                        if (collectedNews.getStatus() == 1) {
                            // getObj() is dereferenced whenever status is 1, so a successful reply
                            // must carry obj. An exception here goes to the error consumer and
                            // shows as net_error.
                            listener.onRequestSuccess(collectedNews.getObj().getID());
                        } else {
                            listener.onRequestError(collectedNews.getMsg());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        listener.onRequestError(App.getInstance().getString(R.string.net_error));

                    }
                });
    }

    public final void onNewsCollect_2(String ticket, String title, int newsID, final IRequestListener<Integer> listener) {
        // Only the title is URL-encoded; ticket and the numeric newsID are appended as given.
        OkHttpUtils.post("http://www.newsportal.example/app-api/Api/DratevikSmartechAPP/AddDratevikNewsCollects?ticket=" + ticket +
                "&Title=" + Uri.encode(title) +
                "&NewsID=" + newsID +
                "&Url=1").execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {

                LogUtil.e("onSuccess", s);
                Gson gson = new Gson();
                // Each reply is parsed with a new Gson instance rather than through GsonUtil.
                CollectedResultData bean = gson.fromJson(s, CollectedResultData.class);
                if (bean.getStatus() == 1) {
                    listener.onRequestSuccess(bean.getObj().getID());
                } else {
                    listener.onRequestError(bean.getMsg());
                }

            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                LogUtil.e("onError", "onError");
                listener.onRequestError(App.getInstance().getString(R.string.net_error));
            }
        });

    }
}
