/*
 * Binds each VideoItem into the item_news_left layout for a recommendation list, showing the
 * title, the add time formatted by TimeFormat.formatDate_2 and a poster loaded at 5:3. The
 * layout's type and comment-count views are hidden, and tapping the row opens VideoPlayerActivity
 * with the item's ID.
 */
package com.dratevik.qjsmart.ui.video.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.bean.VideoItem;
import com.dratevik.qjsmart.ui.video.VideoPlayerActivity;
import com.dratevik.qjsmart.util.ImageLoader;
import com.dratevik.qjsmart.util.TimeFormat;

import java.util.List;

/**
 * 描述 : 视频推荐列表
 */

public class VideoRecomAdapter extends BaseQuickAdapter<VideoItem, BaseViewHolder> {

    public VideoRecomAdapter(@Nullable List<VideoItem> data) {
        super(R.layout.item_news_left, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoItem item) {
        String date= TimeFormat.formatDate_2(item.getAddTime());

        // INVISIBLE rather than GONE keeps the space these views take, so the row keeps the same
        // arrangement as when they are shown.
        helper.getView(R.id.tvType).setVisibility(View.INVISIBLE);
        helper.getView(R.id.tvCommentCount).setVisibility(View.INVISIBLE);

        helper.setText(R.id.tvTitle,item.getTitle())
                .setText(R.id.tvDate,date);

        ImageView im = helper.getView(R.id.imPoster);
        String imageUrl=item.getVideoImg();
        // Full URLs starting with "http" are used as is; other values are relative paths and get
        // the fixed host prefix, as in VideoAdapter.
        if (imageUrl.startsWith("http")){
            ImageLoader.loadImage_5_3(mContext,imageUrl,im);
        }else{
            ImageLoader.loadImage_5_3(mContext,"http://images.example"+imageUrl,im);
        }

        // Reattached on each bind so a recycled row opens its current item.
        helper.getView(R.id.newsItem).setOnClickListener(v -> VideoPlayerActivity.newInstance(mContext, item.getID()));

    }

}
