/*
 * Fetches one page of the user's collected items for a section type through UserCollectModel. It
 * forwards the list of CollectsBean entries, or the error text, to the view, with this presenter
 * acting as the model's listener.
 */
package com.dratevik.qjsmart.presenter.mine;

import com.dratevik.qjsmart.bean.UserCollectBean;
import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.model.mine.UserCollectModel;
import com.dratevik.qjsmart.presenter.BasePresenter;
import com.dratevik.qjsmart.ui.view.IBaseView;

import java.util.List;

/**
 * 获取用户收藏
 */
public class UserCollectPresenter extends BasePresenter<IBaseView<List<UserCollectBean.CollectsBean>>> implements IRequestListener<List<UserCollectBean.CollectsBean>> {

    public UserCollectPresenter(IBaseView<List<UserCollectBean.CollectsBean>> mView) {
        super(mView);
    }

    /**
     * Not declared final, so a subclass may override how the request is issued.
     */
    public void onGetUserCollects(String ticket, String sectionType, int page){
        if(mView!=null){
            UserCollectModel.onGetUserCollect(ticket,sectionType,page,this);
        }
    }

    @Override
    public void onRequestSuccess(List<UserCollectBean.CollectsBean> collectsBeanList) {
        if(mView!=null){
            mView.onSuccess(collectsBeanList);
        }
    }

    @Override
    public void onRequestError(String err) {
        if(mView!=null){
            mView.onError(err);
        }
    }
}
