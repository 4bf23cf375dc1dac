/*
 * Shows each counted product with its image, version, old and counted quantities, difference, an
 * optional price difference and a remark, plus edit and delete buttons. setData rebinds the views
 * and both click listeners on every bind, so the buttons act on the bean now at that row. Edit
 * opens a StorageInventoryDialog prefilled with the count and remark, checks the entered count,
 * passes it to the delegate and redraws the list. Delete only calls the delegate, which must
 * update the list and refresh it.
 */
package com.lanbevio.yinyu.adapter;

import android.content.Context;
import android.content.DialogInterface;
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
import com.lanbevio.yinyu.entity.StorageInventoryBean;
import com.lanbevio.yinyu.utili.CropSquareTransform;
import com.lanbevio.yinyu.utili.FontUtils;
import com.lanbevio.yinyu.utili.StorageInventoryDialog;
import com.lanbevio.yinyu.utili.ToastUtils;

import java.util.List;

/**
 * 盘点明细 adapter: the products counted so far, each with its old, new and difference count, to
 * count again or remove.
 */
public class InventoryDetailAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<StorageInventoryBean> list;
    /**
     * Set once at construction; it decides whether the price-difference line is shown for every
     * row.
     */
    private boolean knowPrice;
    /**
     * Null until setDelegate is called; with no delegate, edits only redraw and deletes do
     * nothing.
     */
    private InventoryDetailDelegate delegate;
    private Typeface tf;

    public InventoryDetailAdapter(Context context, List<StorageInventoryBean> list, boolean knowPrice) {
        this.context = context;
        this.list = list;
        this.knowPrice = knowPrice;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_inventory_detail, null);
            holder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_name.setTypeface(tf);
            holder.tv_version = (TextView) convertView.findViewById(R.id.tv_version);
            holder.tv_version.setTypeface(tf);
            holder.tv_old_count = (TextView) convertView.findViewById(R.id.tv_old_count);
            holder.tv_old_count.setTypeface(tf);
            holder.tv_new_count = (TextView) convertView.findViewById(R.id.tv_new_count);
            holder.tv_new_count.setTypeface(tf);
            holder.tv_difference = (TextView) convertView.findViewById(R.id.tv_difference);
            holder.tv_difference.setTypeface(tf);
            holder.tv_difference_price = (TextView) convertView.findViewById(R.id.tv_difference_price);
            holder.tv_difference_price.setTypeface(tf);
            holder.tv_remark = (TextView) convertView.findViewById(R.id.tv_remark);
            holder.tv_remark.setTypeface(tf);
            holder.tv_edit = (TextView) convertView.findViewById(R.id.tv_edit);
            holder.tv_edit.setTypeface(tf);
            holder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
            holder.tv_delete.setTypeface(tf);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setData(holder, position);
        return convertView;
    }

    private void setData(ViewHolder holder, int position) {
        // The bean is final so the click listeners below can capture it; they are rebuilt each
        // bind, so they always refer to this position's bean.
        final StorageInventoryBean model = list.get(position);
        holder.tv_name.setText(model.ProductName);
        holder.tv_version.setText(model.Version);
        holder.tv_old_count.setText("原库存 " + model.OldProductCount);
        holder.tv_new_count.setText("盘点 " + model.NewProductCount);
        holder.tv_difference.setText("差异 " + model.DifferenceCount);
        // Only negative differences are red. For example, an old count of 10 and a new count of 8
        // give -2, shown in red; 0 or above uses bg_color.
        holder.tv_difference.setTextColor(context.getResources().getColor(model.DifferenceCount < 0 ? R.color.red : R.color.bg_color));
        // Visibility is set in both branches, which also covers recycled rows.
        if (knowPrice) {
            holder.tv_difference_price.setVisibility(View.VISIBLE);
            holder.tv_difference_price.setText("\uffe5" + model.DifferencePrice);
        } else {
            holder.tv_difference_price.setVisibility(View.GONE);
        }
        holder.tv_remark.setText(model.Remark);
        // ProductImg is appended to a fixed image-host prefix. A null or empty value loads the
        // placeholder, so a recycled row drops the previous product's image.
        if (!TextUtils.isEmpty(model.ProductImg)) {
            Picasso.with(context).load("http://image.example" + model.ProductImg).placeholder(R.mipmap.no_image).transform(new CropSquareTransform()).into(holder.iv_image);
        } else {
            Picasso.with(context).load(R.mipmap.no_image).transform(new CropSquareTransform()).into(holder.iv_image);
        }

        // Setting a new listener on each bind replaces the one from the row's previous bean.
        holder.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final StorageInventoryDialog.Builder builder = new StorageInventoryDialog.Builder(context);
                builder.setTitle("实际数量");
                // The count is turned into a string by concatenation, so 8 fills the field as "8".
                builder.setQuantity(model.NewProductCount + "");
                builder.setRemark(model.Remark);
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The builder exposes its input fields, and they are read when 确定 is
                        // pressed.
                        String quantity = builder.quantity.getText().toString();
                        String remark = builder.remark.getText().toString();
                        // An empty count shows a toast and returns without dismissing, so the user
                        // can correct it in the open dialog.
                        if (quantity.isEmpty()) {
                            ToastUtils.showShortToast(context, "请输入盘点数量");
                            return;
                        }
                        int count;
                        // parseInt accepts "12" and "-3", but it throws for text such as "abc" or
                        // values outside int range. That path returns silently, leaving the dialog
                        // open and the delegate uncalled.
                        try {
                            count = Integer.parseInt(quantity);
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // The delegate updates the bean in the list; the rows then show it.
                        if (delegate != null) {
                            delegate.detailInventory(model.ProductId, count, remark);
                        }
                        // Redraws every row after the delegate runs, even when no delegate is set.
                        notifyDataSetChanged();
                        dialog.dismiss();
                    }
                });
                StorageInventoryDialog dialog = builder.create();
                // Cancelable, so back or an outside tap closes it like 取消, without changes.
                dialog.setCancelable(true);
                dialog.show();
            }
        });
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No redraw happens here, so removing the bean and calling notifyDataSetChanged is
                // up to the delegate.
                if (delegate != null) {
                    delegate.deleteInventory(model.ProductId);
                }
            }
        });
    }

    private class ViewHolder {
        private ImageView iv_image;
        private TextView tv_name, tv_version, tv_old_count, tv_new_count, tv_difference,
                tv_difference_price, tv_remark, tv_edit, tv_delete;
    }

    /**
     * Can be set at any time after construction; clicks read the field when they happen.
     */
    public void setDelegate(InventoryDetailDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Told when a counted product is counted again (product id, new count, remark) or removed.
     */
    public interface InventoryDetailDelegate {

        /**
         * quantity is the parsed count from the dialog, and remark is the dialog's text, which may
         * be empty.
         */
        void detailInventory(int productId, int quantity, String remark);

        /**
         * Receives only the product id; the adapter does not touch its list on delete.
         */
        void deleteInventory(int productId);
    }
}
