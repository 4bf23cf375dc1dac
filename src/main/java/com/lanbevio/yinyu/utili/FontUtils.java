package com.lanbevio.yinyu.utili;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Typefaces from the fonts in assets, made once each. A font that can't be loaded gives the default.
 */
public class FontUtils {
    private static final Map<String, Typeface> cache = new HashMap<>();

    public static synchronized Typeface GetFontType(Context context, String fontName) {
        Typeface typeface = cache.get(fontName);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), fontName);
            } catch (RuntimeException e) {
                typeface = Typeface.DEFAULT;
            }
            cache.put(fontName, typeface);
        }
        return typeface;
    }
}
