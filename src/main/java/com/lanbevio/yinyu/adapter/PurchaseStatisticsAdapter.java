/*
 * Shows purchase totals per date: each row gives the date, a product count and a summed purchase
 * price. getView either builds a row and caches its five TextViews in a tagged ViewHolder, or
 * takes the holder back from a recycled row. setData then fills the three value fields and sets
 * the shared typeface on all five views on each bind.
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
import com.lanbevio.yinyu.entity.PurchaseStatisticsBean;
import com.lanbevio.yinyu.utili.FontUtils;

import java.util.List;

public class PurchaseStatisticsAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<PurchaseStatisticsBean> list;
    /**
     * Shared by all five views and reapplied on every bind.
     */
    private Typeface tf;

    public PurchaseStatisticsAdapter(Context context, List<PurchaseStatisticsBean> list) {
        this.context = context;
        this.list = list;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.tf = FontUtils.GetFontType(context, "founder_lantingxihei.ttf");
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent; the list attaches the returned row.
            view = mInflater.inflate(R.layout.item_purchase_statistics, null);
            // Views are only looked up here and are styled in setData, so the typeface is applied
            // again on each reuse.
            holder.tv_date = (TextView) view.findViewById(R.id.tv_date);
            holder.tv_quantity = (TextView) view.findViewById(R.id.tv_quantity);
            holder.tv_input_quantity = (TextView) view.findViewById(R.id.tv_input_quantity);
            holder.tv_amount = (TextView) view.findViewById(R.id.tv_amount);
            holder.tv_input_amount = (TextView) view.findViewById(R.id.tv_input_amount);

            // The tag lets a recycled row hand back its cached views in the else branch.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        // Rebinding every call keeps recycled rows from showing a previous date's figures.
        setData(holder, position);

        return view;
    }

    private void setData(ViewHolder holder, int position) {
        PurchaseStatisticsBean model = list.get(position);
        holder.tv_date.setText(model.Date);
        holder.tv_date.setTypeface(tf);
        // The quantity and amount labels only receive the typeface; their text comes from the
        // layout.
        holder.tv_quantity.setTypeface(tf);
        // Concatenating with "" turns the count into text, and an int is not mistaken for a
        // resource id by setText.
        holder.tv_input_quantity.setText(model.ProductCount + "");
        holder.tv_input_quantity.setTypeface(tf);
        holder.tv_amount.setTypeface(tf);
        // Concatenation turns whatever type the sum has into text using Java's default formatting;
        // a null reference would show as the word null.
        holder.tv_input_amount.setText(model.SumPurchasePrice + "");
        holder.tv_input_amount.setTypeface(tf);
    }

    private class ViewHolder {
        private TextView tv_date, tv_quantity, tv_input_quantity, tv_amount, tv_input_amount;
    }
}
