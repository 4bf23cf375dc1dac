/*
 * Lists purchase-return lines, each showing product name, date, version, supplier, unit price,
 * count, a computed total and a product image. New rows are inflated and tagged with a ViewHolder;
 * the product name gets one typeface and the other text views get another. setData rebinds every
 * value and the image on each call, for new and recycled rows alike. Images load through Picasso
 * from a fixed host prefix plus the item's relative path, and tapping one opens ImageViewActivity
 * with that single URL.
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
import com.lanbevio.yinyu.entity.PurchaseReturnsBean;
import com.lanbevio.yinyu.utili.CropSquareTransform;
import com.lanbevio.yinyu.utili.FontUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PurchaseReturnsAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<PurchaseReturnsBean> list;
    /**
     * heiti styles only the product name; tf styles every other text view in the row.
     */
    private Typeface tf,heiti;

    public PurchaseReturnsAdapter(Context context, List<PurchaseReturnsBean> list) {
        this.context = context;
        this.list = list;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.tf = FontUtils.GetFontType(context, "founder_lantingxihei.ttf");
        this.heiti = FontUtils.GetFontType(context, "lantinghei.ttf");
    }

    @Override
    public int getCount() {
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
            view = mInflater.inflate(R.layout.item_purchase_returns, null);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.tv_name.setTypeface(heiti);
            holder.tv_date = (TextView) view.findViewById(R.id.tv_date);
            holder.tv_date.setTypeface(tf);
            holder.tv_type = (TextView) view.findViewById(R.id.tv_type);
            holder.tv_type.setTypeface(tf);
            holder.item_type = (TextView) view.findViewById(R.id.item_type);
            holder.item_type.setTypeface(tf);
            holder.tv_supplier = (TextView) view.findViewById(R.id.tv_supplier);
            holder.tv_supplier.setTypeface(tf);
            holder.item_supplier = (TextView) view.findViewById(R.id.item_supplier);
            holder.item_supplier.setTypeface(tf);
            holder.tv_price = (TextView) view.findViewById(R.id.tv_price);
            holder.tv_price.setTypeface(tf);
            holder.tv_fuhao = (TextView) view.findViewById(R.id.tv_fuhao);
            holder.tv_fuhao.setTypeface(tf);
            holder.tv_quantity = (TextView) view.findViewById(R.id.tv_quantity);
            holder.tv_quantity.setTypeface(tf);
            holder.tv_total = (TextView) view.findViewById(R.id.tv_total);
            holder.tv_total.setTypeface(tf);

            // The image view gets no styling here. Its picture and click handling are set per bind
            // in setData.
            holder.iv_image = (ImageView) view.findViewById(R.id.iv_image);

            // Stored as the tag so the else branch can recover the cached views from a recycled
            // row.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        // Runs for new and reused rows so every field reflects this position.
        setData(holder, position);

        return view;
    }

    private void setData(ViewHolder holder, int position) {

        final PurchaseReturnsBean model = list.get(position);

        holder.tv_name.setText(model.ProductName);

        holder.tv_date.setText(model.AddTime);
        holder.item_type.setText(model.Version);
        holder.item_supplier.setText(model.SupplierName);
        // ProductPrice is shown as given and is also parsed for the total below.
        holder.tv_price.setText(model.ProductPrice);
        holder.tv_quantity.setText(model.ProductCount + "");
        // Total is count times unit price in BigDecimal, which avoids binary rounding. The
        // product's scale is the sum of the operands' scales: count 3 and price "12.50" print as
        // 37.50. ProductPrice must parse as a decimal number, or the BigDecimal constructor throws
        // NumberFormatException and the row fails to bind.
        holder.tv_total.setText(new BigDecimal(model.ProductCount).multiply(new BigDecimal(model.ProductPrice)) + "");
        // TextUtils.isEmpty treats null and "" alike, so both take the placeholder branch.
        if (!TextUtils.isEmpty(model.ProductImg)) {
            // The prefix and ProductImg are joined with no separator, so ProductImg has to carry
            // any leading slash. The placeholder shows while the download is in progress.
            Picasso.with(context).load("http://images.example" + model.ProductImg).placeholder(R.mipmap.no_image).into(holder.iv_image);
            holder.iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extra is a one-element list under the PhotoViewList key. The
                    // Serializable cast selects the putExtra overload that takes it, which works
                    // because ArrayList is Serializable.
                    List<String> url = new ArrayList<>();
                    url.add("http://images.example" + model.ProductImg);
                    Intent intent = new Intent(context, ImageViewActivity.class);
                    intent.putExtra("PhotoViewList", (Serializable) url);
                    context.startActivity(intent);
                }
            });
        } else {
            // With no image, the placeholder resource is drawn square-cropped. The listener is
            // cleared so a recycled row does not keep opening the image of the item it showed
            // before.
            Picasso.with(context).load(R.mipmap.no_image).transform(new CropSquareTransform()).into(holder.iv_image);
            holder.iv_image.setOnClickListener(null);
        }
    }

    private class ViewHolder {
        private TextView tv_name, tv_date, tv_type, tv_supplier, tv_price, tv_fuhao, tv_quantity, tv_total, item_type, item_supplier;
        private ImageView iv_image;
    }
}
