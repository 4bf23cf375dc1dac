package com.lanbevio.yinyu.utili;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences, all in one file. get returns the type of its default (int or String).
 */
public class SPUtils {
    private static final String FILE_NAME = "yinyu";
    private static final String[] SELL_ORDER_KEYS = {"customerId", "customerName", "paymentMethodId",
            "paymentMethodName", "shopId", "shopName", "employeeId", "employeeName",
            "SellOrderStartData", "SellOrderEndData"};

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, (String) value);
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        if (defaultValue instanceof Integer) {
            return sp(context).getInt(key, (Integer) defaultValue);
        }
        return sp(context).getString(key, (String) defaultValue);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    public static void clear(Context context) {
        sp(context).edit().clear().apply();
    }

    // 清除销货单的筛选条件
    public static void clearSellOrderData(Context context) {
        SharedPreferences.Editor editor = sp(context).edit();
        for (String key : SELL_ORDER_KEYS) {
            editor.remove(key);
        }
        editor.apply();
    }
}
