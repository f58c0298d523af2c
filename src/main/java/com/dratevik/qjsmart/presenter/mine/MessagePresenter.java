/*
 * Fetches one page of the user's messages through MessageModel and hands the resulting list, or
 * the error text, to the view. The presenter is its own request listener.
 */
package com.dratevik.qjsmart.presenter.mine;

import com.dratevik.qjsmart.bean.UserMessage;
import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.model.mine.MessageModel;
import com.dratevik.qjsmart.presenter.BasePresenter;
import com.dratevik.qjsmart.ui.view.IBaseView;

import java.util.List;

/**
 * 获取用户消息
 */
public class MessagePresenter extends BasePresenter<IBaseView<List<UserMessage>>> implements IRequestListener<List<UserMessage>> {

    public MessagePresenter(IBaseView<List<UserMessage>> mView){
        super(mView);
    }

    @Override
    public void onRequestSuccess(List<UserMessage> list) {
        if(mView!=null){
            mView.onSuccess(list);
        }
    }


    /**
     * Requests nothing when no view is attached, and the page number goes to MessageModel as
     * given.
     */
    public final void onGetMessage(String ticket,int page){
        if(mView!=null){
            MessageModel.onGetUserMessage(ticket,page,this);
        }
    }
    @Override
    public void onRequestError(String s) {
        // Error text from the model is passed on unchanged.
        if(mView!=null){
            mView.onError(s);
        }
    }
}
