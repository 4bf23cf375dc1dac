/*
 * Binds ShopBean shops to rows of the item_shop layout, each showing a shop name and address.
 * getView inflates a row only when none is recycled, applies the heiti typeface to the name and tf
 * to the address, and keeps both views in a ViewHolder tag. setData hides the address for a shop
 * whose Id is 0 and shows it for any other Id. It also sets the name text on every bind.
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
import com.lanbevio.yinyu.entity.ShopBean;
import com.lanbevio.yinyu.utili.FontUtils;

import java.util.List;

/**
 * The list is held by reference and must not be null, since count, item and bind lookups all read
 * it.
 */
public class ShopAdapter extends BaseAdapter {

    private Context context;//运行上下文
    private List<ShopBean> list;//数据
    private LayoutInflater mInflater;
    private Typeface tf;
    /**
     * Second typeface, used for the shop name; tf is used for the address.
     */
    private Typeface heiti;

    public ShopAdapter(Context context, List<ShopBean> list) {
        this.context = context;
        this.list = list;
        this.mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tf = FontUtils.GetFontType(context, "founder_lantingxihei.ttf");
        heiti = FontUtils.GetFontType(context, "lantinghei.ttf");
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
        // The id is the position, not the shop's Id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // A recycled row keeps its holder as its tag and skips inflation.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_shop, null);
            holder.tv_item_name =  (TextView) convertView.findViewById(R.id.tv_item_name);
            holder.tv_item_name.setTypeface(heiti);
            holder.tv_item_address = (TextView) convertView.findViewById(R.id.tv_item_address);
            holder.tv_item_address.setTypeface(tf);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setData(holder, position);
        return convertView;
    }

    private void setData(ViewHolder holder, int position){
        ShopBean model = list.get(position);
        // An Id of 0 hides the address with INVISIBLE, which keeps its space, so the row's height
        // matches rows that show an address.
        if(model.Id == 0) {
            holder.tv_item_address.setVisibility(View.INVISIBLE);
        } else {
            // a recycled row may have had its address hidden
            holder.tv_item_address.setVisibility(View.VISIBLE);
            holder.tv_item_address.setText(model.Address);
            // The typeface is applied again on bind although it was already set when the row was
            // inflated.
            holder.tv_item_address.setTypeface(tf);
        }
        // The name is shown for every row, including the Id 0 row.
        holder.tv_item_name.setText(model.ShopName);
        holder.tv_item_name.setTypeface(heiti);
    }

    /**
     * Caches the name and address views of one inflated row.
     */
    private class ViewHolder {
        private TextView tv_item_name;
        private TextView tv_item_address;
    }
}
