/*
 * Loads the detail of one activity for a login ticket and passes it to the view. The model is
 * created in the constructor and calls this presenter back, and each callback forwards only while
 * a view is attached.
 */
package com.dratevik.qjsmart.presenter.activate;

import android.text.TextUtils;

import com.dratevik.qjsmart.bean.ActivateDetail;
import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.model.activate.ActivateDetailModel;
import com.dratevik.qjsmart.presenter.BasePresenter;
import com.dratevik.qjsmart.ui.view.IBaseView;

/**
 * 请求活动详情的Presenter
 */

public class ActivateDetailPresenter
        extends BasePresenter<IBaseView<ActivateDetail.ObjBean>>
        implements IRequestListener<ActivateDetail.ObjBean> {

    private ActivateDetailModel model;


    public ActivateDetailPresenter(IBaseView<ActivateDetail.ObjBean> view) {
        super(view);
        model = new ActivateDetailModel();
    }

    /**
     * 请求活动的详情数据
     *
     * @param id      活动ID
     * @param ticket  登录成功后的ticket
     */
    public void onGetDetail(int id, String ticket) {
        // TextUtils.isEmpty is true for both null and a zero-length string, so either becomes the
        // literal text "null". For example, an empty ticket is sent as "null", while "abc" is
        // passed unchanged. The substitution runs even when no view is attached.
        ticket = TextUtils.isEmpty(ticket) ? "null" : ticket;
        if (mView != null) {
            model.onGetDetail(id, ticket, this);
        }
    }


    @Override
    public void onRequestSuccess(ActivateDetail.ObjBean object) {
        if (mView != null) {
            mView.onSuccess(object);
        }
    }

    @Override
    public void onRequestError(String string) {
        if (mView != null) {
            mView.onError(string);
        }
    }
}
