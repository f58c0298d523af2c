/*
 * Logs in with a forum account on an IO thread and, on the main thread, stores the returned ticket
 * and member profile in preferences before notifying the listener. Because the preferences are
 * written first, a listener reacting to success can already read m_ticket, m_nick and the other
 * keys.
 */
package com.dratevik.qjsmart.model.mine;

import android.text.TextUtils;

import com.dratevik.qjsmart.App;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.api.QJSmartRetrofit;
import com.dratevik.qjsmart.bean.ForumLoginBean;
import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.util.PrefUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

//论坛账号登录: 成功时像 LoginActivity 一样保存登录信息
public final class ForumLoginModel {

    public static void onForumLogin(String account, String password, String client, final IRequestListener<String> listener) {
        QJSmartRetrofit.onMindeService().onForumLogin(account, password, client)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Success needs both the succeed flag and a member object; a succeeded reply
                    // without a member falls into the error branch and stores nothing.
                    if (bean.isIsSucceed() && bean.getMember() != null) {
                        App app = App.getInstance();
                        ForumLoginBean.MemberBean member = bean.getMember();
                        PrefUtil.putString(app, "m_ticket", bean.getTicket());
                        PrefUtil.putString(app, "m_avatar", member.getAvatar());
                        PrefUtil.putString(app, "m_nick", member.getNick());
                        PrefUtil.putString(app, "m_id", String.valueOf(member.getID()));
                        PrefUtil.putString(app, "m_phone", member.getAccount());
                        // An empty or null server message is replaced with a fixed success text,
                        // so the listener always has something to show.
                        listener.onRequestSuccess(TextUtils.isEmpty(bean.getMessage()) ? "登录成功" : bean.getMessage());
                    } else {
                        listener.onRequestError(bean.getMessage());
                    }
                }, throwable -> listener.onRequestError(App.getInstance().getString(R.string.net_error)));
    }
}
