/*
 * Fetches one page of the member's browsing footprints, twenty entries per page, for the given
 * section type. The call runs on an IO thread and answers on the main thread. A page whose
 * footprint list is null or empty is reported as the request_empty error, so an empty later page
 * arrives as an error rather than as an empty success. Network failures report net_error.
 */
package com.dratevik.qjsmart.model.mine;

import com.dratevik.qjsmart.App;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.api.QJSmartRetrofit;
import com.dratevik.qjsmart.bean.FootPrintBean;
import com.dratevik.qjsmart.model.IRequestListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

//浏览足迹: sectionType 作为接口的 date 参数发送
public final class FootPrintModel {

    public static void onGetUserFooterPrint(String ticket, String sectionType, int page, final IRequestListener<FootPrintBean> listener) {
        QJSmartRetrofit.onMindeService().onGetUserFootprints(ticket, sectionType, 20, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(footPrintBean -> {
                    if (footPrintBean.getFootPrintLists() != null && !footPrintBean.getFootPrintLists().isEmpty()) {
                        listener.onRequestSuccess(footPrintBean);
                    } else {
                        listener.onRequestError(App.getInstance().getString(R.string.request_empty));
                    }
                }, throwable -> listener.onRequestError(App.getInstance().getString(R.string.net_error)));
    }
}
