/*
 * Shows permission settings as one list that mixes group titles and items, told apart by Id 0. A
 * recycled row can switch between the two kinds, so every call resets font, colour and checkbox
 * visibility.
 */
package com.lanbevio.yinyu.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.entity.AuthorityBean;
import com.lanbevio.yinyu.utili.FontUtils;

import java.util.List;

/**
 * 权限设置列表. A row with Id 0 is a group title and shows only its name; other rows show the
 * permission and whether it is granted (IsItem).
 */
public class AuthorityAdapter extends BaseAdapter {

    private Context context;
    private List<AuthorityBean> list;
    private LayoutInflater mInflater;
    private Typeface tf;
    private Typeface heiti;

    public AuthorityAdapter(Context context, List<AuthorityBean> list) {
        this.context = context;
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
        tf = FontUtils.GetFontType(context, "founder_lantingxihei.ttf");
        // Two fonts are held: this one marks group titles, and the one above is used for items.
        heiti = FontUtils.GetFontType(context, "lantinghei.ttf");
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_authority, null);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.cb = (CheckBox) convertView.findViewById(R.id.cb);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AuthorityBean bean = list.get(position);
        // Only Id exactly 0 is a title; any other value, negative ones included, is treated as an
        // item.
        boolean isTitle = bean.Id == 0;
        holder.tv_name.setText(bean.CategoryName);
        holder.tv_name.setTypeface(isTitle ? heiti : tf);
        // Titles take the main colour and items take black, looked up from resources on each bind.
        holder.tv_name.setTextColor(context.getResources().getColor(isTitle ? R.color.main : R.color.black));
        // GONE frees the checkbox's space on title rows instead of merely hiding it.
        holder.cb.setVisibility(isTitle ? View.GONE : View.VISIBLE);
        // Checked state is set on every row, titles included, so a recycled row never shows an
        // earlier item's state. The box only mirrors IsItem; this adapter attaches no listener to
        // it.
        holder.cb.setChecked(bean.IsItem);
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_name;
        private CheckBox cb;
    }
}
