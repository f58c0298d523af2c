/*
 * Loads one document's details by id for the given ticket through the Retrofit document service.
 * The request runs on the io scheduler and results are reported on the main thread. Status 1
 * passes the whole DocDetailData to the listener. Any other status passes the server's msg, and a
 * thrown error becomes the localized network-error string.
 */
package com.dratevik.qjsmart.model.document;

import com.dratevik.qjsmart.App;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.api.QJSmartRetrofit;
import com.dratevik.qjsmart.bean.DocDetailData;
import com.dratevik.qjsmart.model.IRequestListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 文档的详情
 */
public class DocDetailModel {

    public void onGetDocDetail(int id, String ticket, final IRequestListener<DocDetailData> listener) {
        QJSmartRetrofit.onDocService().onGetDocDetail(id,ticket)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DocDetailData>() {
                    @Override
                    public void accept(DocDetailData docDetailData) throws Exception {
                        // The full response object is delivered, not only its payload, so callers
                        // read the detail fields from DocDetailData themselves.
                        if (docDetailData.getStatus() == 1) {
                            listener.onRequestSuccess(docDetailData);
                        } else {
                            listener.onRequestError(docDetailData.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Transport or parsing failures all produce the same localized
                        // network-error text, and the Throwable itself is not passed on.
                        listener.onRequestError(App.getInstance().getString(R.string.net_error));
                    }
                });
    }
}
