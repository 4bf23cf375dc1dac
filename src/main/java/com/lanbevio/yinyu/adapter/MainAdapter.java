/*
 * Fills a grid of function cells, each showing an icon and a name taken from an EmployeeManager
 * entry. Although the constructor accepts several manager lists and a type, only the
 * employeeManagers list is stored, and getCount, getItem and getView all read from it. getView
 * inflates item_main_grid only for new cells and caches the icon and label in a ViewHolder tag.
 */
package com.lanbevio.yinyu.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.entity.CompanyManager;
import com.lanbevio.yinyu.entity.EmployeeManager;
import com.lanbevio.yinyu.entity.MainManager;
import com.lanbevio.yinyu.entity.PurchaseManager;
import com.lanbevio.yinyu.entity.SellManager;
import com.lanbevio.yinyu.utili.FontUtils;

import java.util.List;

/**
 * 首页功能宫格. Only type 5 (the employee grid of EmployeeManager entries) is used, so only that
 * list is shown.
 */
public class MainAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<EmployeeManager> employeeManagers;
    private Typeface tf;

    /**
     * Of the lists passed, only employeeManagers and the context are kept, so the grid's size
     * equals employeeManagers.size().
     */
    public MainAdapter(Context context, List<MainManager> mainManagers, List<PurchaseManager> purchaseManagers,
                       List<SellManager> sellManagers, List<CompanyManager> companyManagers,
                       List<EmployeeManager> employeeManagers, int type) {
        this.context = context;
        this.employeeManagers = employeeManagers;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tf = FontUtils.GetFontType(context, "founder_lantingxihei.ttf");
    }

    @Override
    public int getCount() {
        // An empty employeeManagers list gives an empty grid.
        return employeeManagers.size();
    }

    @Override
    public Object getItem(int position) {
        return employeeManagers.get(position);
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
            convertView = mInflater.inflate(R.layout.item_main_grid, null);
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_name.setTypeface(tf);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EmployeeManager model = employeeManagers.get(position);
        // getMipmap's value goes to setImageResource, so it must be a drawable resource id.
        holder.iv_icon.setImageResource(model.getMipmap());
        // The icon and name are both set on every bind, replacing what a recycled cell showed.
        holder.tv_name.setText(model.getName());
        return convertView;
    }

    private class ViewHolder {
        private ImageView iv_icon;
        private TextView tv_name;
    }
}
