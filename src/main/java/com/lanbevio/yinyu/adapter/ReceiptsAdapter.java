/*
 * Lists receipts, one row per entry with customer name, time, shop, category, amount and an
 * avatar. getView inflates a row once, caches its views with two typefaces in a tagged ViewHolder,
 * and reuses it for recycled rows. setData rebinds all values on each call. The avatar slot has
 * two forms: a round image that Picasso loads from a fixed host prefix plus HeadImage and that
 * opens ImageViewActivity when tapped, or a TextView with the customer name's first character when
 * HeadImage is empty.
 */
package com.lanbevio.yinyu.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.Main.ImageViewActivity;
import com.lanbevio.yinyu.entity.ReceiptsBean;
import com.lanbevio.yinyu.utili.CropSquareTransform;
import com.lanbevio.yinyu.utili.FontUtils;
import com.lanbevio.yinyu.utili.XCRoundImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReceiptsAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<ReceiptsBean> list;
    /**
     * heiti styles the customer name and the amount; tf styles the other text views.
     */
    private Typeface tf, heiti;

    public ReceiptsAdapter(Context context, List<ReceiptsBean> list) {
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
            view = mInflater.inflate(R.layout.item_receipts, null);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.tv_name.setTypeface(heiti);
            // Text fallback that takes the image's place when the customer has no head image.
            holder.tv_avatar = (TextView) view.findViewById(R.id.tv_avatar);
            holder.tv_avatar.setTypeface(tf);
            holder.tv_date = (TextView) view.findViewById(R.id.tv_date);
            holder.tv_date.setTypeface(tf);
            holder.item_date = (TextView) view.findViewById(R.id.item_date);
            holder.item_date.setTypeface(tf);
            holder.tv_shop = (TextView) view.findViewById(R.id.tv_shop);
            holder.tv_shop.setTypeface(tf);
            holder.item_shop = (TextView) view.findViewById(R.id.item_shop);
            holder.item_shop.setTypeface(tf);
            holder.tv_category = (TextView) view.findViewById(R.id.tv_category);
            holder.tv_category.setTypeface(tf);
            holder.item_category = (TextView) view.findViewById(R.id.item_category);
            holder.item_category.setTypeface(tf);
            holder.tv_amount = (TextView) view.findViewById(R.id.tv_amount);
            holder.tv_amount.setTypeface(heiti);
            // XCRoundImageView receives Picasso's output the same way as any ImageView, so it
            // needs no styling here.
            holder.iv_image = (XCRoundImageView) view.findViewById(R.id.iv_image);

            // The tag carries the holder so the else branch can reuse the cached views.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        // Binding every call keeps a recycled row from showing the previous customer.
        setData(holder, position);

        return view;
    }

    private void setData(ViewHolder holder, final int position) {

        final ReceiptsBean model = list.get(position);

        holder.tv_name.setText(model.CustomerName);

        holder.item_date.setText(model.AddTime);
        holder.item_category.setText(model.CategoryName);
        holder.item_shop.setText(model.ShopName);
        // Price is shown as given, with no formatting.
        holder.tv_amount.setText(model.Price);

        // HeadImage must be non-null, since isEmpty is called on it directly. Each branch sets the
        // visibility of both avatar views because rows are recycled: a row that last showed an
        // image has to hide it, and the reverse.
        if (model.HeadImage.isEmpty()) {
            holder.iv_image.setVisibility(View.GONE);
            holder.tv_avatar.setVisibility(View.VISIBLE);
            // The first character becomes a one-character String, so a name starting with "M"
            // shows "M". An empty CustomerName would make charAt(0) throw
            // StringIndexOutOfBoundsException.
            holder.tv_avatar.setText(model.CustomerName.charAt(0) + "");
        } else {
            holder.iv_image.setVisibility(View.VISIBLE);
            // The prefix and HeadImage are joined with no separator. The image is cropped square,
            // and the placeholder shows while loading.
            Picasso.with(context).load("http://images.example" + model.HeadImage).placeholder(R.mipmap.no_image).transform(new CropSquareTransform()).into(holder.iv_image);
            holder.tv_avatar.setVisibility(View.GONE);

            // A new listener is set on each bind, replacing the one from the row's previous
            // position. The empty branch leaves any older listener in place, but the view is GONE
            // there and gets no taps.
            holder.iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A one-URL list is sent under the PhotoViewList extra; the Serializable cast
                    // picks the putExtra overload that accepts it.
                    List<String> url = new ArrayList<String>();
                    url.add("http://images.example" + model.HeadImage);
                    Intent intent = new Intent(context, ImageViewActivity.class);
                    intent.putExtra("PhotoViewList", (Serializable) url);
                    context.startActivity(intent);
                }
            });
        }
    }

    private class ViewHolder {
        private TextView tv_name, tv_avatar, tv_date, tv_shop, tv_category, tv_amount, item_date, item_shop, item_category;
        private XCRoundImageView iv_image;
    }
}
