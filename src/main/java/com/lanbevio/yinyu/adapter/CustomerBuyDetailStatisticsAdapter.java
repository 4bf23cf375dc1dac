/*
 * Binds the customers who bought a product to rows with picture, name and quantity. getView
 * inflates or recycles a row, and setData fills it in. Pictures are loaded with Picasso and
 * cropped square.
 */
package com.lanbevio.yinyu.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.entity.SellCustomerBean;
import com.lanbevio.yinyu.utili.CropSquareTransform;
import com.lanbevio.yinyu.utili.FontUtils;

import java.util.List;

/**
 * 购买某商品的客户: customer and the quantity bought.
 */
public class CustomerBuyDetailStatisticsAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<SellCustomerBean> list;
    private Typeface tf;

    /**
     * Holds the caller's list directly; after it changes, notifyDataSetChanged is needed for the
     * rows to update.
     */
    public CustomerBuyDetailStatisticsAdapter(Context context, List<SellCustomerBean> list) {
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
        // Ids are positions, so they change as the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation, lookups and fonts happen only for new rows; recycled rows take the holder
        // from their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_customer_buy_detail, null);
            holder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_name.setTypeface(tf);
            holder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
            holder.tv_count.setTypeface(tf);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setData(holder, position);
        return convertView;
    }

    private void setData(ViewHolder holder, int position) {
        SellCustomerBean model = list.get(position);
        holder.tv_name.setText(model.CustomerName);
        // Concatenation turns the count into text. A bare int passed to setText would be read as a
        // string resource id.
        holder.tv_count.setText(model.ProductCount + "");
        // Null and empty HeadImage both get the placeholder. Each path starts a fresh Picasso
        // load, so a recycled row's older request is replaced.
        if (!TextUtils.isEmpty(model.HeadImage)) {
            // The path is appended to a fixed image host, and the placeholder shows until the
            // download finishes.
            Picasso.with(context).load("http://image.example" + model.HeadImage).placeholder(R.mipmap.no_image).transform(new CropSquareTransform()).into(holder.iv_image);
        } else {
            Picasso.with(context).load(R.mipmap.no_image).transform(new CropSquareTransform()).into(holder.iv_image);
        }
    }

    private class ViewHolder {
        private ImageView iv_image;
        private TextView tv_name, tv_count;
    }
}
