/*
 * Binds each ActivateItem to an item_activate row: title, address, start time with the suffix "
 * 开始", and a poster image. When a search key is set, the title is rendered through
 * SearchHightLinght instead of being set as plain text. The ticket string is held only to pass to
 * ActivateDetailActivity.onToActivateDetail when a row is tapped. A tap also marks the item as
 * clicked, so the title keeps textDefaultColor when the row is bound again.
 */
package com.dratevik.qjsmart.ui.activate.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.bean.ActivateItem;
import com.dratevik.qjsmart.ui.activate.ActivateDetailActivity;
import com.dratevik.qjsmart.util.ImageLoader;
import com.dratevik.qjsmart.util.SearchHightLinght;
import com.dratevik.qjsmart.util.TimeFormat;

import java.util.List;

//活动的适配器
public class ActivateAdapter extends BaseQuickAdapter<ActivateItem, BaseViewHolder> {

    /**
     * The row listener reads this at click time, so a value set through onSetTicket applies to
     * later taps on rows that are already bound.
     */
    private String ticket;
    private String searchKey;

    public ActivateAdapter(@Nullable List<ActivateItem> data, String ticket, String searchKey) {
        this(data, ticket);
        this.searchKey = searchKey;
    }

    public ActivateAdapter(@Nullable List<ActivateItem> data, String ticket) {
        super(R.layout.item_activate, data);
        this.ticket = ticket;
    }

    public void onSetTicket(String ticket) {
        this.ticket = ticket;
    }

    public void onSetSearchKey(String searchKey) {
        // Only rows bound after this call use the new key; nothing here refreshes the list.
        this.searchKey = searchKey;
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivateItem item) {

        String beginTime, title;

        beginTime = TimeFormat.formatDate(item.getStartTime());
        title = item.getTitle();

        if (!TextUtils.isEmpty(searchKey)) {
            SearchHightLinght.hightLinghtSearchKey(title, searchKey, (TextView) helper.getView(R.id.tvTitle));
            helper
                    .setText(R.id.tvAddress, item.getAddress())
                    .setText(R.id.tvBeginTime, beginTime + " 开始");
        } else {
            helper
                    .setText(R.id.tvTitle, title)
                    .setText(R.id.tvAddress, item.getAddress())
                    .setText(R.id.tvBeginTime, beginTime + " 开始");
        }

        if (!item.isClick()) {
            helper.setTextColor(R.id.tvTitle, ContextCompat.getColor(mContext, R.color.textColorPrimary));
        } else {
            helper.setTextColor(R.id.tvTitle, ContextCompat.getColor(mContext, R.color.textDefaultColor));
        }

        ImageView imPoster = helper.getView(R.id.imagePoster);

        String imageUrl = item.getFirstImg();

        // Paths that do not start with "http" are treated as relative and prefixed with the fixed
        // image host.
        if (imageUrl.startsWith("http")) {
            ImageLoader.loadImage_2_1(mContext, imageUrl, imPoster);
        } else {
            ImageLoader.loadImage_2_1(mContext, "http://img.media.example" + imageUrl, imPoster);
        }
        helper.getView(R.id.itemLinear).setOnClickListener(v -> {

            item.setClick(true);

            // The colour is set on the bound view right away, and isClick keeps it on later
            // rebinds.
            helper.setTextColor(R.id.tvTitle, ContextCompat.getColor(mContext, R.color.textDefaultColor));

            ActivateDetailActivity.onToActivateDetail(mContext, ticket, item.getActivityID());

        });

    }

}
