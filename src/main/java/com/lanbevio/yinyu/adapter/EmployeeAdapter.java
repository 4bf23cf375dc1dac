/*
 * Backs an employee list view where each row shows a head image, name, phone, shop and an enabled
 * or disabled status. getView inflates item_employee only for a new row and caches its views, with
 * fonts already applied, in a ViewHolder stored as the row's tag. setData then fills those views
 * from the bean at that position on every call. The list is held by reference, so callers change
 * it and then call notifyDataSetChanged to refresh.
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
import com.lanbevio.yinyu.entity.EmployeeBean;
import com.lanbevio.yinyu.utili.CropSquareTransform;
import com.lanbevio.yinyu.utili.FontUtils;

import java.util.List;

/**
 * 员工列表. The search entry 所有员工 (Id 0) carries only a name.
 */
public class EmployeeAdapter extends BaseAdapter {

    /**
     * Kept for setData, which needs it for color resources and Picasso.
     */
    private Context context;
    private LayoutInflater mInflater;
    private List<EmployeeBean> list;
    /**
     * Both fonts are loaded once here and shared by every row: heiti for the name, tf for the
     * other texts.
     */
    private Typeface tf, heiti;

    public EmployeeAdapter(Context context, List<EmployeeBean> list) {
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
        // The position doubles as the id, so ids change whenever the list is reordered or shrinks.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a fresh row, so views are looked up and fonts set only here; a
        // recycled row takes its holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_employee, null);
            holder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_name.setTypeface(heiti);
            holder.tv_mobile = (TextView) convertView.findViewById(R.id.tv_mobile);
            holder.tv_mobile.setTypeface(tf);
            holder.tv_shop = (TextView) convertView.findViewById(R.id.tv_shop);
            holder.tv_shop.setTypeface(tf);
            holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            holder.tv_status.setTypeface(tf);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setData(holder, position);
        return convertView;
    }

    private void setData(ViewHolder holder, int position) {
        EmployeeBean model = list.get(position);
        holder.tv_name.setText(model.UserName);
        // Visibility is set on every bind, because a row recycled from the Id 0 entry must show
        // its fields again. INVISIBLE rather than GONE keeps their layout space.
        int visibility = model.Id == 0 ? View.INVISIBLE : View.VISIBLE;
        holder.iv_image.setVisibility(visibility);
        holder.tv_mobile.setVisibility(visibility);
        holder.tv_shop.setVisibility(visibility);
        holder.tv_status.setVisibility(visibility);
        // The early return leaves the hidden views holding whatever text and image the recycled
        // row last showed.
        if (model.Id == 0) {
            return;
        }
        holder.tv_mobile.setText(model.Phone);
        holder.tv_shop.setText(model.ShopName);
        // As on the detail screen, only Status 1 is 正常.
        if (model.Status == 1) {
            holder.tv_status.setText("正常");
            // Any other Status, such as 0 or 2, falls to the else branch and shows 停用 in red.
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.bg_color));
        } else {
            holder.tv_status.setText("停用");
            holder.tv_status.setTextColor(context.getResources().getColor(R.color.red));
        }
        // HeadImage is appended to a fixed image-host prefix. A null or empty value loads the
        // placeholder directly. Both branches load an image, so a recycled row never keeps the
        // previous employee's picture.
        if (!TextUtils.isEmpty(model.HeadImage)) {
            Picasso.with(context).load("http://image.example" + model.HeadImage).placeholder(R.mipmap.no_image).transform(new CropSquareTransform()).into(holder.iv_image);
        } else {
            Picasso.with(context).load(R.mipmap.no_image).transform(new CropSquareTransform()).into(holder.iv_image);
        }
    }

    private class ViewHolder {
        private ImageView iv_image;
        private TextView tv_name, tv_mobile, tv_shop, tv_status;
    }
}
