package com.lanbevio.yinyu.utili;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Crops the picture to the square in its centre.
 */
public class CropSquareTransform implements Transformation {
    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap result = Bitmap.createBitmap(source, (source.getWidth() - size) / 2,
                (source.getHeight() - size) / 2, size, size);
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        return "square()";
    }
}
