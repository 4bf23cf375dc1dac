/*
 * Lists expense categories as single text rows showing each bean's CategoryName. getView inflates
 * item_expense_category only for new rows and keeps the TextView in a ViewHolder tag. Recycled
 * rows are relabelled on each call.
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
import com.lanbevio.yinyu.entity.ExpenseCategoryBean;
import com.lanbevio.yinyu.utili.FontUtils;

import java.util.List;

/**
 * 费用分类列表. The search entry 所有分类 (Id 0) carries only a name, which is all a row shows.
 */
public class ExpenseCategoryAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<ExpenseCategoryBean> list;
    private Typeface tf;

    /**
     * The list is stored by reference, so the caller adds or removes categories and then calls
     * notifyDataSetChanged.
     */
    public ExpenseCategoryAdapter(Context context, List<ExpenseCategoryBean> list) {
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
            convertView = mInflater.inflate(R.layout.item_expense_category, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_name.setTypeface(tf);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Since a row shows only the name, the Id 0 entry needs no special case here, unlike in
        // the employee list.
        holder.tv_name.setText(list.get(position).CategoryName);
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_name;
    }
}
