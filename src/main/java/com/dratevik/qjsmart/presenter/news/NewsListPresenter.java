/*
 * Loads pages of list entries from either the news list or the smart-campus list, as fixed by a
 * flag at construction, and also runs keyword searches over news. Each model is built on first use
 * and kept for later pages, and every source reports through the same callbacks to the view.
 * Search requests are logged with their keyword and page before they are sent.
 */
package com.dratevik.qjsmart.presenter.news;

import com.dratevik.qjsmart.bean.NewsList;
import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.model.news.NewsListModel;
import com.dratevik.qjsmart.model.news.NewsSearchModel;
import com.dratevik.qjsmart.model.news.SmartListModel;
import com.dratevik.qjsmart.presenter.BasePresenter;
import com.dratevik.qjsmart.ui.view.IBaseView;
import com.dratevik.qjsmart.util.LogUtil;

import java.util.List;

public class NewsListPresenter extends BasePresenter<IBaseView<List<NewsList>>> implements IRequestListener<List<NewsList>> {

    private static final String TAG = NewsListPresenter.class.getSimpleName();

    /**
     * Set once in the constructor and never changed, so one presenter serves only one of the two
     * list sources.
     */
    private boolean isNews;
    private NewsListModel newsListmodel;
    private NewsSearchModel searchModel;
    private SmartListModel smartListModel;

    /**
     * @param isNews 是否为新闻
     */
    public NewsListPresenter(boolean isNews, IBaseView<List<NewsList>> mView) {
        super(mView);
        this.isNews = isNews;
    }

    //新闻列表
    public final void onGetNewsList(String tid, int currentPage) {
        if (mView != null) {
            if (isNews) {
                if (newsListmodel == null) {
                    newsListmodel = new NewsListModel();
                }
                newsListmodel.onGetNewsList(tid, currentPage, this);
            } else {
                if (smartListModel == null) {
                    smartListModel = new SmartListModel();
                }
                // The smart-campus list takes no tid, so the tid argument is ignored on this
                // branch.
                smartListModel.onGetSmartList(currentPage, this);
            }
        }
    }

    //搜索新闻
    public final void onSearNewsList(String keyWord, int currentPage) {
        // Search always goes through NewsSearchModel, whatever isNews says.
        if (mView != null) {
            if (searchModel == null) {
                searchModel = new NewsSearchModel();
            }
            LogUtil.e(TAG, "搜索-->" + keyWord + "执行第-->" + currentPage);
            searchModel.onSearchNews(keyWord, currentPage, this);
        }
    }

    @Override
    public void onRequestSuccess(List<NewsList> list) {
        if (mView != null) {
            mView.onSuccess(list);
        }
    }

    @Override
    public void onRequestError(String string) {
        if (mView != null) {
            mView.onError(string);
        }
    }


}
