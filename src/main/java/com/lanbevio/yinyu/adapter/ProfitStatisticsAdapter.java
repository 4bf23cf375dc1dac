/*
 * Backs a list of per-shop profit statements, one row per ProfitStatisticsBean, each showing a
 * shop name and seven money figures. getView inflates a row, caches its fifteen text views in a
 * ViewHolder on first use, and reuses them for recycled rows. setData writes only the shop name
 * and the seven item_ values; the tv_ label views get just the typeface, so their text comes from
 * the layout.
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
import com.lanbevio.yinyu.entity.ProfitStatisticsBean;
import com.lanbevio.yinyu.utili.FontUtils;

import java.math.BigDecimal;
import java.util.List;

public class ProfitStatisticsAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private Typeface tf;
    private List<ProfitStatisticsBean> list;

    public ProfitStatisticsAdapter(Context context, List<ProfitStatisticsBean> list) {
        this.context = context;
        this.list = list;
        this.mInflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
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
        ViewHolder holder = null;

        // Typefaces are applied once at inflation and stay on the views when a row is recycled.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_profit_statistics,null);
            holder.tv_shop = (TextView) convertView.findViewById(R.id.tv_shop);
            holder.tv_shop.setTypeface(tf);
            holder.tv_sale = (TextView) convertView.findViewById(R.id.tv_sale);
            holder.tv_sale.setTypeface(tf);
            holder.item_sale = (TextView) convertView.findViewById(R.id.item_sale);
            holder.item_sale.setTypeface(tf);
            holder.tv_sale_return = (TextView) convertView.findViewById(R.id.tv_sale_return);
            holder.tv_sale_return.setTypeface(tf);
            holder.item_sale_return = (TextView) convertView.findViewById(R.id.item_sale_return);
            holder.item_sale_return.setTypeface(tf);
            holder.tv_purchase = (TextView) convertView.findViewById(R.id.tv_purchase);
            holder.tv_purchase.setTypeface(tf);
            holder.item_purchase = (TextView) convertView.findViewById(R.id.item_purchase);
            holder.item_purchase.setTypeface(tf);
            holder.tv_purchase_return = (TextView) convertView.findViewById(R.id.tv_purchase_return);
            holder.tv_purchase_return.setTypeface(tf);
            holder.item_purchase_return = (TextView) convertView.findViewById(R.id.item_purchase_return);
            holder.item_purchase_return.setTypeface(tf);
            holder.tv_collect = (TextView) convertView.findViewById(R.id.tv_collect);
            holder.tv_collect.setTypeface(tf);
            holder.item_collect = (TextView) convertView.findViewById(R.id.item_collect);
            holder.item_collect.setTypeface(tf);
            holder.tv_expense = (TextView) convertView.findViewById(R.id.tv_expense);
            holder.tv_expense.setTypeface(tf);
            holder.item_expense = (TextView) convertView.findViewById(R.id.item_expense);
            holder.item_expense.setTypeface(tf);
            holder.tv_profit = (TextView) convertView.findViewById(R.id.tv_profit);
            holder.tv_profit.setTypeface(tf);
            holder.item_profit = (TextView) convertView.findViewById(R.id.item_profit);
            holder.item_profit.setTypeface(tf);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        setData(holder , position);

        return convertView;
    }

    private void setData(ViewHolder holder, int position) {

        ProfitStatisticsBean model = list.get(position);

        holder.tv_shop.setText(model.ShopName);
        // Each figure is wrapped in a BigDecimal and cut to a whole number with ROUND_DOWN, which
        // truncates toward zero. An Income of 1500.8 shows as "+ 1500".
        holder.item_sale.setText(String.valueOf("+ " + new BigDecimal(model.Income).setScale(0, BigDecimal.ROUND_DOWN)));
        // The sign before each figure is fixed text. Income, purchase returns and collections get
        // "+ ", while sales returns, purchases and expenses get "- ".
        holder.item_sale_return.setText(String.valueOf("- " + new BigDecimal(model.SalesReturnsPrice).setScale(0, BigDecimal.ROUND_DOWN)));
        holder.item_purchase.setText(String.valueOf("- " + new BigDecimal(model.PurchasePrice).setScale(0, BigDecimal.ROUND_DOWN)));
        holder.item_purchase_return.setText(String.valueOf("+ " + new BigDecimal(model.PurchaseMasterPrice).setScale(0, BigDecimal.ROUND_DOWN)));

        holder.item_collect.setText(String.valueOf("+ " + new BigDecimal(model.ReceivablesPrice).setScale(0, BigDecimal.ROUND_DOWN)));
        holder.item_expense.setText(String.valueOf("- " + new BigDecimal(model.ExpensePrice).setScale(0, BigDecimal.ROUND_DOWN)));
        // Profit gets no prefix, so a negative value shows its own minus sign; -320.6 is truncated
        // toward zero and shows as -320.
        holder.item_profit.setText(String.valueOf(new BigDecimal(model.Profit).setScale(0, BigDecimal.ROUND_DOWN)));

    }


    /**
     * Holds the shop view plus one label view and one value view for each of the seven figures;
     * setData writes no text to the label views, which are only given the typeface at inflation.
     */
    private class ViewHolder {

        private TextView tv_shop;

        private TextView tv_sale;
        private TextView item_sale;
        private TextView tv_sale_return;
        private TextView item_sale_return;
        private TextView tv_purchase;
        private TextView item_purchase;
        private TextView tv_purchase_return;
        private TextView item_purchase_return;

        private TextView tv_collect;
        private TextView item_collect;
        private TextView tv_expense;
        private TextView item_expense;
        private TextView tv_profit;
        private TextView item_profit;
    }
}
