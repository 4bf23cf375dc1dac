/*
 * Shows summed expense amounts as name and amount rows, where the constructor's type chooses
 * whether each name is the shop or the category. getView inflates item_expense_statistics only for
 * new rows, caches both TextViews in a ViewHolder tag, and fills them from the bean at that
 * position on each call.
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
import com.lanbevio.yinyu.entity.ExpenseStatisticsBean;
import com.lanbevio.yinyu.utili.FontUtils;

import java.util.List;

/**
 * 费用支出统计. type 1 lists the sums by shop, 2 by expense category.
 */
public class ExpenseStatisticsAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<ExpenseStatisticsBean> list;
    /**
     * Fixed at construction; switching grouping needs a new adapter.
     */
    private int type;
    private Typeface tf;

    public ExpenseStatisticsAdapter(Context context, List<ExpenseStatisticsBean> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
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
            convertView = mInflater.inflate(R.layout.item_expense_statistics, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_name.setTypeface(tf);
            holder.tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
            holder.tv_amount.setTypeface(tf);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ExpenseStatisticsBean model = list.get(position);
        // Only 1 is tested, so type 1 shows ShopName and every other value, 2 included, shows
        // CategoryName.
        holder.tv_name.setText(type == 1 ? model.ShopName : model.CategoryName);
        // SumExpensePrice is appended right after a single prefix character with no space, unlike
        // the expense list's row.
        holder.tv_amount.setText("\uffe5" + model.SumExpensePrice);
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_name, tv_amount;
    }
}
