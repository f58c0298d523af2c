/*
 * Fetches the detail of a news item or a smart-campus item, each through its own lazily created
 * model, and passes the resulting NewsDetail or error text to the view. Both kinds share one
 * NewsDetail type and one pair of callbacks, so the view handles them the same way.
 */
package com.dratevik.qjsmart.presenter.news;

import com.dratevik.qjsmart.bean.NewsDetail;
import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.model.news.NewsDetailModel;
import com.dratevik.qjsmart.model.news.SmartDetailModel;
import com.dratevik.qjsmart.presenter.BasePresenter;
import com.dratevik.qjsmart.ui.view.IBaseView;

/**
 * 新闻详情
 */
public class NewsDetailPresenter extends BasePresenter<IBaseView<NewsDetail>> implements IRequestListener<NewsDetail> {

    private NewsDetailModel newsDetailModel;
    private SmartDetailModel smartDetailModel;

    public NewsDetailPresenter(IBaseView<NewsDetail> mView) {
        super(mView);
    }

    //获取新闻详情
    public final void onGetNewsDetail(int newsID, String mid) {
        // mid is passed to the model untouched alongside the item id, and nothing is sent while no
        // view is attached.
        if (mView != null) {
            if (newsDetailModel == null) {
                newsDetailModel = new NewsDetailModel();
            }
            newsDetailModel.onGetNewsDetail_2(newsID, mid, this);
        }
    }

    //获取智慧校园详情
    public final void onGetSmartDetail(int wid, String mid) {
        if (mView != null) {
            if (smartDetailModel == null) {
                smartDetailModel = new SmartDetailModel();
            }
            smartDetailModel.onGetSmartDetail(wid, mid, this);
        }
    }

    @Override
    public void onRequestSuccess(NewsDetail newsDetail) {
        if (mView != null) {
            mView.onSuccess(newsDetail);
        }
    }

    @Override
    public void onRequestError(String string) {
        if (mView != null) {
            mView.onError(string);
        }
    }
}
