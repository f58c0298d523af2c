/*
 * Feeds a list of titles to an AdapterView. The title at mSelected is drawn in colorPrimary and
 * every other title in textColorPrimary. onSetSelection moves the highlight and asks the view to
 * redraw.
 */
package com.dratevik.qjsmart.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratevik.qjsmart.R;

import java.util.List;

/**
 * Grid of tab titles with the selected one highlighted.
 */
public class DialogAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<String> mTitles;
    /**
     * A position outside the list highlights no row.
     */
    private int mSelected;

    public DialogAdapter(Context context, List<String> titles, int selected) {
        mContext = context;
        mTitles = titles;
        mSelected = selected;
    }

    public void onSetSelection(int position) {
        mSelected = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mTitles.size();
    }

    @Override
    public String getItem(int position) {
        return mTitles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay stable if the title list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows keep the last color they were given, so the color is written on every call
        // and not only for newly inflated rows.
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_dialog, parent, false);
        TextView tvType = view.findViewById(R.id.tvType);
        tvType.setText(mTitles.get(position));
        tvType.setTextColor(ContextCompat.getColor(mContext,
                position == mSelected ? R.color.colorPrimary : R.color.textColorPrimary));
        return view;
    }
}
