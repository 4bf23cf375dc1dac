/*
 * Lists the user's suggestions, each with its time and, when answered, a reply block. getView
 * inflates item_feedback only for new rows and caches the views in a ViewHolder tag. setData then
 * fills the content and time on every bind and shows or hides the reply block based on whether a
 * reply exists.
 */
package com.lanbevio.yinyu.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.entity.SuggestionBean;
import com.lanbevio.yinyu.utili.FontUtils;

import java.util.List;

/**
 * 我的反馈列表: the suggestion, its time, and the reply once there is one.
 */
public class FeedbackAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<SuggestionBean> list;
    private Typeface tf;

    public FeedbackAdapter(Context context, List<SuggestionBean> list) {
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
            convertView = mInflater.inflate(R.layout.item_feedback, null);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_content.setTypeface(tf);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_time.setTypeface(tf);
            // The reply text and time sit inside this container, so one visibility call shows or
            // hides both together.
            holder.ll_reply = (LinearLayout) convertView.findViewById(R.id.ll_reply);
            holder.tv_reply = (TextView) convertView.findViewById(R.id.tv_reply);
            holder.tv_reply.setTypeface(tf);
            holder.tv_reply_time = (TextView) convertView.findViewById(R.id.tv_reply_time);
            holder.tv_reply_time.setTypeface(tf);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setData(holder, position);
        return convertView;
    }

    private void setData(ViewHolder holder, int position) {
        SuggestionBean model = list.get(position);
        holder.tv_content.setText(model.Content);
        holder.tv_time.setText(model.AddTime);
        // Reply and ReplyTime stay null until the suggestion is answered.
        if (TextUtils.isEmpty(model.Reply)) {
            // GONE removes the block's space, so unanswered rows are shorter. Both branches set
            // visibility, because a recycled row may come from an answered suggestion.
            holder.ll_reply.setVisibility(View.GONE);
        } else {
            holder.ll_reply.setVisibility(View.VISIBLE);
            // The reply is shown after the "回复: " label. ReplyTime is filled only in this branch,
            // and hidden rows keep any old text.
            holder.tv_reply.setText("回复: " + model.Reply);
            holder.tv_reply_time.setText(model.ReplyTime);
        }
    }

    private class ViewHolder {
        /**
         * Views for one feedback row, found once per inflated row.
         */
        private TextView tv_content, tv_time, tv_reply, tv_reply_time;
        private LinearLayout ll_reply;
    }
}
