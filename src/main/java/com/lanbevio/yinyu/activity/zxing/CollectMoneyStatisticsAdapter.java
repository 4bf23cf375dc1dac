/*
 * Binds a list of daily collection totals to rows showing the date and the summed amount. Row
 * views are reused through a holder kept in each view's tag.
 */
package com.lanbevio.yinyu.activity.zxing;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.entity.StatisticsReceivablesBean;
import com.lanbevio.yinyu.utili.FontUtils;

import java.util.List;

/**
 * 收款统计: the sum received on each date. Kept in this package, where its screen imports it.
 */
public class CollectMoneyStatisticsAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<StatisticsReceivablesBean> list;
    private Typeface tf;

    /**
     * Stores the caller's list itself, so changes to it appear only after notifyDataSetChanged.
     * The font is loaded once here and applied to each newly inflated row.
     */
    public CollectMoneyStatisticsAdapter(Context context, List<StatisticsReceivablesBean> list) {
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
        // Ids are plain positions, so they shift whenever items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are inflated and looked up only for a new row. A recycled row brings its holder
        // from the tag, which is why both texts are set again on every call below.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_collect_money_statistics, null);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_date.setTypeface(tf);
            holder.tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
            holder.tv_amount.setTypeface(tf);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        StatisticsReceivablesBean model = list.get(position);
        holder.tv_date.setText(model.Date);
        holder.tv_amount.setText("\uffe5" + model.SumExpensePrice);
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_date, tv_amount;
    }
}
