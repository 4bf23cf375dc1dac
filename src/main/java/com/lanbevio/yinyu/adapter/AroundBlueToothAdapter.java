/*
 * Binds nearby Bluetooth devices to rows showing each device's name and address. Row views are
 * reused through a holder stored in the view tag.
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
import com.lanbevio.yinyu.entity.BlueToothBean;
import com.lanbevio.yinyu.utili.FontUtils;

import java.util.List;

/**
 * 附近的蓝牙打印机: device name and address.
 */
public class AroundBlueToothAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<BlueToothBean> list;
    private Typeface tf;

    /**
     * Holds the caller's list directly, so after it changes notifyDataSetChanged is needed for the
     * rows to follow.
     */
    public AroundBlueToothAdapter(Context context, List<BlueToothBean> list) {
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
        // Ids are positions, so they shift when devices are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a new row is inflated, looked up and given the font. A recycled row takes its
        // holder from the tag instead.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_around_bluetooth, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_name.setTypeface(tf);
            holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            holder.tv_address.setTypeface(tf);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BlueToothBean model = list.get(position);
        // Name and address are set on every call, so a recycled row cannot keep the previous
        // device's text.
        holder.tv_name.setText(model.Name);
        holder.tv_address.setText(model.Address);
        return convertView;
    }

    private class ViewHolder {
        private TextView tv_name, tv_address;
    }
}
