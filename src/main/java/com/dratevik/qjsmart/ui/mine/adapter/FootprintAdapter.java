/*
 * Binds each footprint to a row showing its title, a shortened time and a type label. A click on
 * the row opens the matching detail screen chosen by the item's section type, using the ticket
 * given at construction for activity details.
 */
package com.dratevik.qjsmart.ui.mine.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.bean.FootPrintBean;
import com.dratevik.qjsmart.ui.activate.ActivateDetailActivity;
import com.dratevik.qjsmart.ui.news.activity.NewsDetailActivity;
import com.dratevik.qjsmart.ui.video.VideoPlayerActivity;

import java.util.List;

public class FootprintAdapter extends BaseQuickAdapter<FootPrintBean.FootPrintListsBean, BaseViewHolder> {
    private String ticket;

    public FootprintAdapter(@Nullable List<FootPrintBean.FootPrintListsBean> data, String ticket) {
        super(R.layout.item_footprint, data);
        this.ticket = ticket;
    }

    @Override
    protected void convert(BaseViewHolder helper, FootPrintBean.FootPrintListsBean item) {
        final int id = item.getSectionID();
        final int type = item.getSectionType();
        // "T" becomes a space, then at most 16 characters are kept. For example, a 19-character
        // value like "date T time:seconds" loses its last 3 characters.
        String time = item.getAddTime() == null ? "" : item.getAddTime().replace("T", " ");
        helper.setText(R.id.tvTitle, item.getTitle())
                .setText(R.id.tvTime, time.length() > 16 ? time.substring(0, 16) : time)
                .setText(R.id.tvType, type == 5 ? "活动" : type == 18 ? "视频" : "新闻");
        helper.getView(R.id.itemFootprint).setOnClickListener(v -> {
            // Only types 5, 17 and 18 open a screen; any other type is labelled as news but does
            // nothing on click.
            switch (type) {
                case 5:
                    ActivateDetailActivity.onToActivateDetail(mContext, ticket, id);
                    break;
                case 17:
                    NewsDetailActivity.newInstance(mContext, id, 0, true, "");
                    break;
                case 18:
                    VideoPlayerActivity.newInstance(mContext, id);
                    break;
                default:
                    break;
            }
        });
    }
}
