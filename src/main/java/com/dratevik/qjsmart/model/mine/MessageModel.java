/*
 * Loads one page of the member's messages, twenty per page, calling the service on an IO thread
 * and the listener on the main thread. A null or empty message list becomes the request_empty
 * error, and a failed request becomes net_error.
 */
package com.dratevik.qjsmart.model.mine;

import com.dratevik.qjsmart.App;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.api.QJSmartRetrofit;
import com.dratevik.qjsmart.bean.UserMessage;
import com.dratevik.qjsmart.model.IRequestListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

//用户消息
public final class MessageModel {

    public static void onGetUserMessage(String ticket, int page, final IRequestListener<List<UserMessage>> listener) {
        QJSmartRetrofit.onMindeService().onGetMessages(ticket, 20, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(messageBean -> {
                    if (messageBean.getMessageCls() != null && !messageBean.getMessageCls().isEmpty()) {
                        // The messages are copied into a new ArrayList<UserMessage>, giving the
                        // listener its own list of that type rather than the bean's list.
                        listener.onRequestSuccess(new ArrayList<UserMessage>(messageBean.getMessageCls()));
                    } else {
                        listener.onRequestError(App.getInstance().getString(R.string.request_empty));
                    }
                }, throwable -> listener.onRequestError(App.getInstance().getString(R.string.net_error)));
    }
}
