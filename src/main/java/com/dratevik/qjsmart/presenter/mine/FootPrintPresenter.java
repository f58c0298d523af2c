/*
 * Loads one page of the user's browsing history, filtered by section type, through FootPrintModel
 * and forwards the resulting FootPrintBean or error message to the view. Requests are sent only
 * while a view is attached.
 */
package com.dratevik.qjsmart.presenter.mine;

import com.dratevik.qjsmart.bean.FootPrintBean;
import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.model.mine.FootPrintModel;
import com.dratevik.qjsmart.presenter.BasePresenter;
import com.dratevik.qjsmart.ui.view.IBaseView;

/**
 * 用户浏览历史
 */
public class FootPrintPresenter extends BasePresenter<IBaseView<FootPrintBean>> implements IRequestListener<FootPrintBean> {

    public FootPrintPresenter(IBaseView<FootPrintBean> mView) {
        super(mView);
    }

    /**
     * The ticket, section type and page number go to FootPrintModel unchanged, so any paging rules
     * belong to the model.
     */
    public void onGetFootPrent(String ticket,String sectiontype,int page){
        if(mView!=null){
            FootPrintModel.onGetUserFooterPrint(ticket,sectiontype,page,this);
        }
    }

    @Override
    public void onRequestSuccess(FootPrintBean footPrintBean) {
        if(mView!=null){
            mView.onSuccess(footPrintBean);
        }
    }

    @Override
    public void onRequestError(String err) {
        if(mView!=null){
            mView.onError(err);
        }
    }
}
