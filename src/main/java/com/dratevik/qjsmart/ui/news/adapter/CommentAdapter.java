package com.dratevik.qjsmart.ui.news.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.bean.CommentData;
import com.dratevik.qjsmart.presenter.news.LikeCommentPresenter;
import com.dratevik.qjsmart.ui.view.IBaseView;
import com.dratevik.qjsmart.util.ImageLoader;
import com.dratevik.qjsmart.util.LogUtil;
import com.dratevik.qjsmart.util.TimeFormat;
import com.dratevik.qjsmart.util.ToastUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Rows for the comment list; a comment can be liked once, and a tap waits for its reply.
 */
public class CommentAdapter extends BaseQuickAdapter<CommentData.CommentsBean, BaseViewHolder> {
    // Comments liked here; their rows show the new count and stay disabled when rebound.
    private final Set<CommentData.CommentsBean> liked = new HashSet<>();

    public CommentAdapter(@Nullable List<CommentData.CommentsBean> data) {
        super(R.layout.item_news_comment, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CommentData.CommentsBean item) {
        // formatDate_2 turns the raw date into the text shown in tvDate.
        String date = TimeFormat.formatDate_2(item.getDate());
        boolean isLiked = liked.contains(item);
        helper.setText(R.id.tvComment, item.getContent())
                .setText(R.id.tvAuthor, item.getMemberName())
                .setText(R.id.tvDigCount, String.valueOf(item.getLikeCount() + (isLiked ? 1 : 0)))
                .setTextColor(R.id.tvDigCount, ContextCompat.getColor(mContext,
                        isLiked ? R.color.red_btn_bg_pressed_color : R.color.textDefaultColor))
                .setText(R.id.tvDate, date);
        helper.getView(R.id.tvDigCount).setEnabled(!isLiked);
        ImageView imAvatar = helper.getView(R.id.imAvatar);
        String avatar = item.getAvatar();
        // Absolute avatar URLs load directly; relative ones get the image host prefix. A null
        // avatar throws.
        if (avatar.startsWith("http")) {
            ImageLoader.loadCircle(mContext, avatar, imAvatar);
        } else {
            ImageLoader.loadCircle(mContext, "http://img.example" + avatar, imAvatar);
        }

        // The count is disabled from the tap until the reply, so repeated taps send one request.
        helper.getView(R.id.tvDigCount).setOnClickListener(v -> {
            LogUtil.e("Dig", "click dig");
            v.setEnabled(false);
            final LikeCommentPresenter presenter = new LikeCommentPresenter(new IBaseView<String>() {
                @Override
                public void onSuccess(String result) {
                    // The shown count is item.getLikeCount() + 1, and convert shows the same for a
                    // liked item when this row is rebound, e.g. 5 stays 6 after scrolling.
                    liked.add(item);
                    helper.setText(R.id.tvDigCount, String.valueOf(item.getLikeCount() + 1))
                            .setTextColor(R.id.tvDigCount, ContextCompat.getColor(mContext, R.color.red_btn_bg_pressed_color));
                    // Stays disabled on success; an error makes the count clickable again so the
                    // user can retry. Rebinding sets this state from the item.
                    helper.getView(R.id.tvDigCount).setEnabled(false);//点赞一次就不能在点击

                }

                @Override
                public void onError(String error) {
                    ToastUtil.showToast(error);
                    v.setEnabled(true);
                }
            });
            presenter.onLikeComment(item.getID());


        });
    }
}
