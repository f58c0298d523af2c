/*
 * Binds related-news entries into item_news_left rows showing title, class name, date and a 5:3
 * poster, with the comment-count view hidden. Tapping a row opens NewsDetailActivity for the
 * entry's news ID and passes along the isNews flag given at construction.
 */
package com.dratevik.qjsmart.ui.news.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.bean.NewsDetail;
import com.dratevik.qjsmart.ui.news.activity.NewsDetailActivity;
import com.dratevik.qjsmart.util.ImageLoader;

import java.util.List;

/**
 * 相关新闻显示
 */
public class AboutNewsListAdapter extends BaseQuickAdapter<NewsDetail.RelatedNewsListBean, BaseViewHolder> {
    private boolean isNews;

    public AboutNewsListAdapter(@Nullable List<NewsDetail.RelatedNewsListBean> data, boolean isNews) {
        super(R.layout.item_news_left, data);
        this.isNews = isNews;
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewsDetail.RelatedNewsListBean item) {
        // Keeps the first ten characters of the date string; a string shorter than ten characters
        // makes substring throw StringIndexOutOfBoundsException.
        String time = item.getDateAndTime().substring(0, 10);
        helper.setText(R.id.tvTitle, item.getTitle())
                .setText(R.id.tvType, item.getClassName())
                .setText(R.id.tvDate, time);
        helper.getView(R.id.tvCommentCount).setVisibility(View.INVISIBLE);
        ImageView imPoster = helper.getView(R.id.imPoster);
        final String imageUrl = item.getTitleImage();
        // Absolute URLs load as given; any other value is treated as a path and gets the fixed
        // host prefix.
        if (imageUrl.startsWith("http")) {
            ImageLoader.loadImage_5_3(mContext, imageUrl, imPoster);
        } else {
            ImageLoader.loadImage_5_3(mContext, "http://img.example" + imageUrl, imPoster);
        }

        // Passes the constant 1 where NewsAdapter passes a comment count, and passes the
        // unprefixed imageUrl rather than the URL loaded above.
        helper.getView(R.id.newsItem).setOnClickListener(v -> NewsDetailActivity.newInstance(mContext, item.getNewsID(), 1, isNews, imageUrl));

    }


}
