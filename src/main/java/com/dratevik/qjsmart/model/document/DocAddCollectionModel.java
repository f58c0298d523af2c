/*
 * Adds a document to the user's collection on the server and reports the outcome through an
 * IRequestListener. onAddDocCollect goes through the Retrofit document service on the io scheduler
 * and delivers the server's msg text on success. onAddDocCollect_2 posts with OkHttpUtils and
 * delivers the ID of the new collection entry instead. In both, status 1 means success, any other
 * status passes on the server's msg, and a failed request yields the localized network-error
 * string.
 */
package com.dratevik.qjsmart.model.document;

import android.net.Uri;
import android.support.annotation.Nullable;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.dratevik.qjsmart.App;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.api.QJSmartRetrofit;
import com.dratevik.qjsmart.bean.CollectedResultData;
import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.util.GsonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class DocAddCollectionModel {

    public final void onAddDocCollect(String ticket, String title, int docID, final IRequestListener<String> listener) {
        QJSmartRetrofit.onDocService().onCollectDoc(ticket, title, docID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CollectedResultData>() {
                    @Override
                    public void accept(CollectedResultData data) throws Exception {
                        if (data.getStatus() == 1) {
                            // On success this listener receives the message text, not an ID;
                            // callers that need the new entry's ID use onAddDocCollect_2.
                            listener.onRequestSuccess(data.getMsg());
                        } else {
                            listener.onRequestError(data.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Every Throwable from the Retrofit call is collapsed into the one
                        // localized network-error string.
                        listener.onRequestError(App.getInstance().getString(R.string.net_error));
                    }
                });

    }

    public final void onAddDocCollect_2(String ticket, String title, int docID, final IRequestListener<Integer> listener) {
        // Uri.encode lets spaces and non-ASCII characters in the title survive the query string;
        // for example, "a b" becomes "a%20b". The ticket and docID are appended as they are.
        OkHttpUtils.post("http://www.portal.example/app-api/Api/PortalAPP/AddDocCollects?ticket="+ ticket + "&title="+Uri.encode(title) + "&docID=" +docID)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String s, Request request, @Nullable Response response) {
                        CollectedResultData data = GsonUtil.Json2Object(s, CollectedResultData.class);
                        if (data.getStatus() == 1) {
                           // The ID of the new collection entry is read from the obj part of the
                           // reply, and only after status 1 has been confirmed.
                           listener.onRequestSuccess(data.getObj().getID());
                        } else {
                            listener.onRequestError(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                        super.onError(isFromCache, call, response, e);
                        // Calling super keeps the library's default handling, and the listener
                        // then gets the same network-error string as the Retrofit path.
                        listener.onRequestError(App.getInstance().getString(R.string.net_error));
                    }

                });
    }

}
