/*
 * Submits a sign-up for an activity, built from a login ticket and a SignUpParam. It passes the
 * success object or error message back to the view. A single model created in the constructor does
 * the request and calls this presenter back, and every entry point checks that the view is still
 * attached.
 */
package com.dratevik.qjsmart.presenter.activate;

import com.dratevik.qjsmart.bean.ActivateApplySuccess;
import com.dratevik.qjsmart.bean.SignUpParam;
import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.model.activate.ApplyActivateModel;
import com.dratevik.qjsmart.presenter.BasePresenter;
import com.dratevik.qjsmart.ui.view.IBaseView;

/**
 * 报名活动的Presenter
 */

public class ApplyActivatePresenter
        extends BasePresenter<IBaseView<ActivateApplySuccess>>
        implements IRequestListener<ActivateApplySuccess> {

    private ApplyActivateModel model;


    public ApplyActivatePresenter(IBaseView<ActivateApplySuccess> view) {
        super(view);
        model = new ApplyActivateModel();
    }

    /**
     * 报名活动
     *
     * @param ticket   登录状态的ticket
     * @param signData 报名的用户信息
     */
    public final void onApplyActivate(String ticket, SignUpParam signData) {
        if (mView != null) {
            // The SignUpParam is handed on as given; this presenter does no checking of its
            // fields.
            model.onApplyActivate_2(ticket, signData, this);
        }
    }

    @Override
    public void onRequestSuccess(ActivateApplySuccess object) {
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
