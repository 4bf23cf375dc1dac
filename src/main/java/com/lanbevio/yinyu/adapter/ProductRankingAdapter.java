/*
 * Backs a product ranking list in which each row shows the product name, a ranked figure and a
 * product image that opens a full-screen viewer when tapped. The label on the figure is picked by
 * the type passed to the constructor. getView reuses rows through a ViewHolder kept as the view's
 * tag and calls setData to bind the item at that position.
 */
package com.lanbevio.yinyu.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.lanbevio.yinyu.activity.Main.ImageViewActivity;
import com.lanbevio.yinyu.entity.ProductRankingBean;
import com.lanbevio.yinyu.utili.CropSquareTransform;
import com.lanbevio.yinyu.utili.FontUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductRankingAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private Typeface tf;
    private List<ProductRankingBean> list;
    /**
     * Chooses the result label: 0 for sales volume, 1 for amount, and any other value for profit.
     */
    private int type;

    public ProductRankingAdapter(Context context, List<ProductRankingBean> list ,int type) {
        this.context = context;
        this.list = list;
        this.mInflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        tf = FontUtils.GetFontType(context, "founder_lantingxihei.ttf");
        this.type = type;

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
            convertView = mInflater.inflate(R.layout.item_product_ranking,null);
            holder.item_name = (TextView) convertView.findViewById(R.id.item_name);
            holder.item_name.setTypeface(tf);
            holder.item_result = (TextView) convertView.findViewById(R.id.item_result);
            holder.item_result.setTypeface(tf);
            holder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        setData(holder , position);

        return convertView;
    }

    private void setData(ViewHolder holder , int position) {

        final ProductRankingBean model = list.get(position);

        holder.item_name.setText(model.ProductName);

        // For example, type 1 with RankResult 250 shows the amount label, two spaces, then 250.
        if (type == 0) {
            holder.item_result.setText("销量  " + model.RankResult);
        } else if (type == 1){
            holder.item_result.setText("金额  " + model.RankResult);
        }else {
            holder.item_result.setText("利润  " + model.RankResult);
        }

        // TextUtils.isEmpty treats null and empty alike. A present path is appended to the fixed
        // image-host prefix, with no_image shown while loading; otherwise the local no_image
        // resource is cropped square.
        if (!TextUtils.isEmpty(model.ProductImg)) {
            Picasso.with(context).load("http://images.shop.example" + model.ProductImg).placeholder(R.mipmap.no_image).into(holder.iv_image);
        }else {
            Picasso.with(context).load(R.mipmap.no_image).transform(new CropSquareTransform()).into(holder.iv_image);
        }

        // The listener is set or cleared on every bind because row views are recycled. Without the
        // null branch, a reused row with no image would still open the previous item's picture.
        if (!TextUtils.isEmpty(model.ProductImg)) {

            holder.iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The viewer receives a one-element list of full image URLs under the
                    // PhotoViewList extra, passed as Serializable.
                    List<String> photoList = new ArrayList<>();
                    photoList.add("http://images.shop.example" + model.ProductImg);

                    Intent intent = new Intent(context, ImageViewActivity.class);
                    intent.putExtra("PhotoViewList",(Serializable) photoList);
                    context.startActivity(intent);
                }
            });
        } else {
            holder.iv_image.setOnClickListener(null);
        }

    }

    private class ViewHolder {

        private TextView item_name;
        private TextView item_result;
        private ImageView iv_image;
    }
}
