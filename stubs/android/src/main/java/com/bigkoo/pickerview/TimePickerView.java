// Stand-in for Android-PickerView 3.x (a date/time wheel picker): the Builder keeps its settings; show() opens a DatePickerDialog.
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type;
        private String[] labels;
        private Calendar date;
        private int submitColor, cancelColor;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(boolean[] type) { this.type = type; return this; }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder setDate(Calendar date) { this.date = date; return this; }

        public Builder setSubmitColor(int color) { submitColor = color; return this; }

        public Builder setCancelColor(int color) { cancelColor = color; return this; }

        public TimePickerView build() { return new TimePickerView(this); }
    }

    private final Builder b;

    private TimePickerView(Builder b) {
        this.b = b;
    }

    public void show() {
        Calendar c = b.date != null ? b.date : Calendar.getInstance();
        // Unlike the library's wheel picker, this stub ignores setType and setLabel and always
        // asks only for a date in a platform DatePickerDialog. After clear(), the picked Date
        // falls at midnight of that day.
        DatePickerDialog d = new DatePickerDialog(b.context, (view, y, m, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.clear();
            picked.set(y, m, day);
            b.listener.onTimeSelect(picked.getTime(), null);
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        d.show();
        if (b.submitColor != 0) d.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(b.submitColor);
        if (b.cancelColor != 0) d.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(b.cancelColor);
    }
}
