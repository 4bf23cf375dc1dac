/*
 * Binds StatisticsSalesReturnBean records to rows of the item_sell_return_statistics layout, one
 * row per date with a return count and an amount. getView inflates a row only when no recycled
 * view is given, looks up its five TextViews, applies one typeface to all of them and tags the row
 * with a ViewHolder. setData then writes the date, count and amount for the given position. The
 * quantity and amount label views keep their layout text.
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
import com.lanbevio.yinyu.entity.StatisticsSalesReturnBean;
import com.lanbevio.yinyu.utili.FontUtils;

import java.util.List;

/**
 * 退货统计列表适配器
 */
public class SellReturnStatisticsAdapter extends BaseAdapter {

    private Context context;//运行上下文
    /**
     * Held by reference; count, item and bind lookups all read it, so it must not be null.
     */
    private List<StatisticsSalesReturnBean> list;//数据
    private LayoutInflater mInflater;
    /**
     * Loaded once in the constructor and shared by all rows.
     */
    private Typeface tf;

    public SellReturnStatisticsAdapter(Context context, List<StatisticsSalesReturnBean> list) {
        this.context = context;
        this.list = list;
        this.mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // The id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // A recycled row skips inflation and lookups because its holder is already stored as its
        // tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_sell_return_statistics, null);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_date.setTypeface(tf);
            // tv_quantity and tv_amount only get a typeface here; setData never gives them text,
            // so they act as labels.
            holder.tv_quantity = (TextView) convertView.findViewById(R.id.tv_quantity);
            holder.tv_quantity.setTypeface(tf);
            holder.tv_input_quantity = (TextView) convertView.findViewById(R.id.tv_input_quantity);
            holder.tv_input_quantity.setTypeface(tf);
            holder.tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
            holder.tv_amount.setTypeface(tf);
            holder.tv_input_amount = (TextView) convertView.findViewById(R.id.tv_input_amount);
            holder.tv_input_amount.setTypeface(tf);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Called for new and reused rows, so each shows the data for its current position.
        setData(holder, position);
        return convertView;
    }

    private void setData(ViewHolder holder, int position){
        StatisticsSalesReturnBean model = list.get(position);
        // Date is set as given; the two values after it are converted to text by concatenation.
        holder.tv_date.setText(model.Date);
        // For example a ReturnsCount of 5 shows as "5".
        holder.tv_input_quantity.setText(model.ReturnsCount + "");
        holder.tv_input_amount.setText(model.SumOrderPrice + "");
    }

    /**
     * Caches one row's views for reuse across binds.
     */
    private class ViewHolder {
        private TextView tv_date;
        private TextView tv_quantity;
        private TextView tv_input_quantity;
        private TextView tv_amount;
        private TextView tv_input_amount;
    }
}
