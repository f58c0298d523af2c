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

import java.util.List;

/**
 * Rows for the comment list; each row can send one like request per tap until a like succeeds.
 */
public class CommentAdapter extends BaseQuickAdapter<CommentData.CommentsBean, BaseViewHolder> {
    public CommentAdapter(@Nullable List<CommentData.CommentsBean> data) {
        super(R.layout.item_news_comment, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CommentData.CommentsBean item) {
        // formatDate_2 turns the raw date into the text shown in tvDate.
        String date = TimeFormat.formatDate_2(item.getDate());
        helper.setText(R.id.tvComment, item.getContent())
                .setText(R.id.tvAuthor, item.getMemberName())
                .setText(R.id.tvDigCount, String.valueOf(item.getLikeCount()))
                .setText(R.id.tvDate, date);
        ImageView imAvatar = helper.getView(R.id.imAvatar);
        String avatar = item.getAvatar();
        // Absolute avatar URLs load directly; relative ones get the image host prefix. A null
        // avatar throws.
        if (avatar.startsWith("http")) {
            ImageLoader.loadCircle(mContext, avatar, imAvatar);
        } else {
            ImageLoader.loadCircle(mContext, "http://img.example" + avatar, imAvatar);
        }

        // A new presenter is made on every tap, so repeated taps before the first reply each send
        // a like request.
        helper.getView(R.id.tvDigCount).setOnClickListener(v -> {
            LogUtil.e("Dig", "click dig");
            final LikeCommentPresenter presenter = new LikeCommentPresenter(new IBaseView<String>() {
                @Override
                public void onSuccess(String result) {
                    // The shown count is item.getLikeCount() + 1 but the item itself is not
                    // changed, so when this row is rebound it shows the old count again, e.g. 5
                    // becomes 6 and then 5 after scrolling.
                    helper.setText(R.id.tvDigCount, String.valueOf(item.getLikeCount() + 1))
                            .setTextColor(R.id.tvDigCount, ContextCompat.getColor(mContext, R.color.red_btn_bg_pressed_color));
                    // Disabled only on success; an error leaves the count clickable so the user
                    // can retry. Rebinding does not re-enable it, so a recycled view keeps this
                    // state.
                    helper.getView(R.id.tvDigCount).setEnabled(false);//点赞一次就不能在点击

                }

                @Override
                public void onError(String error) {
                    ToastUtil.showToast(error);
                }
            });
            presenter.onLikeComment(item.getID());


        });
    }
}
