/*
 * Lists help entries as single text rows showing each Title. getView inflates item_help only for
 * new rows and stores the TextView itself as the row's tag instead of using a holder class.
 * Recycled rows get their TextView back from the tag and only change its text.
 */
package com.lanbevio.yinyu.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.entity.HelpBean;
import com.lanbevio.yinyu.utili.FontUtils;

import java.util.List;

/**
 * 帮助列表: one title per row.
 */
public class HelpAdapter extends BaseAdapter {

    private List<HelpBean> list;
    private LayoutInflater mInflater;
    private Typeface tf;

    public HelpAdapter(Context context, List<HelpBean> list) {
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
        tf = FontUtils.GetFontType(context, "founder_lantingxihei.ttf");
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv_name;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_help, null);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_name.setTypeface(tf);
            // The tag is the TextView itself, so the cast in the else branch depends on this;
            // adding views to the row means switching both branches to a holder.
            convertView.setTag(tv_name);
        } else {
            tv_name = (TextView) convertView.getTag();
        }
        // Runs on every call, so a recycled row always shows the title for its current position.
        tv_name.setText(list.get(position).Title);
        return convertView;
    }
}
