/*
 * Lists the products in a sale as read-only rows of name, price and count, taken straight from a
 * list of ProductSellBean items and drawn in a shared custom typeface. Rows are recycled through a
 * ViewHolder, and nothing is editable or clickable here.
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
import com.lanbevio.yinyu.entity.ProductSellBean;
import com.lanbevio.yinyu.utili.FontUtils;

import java.util.List;

public class ShowSellProductAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context context;
    private List<ProductSellBean> list;
    private Typeface tf;

    /**
     * Loads the typeface once here, so every row reuses it.
     */
    public ShowSellProductAdapter(Context context, List<ProductSellBean> list) {
        this.context = context;
        this.list = list;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

    /**
     * Inflates a row only when no recycled view is given, and otherwise reuses the holder stored
     * in the view's tag.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_sell_product_detail,null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_price = (TextView)convertView.findViewById(R.id.tv_price);
            holder.tv_quantity = (TextView) convertView.findViewById(R.id.tv_quantity);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        setData(holder,position);
        return convertView;
    }

    private void setData(ViewHolder holder, int position) {
        ProductSellBean bean = list.get(position);
        holder.tv_name.setText(bean.Name);
        holder.tv_name.setTypeface(tf);
        // Prints the price as the yuan sign plus the value as given, with no rounding or
        // formatting applied.
        holder.tv_price.setText("￥"+ bean.Price);
        holder.tv_price.setTypeface(tf);
        // Shows the count with a multiplication prefix, e.g. a Quantity of 3 displays as "x 3".
        holder.tv_quantity.setText("x "+ String.valueOf(bean.Quantity));
        holder.tv_quantity.setTypeface(tf);
    }

    private class ViewHolder {
        private TextView tv_name, tv_price, tv_quantity;
    }
}
