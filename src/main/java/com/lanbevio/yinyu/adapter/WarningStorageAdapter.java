/*
 * Lists products for the stock-warning screen, one row per ProductBean, showing name, version,
 * price, shop, stock count and a thumbnail. getView reuses rows through a ViewHolder kept in the
 * view tag and passes each position to setData. setData loads the thumbnail with Picasso from a
 * fixed host prefix joined to the product's image path. When a path exists, tapping the thumbnail
 * opens ImageViewActivity with that single URL. Fonts are loaded once in the constructor and
 * shared by all rows.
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
import com.lanbevio.yinyu.entity.ProductBean;
import com.lanbevio.yinyu.utili.FontUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 库存预警列表适配器
 */

public class WarningStorageAdapter extends BaseAdapter {
    private LayoutInflater mInflater;//得到一个LayoutInfalter对象用来导入布局
    private Context context;
    private List<ProductBean> list;
    private Typeface tf, heiti;// 创建字体

    public WarningStorageAdapter(Context context, List<ProductBean> list) {
        this.context = context;
        this.list = list;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // The position serves as the id, so ids follow slots, not products.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // 对于list中的每一个元素，都生成1个view
        if (convertView == null) {
            holder = new ViewHolder();
            // 导入布局并赋值给convertview
            convertView = mInflater.inflate(R.layout.item_warning_storage, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_name.setTypeface(heiti);
            holder.tv_stock = (TextView) convertView.findViewById(R.id.tv_stock);
            holder.tv_stock.setTypeface(tf);
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tv_type.setTypeface(tf);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_price.setTypeface(tf);
            holder.tv_shop = (TextView) convertView.findViewById(R.id.tv_shop);
            holder.tv_shop.setTypeface(tf);
            holder.tv_storage = (TextView) convertView.findViewById(R.id.tv_storage);
            holder.tv_storage.setTypeface(heiti);
            holder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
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
        // All texts are rewritten on each call because the row may be recycled from another
        // product.
        final ProductBean model = list.get(position);
        holder.tv_name.setText(model.ProductName);
        holder.tv_type.setText(model.Version);
        // With a SellPrice of 12.5 the label reads "￥12.5/", ending in a slash.
        holder.tv_price.setText("￥" + (model.SellPrice) + "/");
        holder.tv_shop.setText(model.ShopName);
        // Concatenating with an empty string turns Storage into a String, so the CharSequence
        // overload of setText is the one called.
        holder.tv_storage.setText(model.Storage + "");
        // An empty path takes the else branch, which shows the no_image drawable instead of a
        // network load.
        if (!model.ProductImg.isEmpty()) {
            // Picasso ties the request to this ImageView, so on a recycled row the new load
            // replaces the earlier product's; the placeholder shows until the image arrives.
            Picasso.with(context).load("http://image.stockapp.example" + model.ProductImg).placeholder(R.mipmap.no_image).into(holder.iv_image);
            holder.iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A one-element list holding the same full URL; the Serializable cast below
                    // picks that putExtra overload.
                    List<String> list = new ArrayList<>();
                    list.add("http://image.stockapp.example" + model.ProductImg);
                    // model is final and captured, so each listener opens the image of the product
                    // bound when the listener was set.
                    Intent intent = new Intent(context, ImageViewActivity.class);
                    intent.putExtra("PhotoViewList", (Serializable) list);
                    context.startActivity(intent);
                }
            });
        } else {
            Picasso.with(context).load(R.mipmap.no_image).placeholder(R.mipmap.no_image).into(holder.iv_image);
            // 复用的视图不应保留上一个商品的大图点击事件
            holder.iv_image.setOnClickListener(null);
        }
    }

    private class ViewHolder {
        private TextView tv_name;
        private TextView tv_type;
        private TextView tv_stock;
        private TextView tv_price;
        private TextView tv_shop;
        private TextView tv_storage;
        private ImageView iv_image;
    }
}
