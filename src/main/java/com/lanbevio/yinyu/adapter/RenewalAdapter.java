/*
 * Lists price-table entries as rows of a name and a price. getView inflates a row only when none
 * is recycled, and caches both TextViews, already styled with the shared typeface, in a ViewHolder
 * stored as the tag. setData writes the entry's name and price on every bind.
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
import com.lanbevio.yinyu.entity.PriceTableBean;
import com.lanbevio.yinyu.utili.FontUtils;

import java.util.List;

public class RenewalAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<PriceTableBean> list;
    /**
     * Applied once when a row is built; recycled rows keep it.
     */
    private Typeface tf;

    public RenewalAdapter(Context context, List<PriceTableBean> list) {
        this.context = context;
        this.list = list;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.tf = FontUtils.GetFontType(context, "founder_lantingxihei.ttf");
    }

    @Override
    public int getCount() {
        // Row count follows the list passed in, which must be non-null.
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
            // Inflated detached; the list attaches the returned row.
            view = mInflater.inflate(R.layout.item_renewal, null);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.tv_name.setTypeface(tf);
            holder.tv_price = (TextView) view.findViewById(R.id.tv_price);
            holder.tv_price.setTypeface(tf);

            // The tag lets the else branch recover the cached views from a reused row.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        // Runs for new and reused rows so both fields show this position's entry.
        setData(holder, position);

        return view;
    }

    private void setData(ViewHolder holder, int position) {

        PriceTableBean bean = list.get(position);

        holder.tv_name.setText(bean.Name);
        // Prefixes the fullwidth yen sign (U+FFE5) and a space, so Price "30" shows as "￥ 30".
        holder.tv_price.setText("\uffe5 " + bean.Price);
    }

    /**
     * Holds the two cached TextViews for one row view.
     */
    private class ViewHolder {
        private TextView tv_name, tv_price;
    }

}
