/*
 * Fetches one page of the current user's activity tickets through the Retrofit activate service
 * and reports the result to an IRequestListener on the Android main thread. The request runs on
 * the io scheduler. A non-empty list is passed on as success. An empty list or any thrown error
 * becomes a localized error string, so callers only hear back through the listener.
 */
package com.dratevik.qjsmart.model.activate;

import com.dratevik.qjsmart.App;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.api.QJSmartRetrofit;
import com.dratevik.qjsmart.bean.TicketListItem;
import com.dratevik.qjsmart.model.IRequestListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

// 获取自己申请的活动
public final class ActivateTicketListModel {
    public static void onGetTicketList(String ticket, int pageIndex, final IRequestListener<List<TicketListItem>> listener){
        // The page size sent to the service is fixed at 20, and pageIndex picks which page of 20
        // tickets comes back.
        QJSmartRetrofit.onActivateService().onGetUserActivateTicket(ticket, 20, pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<TicketListItem>>() {
            @Override
            public void accept(List<TicketListItem> list) throws Exception {
                // An empty page is reported as an error, not as an empty success, so
                // onRequestSuccess only ever receives at least one ticket.
                if (!list.isEmpty()) {
                    listener.onRequestSuccess(list);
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
