/*
 * Sends a like for a smart-campus item through SmartSendFlowerModel, which is built once in the
 * constructor, and relays the string reply or error message to the view.
 */
package com.dratevik.qjsmart.presenter.news;

import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.model.news.SmartSendFlowerModel;
import com.dratevik.qjsmart.presenter.BasePresenter;
import com.dratevik.qjsmart.ui.view.IBaseView;

public class SmartSendFlowerPresenter extends BasePresenter<IBaseView<String>> implements IRequestListener<String> {


    private SmartSendFlowerModel model;

    public SmartSendFlowerPresenter(IBaseView<String> mView) {
        super(mView);
        model = new SmartSendFlowerModel();
    }

    //智慧校园给赞
    public final void onSendFlower(String ticket, int wid) {
        // The model exists from construction, so only the view needs checking before the request
        // is sent.
        if (mView != null) {
            model.onSendFlower(ticket, wid, this);
        }
    }

    @Override
    public void onRequestSuccess(String s) {
        if (mView != null) {
            mView.onSuccess(s);
        }
    }

    @Override
    public void onRequestError(String string) {
        if (mView != null) {
            mView.onError(string);
        }
    }
}
