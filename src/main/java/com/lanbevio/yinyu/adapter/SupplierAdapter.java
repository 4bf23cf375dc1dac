/*
 * Feeds a list widget with one row per SupplierBean taken from the constructor's list. getView
 * inflates the item layout only when no recycled row is offered, caches the row's views in a
 * ViewHolder stored as the row tag, and then hands the position to setData. The two typefaces are
 * loaded once in the constructor and shared by every row. Whether phone, WeChat and address show
 * is fixed by the flag given at construction, so every row of one adapter shows the same fields.
 */
package com.lanbevio.yinyu.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.entity.SupplierBean;
import com.lanbevio.yinyu.utili.FontUtils;

import java.util.List;

/**
 * 供应商列表适配器
 */

public class SupplierAdapter extends BaseAdapter {
    private LayoutInflater mInflater;//得到一个LayoutInfalter对象用来导入布局
    private Context context;
    private List<SupplierBean> list;
    private Typeface tf, heiti;// 创建字体
    /**
     * True keeps the phone, WeChat and address views visible; false makes setData hide them on
     * every row.
     */
    private boolean lookSupplierSecret;

    /**
     * The list is kept by reference, so changes the caller makes to it appear once the widget is
     * told to refresh.
     */
    public SupplierAdapter(Context context, List<SupplierBean> list, boolean lookSupplierSecret) {
        this.context = context;
        this.list = list;
        this.lookSupplierSecret = lookSupplierSecret;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tf = FontUtils.GetFontType(context, "founder_lantingxihei.ttf");
        heiti = FontUtils.GetFontType(context, "lantinghei.ttf");
    }

    @Override
    public int getCount() {
        // The row count is the list size, so an empty list shows no rows.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot rather than a supplier and changes
        // if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // 对于list中的每一个元素，都生成1个view
        if (convertView == null) {
            holder = new ViewHolder();
            // 导入布局并赋值给convertview
            convertView = mInflater.inflate(R.layout.item_supplier, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_name.setTypeface(heiti);
            holder.tv_mobile = (TextView) convertView.findViewById(R.id.tv_mobile);
            holder.tv_mobile.setTypeface(tf);
            holder.item_mobile = (TextView) convertView.findViewById(R.id.item_mobile);
            holder.item_mobile.setTypeface(tf);
            holder.tv_wechat = (TextView) convertView.findViewById(R.id.tv_wechat);
            holder.tv_wechat.setTypeface(tf);
            holder.item_wechat = (TextView) convertView.findViewById(R.id.item_wechat);
            holder.item_wechat.setTypeface(tf);
            holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            holder.tv_address.setTypeface(tf);
            holder.item_address = (TextView) convertView.findViewById(R.id.item_address);
            holder.item_address.setTypeface(tf);
            holder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            // Storing the holder as the tag is what lets the else branch skip every findViewById
            // call on recycled rows.
            convertView.setTag(holder);
        } else {
            // 获取ViewHolder对象
            holder = (ViewHolder) convertView.getTag();
        }
        // 为view控件赋值
        setData(holder, position);
        return convertView;
    }

    private void setData(ViewHolder holder, int position) {
        // Every text is set again on each call because a recycled row may still show another
        // supplier.
        final SupplierBean model = list.get(position);
        holder.tv_name.setText(model.SupplierName);
        holder.tv_name.setTypeface(heiti);
        holder.item_mobile.setText(model.SupplierPhone);
        holder.item_wechat.setText(model.WeiXin);
        holder.item_address.setText(model.SupplierAddress);
        /**
         * 判断是否可查看供应商隐私资料
         */
        if (!lookSupplierSecret) {
            holder.tv_mobile.setVisibility(View.GONE);
            holder.item_mobile.setVisibility(View.GONE);
            holder.tv_wechat.setVisibility(View.GONE);
            holder.item_wechat.setVisibility(View.GONE);
            holder.tv_address.setVisibility(View.GONE);
            holder.item_address.setVisibility(View.GONE);
        }

    }

    private class ViewHolder {
        private TextView tv_name;
        private TextView tv_mobile;
        private TextView item_mobile;
        private TextView tv_wechat;
        private TextView item_wechat;
        private TextView tv_address;
        private TextView item_address;
        private ImageView iv_image;
    }
}
