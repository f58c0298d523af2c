/*
 * Posts an event comment through ActivateApi on an IO thread and reports to the listener on the
 * main thread. A Status of 1 counts as success; any other value passes the server's Msg to the
 * listener as the error.
 */
package com.dratevik.qjsmart.model.activate;

import com.dratevik.qjsmart.App;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.api.QJSmartRetrofit;
import com.dratevik.qjsmart.bean.CommentData;
import com.dratevik.qjsmart.model.IRequestListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

//发表活动评论
public class ActivatePushCommentModel {

    public final void onPushComment(String ticket, String content, int acId, final IRequestListener<CommentData.CommentsBean> listener) {
        QJSmartRetrofit.onActivateService().onPushActivateComment(ticket, 0, content, acId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(statusBean -> {
                    if (statusBean.getStatus() == 1) {
                        listener.onRequestSuccess(statusBean.getObj());
                    } else {
                        listener.onRequestError(statusBean.getMsg());
                    }
                }, throwable -> listener.onRequestError(App.getInstance().getString(R.string.net_error)));
    }
}
