/*
 * Feeds a list widget with one row per purchase order taken from the list given to the
 * constructor. getView inflates the row layout only when no recycled view is offered. At that
 * point it caches the twelve TextViews in a ViewHolder stored as the view's tag and styles them
 * once with the shared typeface. setData then copies the order's fields into the value TextViews
 * on every call. The adapter keeps the caller's list reference, so later changes to that list show
 * after the owner calls notifyDataSetChanged.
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
import com.lanbevio.yinyu.entity.PurchaseMasterBean;
import com.lanbevio.yinyu.utili.FontUtils;

import java.util.List;

public class PurchaseMasterAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<PurchaseMasterBean> list;
    /**
     * Loaded once per adapter and applied when a row is first built, so recycled rows keep it
     * without being styled again.
     */
    private Typeface tf;

    public PurchaseMasterAdapter(Context context, List<PurchaseMasterBean> list) {
        this.context = context;
        this.list = list;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.tf = FontUtils.GetFontType(context, "founder_lantingxihei.ttf");
    }

    @Override
    public int getCount() {
        // Row count follows the backing list, so the caller must pass a non-null list.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id stays tied to an order only while the list
        // keeps its order.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = null;
        // A null convertView means there is no row to reuse. Build one and cache its children so
        // that findViewById runs once per row view, not on every bind.
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null parent the row is inflated detached, and the list attaches the returned
            // view itself.
            view = mInflater.inflate(R.layout.item_purchase_master, null);

            // Views come in label/value pairs. The labels keep their text from the layout, and
            // only the tv_input_ views are filled in setData.
            holder.tv_no = (TextView) view.findViewById(R.id.tv_no);
            holder.tv_no.setTypeface(tf);
            holder.tv_input_no = (TextView) view.findViewById(R.id.tv_input_no);
            holder.tv_input_no.setTypeface(tf);

            holder.tv_supplier = (TextView) view.findViewById(R.id.tv_supplier);
            holder.tv_supplier.setTypeface(tf);
            holder.tv_input_supplier = (TextView) view.findViewById(R.id.tv_input_supplier);
            holder.tv_input_supplier.setTypeface(tf);

            holder.tv_number = (TextView) view.findViewById(R.id.tv_number);
            holder.tv_number.setTypeface(tf);
            holder.tv_input_number = (TextView) view.findViewById(R.id.tv_input_number);
            holder.tv_input_number.setTypeface(tf);

            holder.tv_quantity = (TextView) view.findViewById(R.id.tv_quantity);
            holder.tv_quantity.setTypeface(tf);
            holder.tv_input_quantity = (TextView) view.findViewById(R.id.tv_input_quantity);
            holder.tv_input_quantity.setTypeface(tf);

            holder.tv_amount = (TextView) view.findViewById(R.id.tv_amount);
            holder.tv_amount.setTypeface(tf);
            holder.tv_input_amount = (TextView) view.findViewById(R.id.tv_input_amount);
            holder.tv_input_amount.setTypeface(tf);

            holder.tv_date = (TextView) view.findViewById(R.id.tv_date);
            holder.tv_date.setTypeface(tf);
            holder.tv_input_date = (TextView) view.findViewById(R.id.tv_input_date);
            holder.tv_input_date.setTypeface(tf);

            // The holder travels with the view as its tag, which is how the else branch gets it
            // back on reuse.
            view.setTag(holder);
        } else {
            // A recycled row was built by the branch above, so its tag holds the ViewHolder made
            // there.
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        // Binding runs for both new and recycled rows and rewrites all six value fields, so no
        // text from an earlier position remains.
        setData(holder, position);

        return view;
    }

    private void setData(ViewHolder holder, int position) {

        PurchaseMasterBean bean = list.get(position);

        holder.tv_input_no.setText(bean.OrderCode);
        holder.tv_input_supplier.setText(bean.SupplierName);
        // Appending an empty string hands setText a CharSequence. If the count is an int, passing
        // it directly would select setText(int) and be read as a string resource id.
        holder.tv_input_number.setText(bean.ProductClassCount + "");
        holder.tv_input_quantity.setText(bean.ProductCount + "");
        // Text fields are passed through as they are; a null one shows as empty text.
        holder.tv_input_amount.setText(bean.PurchasePrice);
        holder.tv_input_date.setText(bean.OrderDate);
    }

    /**
     * Caches a row's child views. It is an inner class, so each instance also holds a reference to
     * the adapter.
     */
    private class ViewHolder {
        private TextView tv_no, tv_input_no, tv_supplier, tv_input_supplier, tv_number, tv_input_number, tv_quantity, tv_input_quantity, tv_amount, tv_input_amount, tv_date, tv_input_date;

    }
}
