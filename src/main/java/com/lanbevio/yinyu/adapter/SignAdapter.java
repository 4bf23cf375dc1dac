/*
 * Builds a month grid for a calendar of the current month, with blank cells before the 1st and
 * after the last day, and colors each day that appears in a given list of date strings. The grid
 * is computed once in the constructor as 35 or 42 strings, which become the adapter's items. When
 * a row is bound, its text is compared with the list to pick the highlight or plain color.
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
import com.lanbevio.yinyu.utili.FontUtils;

import java.util.Calendar;
import java.util.List;

public class SignAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context context;
    /**
     * Grid cells in row order, Sunday first; day numbers as strings, and "" for padding cells.
     */
    private String[] days;
    /**
     * Day numbers to highlight, matched as strings against the cells.
     */
    private List<String> listDate;
    private Typeface tf;

    public SignAdapter(Context context, List<String> listDate) {
        this.context = context;
        this.listDate = listDate;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tf = FontUtils.GetFontType(context, "founder_lantingxihei.ttf");
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, 1);
        // Weekday index of the 1st with Sunday as 0, which is also the number of leading blank
        // cells, e.g. 3 when the month starts on a Wednesday.
        int i = calendar.get(Calendar.DAY_OF_WEEK)-1;
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
        calendar.set(Calendar.DATE, 1);
        // Five weeks hold the 7 − i days of the first week plus 28 more; a longer month needs six.
        // For example, a 31-day month starting on Saturday gives 7 − 6 + 28 = 29 < 31, so 42
        // cells; a 30-day month starting on Sunday gives 35, so 35 cells.
        if (7 -i + 28 < calendar.getActualMaximum(Calendar.DATE)) {
            days = new String[42];
        } else {
            days = new String[35];
        }
        if (i > 0) {
            for (int k = 0;k < i; k++) {
                days[k] = "";
            }
        }
        int j =1;
        // Writes 1 through the month's length from cell i onward, e.g. a 30-day month starting on
        // Wednesday fills cells 3 to 32.
        for (int k = i; k < calendar.getActualMaximum(Calendar.DATE) + i; k++) {
            days[k] = "" + j;
            j++;
        }
        // Pads the remaining cells with "" so that no grid entry is left null.
        for (int k = i + calendar.getActualMaximum(Calendar.DATE); k < days.length ;k++) {
            days[k] = "";
        }
    }

    @Override
    public int getCount() {
        return days.length;
    }

    @Override
    public Object getItem(int position) {
        return days[position];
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
            convertView = mInflater.inflate(R.layout.item_sign,null);
            holder.tv_day = (TextView) convertView.findViewById(R.id.tv_day);
            holder.tv_day.setTypeface(tf);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setData(holder,position);
        return convertView;
    }

    /**
     * Highlights a cell when its exact text appears in listDate; padding cells are highlighted too
     * if that list contains "".
     */
    private void setData(ViewHolder holder, int position) {
        String date = days[position];
        holder.tv_day.setText(date);
        boolean flag = false;
        // A linear search for each bound cell, which stops at the first match.
        for (String str : listDate) {
            if (str.equals(date)) {
                flag = true;
                break;
            }
        }
        if (flag) {
            holder.tv_day.setTextColor(context.getResources().getColor(R.color.main));
        } else {
            holder.tv_day.setTextColor(context.getResources().getColor(R.color.black));
        }
    }

    private class ViewHolder {
        private TextView tv_day;
    }
}
