/*
 * Shows document categories as group header rows and clickable child rows. A MultiTypeDelegate
 * reads each item's getItemType to choose between the two registered layouts. convert writes the
 * category name into the matching text view. Tapping a child row opens DocListActivity with that
 * category's name and path.
 */
package com.dratevik.qjsmart.ui.document.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.dratevik.qjsmart.R;
import com.dratevik.qjsmart.bean.DocType;
import com.dratevik.qjsmart.bean.IMoreItem;
import com.dratevik.qjsmart.ui.document.activity.DocListActivity;

public class DocTypeAdapter extends BaseQuickAdapter<IMoreItem, BaseViewHolder> {

    public DocTypeAdapter() {
        // The adapter starts with no data; rows appear once the list is supplied through
        // setNewData.
        super(null);
        setMultiTypeDelegate(new MultiTypeDelegate<IMoreItem>() {
            @Override
            protected int getItemType(IMoreItem item) {
                return item.getItemType();
            }
        });
        // Only GROUP and CHILD have layouts registered, so an item reporting any other type has no
        // layout to use.
        getMultiTypeDelegate().registerItemType(IMoreItem.GROUP,R.layout.item_doc_type_group)
                              .registerItemType(IMoreItem.CHILD,R.layout.item_doct_type_child);
    }
    @Override
    protected void convert(BaseViewHolder helper, IMoreItem item) {
        // The cast assumes every item is a DocType; any other IMoreItem implementation throws
        // ClassCastException here.
        DocType docType = (DocType) item;
        switch (item.getItemType()){
            case IMoreItem.GROUP:
                helper.setText(R.id.tvTitle,docType.getTypeName());
                break;
            case IMoreItem.CHILD:
                helper.setText(R.id.tvChild,docType.getTypeName());
                // The listener is set again on each bind and captures the current docType, so a
                // reused view opens the category it now shows.
                helper.getView(R.id.tvChild).setOnClickListener(v -> {
                    //文档列表

                    DocListActivity.newInstance(mContext
                            ,docType.getTypeName()
                            ,docType.getPath());

                });
                break;
            default:
                break;
        }
    }
}
