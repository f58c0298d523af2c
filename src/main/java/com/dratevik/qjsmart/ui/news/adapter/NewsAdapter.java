/*
 * Binds NewsList entries to one of three row layouts chosen by each item's type, showing title,
 * class name, date, comment count and a 5:3 poster. The title is highlighted against searchKey
 * when one is set. Tapping a row marks the item as clicked, which dims its title at once and on
 * every later bind. The tap then opens NewsDetailActivity through onToDetail, which picks the ID
 * to open from wid and newsID.
 */
package com.dratevik.qjsmart.ui.news.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.bean.NewsList;
import com.dratevik.qjsmart.ui.news.activity.NewsDetailActivity;
import com.dratevik.qjsmart.util.ImageLoader;
import com.dratevik.qjsmart.util.SearchHightLinght;

import java.util.List;

/**
 * 新闻动态列表
 */
public class NewsAdapter extends BaseMultiItemQuickAdapter<NewsList, BaseViewHolder> {
    private boolean noBanner;
    /**
     * Item-type values expected from NewsList.getItemType(); the two-argument constructor maps
     * each one to its layout, and convert gives TYPE_CENTER its own branch while every other type
     * shares the default branch.
     */
    public static final int TYPE_LEFT = 0;
    public static final int TYPE_RIGHT = 1;
    public static final int TYPE_CENTER = 3;
    /**
     * When null or empty, titles are set as plain text; otherwise the key is highlighted inside
     * each title.
     */
    private String searchKey;

    public NewsAdapter(List<NewsList> data, boolean noBanner, String searchKey) {
        this(data, noBanner);
        this.searchKey = searchKey;
    }

    public NewsAdapter(List<NewsList> data, boolean noBanner) {
        super(data);
        this.noBanner = noBanner;
        addItemType(TYPE_LEFT, R.layout.item_news_left);
        addItemType(TYPE_RIGHT, R.layout.item_news_right);
        addItemType(TYPE_CENTER, R.layout.item_news_center);
    }

    /**
     * The key is read only inside convert, so a new key shows on a row when that row is next
     * bound, not on rows already drawn.
     */
    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewsList item) {
        // Keeps the first ten characters of the date string; a string shorter than ten characters
        // makes substring throw StringIndexOutOfBoundsException.
        final String time = item.getDateAndTime().substring(0, 10);
        final String title = item.getTitle();
        final String className = item.getClassName();
        final String titleImage = item.getTitleImage();
        final int commentCount = item.getCommentCount();
        final int wid = item.getWID();
        final int newsID = item.getNewsID();
        //显示改变颜色
        TextView titleview = helper.getView(R.id.tvTitle);
        if (!TextUtils.isEmpty(searchKey)) {
            SearchHightLinght.hightLinghtSearchKey(title, searchKey, titleview);
        }else {
            titleview.setText(title);
        }
        switch (item.getItemType()) {
            case TYPE_CENTER:
                helper.setText(R.id.tvType, className)
                        .setText(R.id.tvDate, time)
                        .setText(R.id.tvCommentCount, commentCount + " 评论");
                final ImageView centerImage = helper.getView(R.id.imagePoster);
                // The colour is set on every bind because rows are recycled: without the else
                // branch, a reused row could keep the dimmed colour of an earlier clicked item.
                if (!item.isClick()) {
                    helper.setTextColor(R.id.tvTitle, ContextCompat.getColor(mContext, R.color.textColorPrimary));
                } else {
                    helper.setTextColor(R.id.tvTitle, ContextCompat.getColor(mContext, R.color.textDefaultColor));
                }
                // Absolute URLs load as given; any other value gets the fixed host prefix.
                if (titleImage.startsWith("http")) {
                    ImageLoader.loadImage_5_3(mContext, titleImage, centerImage);
                } else {
                    ImageLoader.loadImage_5_3(mContext, "http://img.example" + titleImage, centerImage);
                }

                // setClick stores the read state on the model, so convert dims the title on later
                // binds; onToDetail dims the visible title at once, because convert does not run
                // again on a tap.
                helper.getView(R.id.itemLinear).setOnClickListener(v -> {
                    //改变颜色
                    item.setClick(true);
                    onToDetail(item.getItemType(), wid, newsID, commentCount, titleImage,titleview);
                });

                break;
            default:
                helper.setTextColor(R.id.tvTitle, ContextCompat.getColor(mContext, R.color.textColorPrimary))
                        .setText(R.id.tvType, className)
                        .setText(R.id.tvDate, time)
                        .setText(R.id.tvCommentCount, commentCount + " 评论");
                ImageView imPoster = helper.getView(R.id.imPoster);
                if (!item.isClick()) {
                    helper.setTextColor(R.id.tvTitle, ContextCompat.getColor(mContext, R.color.textColorPrimary));
                } else {
                    helper.setTextColor(R.id.tvTitle, ContextCompat.getColor(mContext, R.color.textDefaultColor));
                }
                if (titleImage.startsWith("http")) {
                    ImageLoader.loadImage_5_3(mContext, titleImage, imPoster);
                } else {
                    ImageLoader.loadImage_5_3(mContext, "http://img.example" + titleImage, imPoster);
                }
                // Same click handling as the center branch, bound to this layout's newsItem
                // container.
                helper.getView(R.id.newsItem).setOnClickListener(v -> {
                    item.setClick(true);
                    onToDetail(item.getItemType(), wid, newsID, commentCount, titleImage,titleview);

                });
        }

    }

    /**
     * When wid is 0, opens the detail screen by newsID with the flag true; otherwise opens it by
     * wid with the flag false. For example, wid 0 with newsID 57 opens 57 with true, while wid 12
     * opens 12 with false whatever newsID is. The comment count and the raw titleImage are passed
     * unchanged.
     */
    private void onToDetail(int itemType, int wid, int newsID, int commentCount, String titleImage,TextView view) {
        view.setTextColor(ContextCompat.getColor(mContext,R.color.textDefaultColor));
        if (wid == 0) {
            NewsDetailActivity.newInstance(mContext, newsID, commentCount, true, titleImage);
        } else {
            NewsDetailActivity.newInstance(mContext, wid, commentCount, false, titleImage);

        }
    }

}
