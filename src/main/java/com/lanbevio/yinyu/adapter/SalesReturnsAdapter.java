/*
 * Binds a list of SalesReturnsBean records to list rows built from the item_sales_returns layout.
 * getView inflates a row only when the list has no recycled view to hand back. It looks up that
 * row's TextViews once, gives each the same typeface, and keeps them in a ViewHolder stored as the
 * row's tag. setData then copies the bean at the requested position into the value fields on every
 * call, so a reused row always shows the record for its current position. The list is held by
 * reference, so changes the caller makes to it are seen the next time the list view asks for
 * counts or rows.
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
import com.lanbevio.yinyu.entity.SalesReturnsBean;
import com.lanbevio.yinyu.utili.FontUtils;

import java.util.List;

/**
 * 退货明细
 */
public class SalesReturnsAdapter extends BaseAdapter {

    private Context context;//运行上下文
    /**
     * Held by reference, not copied; getCount, getItem and setData all read it directly, so it
     * must not be null.
     */
    private List<SalesReturnsBean> list;//数据源
    private LayoutInflater mInflater;
    /**
     * Loaded once in the constructor and shared by every row, so the font file is not read again
     * for each inflated row.
     */
    private Typeface tf;

    public SalesReturnsAdapter(Context context, List<SalesReturnsBean> list) {
        this.context = context;
        this.list = list;
        this.mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The font is looked up from the context here, before any row exists, so getView can apply
        // it without further loading.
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
        // The id is just the position, so ids shift whenever items are inserted or removed ahead
        // of a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // A null convertView means there is no recycled row; a recycled one already carries its
        // ViewHolder as its tag, so the lookups below are skipped.
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the item layout's root layout attributes are not
            // resolved against the list.
            convertView = mInflater.inflate(R.layout.item_sales_returns, null);
            // The tv_ views only get a typeface here and keep the text from the layout; the item_
            // views also receive record data in setData.
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_date.setTypeface(tf);
            holder.item_date = (TextView) convertView.findViewById(R.id.item_date);
            holder.item_date.setTypeface(tf);
            holder.tv_customer = (TextView) convertView.findViewById(R.id.tv_customer);
            holder.tv_customer.setTypeface(tf);
            holder.item_customer = (TextView) convertView.findViewById(R.id.item_customer);
            holder.item_customer.setTypeface(tf);
            holder.tv_quantity = (TextView) convertView.findViewById(R.id.tv_quantity);
            holder.tv_quantity.setTypeface(tf);
            holder.tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
            holder.tv_amount.setTypeface(tf);
            holder.item_amount = (TextView) convertView.findViewById(R.id.item_amount);
            holder.item_amount.setTypeface(tf);
            holder.item_payType = (TextView) convertView.findViewById(R.id.item_payType);
            holder.item_payType.setTypeface(tf);
            holder.item_quantity = (TextView) convertView.findViewById(R.id.item_quantity);
            holder.item_quantity.setTypeface(tf);
            holder.tv_salesman = (TextView) convertView.findViewById(R.id.tv_salesman);
            holder.tv_salesman.setTypeface(tf);
            holder.item_date = (TextView) convertView.findViewById(R.id.item_date);
            holder.item_date.setTypeface(tf);
            holder.item_salesman = (TextView) convertView.findViewById(R.id.item_salesman);
            holder.item_salesman.setTypeface(tf);
            // Storing the holder on the row lets the else branch reuse these lookups instead of
            // searching the view tree again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Runs for new and recycled rows alike, overwriting whatever the reused row showed before.
        setData(holder, position);
        return convertView;
    }

    private void setData(ViewHolder holder, int position){
        // The position comes from the list view and is below getCount, so it indexes the same list
        // the count was taken from.
        SalesReturnsBean model = list.get(position);
        holder.item_date.setText(model.AddTime);
        holder.item_customer.setText(model.CustomerName);
        // Concatenating with an empty string turns the count into text before it reaches setText.
        holder.item_quantity.setText(model.ReturnsCount + "");
        holder.item_amount.setText(model.ReturnsPrice);
        holder.item_payType.setText(model.PayTypeName);
        holder.item_date.setText(model.AddTime);
        // Shows the user followed by the shop in brackets; for example UserName "sam" and ShopName
        // "north" display as "sam(north)".
        holder.item_salesman.setText(model.UserName + "(" + model.ShopName + ")");
    }

    /**
     * One holder per inflated row, caching its view lookups for as long as the row is recycled.
     */
    private class ViewHolder {
        private TextView tv_date;
        private TextView tv_customer;
        private TextView tv_quantity;
        private TextView tv_amount;
        private TextView item_date;
        private TextView item_customer;
        private TextView item_quantity;
        private TextView item_amount;
        private TextView item_payType;
        private TextView tv_salesman;
        private TextView item_salesman;
    }
}
