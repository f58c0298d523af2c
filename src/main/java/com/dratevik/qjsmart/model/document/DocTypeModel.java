/*
 * Loads the document types for a given level from the doc service on an IO thread and delivers
 * them on the main thread. A null or empty list is reported through onRequestError with the
 * request_empty string rather than as an empty success, so callers only ever get a non-empty list.
 * A failed request gives net_error.
 */
package com.dratevik.qjsmart.model.document;

import com.dratevik.qjsmart.App;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.api.QJSmartRetrofit;
import com.dratevik.qjsmart.bean.DocType;
import com.dratevik.qjsmart.model.IRequestListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

//文档类型
public class DocTypeModel {

    public void onGetDocType(int level, final IRequestListener<List<DocType>> listener) {
        QJSmartRetrofit.onDocService().onGetDocTypes(level)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(docTypes -> {
                    if (docTypes != null && !docTypes.isEmpty()) {
                        listener.onRequestSuccess(docTypes);
                    } else {
                        listener.onRequestError(App.getInstance().getString(R.string.request_empty));
                    }
                }, throwable -> listener.onRequestError(App.getInstance().getString(R.string.net_error)));
    }
}
