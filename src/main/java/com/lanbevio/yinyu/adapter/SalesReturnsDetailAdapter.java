/*
 * Shows returned products in rows of the item_sales_returns_detail layout: name, unit price,
 * quantity, line total and a picture. getView inflates a row only when none is recycled and caches
 * its views in a ViewHolder tag. setData fills them from the bean at the position, computes the
 * line total with BigDecimal, and loads the picture with Picasso from an image host joined to the
 * product's relative image path. Tapping the picture opens ImageViewActivity with that single URL.
 * Rows without an image path get the no_image picture and lose any click listener left by the
 * row's previous use.
 */
package com.lanbevio.yinyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.Main.ImageViewActivity;
import com.lanbevio.yinyu.entity.SellReturnProductBean;
import com.lanbevio.yinyu.utili.FontUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 退货明细列表适配器
 */
public class SalesReturnsDetailAdapter extends BaseAdapter {

    /**
     * Used for the inflater, for the Picasso requests and for starting the image viewer, so it
     * must stay valid while rows are bound.
     */
    private Context context;//运行上下文
    private List<SellReturnProductBean> list;//数据源
    private LayoutInflater mInflater;
    private Typeface tf;
    /**
     * A second typeface; the name and total fields use this one, while price and quantity use tf.
     */
    private Typeface heiti;

    public SalesReturnsDetailAdapter(Context context, List<SellReturnProductBean> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the item layout's root layout attributes are not
            // resolved against the list.
            convertView = mInflater.inflate(R.layout.item_sales_returns_detail, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_name.setTypeface(heiti);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_price.setTypeface(tf);
            holder.tv_quantity = (TextView) convertView.findViewById(R.id.tv_quantity);
            holder.tv_quantity.setTypeface(tf);
            holder.tv_total = (TextView) convertView.findViewById(R.id.tv_total);
            holder.tv_total.setTypeface(heiti);
            // The ImageView gets no typeface; its content and click listener are set per bind in
            // setData.
            holder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setData(holder, position);
        return convertView;
    }

    private void setData(ViewHolder holder, int position){
        // Declared final so the click listener created below can capture this row's bean.
        final SellReturnProductBean model = list.get(position);
        holder.tv_name.setText(model.ProductName);
        holder.tv_price.setText(model.ProductPrice + "");
        // The quantity is shown with a prefix, for example a count of 3 displays as "x  3" with
        // two spaces.
        holder.tv_quantity.setText("x  " + model.ProductCount);
        // The line total is computed in BigDecimal and not in floating point; for example a price
        // of 2 and a count of 3 multiply to 6, and its string form becomes the text.
        BigDecimal total = new BigDecimal(model.ProductPrice).multiply(new BigDecimal(model.ProductCount));
        holder.tv_total.setText(total + "");
        // ProductImg must not be null here; an empty path means the product has no picture.
        if(!model.ProductImg.isEmpty()){
            // The relative image path is appended to a fixed host; the no_image placeholder stays
            // in view until the download completes.
            Picasso.with(context)
                    .load("http://image.sample-store.example" + model.ProductImg)
                    .placeholder(R.mipmap.no_image)
                    .into(holder.iv_image);
            // A new listener is set on every bind so that a recycled ImageView opens the picture
            // of the product it now shows.
            holder.iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This local list hides the adapter's field of the same name and holds only
                    // the one URL being viewed.
                    List<String> list = new ArrayList<String>();
                    list.add("http://image.sample-store.example" + model.ProductImg);
                    Intent intent = new Intent(context, ImageViewActivity.class);
                    // ArrayList is Serializable, so the cast lets the list travel as an Intent
                    // extra under the key PhotoViewList.
                    intent.putExtra("PhotoViewList", (Serializable) list);
                    context.startActivity(intent);
                }
            });
        } else {
            // Clearing the listener keeps a recycled row from opening the previous product's
            // picture.
            holder.iv_image.setOnClickListener(null);
            // Sending the placeholder through Picasso, not setting it directly, replaces any
            // earlier request still pending for this reused ImageView.
            Picasso.with(context)
                    .load(R.mipmap.no_image)
                    .placeholder(R.mipmap.no_image)
                    .into(holder.iv_image);
        }
    }

    /**
     * Caches the five views of one inflated row so setData can reach them without another lookup.
     */
    private class ViewHolder {
        private TextView tv_name;//商品名称
        private TextView tv_price;//单价
        private TextView tv_quantity;//数量
        private TextView tv_total;//总价
        private ImageView iv_image;//商品图片
    }
}
