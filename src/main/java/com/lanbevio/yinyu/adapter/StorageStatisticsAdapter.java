/*
 * Turns per-shop storage statistics into simple two-column rows: the shop name and its product
 * count. Each row is inflated once, gets a shared typeface, and is then reused through a view
 * holder kept in the tag. setData rewrites both texts on every bind, so a recycled row never shows
 * a previous shop's values.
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
import com.lanbevio.yinyu.entity.StorageStatisticsBean;
import com.lanbevio.yinyu.utili.FontUtils;

import java.util.List;

/**
 * 分仓统计 Adapter
 */
public class StorageStatisticsAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context context;
	private List<StorageStatisticsBean> list;
	private Typeface tf;

	public StorageStatisticsAdapter(Context context,
			List<StorageStatisticsBean> list) {
		super();
		this.context = context;
		this.list = list;
		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Loaded once here and applied only when a row is first inflated.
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
		// The position serves as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		ViewHolder holder;
		// findViewById and setTypeface run only for new rows; recycled ones reuse the holder from
		// their tag.
		if (convertView == null) {
			holder = new ViewHolder();
			vi = mInflater.inflate(R.layout.item_storage_statistics, null);

			holder.tv_name = (TextView) vi.findViewById(R.id.tv_name);
			holder.tv_name.setTypeface(tf);
			holder.tv_count = (TextView) vi.findViewById(R.id.tv_count);
			holder.tv_count.setTypeface(tf);

			vi.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		setData(holder, position);
		return vi;
	}

	private void setData(ViewHolder holder, final int position) {

		final StorageStatisticsBean model = list.get(position);
		holder.tv_name.setText(model.ShopName);
		// Appending "" turns the count into text; an int passed to setText directly would be read
		// as a string resource id.
		holder.tv_count.setText(model.ProductCount + "");

	}

	/**
	 * Caches the two text views for reuse.
	 */
	private class ViewHolder {
		private TextView tv_name, tv_count;
	}
}
