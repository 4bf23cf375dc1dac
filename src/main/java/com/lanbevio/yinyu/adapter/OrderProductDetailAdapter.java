/*
 * Lists the product lines of a sell order in three columns: name, unit price and quantity. getView
 * inflates item_order_product_detail only for new rows, caches the three TextViews in a ViewHolder
 * tag, and fills them from the bean at that position on each call.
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
import com.lanbevio.yinyu.entity.SellOrderProductDetailBean;
import com.lanbevio.yinyu.utili.FontUtils;

import java.util.List;

/**
 * 订单商品明细: one row per product line in the columns 商品, 单价, 数量.
 */
public class OrderProductDetailAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<SellOrderProductDetailBean> list;
    private Typeface tf;

    /**
     * The list is kept by reference; the order's lines are expected to be in it before the list
     * view asks for rows.
     */
    public OrderProductDetailAdapter(Context context, List<SellOrderProductDetailBean> list) {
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
            convertView = mInflater.inflate(R.layout.item_order_product_detail, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_name.setTypeface(tf);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_price.setTypeface(tf);
            holder.tv_quantity = (TextView) convertView.findViewById(R.id.tv_quantity);
            holder.tv_quantity.setTypeface(tf);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SellOrderProductDetailBean model = list.get(position);
        holder.tv_name.setText(model.ProductName);
        // SellPrice is shown as it is, with no currency prefix or formatting.
        holder.tv_price.setText(model.SellPrice);
        // Appending "" turns the count into a string. Otherwise setText(int) would treat a number
        // such as 3 as a resource id instead of showing "3".
        holder.tv_quantity.setText(model.ProductCount + "");
        return convertView;
    }

    /**
     * Caches the three column views after the first inflate.
     */
    private class ViewHolder {
        private TextView tv_name, tv_price, tv_quantity;
    }
}
