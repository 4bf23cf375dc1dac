/*
 * Backs a shopping-cart list in which each row shows a product's picture, name, price, stock and
 * optional version. The user can change the quantity with plus and minus buttons, or type a new
 * quantity or price in a dialog. getView reuses row views through a ViewHolder stored as the
 * view's tag, stamps the row position on the quantity and price views, and hands off to setData.
 * setData fills the row and attaches new click handlers on every bind. All edits act on the
 * ProductSellBean objects in the shared list, removals are followed by notifyDataSetChanged, and
 * each change is reported to the optional delegate set through setDelegate.
 */
package com.lanbevio.yinyu.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.entity.ProductSellBean;
import com.lanbevio.yinyu.utili.FontUtils;
import com.lanbevio.yinyu.utili.InputQuantityDialog;
import com.lanbevio.yinyu.utili.ToastUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

public class ProductInCartAdapter extends BaseAdapter {

    private HashMap<Integer, BigDecimal> productPrice;
    private Context context;
    private LayoutInflater mInflater;
    private Typeface tf;
    /**
     * Held by reference, not copied, so when the minus button or the quantity dialog removes an
     * item, the caller's list shrinks too.
     */
    private List<ProductSellBean> list;
    /**
     * Optional listener; every handler checks it for null, so edits still update the row when none
     * is set.
     */
    private ProductInCartDelegate delegate;

    public ProductInCartAdapter(Context context, List<ProductSellBean> list) {
        this.context = context;
        this.list = list;
        // Looked up once here so getView does not fetch the inflater for every row.
        this.mInflater = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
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
        // Ids are just positions, so after a removal every item that follows takes a new id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // Only a fresh inflation looks up child views and sets fonts; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_product_incart,null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_name.setTypeface(tf);
            holder.tv_version = (TextView) convertView.findViewById(R.id.tv_version);
            holder.tv_version.setTypeface(tf);
            holder.item_version = (TextView) convertView.findViewById(R.id.item_version);
            holder.item_version.setTypeface(tf);
            holder.tv_stock = (TextView) convertView.findViewById(R.id.tv_stock);
            holder.tv_stock.setTypeface(tf);
            holder.item_stock = (TextView) convertView.findViewById(R.id.item_stock);
            holder.item_stock.setTypeface(tf);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_price.setTypeface(tf);
            holder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
            holder.tv_number.setTypeface(tf);
            holder.iv_sub = (ImageView) convertView.findViewById(R.id.iv_sub);
            holder.iv_add = (ImageView) convertView.findViewById(R.id.iv_add);
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // the click handlers compare these tags to ignore rows recycled for another position
        holder.tv_number.setTag(position);
        holder.tv_price.setTag(position);

        // Runs for new and recycled rows alike, so every value and listener is replaced for the
        // current position.
        setData(holder , position);

        return convertView;
    }

