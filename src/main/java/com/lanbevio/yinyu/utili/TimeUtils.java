/*
 * Formats and parses dates with SimpleDateFormat and shifts them by a Calendar field. A string
 * that cannot be parsed comes back unchanged from the string offset, and becomes the current time
 * in stringToCalendar. Every call builds its own SimpleDateFormat, so no formatter instance is
 * shared between calls.
 */
package com.lanbevio.yinyu.utili;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    /**
     * Offsets are limited to these four Calendar fields; each constant holds the Calendar field
     * number that is passed to Calendar.add.
     */
    public enum DateField {
        MONTH(Calendar.MONTH), DAY_OF_WEEK(Calendar.DAY_OF_WEEK), WEEK_OF_MONTH(Calendar.WEEK_OF_MONTH),
        DAY_OF_YEAR(Calendar.DAY_OF_YEAR);

        private final int field;

        DateField(int field) {
            this.field = field;
        }
    }

    public static String getStringDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    // 日期按字段加减后按pattern输出
    public static String offset(Date date, DateField field, int amount, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add carries into larger fields, so shifting DAY_OF_YEAR by -1 from the first
        // day of a year gives the last day of the year before.
        calendar.add(field.field, amount);
        return getStringDate(calendar.getTime(), pattern);
    }

    public static String offset(String date, DateField field, int amount, String pattern) {
        Date parsed = parse(date, pattern);
        // On a parse failure the input string is returned as it stands instead of null.
        if (parsed == null) {
            return date;
        }
        return offset(parsed, field, amount, pattern);
    }

    public static Date dateFormat(String date) {
        return parse(date, DATE_PATTERN);
    }

    public static String dateFormat(Date date) {
        return getStringDate(date, DATE_PATTERN);
    }

    // yyyy-MM-dd转Calendar，无法解析时为今天
    public static Calendar stringToCalendar(String date) {
        // Starts at the current time, so an unparseable string yields now, time of day included.
        Calendar calendar = Calendar.getInstance();
        Date parsed = parse(date, DATE_PATTERN);
        if (parsed != null) {
            calendar.setTime(parsed);
        }
        return calendar;
    }

    private static Date parse(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(date);
        } catch (ParseException e) {
            // A ParseException becomes null, which each caller in this class checks for.
            return null;
        }
    }
}
