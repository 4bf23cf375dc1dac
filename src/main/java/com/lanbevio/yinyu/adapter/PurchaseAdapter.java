/*
 * Backs a list of purchase records. Each row shows the product name, version, supplier, purchase
 * price, count and date, plus a product image that opens a full-screen viewer when tapped. getView
 * inflates the row and caches its child views in a ViewHolder on first use, and setData rebinds
 * every value and the image listener for each position.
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
import com.lanbevio.yinyu.entity.PurchaseBean;
import com.lanbevio.yinyu.utili.FontUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PurchaseAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private Typeface tf;
    /**
     * Second font, used only for the product name; every other text view uses tf.
     */
    private Typeface heiti;
    private List<PurchaseBean> list;

    public PurchaseAdapter(Context context, List<PurchaseBean> list) {
        this.context = context;
        this.list = list;
        this.mInflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        tf = FontUtils.GetFontType(context, "founder_lantingxihei.ttf");
        // Both fonts are loaded once per adapter and applied when a row is first inflated.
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
        // Ids are just positions in the current list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_purchase,null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_name.setTypeface(heiti);
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tv_type.setTypeface(tf);
            holder.item_type = (TextView) convertView.findViewById(R.id.item_type);
            holder.item_type.setTypeface(tf);
            holder.tv_supplier = (TextView) convertView.findViewById(R.id.tv_supplier);
            holder.tv_supplier.setTypeface(tf);
            holder.item_supplier = (TextView) convertView.findViewById(R.id.item_supplier);
            holder.item_supplier.setTypeface(tf);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_price.setTypeface(tf);
            holder.item_price = (TextView) convertView.findViewById(R.id.item_price);
            holder.item_price.setTypeface(tf);
            holder.tv_quantity = (TextView) convertView.findViewById(R.id.tv_quantity);
            holder.tv_quantity.setTypeface(tf);
            holder.item_quantity = (TextView) convertView.findViewById(R.id.item_quantity);
            holder.item_quantity.setTypeface(tf);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_date.setTypeface(tf);
            holder.item_date = (TextView) convertView.findViewById(R.id.item_date);
            holder.item_date.setTypeface(tf);
            holder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        setData(holder , position);

        return convertView;
    }

    private void setData(ViewHolder holder , final int position) {

        final PurchaseBean model = list.get(position);

        holder.tv_name.setText(model.ProductName);
        holder.item_supplier.setText(model.SupplierName);
        holder.item_price.setText("" + model.PurchasePrice);
        holder.item_quantity.setText(String.valueOf(model.ProductCount));
        holder.item_type.setText(model.Version);
        // AddTime is shown exactly as stored, with no date formatting here.
        holder.item_date.setText(model.AddTime);

        // ProductImg must not be null, since isEmpty is called on it. A non-empty path is appended
        // to the fixed image-host prefix, and no_image shows while the remote image loads.
        if (!model.ProductImg.isEmpty()) {
            Picasso.with(context).load("http://images.shop.example" + model.ProductImg).placeholder(R.mipmap.no_image).into(holder.iv_image);
            // The listener builds a one-element list holding the full URL and passes it under
            // PhotoViewList to ImageViewActivity.
            holder.iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    List<String> photoList = new ArrayList<>();
                    photoList.add("http://images.shop.example" + model.ProductImg);

                    Intent intent = new Intent(context, ImageViewActivity.class);
                    intent.putExtra("PhotoViewList",(Serializable) photoList);
                    context.startActivity(intent);
                }
            });
        }else {
            Picasso.with(context).load(R.mipmap.no_image).placeholder(R.mipmap.no_image).into(holder.iv_image);
            // Clearing the listener matters because rows are recycled; a row that last showed an
            // item with an image would otherwise still open that old picture.
            holder.iv_image.setOnClickListener(null);
        }
    }


    /**
     * Caches eleven text views and the image for one row. They are found once at inflation and
     * reached through the row's tag afterwards.
     */
    private class ViewHolder {

        private TextView tv_name;
        private TextView tv_type;
        private TextView tv_supplier;
        private TextView tv_price;
        private TextView tv_quantity;

        private TextView item_type;
        private TextView item_supplier;
        private TextView item_price;
        private TextView item_quantity;
        private TextView tv_date;
        private TextView item_date;

        private ImageView iv_image;
    }
}
