/*
 * Binds each VideoItem into an item_video_default row with its title, its class name, a poster
 * loaded through ImageLoader at 2:1, and a click that opens VideoPlayerActivity for the item's ID.
 * When a non-empty search key is set, the title and key are handed to SearchHightLinght together
 * with the title view instead of setting the title as plain text.
 */
package com.dratevik.qjsmart.ui.video.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.bean.VideoItem;
import com.dratevik.qjsmart.ui.video.VideoPlayerActivity;
import com.dratevik.qjsmart.util.ImageLoader;
import com.dratevik.qjsmart.util.SearchHightLinght;

import java.util.List;

/**
 * 描述 : 视频
 */

public class VideoAdapter extends BaseQuickAdapter<VideoItem, BaseViewHolder> {

    /**
     * Null or empty means plain titles; setting it does not rebind, so only rows bound afterwards
     * use the new value.
     */
    private String searchKey;  //搜索关键字

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    /**
     * Delegates to the one-argument constructor so the layout is chosen in one place, then stores
     * the key.
     */
    public VideoAdapter(@Nullable List<VideoItem> data,String searchKey) {
        this(data);
        this.searchKey = searchKey;
    }

    public VideoAdapter(@Nullable List<VideoItem> data) {
        super(R.layout.item_video_default, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoItem item) {
        String title=item.getTitle();
        // TextUtils.isEmpty treats null and "" alike, so both take the plain-text branch.
        if(!TextUtils.isEmpty(searchKey)){
            SearchHightLinght.hightLinghtSearchKey(title,searchKey,helper.getView(R.id.tvTitle));
            helper.setText(R.id.tvType,item.getClassName());
        }else{
            helper.setText(R.id.tvTitle,title)
                    .setText(R.id.tvType,item.getClassName());
        }

        ImageView im = helper.getView(R.id.imPoster);
        String imageUrl=item.getVideoImg();
        // A path starting with "http" (which also matches "https") is used as is; any other value
        // is treated as relative and appended to a fixed host prefix, so "/a.jpg" becomes that
        // prefix followed by "/a.jpg".
        if (imageUrl.startsWith("http")){
            ImageLoader.loadImage_2_1(mContext,imageUrl,im);
        }else{
            ImageLoader.loadImage_2_1(mContext,"http://images.example"+imageUrl,im);
        }

        // The listener is set again on every bind so a recycled row opens the item it now shows.
        helper.getView(R.id.itemVideo).setOnClickListener(v -> VideoPlayerActivity.newInstance(mContext, item.getID()));
    }

}
