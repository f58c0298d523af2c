/*
 * Fetches one page of documents, sorted and filtered by the caller's arguments, through the
 * Retrofit document service. The arguments are gathered into a parameter map, and the call runs on
 * the io scheduler with results back on the main thread. There, a status check and then an
 * emptiness check decide which listener callback fires.
 */
package com.dratevik.qjsmart.model.document;

import com.dratevik.qjsmart.App;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.api.QJSmartRetrofit;
import com.dratevik.qjsmart.bean.DocList;
import com.dratevik.qjsmart.model.IRequestListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DocListModel {

    public void onGetDocList(String ticket, int pageIndex, int orderBy, String docTypepath, String searchKey, final IRequestListener<List<DocList.ObjBean>> listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("ticket", ticket);
        map.put("pageIndex", pageIndex);
        // The page size is fixed at 20, so pageIndex counts pages of 20 documents.
        map.put("pageSize", 20);
        map.put("orderBy", orderBy);
        map.put("searchKey", searchKey);
        // The key is spelled docTypePath with a capital P even though the parameter is
        // docTypepath; the key spelling is what the service receives.
        map.put("docTypePath", docTypepath);
        QJSmartRetrofit.onDocService().onGetDocList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DocList>() {
                    @Override
                    public void accept(DocList docList) throws Exception {
                        if (docList.getStatus() == 1) {
                            // A successful reply with no documents is reported as the localized
                            // empty-result error, so onRequestSuccess always gets at least one
                            // item.
                            if (!docList.getObj().isEmpty()) {
                                listener.onRequestSuccess(docList.getObj());
                            } else {
                                listener.onRequestError(App.getInstance().getString(R.string.request_empty));
                            }
                        } else {
                            // The status check runs before the emptiness check, so for any status
                            // other than 1 the obj list is never read and the server's msg is
                            // passed on instead.
                            listener.onRequestError(docList.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network and parsing failures both become the same localized
                        // network-error string.
                        listener.onRequestError(App.getInstance().getString(R.string.net_error));
                    }
                });
    }

}
