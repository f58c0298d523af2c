/*
 * Binds document rows: a title, a read count, a file-type icon, a favourite heart and a colour
 * that marks rows already opened. When a search key is set, the title is drawn by
 * SearchHightLinght instead of plain text. Tapping a row marks it as clicked and opens
 * DocDetailActivity. Tapping the heart rereads the ticket from preferences; with no ticket it
 * sends the user to LoginActivity, otherwise it creates a cancel or add presenter based on the
 * item's current collect flag. Each presenter's success callback changes the item object itself,
 * so later rebinds show the new state.
 */
package com.dratevik.qjsmart.ui.document.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.bean.DocList;
import com.dratevik.qjsmart.presenter.document.CancelCollectionPresenter;
import com.dratevik.qjsmart.presenter.document.DocAddCollectPresenter;
import com.dratevik.qjsmart.ui.document.activity.DocDetailActivity;
import com.dratevik.qjsmart.ui.mine.activity.LoginActivity;
import com.dratevik.qjsmart.ui.view.IBaseView;
import com.dratevik.qjsmart.util.PrefUtil;
import com.dratevik.qjsmart.util.SearchHightLinght;
import com.dratevik.qjsmart.util.ToastUtil;

import java.util.List;

public class DocListAdapter extends BaseQuickAdapter<DocList.ObjBean, BaseViewHolder> {

    /**
     * Set by the constructor but replaced by the stored preference value on every heart tap, so
     * the constructor value is not used by the heart handler.
     */
    private String ticket;
    /**
     * A non-empty value switches titles to the highlighted form. Changing it through setSearKey
     * does not redraw existing rows; they change only when they are bound again.
     */
    private String searKey;

    public DocListAdapter(@Nullable List<DocList.ObjBean> data,String ticket,String searKey) {
        this(data,ticket);
        this.searKey = searKey;
    }

    public DocListAdapter(@Nullable List<DocList.ObjBean> data,String ticket) {
        super(R.layout.item_doclist, data);
        this.ticket = ticket;
    }

    public void setSearKey(String searKey){
        this.searKey = searKey;
    }

    @Override
    protected void convert(BaseViewHolder helper, DocList.ObjBean item) {
        String title = item.getTitle();
        //判断是否是搜索结果类型的列表,是就高亮搜索关键字
        if (!TextUtils.isEmpty(searKey)){
            SearchHightLinght.hightLinghtSearchKey(title,searKey,(TextView) helper.getView(R.id.tvTitle));
            helper.setText(R.id.tvReadCount,"阅读 : "+item.getPageviews()+"");
        }else {
            helper.setText(R.id.tvTitle,title)
                    .setText(R.id.tvReadCount,"阅读 : "+item.getPageviews()+"");
        }
        // Only the exact strings "txt", "xls", "ppt" and "pdf" get their own icons. Any other
        // suffix, for example "xlsx" or "docx", falls through to the word icon.
        switch (item.getSubfix()){
            case "txt":
                helper.setImageResource(R.id.imType,R.mipmap.ic_doc_txt);
                break;
            case "xls":
                helper.setImageResource(R.id.imType,R.mipmap.ic_doc_excel);
                break;
            case "ppt":
                helper.setImageResource(R.id.imType,R.mipmap.ic_doc_ppt);
                break;
            case "pdf":
                helper.setImageResource(R.id.imType,R.mipmap.ic_doc_pdf);
                break;
            default:
                helper.setImageResource(R.id.imType,R.mipmap.ic_doc_word);
                break;
        }
        if (item.isCollect()){
            helper.setImageResource(R.id.imLove,R.mipmap.ic_love_selected);
        }else {
            helper.setImageResource(R.id.imLove,R.mipmap.ic_love_default);
        }
        // Both branches set the colour because row views are reused, and a reused view would
        // otherwise keep the previous row's colour.
        if (!item.isClick()){
            helper.setTextColor(R.id.tvTitle, ContextCompat.getColor(mContext,R.color.textColorPrimary));
        }else {
            helper.setTextColor(R.id.tvTitle, ContextCompat.getColor(mContext,R.color.textDefaultColor));
        }
        // The flag is set on the item before the detail screen opens, so the read colour survives
        // later rebinds. The current collect state is passed along to the detail screen.
        helper.getView(R.id.itemRelative).setOnClickListener(v -> {
             item.setClick(true);
             helper.setTextColor(R.id.tvTitle,ContextCompat.getColor(mContext,R.color.textDefaultColor));
            //点击进入详情
             DocDetailActivity.onDisplayDocDetail(mContext
                     ,item.getID()
                     ,item.getTitle()
                     ,item.isCollect());
        });
        // The ticket is reread on every tap, so a login that happens after the adapter was created
        // takes effect without rebuilding the adapter.
        helper.getView(R.id.imLove).setOnClickListener(view -> {
            onGetTicket();
            if (TextUtils.isEmpty(ticket)){
                ToastUtil.showToast("请登录后再进行该操作");
                // The cast requires the adapter's context to be an Activity; any other context
                // throws ClassCastException here.
                LoginActivity.onToLogin((Activity) mContext);
            }else {
                if (item.isCollect()){
                    // The item and the icon change only in onSuccess; on error the item keeps its
                    // collected state and only a toast is shown.
                    CancelCollectionPresenter cancelCollectionPresenter = new CancelCollectionPresenter(new IBaseView<Integer>() {
                        @Override
                        public void onSuccess(Integer collectId) {
                            item.setCollect(false);
                            // The id is cleared to 0 once the favourite is removed. A later add
                            // stores the new id that the server returns.
                            item.setCollectID(0);
                            helper.setImageResource(R.id.imLove,R.mipmap.ic_love_default);
                            ToastUtil.showToast("取消收藏");
                        }

                        @Override
                        public void onError(String error) {
                            ToastUtil.showToast(error);
                        }
                    });
                    // Sends the collectID stored on the item, which either came with the list data
                    // or was filled in by an earlier add success.
                    cancelCollectionPresenter.onCancelCollect(ticket,item.getCollectID());
                }else {
                    DocAddCollectPresenter presenter = new DocAddCollectPresenter(new IBaseView<Integer>() {
                        @Override
                        public void onSuccess(Integer collectId) {
                            item.setCollect(true);
                            item.setCollectID(collectId);
                            helper.setImageResource(R.id.imLove,R.mipmap.ic_love_selected);
                            ToastUtil.showToast("收藏成功");
                        }

                        @Override
                        public void onError(String error) {
                            ToastUtil.showToast(error);
                        }
                    });
                    presenter.onAddCollect(ticket,item.getTitle(),item.getID());
                }
            }
        });
    }

    /**
     * 获取ticket
     */
    public void onGetTicket(){
        // Returns "" when no ticket is stored, and the heart handler treats that as logged out.
        ticket = PrefUtil.getString(mContext,"m_ticket","");
    }
}
