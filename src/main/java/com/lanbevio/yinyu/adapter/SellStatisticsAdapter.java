/*
 * Binds SellStatisticsBean records to rows of the item_sell_statistics layout, showing per-date
 * order count, sales amount and profit. getView inflates a row only when none is recycled and
 * keeps its views in a ViewHolder tag. Unlike the sibling adapters, the typeface is applied in
 * setData, so it is set again on every bind. A role value passed to the constructor decides
 * whether the profit block is shown.
 */
package com.lanbevio.yinyu.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.entity.SellStatisticsBean;
import com.lanbevio.yinyu.utili.FontUtils;

import java.util.List;

/**
 * 销售统计列表适配器
 */
public class SellStatisticsAdapter extends BaseAdapter {

    private Context context;//运行上下文
    private List<SellStatisticsBean> list;//数据
    private LayoutInflater mInflater;
    private Typeface tf;
    /**
     * Fixed for the adapter's life; a value of 2 hides the profit block on rows.
     */
    private int role;

    public SellStatisticsAdapter(Context context, List<SellStatisticsBean> list, int role) {
        this.context = context;
        this.list = list;
        this.role = role;
        this.mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Loaded once in the constructor; setData applies it to each row when it is bound.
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

        if (convertView == null) {
            holder = new ViewHolder();
            // Only view lookups happen at inflation; text and typefaces are all set in setData.
            convertView = mInflater.inflate(R.layout.item_sell_statistics, null);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_order_amount = (TextView) convertView.findViewById(R.id.tv_order_amount);
            holder.tv_order_quantity = (TextView) convertView.findViewById(R.id.tv_order_quantity);
            holder.tv_sell_amount = (TextView) convertView.findViewById(R.id.tv_sell_amount);
            holder.tv_input_sell_amount = (TextView) convertView.findViewById(R.id.tv_input_sell_amount);
            holder.tv_profit = (TextView) convertView.findViewById(R.id.tv_profit);
            holder.tv_input_profit = (TextView) convertView.findViewById(R.id.tv_input_profit);
            // The container around the profit fields, looked up so setData can hide it as a whole.
            holder.ll_profit = (LinearLayout) convertView.findViewById(R.id.ll_profit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Runs for new and recycled rows alike.
        setData(holder, position);
        return convertView;
    }

    private void setData(ViewHolder holder, int position){
        SellStatisticsBean model = list.get(position);
        holder.tv_date.setText(model.Date);
        // Typefaces are reapplied here on every bind, not just when the row is first inflated.
        holder.tv_date.setTypeface(tf);
        // tv_order_amount gets a typeface but no text, so it keeps the layout's text.
        holder.tv_order_amount.setTypeface(tf);
        // Numbers are turned into text by concatenating an empty string; for example an OrderCount
        // of 12 shows as "12".
        holder.tv_order_quantity.setText(model.OrderCount + "");
        holder.tv_order_quantity.setTypeface(tf);
        holder.tv_sell_amount.setTypeface(tf);
        holder.tv_input_sell_amount.setText(model.SumOrderprice + "");
        holder.tv_input_sell_amount.setTypeface(tf);
        holder.tv_profit.setTypeface(tf);
        holder.tv_input_profit.setText(model.SumProfit + "");
        holder.tv_input_profit.setTypeface(tf);

        // Because role never changes after construction, either every row hides the profit block
        // or none does.
        if(role == 2){
            holder.ll_profit.setVisibility(View.GONE);
        }
    }

    /**
     * Caches one row's seven TextViews and the profit container.
     */
    private class ViewHolder {
        private TextView tv_date;
        private TextView tv_order_amount;
        private TextView tv_order_quantity;
        private TextView tv_sell_amount;
        private TextView tv_input_sell_amount;
        private TextView tv_profit;
        private TextView tv_input_profit;
        private LinearLayout ll_profit;
    }
}
