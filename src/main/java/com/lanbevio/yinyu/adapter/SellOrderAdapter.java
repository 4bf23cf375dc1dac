/*
 * Binds a list of SellOrderBean sales orders to rows of the item_sell_order layout. getView
 * inflates a row only when there is none to recycle, looks up its twelve TextViews once, gives the
 * pay type field the heiti typeface and every other field tf, and keeps them in a ViewHolder tag.
 * setData then writes the order at the given position into pay type, date and the item_ value
 * fields on each call. The tv_ label fields other than pay type and date keep the text from the
 * layout. Ids are plain positions.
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
import com.lanbevio.yinyu.entity.SellOrderBean;
import com.lanbevio.yinyu.utili.FontUtils;

import java.util.List;

/**
 * 销售订单列表适配器
 */
public class SellOrderAdapter extends BaseAdapter {

    private Context context;//运行上下文
    /**
     * Held by reference, not copied; every count, item and bind reads it, so it must not be null.
     */
    private List<SellOrderBean> list;//数据源
    private LayoutInflater mInflater;
    private Typeface tf;
    /**
     * Second typeface; in this adapter it is applied to the pay type field only.
     */
    private Typeface heiti;

    public SellOrderAdapter(Context context, List<SellOrderBean> list) {
        this.context = context;
        this.list = list;
        this.mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tf = FontUtils.GetFontType(context, "founder_lantingxihei.ttf");
        heiti = FontUtils.GetFontType(context, "lantinghei.ttf");
    }

    @Override
    public int getCount() {
        // The row count follows the list's current size on each call.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when items are inserted or removed ahead of a
        // row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // Inflate and look up views only for a new row; a recycled row already carries its holder
        // as its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_sell_order, null);
            // Typefaces are set here once per inflated row; setData only changes text, so fonts
            // survive recycling.
            holder.tv_payType = (TextView) convertView.findViewById(R.id.tv_payType);
            holder.tv_payType.setTypeface(heiti);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_date.setTypeface(tf);
            holder.tv_no = (TextView) convertView.findViewById(R.id.tv_no);
            holder.tv_no.setTypeface(tf);
            // The item_ views show order values, while the matching tv_ views beside them serve as
            // labels.
            holder.item_no = (TextView) convertView.findViewById(R.id.item_no);
            holder.item_no.setTypeface(tf);
            holder.tv_shop = (TextView) convertView.findViewById(R.id.tv_shop);
            holder.tv_shop.setTypeface(tf);
            holder.item_shop = (TextView) convertView.findViewById(R.id.item_shop);
            holder.item_shop.setTypeface(tf);
            holder.tv_salesman = (TextView) convertView.findViewById(R.id.tv_salesman);
            holder.tv_salesman.setTypeface(tf);
            holder.item_salesman = (TextView) convertView.findViewById(R.id.item_salesman);
            holder.item_salesman.setTypeface(tf);
            holder.tv_customer = (TextView) convertView.findViewById(R.id.tv_customer);
            holder.tv_customer.setTypeface(tf);
            holder.item_customer = (TextView) convertView.findViewById(R.id.item_customer);
            holder.item_customer.setTypeface(tf);
            holder.tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
            holder.tv_amount.setTypeface(tf);
            holder.item_amount = (TextView) convertView.findViewById(R.id.item_amount);
            holder.item_amount.setTypeface(tf);
            // Tagging the holder lets the else branch reuse these lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Runs for new and recycled rows alike, overwriting the reused row's previous text.
        setData(holder, position);
        return convertView;
    }

    private void setData(ViewHolder holder, int position){
        SellOrderBean model = list.get(position);
        // Pay type and date are written into tv_ fields; every other value goes into an item_
        // field.
        holder.tv_payType.setText(model.PayTypeName);
        holder.tv_date.setText(model.AddTime);
        holder.item_no.setText(model.OrderCode);
        holder.item_shop.setText(model.ShopName);
        // The salesman field is filled from MemberName.
        holder.item_salesman.setText(model.MemberName);
        holder.item_customer.setText(model.CustomerName);
        // OrderPrice is passed straight to setText without conversion.
        holder.item_amount.setText(model.OrderPrice);
    }

    /**
     * Holds one inflated row's views for reuse across binds.
     */
    private class ViewHolder {
        private TextView tv_payType;
        private TextView tv_date;
        private TextView tv_no;
        private TextView item_no;
        private TextView tv_shop;
        private TextView item_shop;
        private TextView tv_salesman;
        private TextView item_salesman;
        private TextView tv_customer;
        private TextView item_customer;
        private TextView tv_amount;
        private TextView item_amount;
    }
}
