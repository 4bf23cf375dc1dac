/*
 * Shows the shop's products as rows with a name, model, price, stock and cart count, and lets the
 * user change each product's count or price from the row. Per-position maps hold the selected
 * count, stock and price, copied from the product list when the adapter is built. The cart list is
 * shared by reference with the caller and, wherever it has an entry for a product, its count
 * overrides the adapter's own. Each + tap, − tap or dialog entry updates the row and the maps in
 * place, then reports the change through the delegate, which keeps the cart in step.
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
import com.lanbevio.yinyu.entity.ProductSellBean;
import com.lanbevio.yinyu.entity.ShopProductBean;
import com.lanbevio.yinyu.utili.CropSquareTransform;
import com.lanbevio.yinyu.utili.FontUtils;
import com.lanbevio.yinyu.utili.InputQuantityDialog;
import com.lanbevio.yinyu.utili.ToastUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

public class ShopProductAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context context;
    private List<ShopProductBean> list;
    private Typeface tf;
    /**
     * Count shown on rows whose product has no cart entry; nothing here changes it, and the click
     * handlers declare locals of the same name that hide it.
     */
    private int quantity = 0;
    /**
     * Last count chosen on each row, keyed by list position and starting at 0.
     */
    private HashMap<Integer, Integer> selectProduct;
    /**
     * Stock per position; the + button and the quantity dialog use it as the upper limit.
     */
    private HashMap<Integer,Integer> productStorage;
    /**
     * Price per position, seeded from SellPrice and replaced by the price dialog, so that dialog
     * opens with the last accepted price.
     */
    private HashMap<Integer,BigDecimal> productPrice;
    /**
     * Cart entries matched to products by Id; read on every bind and click, so changes made by the
     * caller appear on the next redraw.
     */
    private List<ProductSellBean> productSellCartList;

    /**
     * May stay null, in which case changes only update the row and the maps.
     */
    private ShopProductDelegate  delegate;

    public void setDelegate(ShopProductDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * The three maps are filled once here, keyed by index, so they line up with the list only
     * while its order and size stay as they were at construction.
     */
    public ShopProductAdapter(
            Context context,
            List<ShopProductBean> list,
            List<ProductSellBean> productSellCartList
            ) {
        this.context = context;
        this.list = list;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tf = FontUtils.GetFontType(context, "founder_lantingxihei.ttf");
        selectProduct=new HashMap<Integer, Integer>();
        productStorage =new HashMap<Integer, Integer>();
        productPrice=new HashMap<Integer, BigDecimal>();
        this.productSellCartList = productSellCartList;

        for (int i = 0 ; i < list.size(); i ++){
            selectProduct.put(i, 0);
            productStorage.put(i,list.get(i).Storage);
            productPrice.put(i,list.get(i).SellPrice);

        }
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

    /**
     * Recycles row views through a ViewHolder, then stamps the quantity view with the row's
     * position before binding.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_shop_product, null);
            holder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.iv_add = (ImageView)convertView.findViewById(R.id.iv_add);
            holder.iv_sub = (ImageView) convertView.findViewById(R.id.iv_sub);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_stock = (TextView) convertView.findViewById(R.id.tv_stock);
            holder.tv_version = (TextView) convertView.findViewById(R.id.tv_version);
            holder.tv_quantity = (TextView) convertView.findViewById(R.id.tv_quantity);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The click listeners set in setData compare this tag with the position they captured and
        // do nothing when the two differ.
        holder.tv_quantity.setTag(position);

        setData(holder, position);
        return convertView;
    }

    /**
     * Fills one row and sets its four click listeners again, so a recycled view always carries
     * handlers for its current product.
     */
    private void setData(final  ViewHolder holder, final  int position) {
        final ShopProductBean model = list.get(position);
        holder.tv_name.setText(model.ProductName);
        holder.tv_name.setTypeface(tf);
        holder.tv_version.setText("型号:  "+model.Version);
        holder.tv_version.setTypeface(tf);
        // Shows the price cut to one decimal place without rounding up, e.g. 12.39 becomes 12.3;
        // the stored price keeps its full precision.
        holder.tv_price.setText(String.valueOf(model.SellPrice.setScale(1, BigDecimal.ROUND_DOWN)));
        holder.tv_price.setTypeface(tf);
        holder.tv_stock.setText("库存:  "+String.valueOf(model.Storage));
        holder.tv_stock.setTypeface(tf);

        // Each cart entry that does not match resets the row to a hidden count; the first entry
        // with the same Id overrides that and stops the loop. If nothing matches, the last reset
        // stays.
        if(productSellCartList.size() > 0){
            for(ProductSellBean cartBean : productSellCartList){
                if(cartBean.Id == model.Id){
                    // A cart entry with 0 items hides the count and the minus button, just as when
                    // the product is absent from the cart.
                    if(cartBean.Quantity == 0){
                        holder.tv_quantity.setText(String.valueOf(cartBean.Quantity));
                        holder.tv_quantity.setVisibility(View.INVISIBLE);
                        holder.iv_sub.setVisibility(View.INVISIBLE);
                    }else{
                        holder.tv_quantity.setText(String.valueOf(cartBean.Quantity));
                        holder.tv_quantity.setVisibility(View.VISIBLE);
                        holder.iv_sub.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                holder.tv_quantity.setText(String.valueOf(quantity));
                holder.tv_quantity.setVisibility(View.INVISIBLE);
                holder.iv_sub.setVisibility(View.INVISIBLE);
            }
        }else{
            holder.tv_quantity.setText(String.valueOf(quantity));
            holder.tv_quantity.setVisibility(View.INVISIBLE);
            holder.iv_sub.setVisibility(View.INVISIBLE);
        }
        holder.tv_quantity.setTypeface(tf);

        // A non-empty image path is appended to the image host; with no path, the launcher icon is
        // loaded and cropped square.
        if (!TextUtils.isEmpty(model.ProductImg)) {
            Picasso.with(context)
                    .load("http://image.shop.example" + model.ProductImg)
                    .placeholder(R.mipmap.ic_launcher)
                    .into(holder.iv_image);
        } else {
            Picasso.with(context)
                    .load(R.mipmap.ic_launcher)
                    .transform(new CropSquareTransform())
                    .into(holder.iv_image);
        }

        holder.iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if((int)holder.tv_quantity.getTag()==position) {
                    // Starts from the row's own count, but the last cart entry with the same Id
                    // replaces it, so the cart decides the count.
                    int quantity = selectProduct.get(position);
                    int storage = productStorage.get(position);

                    for(ProductSellBean sellBean : productSellCartList){
                        if(model.Id ==sellBean.Id){
                            quantity=sellBean.Quantity;
                        }
                    }
                    // Stops exactly at stock, e.g. stock 5 with 5 in the cart shows the
                    // out-of-stock toast, while 3 becomes 4 and shows the count and the minus
                    // button.
                    if(quantity ==storage){
                        ToastUtils.showShortToast(context,"库存不足");
                    }else{
                        quantity++;
                        selectProduct.put(position, quantity);
                        holder.tv_quantity.setText(String.valueOf(quantity));
                        holder.tv_quantity.setVisibility(View.VISIBLE);
                        holder.iv_sub.setVisibility(View.VISIBLE);

                        if(delegate != null){
                            // true tells the delegate to add one item.
                            delegate.addProductSellCart(model,true);
                        }
                    }
                }
            }
        });

        // Reads the count the same way as the + button and lowers it by one, then reports a
        // removal.
        holder.iv_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if((int)holder.tv_quantity.getTag()==position) {
                    int quantity = selectProduct.get(position);

                    for(ProductSellBean sellBean : productSellCartList){
                        if(model.Id ==sellBean.Id){
                            quantity=sellBean.Quantity;
                        }
                    }
                    quantity--;

                    // At 0 the minus button is hidden, and an invisible view takes no clicks, so
                    // it cannot be tapped again until the count rises.
                    if (quantity == 0) {
                        holder.tv_quantity.setVisibility(View.INVISIBLE);
                        holder.iv_sub.setVisibility(View.INVISIBLE);
                    }

                    selectProduct.put(position, quantity);
                    holder.tv_quantity.setText(String.valueOf(quantity));

                    if (delegate != null) {
                        delegate.addProductSellCart(model, false);
                    }
                }
            }
        });

        // Tapping the count opens a dialog to set an absolute quantity, prefilled with the text
        // currently shown.
        holder.tv_quantity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if((int)holder.tv_quantity.getTag()==position) {
                    final int storage = productStorage.get(position);
                    final InputQuantityDialog.Builder inputDialog = new InputQuantityDialog.Builder(context);
                    inputDialog.setTitle("输入商品数量");
                    inputDialog.setName("商品数量");
                    inputDialog.setQuantity(holder.tv_quantity.getText().toString().trim());
                    inputDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    inputDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            String AMOUNT = inputDialog.et1.getText().toString();
                            if (!AMOUNT.isEmpty()) {
                                int value;
                                // Input that cannot be parsed returns early, so nothing is updated
                                // and the dialog is not dismissed.
                                try {
                                    value = Integer.parseInt(AMOUNT);
                                } catch (NumberFormatException e) {
                                    return;
                                }
                                // Only a value within stock is applied; anything larger shows the
                                // out-of-stock toast and leaves the dialog open.
                                if (value <= storage) {
                                    holder.tv_quantity.setText(AMOUNT);
                                    // Entering 0 hides the count and the minus button, the same as
                                    // reaching zero with the minus button.
                                    int visibility = value == 0 ? View.INVISIBLE : View.VISIBLE;
                                    holder.tv_quantity.setVisibility(visibility);
                                    holder.iv_sub.setVisibility(visibility);
                                    selectProduct.put(position,Integer.valueOf(AMOUNT));

                                    if(delegate != null){
                                        // Reports the new total, not a step, unlike
                                        // addProductSellCart.
                                        delegate.changeProductSellCart(model,Integer.valueOf(AMOUNT));
                                    }
                                    dialogInterface.dismiss();
                                } else {
                                    ToastUtils.showShortToast(context,"库存不足");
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

        // Tapping the price opens a dialog prefilled with the stored full-precision price rather
        // than the one-decimal text.
        holder.tv_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if((int)holder.tv_quantity.getTag()==position) {
                    final BigDecimal price = productPrice.get(position);
                    final InputQuantityDialog.Builder inputDialog = new InputQuantityDialog.Builder(context);
                    inputDialog.setTitle("输入商品价格");
                    inputDialog.setName("商品价格");
                    inputDialog.setQuantity(""+price);
                    inputDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    inputDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            String AMOUNT = inputDialog.et1.getText().toString();
                            if (!AMOUNT.isEmpty()) {
                                BigDecimal value;
                                try {
                                    value = new BigDecimal(AMOUNT);
                                } catch (NumberFormatException e) {
                                    return;
                                }
                                // Rejects only negative values; zero is accepted. Unparsable input
                                // returns early without dismissing.
                                if (value.compareTo(BigDecimal.ZERO) == -1) {
                                    ToastUtils.showShortToast(context,"商品价格应大于0");
                                } else {
                                    // The row shows the input as typed, without the one-decimal
                                    // truncation used when binding.
                                    holder.tv_price.setText(AMOUNT);
                                    productPrice.put(position,new BigDecimal(AMOUNT));

                                    if(delegate != null){
                                        delegate.changeProductPrice(model,new BigDecimal(AMOUNT));
                                    }
                                    dialogInterface.dismiss();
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
     * Caches a row's views so a recycled row needs no further findViewById calls.
     */
    private class ViewHolder {
        private ImageView iv_image, iv_add, iv_sub;
        private TextView tv_name, tv_version, tv_price, tv_stock, tv_quantity;
    }


    /**
     * Implemented by the screen that owns the cart, so cart and price changes made on a row reach
     * it.
     */
    public interface  ShopProductDelegate{
        /**
         * isAdd is true for a + tap and false for a − tap, one item each time.
         */
        void  addProductSellCart(ShopProductBean productBean, boolean isAdd);
        void  changeProductSellCart(ShopProductBean productBean, int quantity);
        void  changeProductPrice(ShopProductBean productBean, BigDecimal price);
    }
}
