/*
 * Supplies one view with pages of documents, either from the filtered and sorted document list or
 * from a keyword search. The shorter onGetDocList overloads fill in an empty type and an empty
 * keyword and funnel into the five-argument form. That form, like onSearchDoc, lazily creates its
 * model and registers this presenter as the listener. Both sources deliver through the same
 * onRequestSuccess, so the view cannot tell which request a list came from.
 */
package com.dratevik.qjsmart.presenter.document;

import com.dratevik.qjsmart.bean.DocList;
import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.model.document.DocListModel;
import com.dratevik.qjsmart.model.document.DocSearchModel;
import com.dratevik.qjsmart.presenter.BasePresenter;
import com.dratevik.qjsmart.ui.view.IBaseView;

import java.util.List;

/**
 * 文献列表的Presenter
 */

public class DocListPresenter
        extends BasePresenter<IBaseView<List<DocList.ObjBean>>>
        implements IRequestListener<List<DocList.ObjBean>> {

    /**
     * Both models start null and are created on the first matching request, then kept for later
     * pages.
     */
    private DocListModel docListModel;
    private DocSearchModel docSearchModel;


    public DocListPresenter(IBaseView<List<DocList.ObjBean>> view) {
        super(view);
    }

    /**
     * 请求 文献列表
     *
     * @param ticket 当前用户登录状态的ticket
     */
    public final void onGetDocList(String ticket, int index, int orderBy) {
        // Delegates with the type set to the empty string, and the next overload adds an empty
        // keyword. For example, onGetDocList(t, 1, 0) becomes onGetDocList(t, 1, 0, "", "").
        onGetDocList(ticket, index, orderBy, "");
    }

    public final void onGetDocList(String ticket, int index, int orderBy, String type) {
        onGetDocList(ticket, index, orderBy, type, "");
    }

    /**
     * 请求文献列表的数据
     *
     * @param ticket  当前用户的登录状态的ticket
     * @param index   页数
     * @param orderBy 排序方式
     * @param type    文献的类型
     * @param keyword 搜索的关键字
     */
    public final void onGetDocList(String ticket,
                                   int index,
                                   int orderBy,
                                   String type,
                                   String keyword) {
        if (mView != null) {
            // The list model is built only while a view is attached, and only once per presenter.
            if (docListModel == null) {
                docListModel = new DocListModel();
            }
            docListModel.onGetDocList(ticket, index, orderBy, type, keyword, this);
        }
    }


    /**
     * 请求文献搜索的结果
     *
     * @param keyword 搜索的内容
     * @param page    页码
     */
    public final void onSearchDoc(String ticket, String keyword, int page) {
        if (mView != null) {
            if (docSearchModel == null) {
                docSearchModel = new DocSearchModel();
            }
            // Search takes the ticket as well as the keyword and page, and uses a separate model
            // from the list request even though its results reach the same callback.
            docSearchModel.onSearchDoc(ticket, keyword, page, this);
        }
    }


    @Override
    public void onRequestSuccess(List<DocList.ObjBean> object) {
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
