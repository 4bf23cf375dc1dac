/*
 * Shows operation log entries as rows with type, time, content and user name. getView inflates
 * item_log only for new rows, caches the four TextViews in a ViewHolder tag, and copies the bean's
 * fields in on each call without formatting.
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
import com.lanbevio.yinyu.entity.LogBean;
import com.lanbevio.yinyu.utili.FontUtils;

import java.util.List;

/**
 * 操作日志列表: type, time, content and the user who did it.
 */
public class LogAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<LogBean> list;
    private Typeface tf;

    /**
     * The list is held by reference, so appended log pages appear after the caller calls
     * notifyDataSetChanged.
     */
    public LogAdapter(Context context, List<LogBean> list) {
        this.context = context;
        this.list = list;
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
            convertView = mInflater.inflate(R.layout.item_log, null);
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tv_type.setTypeface(tf);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_time.setTypeface(tf);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_content.setTypeface(tf);
            holder.tv_user = (TextView) convertView.findViewById(R.id.tv_user);
            holder.tv_user.setTypeface(tf);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All four fields are set on every bind, so recycled rows never keep the previous entry's
        // text.
        LogBean model = list.get(position);
        holder.tv_type.setText(model.Type);
        holder.tv_time.setText(model.AddTime);
        holder.tv_content.setText(model.Content);
        holder.tv_user.setText(model.UserName);
        return convertView;
    }

    /**
     * Caches the row's four TextViews after the first inflate.
     */
    private class ViewHolder {
        private TextView tv_type, tv_time, tv_content, tv_user;
    }
}
