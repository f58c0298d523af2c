/*
 * Binds each TicketListItem to an item_activate row with a poster, a title, a formatted start time
 * and a concatenated address. Tapping the row builds an ActivateApplySuccess.ObjBean from the
 * item's code, QR-code path and end time. It then opens ActivateTickActivity with that bean plus
 * the already formatted title, time and address.
 */
package com.dratevik.qjsmart.ui.mine.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.bean.ActivateApplySuccess;
import com.dratevik.qjsmart.bean.TicketListItem;
import com.dratevik.qjsmart.ui.activate.ActivateTickActivity;
import com.dratevik.qjsmart.util.ImageLoader;

import java.util.List;

/**
 * 功  能:底层RecyclerView与布局
 */
public class TicketListAdapter extends BaseQuickAdapter<TicketListItem, BaseViewHolder> {

    public TicketListAdapter(@Nullable List<TicketListItem> data) {
        super(R.layout.item_activate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TicketListItem item) {

        // Turns a yyyy-MM-ddTHH:mm:ss value into yyyy-MM-dd HH:mm by replacing T and keeping the
        // first 16 characters, and a start time shorter than 16 characters makes substring throw.
        String startTime = item.getStartTime().replace("T", " ").substring(0, 16);
        // Null or empty parts become empty strings, so concatenation never inserts the text null,
        // and they are joined as city, street, district.
        String city = TextUtils.isEmpty(item.getCity()) ? "" : item.getCity();
        String street = TextUtils.isEmpty(item.getAddress()) ? "" : item.getAddress();
        String district = TextUtils.isEmpty(item.getDistrict()) ? "" : item.getDistrict();
        String address = city + street + district;
        String imageUrl = item.getFirstImg();
        ImageView image = helper.getView(R.id.imagePoster);
        final String title = item.getTitle();
        //服务器地址拼接
        if (imageUrl.startsWith("http")) {
            ImageLoader.loadImage_2_1(mContext, imageUrl, image);
        } else {
            ImageLoader.loadImage_2_1(mContext, "http://img.media.example" + imageUrl, image);
        }

        helper.setText(R.id.tvTitle, title)
                .setText(R.id.tvBeginTime, startTime + " 开始")
                .setText(R.id.tvAddress, address);


        helper.getView(R.id.itemLinear).setOnClickListener(v -> {
            //用户票成功返回数据，跳转用户票对应的页面
            ActivateApplySuccess.ObjBean objBean = new ActivateApplySuccess.ObjBean();
            objBean.setTicket(item.getCode());

            String signCode = item.getQrCode();
            // Applies the same host rule as the poster, here to the sign-in QR code passed to the
            // ticket screen.
            if (signCode.startsWith("http")) {
                objBean.setSmqSignCodeUrl(signCode);
            } else {
                objBean.setSmqSignCodeUrl("http://img.media.example" + signCode);
            }


            objBean.setExpire(item.getEndTime());
            ActivateTickActivity.newInstance(mContext, objBean, title, startTime, address);

        });

    }

}
