/*
 * Requests the current user's activity sign-up tickets page by page and forwards the result to the
 * attached view. Unlike the sibling presenters it holds no model instance. It calls a static
 * method on the model class, passing itself as the listener that receives success or error.
 */
package com.dratevik.qjsmart.presenter.activate;

import com.dratevik.qjsmart.bean.TicketListItem;
import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.model.activate.ActivateTicketListModel;
import com.dratevik.qjsmart.presenter.BasePresenter;
import com.dratevik.qjsmart.ui.view.IBaseView;

import java.util.List;

/**
 * 获取用户的活动报名票据列表的Presenter
 */

public class ActivateTicketListPresenter
        extends BasePresenter<IBaseView<List<TicketListItem>>>
        implements IRequestListener<List<TicketListItem>> {

    public ActivateTicketListPresenter(IBaseView<List<TicketListItem>> view) {
        super(view);
    }

    /**
     * 获取用户的活动报名票据列表
     *
     * @param page   页码
     * @param ticket 登录状态的ticket
     */
    public final void onGetUserTicketList(String ticket, int page) {
        if (mView != null) {
            // Requests are issued only while a view is attached. After detach this call does
            // nothing, so no callback follows from it.
            ActivateTicketListModel.onGetTicketList(ticket, page, this);
        }
    }

    @Override
    public void onRequestSuccess(List<TicketListItem> object) {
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
