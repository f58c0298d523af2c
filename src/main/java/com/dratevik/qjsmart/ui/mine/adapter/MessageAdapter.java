/*
 * Binds each UserMessage to an item_message row that shows its text, and wires the row's
 * right_delete view to a delete request. The request sends the ticket stored in preferences and
 * the message ID. On success the row is removed and the server's result text is toasted. On
 * failure only the error is toasted and the list stays unchanged.
 */
package com.dratevik.qjsmart.ui.mine.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.bean.UserMessage;
import com.dratevik.qjsmart.model.IRequestListener;
import com.dratevik.qjsmart.model.mine.DeleteMessageModel;
import com.dratevik.qjsmart.util.LogUtil;
import com.dratevik.qjsmart.util.PrefUtil;
import com.dratevik.qjsmart.util.ToastUtil;

import java.util.List;

/**
 * 功  能:底层RecyclerView与布局
 */
public class MessageAdapter extends BaseQuickAdapter<UserMessage, BaseViewHolder> {
    public MessageAdapter(@Nullable List<UserMessage> data) {
        super(R.layout.item_message, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final UserMessage item) {

        helper.setText(R.id.tvTitle, item.getMessage());
        helper.getView(R.id.right_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reads the ticket stored under m_ticket, and an empty string is sent when none is
                // stored.
                String ticket = PrefUtil.getString(mContext, "m_ticket", "");

                DeleteMessageModel.onDeleteMessage(ticket, item.getID(), new IRequestListener<String>() {
                    @Override
                    public void onRequestSuccess(String result) {

                        // The message is looked up when the response arrives, so rows removed,
                        // recycled or reloaded meanwhile do not shift it; it is gone if reloaded.
                        int position = mData.indexOf(item);
                        if (position >= 0) remove(position);
                        ToastUtil.showToast(result);
                        // Logs the holder's position at response time, which is -1 if the row has
                        // since been recycled or removed.
                        LogUtil.e(TAG, "当前选中-->" + helper.getAdapterPosition());
                    }

                    @Override
                    public void onRequestError(String error) {
                        ToastUtil.showToast(error);
                    }
                });
            }
        });
    }
}
