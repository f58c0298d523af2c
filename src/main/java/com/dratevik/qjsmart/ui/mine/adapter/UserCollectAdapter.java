/*
 * Binds a user's collected items to item_message rows that show the title. Tapping the title opens
 * a detail screen chosen by the item's section type, passing its section ID. Tapping right_delete
 * asks the server, through a new CancelCollectionPresenter, to cancel the collection, and the row
 * is removed only once that succeeds. The ticket given to the constructor is used for both the
 * activity detail screen and the cancel request.
 */
package com.dratevik.qjsmart.ui.mine.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.bean.UserCollectBean;
import com.dratevik.qjsmart.presenter.document.CancelCollectionPresenter;
import com.dratevik.qjsmart.ui.activate.ActivateDetailActivity;
import com.dratevik.qjsmart.ui.document.activity.DocDetailActivity;
import com.dratevik.qjsmart.ui.news.activity.NewsDetailActivity;
import com.dratevik.qjsmart.ui.video.VideoPlayerActivity;
import com.dratevik.qjsmart.ui.view.IBaseView;
import com.dratevik.qjsmart.util.LogUtil;
import com.dratevik.qjsmart.util.ToastUtil;

import java.util.List;

/**
 * 功  能:底层RecyclerView与布局
 */
public class UserCollectAdapter extends BaseQuickAdapter<UserCollectBean.CollectsBean, BaseViewHolder> {
    private String ticket;

    public UserCollectAdapter(@Nullable List<UserCollectBean.CollectsBean> data, String ticket) {
        super(R.layout.item_message, data);
        this.ticket = ticket;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final UserCollectBean.CollectsBean item) {
        // Captured per bind for the click lambdas, and a rebound holder gets new listeners that
        // replace the old ones and carry the new item's values.
        final int type = item.getSectionType();
        final int id = item.getSectionID();

        final String title = item.getTitle();
        helper.setText(R.id.tvTitle, title);


        helper.getView(R.id.tvTitle).setOnClickListener(v -> {
            LogUtil.e("OnClick", "item Click");
            // Types 16 and 17 open the same news screen and differ only in the boolean flag, and
            // any type not listed here does nothing on tap.
            switch (type) {
                case 5:
                    //活动
                    ActivateDetailActivity.onToActivateDetail(mContext, ticket, id);
                    break;
                case 16:
                    //新闻
                    NewsDetailActivity.newInstance(mContext, id, 0, false, "");
                    break;
                case 17:
                    //快讯
                    NewsDetailActivity.newInstance(mContext, id, 0, true, "");
                    break;
                case 18:
                    //视频
                    VideoPlayerActivity.newInstance(mContext, id);
                    break;
                case 19:
                    //文档
                    DocDetailActivity.onDisplayDocDetail(mContext, id, title, true);
                    break;
                default:
                    break;
            }
        });

        helper.getView(R.id.right_delete).setOnClickListener(v -> {

            LogUtil.e("Delete", "进行删除操作-->" + helper.getAdapterPosition());
            // A new presenter is created for each delete tap, and its callbacks act directly on
            // this adapter's data.
            CancelCollectionPresenter cancelCollectionPresenter = new CancelCollectionPresenter(new IBaseView<Integer>() {
                @Override
                public void onSuccess(Integer result) {
                    // Looked up when the request returns, so rows removed meanwhile do not shift it.
                    int position = mData.indexOf(item);
                    if (position >= 0) remove(position);
                    ToastUtil.showToast("删除收藏");
                }

                @Override
                public void onError(String error) {
                    ToastUtil.showToast(error);
                }
            });

            // Sends the collection record's own ID, not the section ID used for navigation.
            cancelCollectionPresenter.onCancelCollect(ticket, item.getID());

        });


    }


}
