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
import com.lanbevio.yinyu.entity.ProductBean;
import com.lanbevio.yinyu.utili.CropSquareTransform;
import com.lanbevio.yinyu.utili.FontUtils;

import java.util.List;

/**
 * 商品列表. The list is kept by reference (the caller calls notifyDataSetChanged); the search entry
 * 所有商品 (Id 0) carries only a name.
 */
public class ProductAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<ProductBean> list;
    private Typeface tf, heiti;

    public ProductAdapter(Context context, List<ProductBean> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_product, null);
            holder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_name.setTypeface(heiti);
            holder.tv_version = (TextView) convertView.findViewById(R.id.tv_version);
            holder.tv_version.setTypeface(tf);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_price.setTypeface(tf);
            holder.tv_storage = (TextView) convertView.findViewById(R.id.tv_storage);
            holder.tv_storage.setTypeface(tf);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setData(holder, position);
        return convertView;
    }

    private void setData(ViewHolder holder, int position) {
        ProductBean model = list.get(position);
        holder.tv_name.setText(model.ProductName);
        int visibility = model.Id == 0 ? View.INVISIBLE : View.VISIBLE;
        holder.iv_image.setVisibility(visibility);
        holder.tv_version.setVisibility(visibility);
        holder.tv_price.setVisibility(visibility);
        holder.tv_storage.setVisibility(visibility);
        if (model.Id == 0) {
            return;
        }
        holder.tv_version.setText(model.Version);
        holder.tv_price.setText("\uffe5" + model.SellPrice);
        holder.tv_storage.setText("库存 " + model.Storage);
        if (!TextUtils.isEmpty(model.ProductImg)) {
            Picasso.with(context).load("http://image.example" + model.ProductImg).placeholder(R.mipmap.no_image).transform(new CropSquareTransform()).into(holder.iv_image);
        } else {
            Picasso.with(context).load(R.mipmap.no_image).transform(new CropSquareTransform()).into(holder.iv_image);
        }
    }

    private class ViewHolder {
        private ImageView iv_image;
        private TextView tv_name, tv_version, tv_price, tv_storage;
    }
}
