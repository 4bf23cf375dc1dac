/*
 * Shows each expense as one row with its category, amount, shop and date, all in one font. getView
 * inflates item_expense only for new rows, caches the four TextViews in a ViewHolder tag, and then
 * copies the bean's fields in on each call. Values are shown as received, with no formatting or
 * parsing.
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
import com.lanbevio.yinyu.entity.ExpenseBean;
import com.lanbevio.yinyu.utili.FontUtils;

import java.util.List;

/**
 * 费用支出列表: category, amount, shop and date of each expense.
 */
public class ExpenseAdapter extends BaseAdapter {

    private List<ExpenseBean> list;
    private LayoutInflater mInflater;
    private Typeface tf;

    /**
     * No context field is kept, because rows need no resources after the inflater and font are
     * built here.
     */
    public ExpenseAdapter(Context context, List<ExpenseBean> list) {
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_expense, null);
            holder = new ViewHolder();
            holder.tv_category = (TextView) convertView.findViewById(R.id.tv_category);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_shop = (TextView) convertView.findViewById(R.id.tv_shop);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_category.setTypeface(tf);
            holder.tv_price.setTypeface(tf);
            holder.tv_shop.setTypeface(tf);
            holder.tv_date.setTypeface(tf);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ExpenseBean model = list.get(position);
        holder.tv_category.setText(model.CategoryName);
        // Price is concatenated after the prefix and a space, so a Price of 12.5 shows as "￥
        // 12.5", with no rounding or grouping.
        holder.tv_price.setText("￥ " + model.Price);
        holder.tv_shop.setText(model.ShopName);
        // AddTime is shown exactly as the bean holds it; no date parsing happens here.
        holder.tv_date.setText(model.AddTime);
        return convertView;
    }

    /**
     * Holds the row's four TextViews so findViewById runs only once per inflated row.
     */
    private class ViewHolder {
        private TextView tv_category;
        private TextView tv_price;
        private TextView tv_shop;
        private TextView tv_date;
    }
}
