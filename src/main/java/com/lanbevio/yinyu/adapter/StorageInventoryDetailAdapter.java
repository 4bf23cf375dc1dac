/*
 * Turns stock-count detail records into rows. Each row holds the product name, version, the old
 * and new counts, optional purchase price and remark. A result line is built from the sign of
 * DifferenceCount. The product image loads from a fixed host prefix plus ProductImg. When that
 * path is present, tapping the image starts ImageViewActivity with a one-item URL list. knowPrice
 * decides whether price views and the price suffix in the result line appear.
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
import com.lanbevio.yinyu.entity.StorageInventoryDetailBean;
import com.lanbevio.yinyu.utili.CropSquareTransform;
import com.lanbevio.yinyu.utili.FontUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 仓库盘点详情 adapter
 */
public class StorageInventoryDetailAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context context;
	private List<StorageInventoryDetailBean> list;
	private boolean knowPrice;
	/**
	 * tf is used for every text view except the product name, which gets heiti.
	 */
	private Typeface tf,heiti;

	public StorageInventoryDetailAdapter(Context context, List<StorageInventoryDetailBean> list, boolean knowPrice) {
		super();
		this.context = context;
		this.list = list;
		this.knowPrice = knowPrice;
		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		View vi = convertView;
		ViewHolder holder;
		// Views are found and fonts applied only when inflating; recycled rows reuse the holder
		// stored in their tag.
		if (convertView == null) {
			holder = new ViewHolder();
			vi = mInflater.inflate(R.layout.item_storage_inventory_detail, null);

			holder.iv_image = (ImageView) vi.findViewById(R.id.iv_image);
			holder.tv_name = (TextView) vi.findViewById(R.id.tv_name);
			holder.tv_name.setTypeface(heiti);
			holder.tv_stock = (TextView) vi.findViewById(R.id.tv_stock);
			holder.tv_stock.setTypeface(tf);
			holder.tv_storage = (TextView) vi.findViewById(R.id.tv_storage);
			holder.tv_storage.setTypeface(tf);
			holder.tv_real_stock = (TextView) vi.findViewById(R.id.tv_real_stock);
			holder.tv_real_stock.setTypeface(tf);
			holder.tv_real_storage = (TextView) vi.findViewById(R.id.tv_real_storage);
			holder.tv_real_storage.setTypeface(tf);
			holder.tv_detail = (TextView) vi.findViewById(R.id.tv_detail);
			holder.tv_detail.setTypeface(tf);
			holder.tv_type = (TextView) vi.findViewById(R.id.tv_type);
			holder.tv_type.setTypeface(tf);
			holder.tv_type_in = (TextView) vi.findViewById(R.id.tv_type_in);
			holder.tv_type_in.setTypeface(tf);
			holder.tv_purchase = (TextView) vi.findViewById(R.id.tv_purchase);
			holder.tv_purchase.setTypeface(tf);
			holder.tv_purchase_price = (TextView) vi.findViewById(R.id.tv_purchase_price);
			holder.tv_purchase_price.setTypeface(tf);
			holder.tv_remark = (TextView) vi.findViewById(R.id.tv_remark);
			holder.tv_remark.setTypeface(tf);

			vi.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		setData(holder, position);
		return vi;
	}

	private void setData(ViewHolder holder, final int position) {
		final StorageInventoryDetailBean model = list.get(position);
		holder.tv_name.setText(model.ProductName);
		holder.tv_storage.setText(model.OldProductCount + "");
		holder.tv_real_storage.setText(model.NewProductCount + "");
		holder.tv_type_in.setText(model.Version);
		holder.tv_purchase_price.setText(model.ProductPrice);
		// Price label and value are hidden, not removed, so the row keeps its layout.
		if (knowPrice == false) {
			holder.tv_purchase.setVisibility(View.INVISIBLE);
			holder.tv_purchase_price.setVisibility(View.INVISIBLE);
		}

		// Three cases by sign: zero gives the balanced label, positive the surplus label, negative
		// the loss label in red.
		if (model.DifferenceCount == 0){
			holder.tv_detail.setText("盘平");
			holder.tv_detail.setTextColor(context.getResources().getColor(R.color.bg_color));
		}else if (model.DifferenceCount > 0){
			String price = "";
			if (knowPrice){
				price = "  计￥" + model.DifferencePrice;
			}
			// For DifferenceCount 2 and DifferencePrice "8.00" with knowPrice set, the text reads
			// the surplus label, 2, then the ¥8.00 suffix.
			holder.tv_detail.setText("盘盈 " + model.DifferenceCount + "件" + price);
			holder.tv_detail.setTextColor(context.getResources().getColor(R.color.bg_color));
		}else {
			String price = "";
			if (knowPrice){
				// DifferencePrice is text here, so the sign is stripped with replace, which drops
				// every '-' in it; "-12.50" becomes "12.50".
				price = "  计￥" + (model.DifferencePrice.replace("-",""));

			}
			// The count is negated for display, so -3 shows as 3 beside the loss label.
			holder.tv_detail.setText("盘亏 " + model.DifferenceCount * -1 + "件" + price);
			holder.tv_detail.setTextColor(context.getResources().getColor(R.color.red));
		}

		if (!TextUtils.isEmpty(model.ProductImg)) {
			Picasso.with(context).load("http://image.example" + model.ProductImg).placeholder(R.mipmap.no_image).into(holder.iv_image);
			// Tapping opens the image viewer with a single-URL list under the "PhotoViewList"
			// extra.
			holder.iv_image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					List<String> photoList = new ArrayList<String>();
					photoList.add("http://image.example" + model.ProductImg);
					Intent intent = new Intent(context, ImageViewActivity.class);
					// The cast selects the Serializable overload of putExtra; ArrayList is
					// Serializable, while List as a declared type is not.
					intent.putExtra("PhotoViewList", (Serializable) photoList);
					context.startActivity(intent);
				}
			});
		} else {
			Picasso.with(context).load(R.mipmap.no_image).transform(new CropSquareTransform()).into(holder.iv_image);
			// Clears any listener left from the row this recycled view showed before, so a product
			// without an image doesn't open another product's photo.
			holder.iv_image.setOnClickListener(null);
		}
		holder.tv_remark.setText(model.Remark);
	}

	/**
	 * Holds the looked-up views in the row's tag.
	 */
	private class ViewHolder {
		private ImageView iv_image;
		private TextView tv_name, tv_stock, tv_storage, tv_real_stock, tv_real_storage,
				tv_detail, tv_type, tv_type_in, tv_purchase, tv_purchase_price, tv_remark;

	}
}