    /**
     * Binds one row and installs four click handlers that capture this holder, position and model.
     * Because the handlers are reassigned on every bind, a recycled row never keeps handlers from
     * its previous item.
     */
    private void  setData(final ViewHolder holder,final int position){

        final ProductSellBean model = list.get(position);

        // A non-empty Picture is a path appended to a fixed image-host prefix, and an empty one
        // shows the bundled no_image resource. Picture must not be null, since isEmpty is called
        // on it.
        if (!model.Picture.isEmpty()) {
            Picasso.with(context).load("http://images.shop.example" + model.Picture).into(holder.iv);
        }else {
            Picasso.with(context).load(R.mipmap.no_image).into(holder.iv);
        }
        holder.tv_name.setText(model.Name);
        holder.tv_price.setText("" + model.Price);
        holder.item_stock.setText("" + model.Storage);

        // A version counts as absent when it is null, empty or the literal text "null". The label
        // and value are then hidden with INVISIBLE, so the row keeps its layout space.
        if (model.Version == null || model.Version.isEmpty() || model.Version.equals("null")) {
            holder.tv_version.setVisibility(View.INVISIBLE);
            holder.item_version.setVisibility(View.INVISIBLE);
        }else {
            holder.tv_version.setVisibility(View.VISIBLE);
            holder.item_version.setVisibility(View.VISIBLE);
            holder.item_version.setText(model.Version);
        }

        holder.tv_number.setText("" + model.Quantity);
        // Visibility is reset on every bind because the minus handler hides these views at zero,
        // and the same row view may be reused for another item.
        holder.iv_sub.setVisibility(View.VISIBLE);
        holder.tv_number.setVisibility(View.VISIBLE);
        holder.iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int tag = (int) holder.tv_number.getTag();

                if(tag == position){

                    // Stops at stock. With Storage 3 and Quantity 3 a tap only shows the
                    // out-of-stock toast; with Quantity 2 the quantity becomes 3 and the delegate
                    // is told of an increase.
                    if (model.Quantity == model.Storage) {
                        ToastUtils.showShortToast(context, "库存不足");
                        return;
                    }

                    // The bean in the list is changed directly, so the new count survives
                    // re-binding.
                    model.Quantity++;

                    holder.tv_number.setText(String.valueOf(model.Quantity));

                    if (delegate != null) {
                        delegate.changeProductIncart(model , true);
                    }
                }

            }
        });

        holder.iv_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int tag = (int) holder.tv_number.getTag();

                if(tag == position) {

                    // Decrements first and then checks for zero. Quantity 1 becomes 0, the views
                    // are hidden, and the item leaves the list before the list is refreshed.
                    model.Quantity--;

                    if (model.Quantity == 0) {
                        holder.iv_sub.setVisibility(View.INVISIBLE);
                        holder.tv_number.setVisibility(View.INVISIBLE);
                        // Removes by object rather than index; notifyDataSetChanged then rebuilds
                        // the rows from the shorter list.
                        list.remove(model);
                        notifyDataSetChanged();
                    }
                    holder.tv_number.setText(String.valueOf(model.Quantity));

                    // The delegate is told of the decrease even after a removal, and receives the
                    // bean at quantity 0.
                    if (delegate != null) {
                        delegate.changeProductIncart(model, false);
                    }
                }
            }
        });

        holder.tv_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int tag = (int) holder.tv_number.getTag();

                if(tag == position){

                    // Stock is read once when the dialog opens and is the upper bound for the
                    // typed value.
                    final int storage = model.Storage;
                    // 编辑购货数量
                    final InputQuantityDialog.Builder inputDialog = new InputQuantityDialog.Builder(context);

                    // The dialog is prefilled with the quantity currently shown in the row.
                    inputDialog.setTitle("输入商品数量")
                            .setName("商品数量")
                            .setQuantity(holder.tv_number.getText().toString().trim()).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Reads the dialog's input field directly from the builder.
                            String quantity = inputDialog.et1.getText().toString();

                            // Empty input, or text that does not parse as an int, leaves the
                            // dialog open with no message.
                            if(!(quantity.isEmpty()))
                            {
                                int value;
                                try {
                                    value = Integer.parseInt(quantity);
                                } catch (NumberFormatException e) {
                                    return;
                                }
                                // Any parsed value up to the stock is accepted. With stock 5,
                                // typing 4 updates the row, while typing 6 shows the toast and
                                // keeps the dialog open.
                                if (value <= storage){
                                    // Here only the row text and, on zero, the list change;
                                    // model.Quantity is not set by this adapter, and the delegate
                                    // receives the parsed number.
                                    holder.tv_number.setText(quantity);

                                    // A typed 0 removes the item, as the minus button does when it
                                    // reaches zero.
                                    if (Integer.valueOf(quantity) == 0){
                                        list.remove(model);
                                        notifyDataSetChanged();
                                    }

                                    if (delegate != null) {
                                        delegate.changeProductQuantity(model , Integer.valueOf(quantity));
                                    }

                                    // Dismissed only on success, so the user can retry after a
                                    // stock error.
                                    dialog.dismiss();
                                }
                                else
                                {
                                    ToastUtils.showShortToast(context, "库存不足");
                                }
                            }
                        }
                    });
                    InputQuantityDialog dialog = inputDialog.create();
                    // Cancelable, so the back key closes the dialog without any change.
                    dialog.setCancelable(true);
                    dialog.show();
                }
            }
        });

        holder.tv_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int tag = (int) holder.tv_price.getTag();

                if(tag == position){
                    // 编辑购货价格
                    final InputQuantityDialog.Builder inputDialog = new InputQuantityDialog.Builder(context);

                    // Reuses the quantity dialog builder for price entry, prefilled with the shown
                    // price.
                    inputDialog.setTitle("输入商品价格")
                            .setName("商品价格")
                            .setQuantity(holder.tv_price.getText().toString().trim()).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            String price = inputDialog.et1.getText().toString();

                            if (!price.isEmpty()) {

                                BigDecimal retailPrice;
                                try {
                                    // BigDecimal keeps the typed decimal exactly, so 12.50 stays
                                    // 12.50; text it cannot parse leaves the dialog open with no
                                    // message.
                                    retailPrice = new BigDecimal(price);
                                } catch (NumberFormatException e) {
                                    return;
                                }
                                // Only a negative price is rejected, because compareTo returns -1
                                // only then. 0 and any positive amount pass and are sent to the
                                // delegate as a BigDecimal.
                                if (retailPrice.compareTo(BigDecimal.ZERO) == -1) {
                                    ToastUtils.showShortToast(context, "商品价格应大于0");
                                }else {
                                    // The row shows the text as typed, and model.Price is not set
                                    // by this adapter.
                                    holder.tv_price.setText(price);

                                    if (delegate != null) {
                                        delegate.changeProductPrice(model, retailPrice);
                                    }
                                    dialog.dismiss();
                                }
                            }

                        }
                    });
                    InputQuantityDialog dialog = inputDialog.create();
                    dialog.setCancelable(true);
                    dialog.show();
                }
            }
        });
    }


    /**
     * Caches a row's child views so findViewById runs once per inflated row; it is stored as the
     * row view's tag.
     */
    private class ViewHolder {

        private TextView tv_name;
        private TextView tv_version;
        private TextView item_version;
        private TextView tv_stock;
        private TextView item_stock;
        private TextView tv_price;
        private TextView tv_number;
        private ImageView iv_sub;
        private ImageView iv_add;
        private ImageView iv;
    }


    /**
     * Callbacks for cart edits: changeProductIncart for a single plus or minus step (increase true
     * or false), changeProductQuantity for a typed quantity, and changeProductPrice for a typed
     * price.
     */
    public interface ProductInCartDelegate {

        void changeProductIncart(ProductSellBean product, boolean increase);

        void changeProductQuantity(ProductSellBean product , int quantity);

        void changeProductPrice(ProductSellBean product , BigDecimal price);
    }

    public void setDelegate(ProductInCartDelegate delegate) {
        this.delegate = delegate;
    }
}
