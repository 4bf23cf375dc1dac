/*
 * Turns a list of stock-count sessions into summary rows. Each row shows the time, the user, the
 * item count and a result built from the sign of DifferenceCount. The result shows as a
 * one-character colored title and as a text with the differing count and, when knowPrice is set,
 * the total price difference. Rows are read-only; no listeners are attached.
 */
package com.lanbevio.yinyu.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.entity.StorageInventoryBean;
import com.lanbevio.yinyu.utili.FontUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 仓库盘点 list adapter
 */
public class StorageInventoryListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context context;
	private List<StorageInventoryBean> list;
	/**
	 * Never assigned in this adapter; rows come from list alone.
	 */
	private List<StorageInventoryBean> inventoryBeanList;
	private boolean knowPrice;
	private Typeface tf;
	/**
	 * heiti is used only for the title character; tf covers the other text views.
	 */
	private Typeface heiti;

	public StorageInventoryListAdapter(Context context, List<StorageInventoryBean> list, boolean knowPrice) {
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
		// Views and fonts are set up only for a new row; recycled rows take their holder from the
		// tag.
		if (convertView == null) {
			holder = new ViewHolder();
			vi = mInflater.inflate(R.layout.item_inventory_list, null);

			holder.tv_title = (TextView) vi.findViewById(R.id.tv_title);
			holder.tv_title.setTypeface(heiti);
			holder.tv_data = (TextView) vi.findViewById(R.id.tv_data);
			holder.tv_data.setTypeface(tf);
			holder.tv_person = (TextView) vi.findViewById(R.id.tv_person);
			holder.tv_person.setTypeface(tf);
			holder.item_person = (TextView) vi.findViewById(R.id.item_person);
			holder.item_person.setTypeface(tf);
			holder.tv_quantity = (TextView) vi.findViewById(R.id.tv_quantity);
			holder.tv_quantity.setTypeface(tf);
			holder.item_quantity = (TextView) vi.findViewById(R.id.item_quantity);
			holder.item_quantity.setTypeface(tf);
			holder.tv_result = (TextView) vi.findViewById(R.id.tv_result);
			holder.tv_result.setTypeface(tf);
			holder.item_result = (TextView) vi.findViewById(R.id.item_result);
			holder.item_result.setTypeface(tf);

			vi.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		setData(holder, position);
		return vi;
	}

	private void setData(ViewHolder holder, final int position) {
		final StorageInventoryBean model = list.get(position);
		// AddTime is shown exactly as stored, with no formatting.
		holder.tv_data.setText(model.AddTime);
		holder.item_person.setText(model.UserName);
		holder.item_quantity.setText(model.InventoryCount + "");
		// Balanced sessions show the title in black and no price suffix, even when knowPrice is
		// set.
		if (model.DifferenceCount == 0){
			holder.tv_title.setText("平");
			holder.tv_title.setTextColor(context.getResources().getColor(R.color.black));
			holder.item_result.setText("平");
		} else if (model.DifferenceCount > 0){
			holder.tv_title.setText("盈");
			holder.tv_title.setTextColor(context.getResources().getColor(R.color.bg_color));
			String price = "";
			if (knowPrice){
				// A surplus shows DifferencePrice as is, e.g. count 2 and price 15 read as the
				// surplus label, 2, then a total of 15.
				price = "  共" + model.DifferencePrice + "元";
			}
			holder.item_result.setText("盈" + model.DifferenceCount + "件" + price);
		} else {
			holder.tv_title.setText("亏");
			holder.tv_title.setTextColor(context.getResources().getColor(R.color.red));
			String price = "";
			if (knowPrice){
				// DifferencePrice is a BigDecimal here; multiplying by -1 keeps its scale, so
				// -20.5 becomes 20.5, and count -4 is shown as 4.
				price = "  共" + model.DifferencePrice.multiply(new BigDecimal(-1)) + "元";
			}
			holder.item_result.setText("亏" + model.DifferenceCount * -1 + "件" + price);
		}

	}

	/**
	 * Holds the looked-up views in the row's tag.
	 */
	private class ViewHolder {
		private TextView tv_data, tv_person, item_person, tv_quantity, item_quantity,
				tv_result, item_result, tv_title;
	}
}
