/*
 * Turns a list of shop products into rows for a stock-count screen. Each row shows the product's
 * name, version, stored quantity and, when knowPrice is set, its purchase price. It also shows
 * whether inventoryBeanList holds a count record whose ProductId matches the product's Id. Tapping
 * the row's count icon opens a StorageInventoryDialog filled from that record. Confirming with a
 * whole number rewrites the row in place and passes product id, count and remark to the delegate
 * set through setDelegate. setData reads inventoryBeanList again on every bind, so a confirmed
 * value survives a rebind only if that list then holds a matching record.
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
import com.lanbevio.yinyu.entity.ShopProductBean;
import com.lanbevio.yinyu.entity.StorageInventoryBean;
import com.lanbevio.yinyu.utili.CropSquareTransform;
import com.lanbevio.yinyu.utili.FontUtils;
import com.lanbevio.yinyu.utili.StorageInventoryDialog;
import com.lanbevio.yinyu.utili.ToastUtils;

import java.util.List;

/**
 * 仓库盘点 adapter
 */
public class StorageInventoryAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context context;
	/**
	 * Source of rows, one per product; getCount, getItem and setData all index into it by
	 * position.
	 */
	private List<ShopProductBean> list;
	private boolean knowPrice;
	/**
	 * Recorded counts, matched to products by ProductId == Id; both lists are kept by reference,
	 * so later changes to them show on the next bind.
	 */
	private List<StorageInventoryBean> inventoryBeanList;
	/**
	 * May stay null; a confirmed count still updates the row, it just isn't reported anywhere.
	 */
	private StorageInventoryDelegate delegate;
	/**
	 * Loaded once in the constructor and applied to each text view when a row is first inflated.
	 */
	private Typeface tf;

	public StorageInventoryAdapter(Context context, List<ShopProductBean> list, List<StorageInventoryBean> inventoryBeanList, boolean knowPrice) {
		super();
		this.context = context;
		this.list = list;
		this.knowPrice = knowPrice;
		this.inventoryBeanList = inventoryBeanList;
		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		// The position doubles as the id, so ids aren't stable if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		ViewHolder holder;
		// Views are looked up and given the typeface only for a new row; a recycled row keeps both
		// and carries its holder in the tag set below.
		if (convertView == null) {
			holder = new ViewHolder();
			vi = mInflater.inflate(R.layout.item_storage_inventory, null);

			holder.iv_image = (ImageView) vi.findViewById(R.id.iv_image);
			holder.tv_name = (TextView) vi.findViewById(R.id.tv_name);
			holder.tv_name.setTypeface(tf);
			holder.tv_version = (TextView) vi.findViewById(R.id.tv_version);
			holder.tv_version.setTypeface(tf);
			holder.item_version = (TextView) vi
					.findViewById(R.id.item_version);
			holder.item_version.setTypeface(tf);
			holder.tv_price = (TextView) vi.findViewById(R.id.tv_price);
			holder.tv_price.setTypeface(tf);
			holder.tv_storage = (TextView) vi.findViewById(R.id.tv_storage);
			holder.tv_storage.setTypeface(tf);
			holder.tv_stock = (TextView) vi.findViewById(R.id.tv_stock);
			holder.tv_stock.setTypeface(tf);
			holder.tv_inventory = (TextView) vi.findViewById(R.id.tv_inventory);
			holder.tv_inventory.setTypeface(tf);
			holder.iv_inventory = (ImageView) vi.findViewById(R.id.iv_inventory);
			holder.tv_stock = (TextView) vi.findViewById(R.id.tv_stock);
			holder.tv_stock.setTypeface(tf);
			holder.tv_inventory_quantity = (TextView) vi.findViewById(R.id.tv_inventory_quantity);
			holder.tv_inventory_quantity.setTypeface(tf);
			holder.item_price = (TextView) vi.findViewById(R.id.item_price);
			holder.item_price.setTypeface(tf);

			vi.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Runs on new and recycled rows alike, so setData must rewrite every view that can differ
		// between products.
		setData(holder, position);
		return vi;
	}

	private void setData(final ViewHolder holder, final int position) {
		final ShopProductBean model = list.get(position);
		holder.tv_name.setText(model.ProductName);
		holder.item_version.setText(model.Version);
		if (knowPrice){
			holder.item_price.setVisibility(View.VISIBLE);
			holder.item_price.setText(model.PurchasePrice + "");
		} else {
			holder.tv_price.setVisibility(View.INVISIBLE);
			holder.item_price.setVisibility(View.INVISIBLE);
		}
		// Concatenating with "" makes the number text; passing an int straight to setText would
		// pick the resource-id overload.
		holder.tv_storage.setText(model.Storage + "");
		boolean inventory = false;
		// The scan runs to the end without stopping, so if two records share a product id, say
		// counts 3 then 5, the row shows 5.
		for (StorageInventoryBean inventoryBean : inventoryBeanList) {
			if (inventoryBean.ProductId == model.Id) {
				inventory = true;
				holder.tv_inventory.setText("盘点数量");
				holder.tv_inventory.setTextColor(context.getResources().getColor(R.color.red));
				holder.tv_inventory_quantity.setText(inventoryBean.NewProductCount + "");
				holder.tv_inventory_quantity.setVisibility(View.VISIBLE);
				holder.tv_inventory_quantity.setTextColor(context.getResources().getColor(R.color.red));
			}
		}
		// With no matching record the row shows the not-counted label in gray and hides the
		// quantity.
		if (inventory == false) {
			holder.tv_inventory.setText("未盘点");
			holder.tv_inventory.setTextColor(context.getResources().getColor(R.color.font_gray));
			holder.tv_inventory_quantity.setVisibility(View.INVISIBLE);
		}

		// TextUtils.isEmpty treats null and "" alike, so both fall through to the local
		// placeholder, cropped square; otherwise the path is appended to a fixed host prefix.
		if (!TextUtils.isEmpty(model.ProductImg)) {
			Picasso.with(context).load("http://image.example" + model.ProductImg).placeholder(R.mipmap.no_image).into(holder.iv_image);
		} else {
			Picasso.with(context).load(R.mipmap.no_image).transform(new CropSquareTransform()).into(holder.iv_image);
		}

		// A new listener is set on each bind so it captures this position's model and holder
		// rather than those of the row the view last showed.
		holder.iv_inventory.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final StorageInventoryDialog.Builder builder = new StorageInventoryDialog.Builder(context);
				builder.setTitle("实际数量");
				// Prefill stops at the first matching record; with no match the dialog opens with
				// the builder's defaults.
				for (StorageInventoryBean inventoryBean : inventoryBeanList) {
					if (inventoryBean.ProductId == model.Id) {
						builder.setQuantity(inventoryBean.NewProductCount + "");
						builder.setRemark(inventoryBean.Remark);
						break;
					}
				}
				builder.setNegativeButton("取消",
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
				builder.setPositiveButton("确定",
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {

								// Reads the input views the builder exposes as fields, so this
								// must run after create() has built the dialog.
								String quantity = builder.quantity.getText().toString();
								String remark = builder.remark.getText().toString();
								
								// Empty input shows a toast and returns before dismiss(), leaving
								// the row and delegate untouched.
								if (quantity.isEmpty()) {
									ToastUtils.showShortToast(context, "请输入盘点数量");
									return;
								}
								int count;
								// Text that isn't a whole int, such as "1.5" or a value beyond int
								// range, returns silently with nothing changed; a negative like
								// "-2" parses and is accepted.
								try {
									count = Integer.parseInt(quantity);
								} catch (NumberFormatException e) {
									return;
								}
								
								holder.tv_inventory.setText("盘点数量");
								holder.tv_inventory.setTextColor(context.getResources().getColor(R.color.red));
								// The row shows the raw text while the delegate gets the parsed
								// value, so input "007" displays as "007" but is reported as 7.
								holder.tv_inventory_quantity.setText(quantity);
								holder.tv_inventory_quantity.setVisibility(View.VISIBLE);
								holder.tv_inventory_quantity.setTextColor(context.getResources().getColor(R.color.red));
								if (delegate != null) {
									delegate.inventory(model.Id, count, remark);
								}

								dialog.dismiss();
							}
						});
				StorageInventoryDialog dialog = builder.create();
				dialog.setCancelable(true);
				dialog.show();
			}
		});
	}

	/**
	 * Caches the row's views in the view tag so recycled rows skip findViewById.
	 */
	private class ViewHolder {

		private ImageView iv_image;
		private TextView tv_name;
		private TextView tv_version;
		private TextView tv_price;
		private TextView tv_storage ,tv_inventory_quantity;
		private TextView tv_stock, item_version,item_price;
		private TextView tv_inventory;
		private ImageView iv_inventory;

	}

    public void setDelegate(StorageInventoryDelegate delegate) {
        this.delegate = delegate;
    }

	/**
	 * Receives each confirmed count: the product's Id, the parsed quantity and the remark text as
	 * typed.
	 */
	public interface StorageInventoryDelegate {

        void inventory(int productId, int quantity, String remark);
    }
	
}
