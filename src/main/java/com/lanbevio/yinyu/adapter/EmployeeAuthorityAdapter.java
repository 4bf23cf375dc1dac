/*
 * Lists an employee's authorities as plain text rows, one per AuthorityBean, each showing its
 * CategoryName in the shared font. getView inflates item_employee_authority only when no row is
 * recycled and caches the single TextView in a ViewHolder tag. Reused rows only get new text.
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
import com.lanbevio.yinyu.entity.AuthorityBean;
import com.lanbevio.yinyu.utili.FontUtils;

import java.util.List;

/**
 * 员工已有权限: one row per authority name.
 */
public class EmployeeAuthorityAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<AuthorityBean> list;
    private Typeface tf;

    /**
     * The list is kept by reference, so changes the caller makes show up after
     * notifyDataSetChanged.
     */
    public EmployeeAuthorityAdapter(Context context, List<AuthorityBean> list) {
        this.context = context;
        this.list = list;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_employee_authority, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_name.setTypeface(tf);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The text is set on every call, recycled rows included, so a row never keeps the previous
        // authority's name.
        holder.tv_name.setText(list.get(position).CategoryName);
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_name;
    }
}
