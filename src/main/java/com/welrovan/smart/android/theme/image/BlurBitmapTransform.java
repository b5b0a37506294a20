/*
 * Blurs a bitmap for Glide with a box blur of radius 8. One pass averages along every row and a
 * second pass averages along every column, both in one int array. The pixels are then written into
 * a same-size ARGB_8888 bitmap, taken from Glide's pool or newly made. getId gives Glide a key
 * that includes the radius.
 */
package com.welrovan.smart.android.theme.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class BlurBitmapTransform extends BitmapTransformation {
    private static final int RADIUS = 8;

    public BlurBitmapTransform(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int w = toTransform.getWidth();
        int h = toTransform.getHeight();
        int[] pixels = new int[w * h];
        toTransform.getPixels(pixels, 0, w, 0, 0, w, h);
        // Rows come first, then columns, and the column pass reads the row-blurred values. Where
        // no edge clips the windows, each pixel ends as the mean of a 17 by 17 square.
        blur(pixels, w, h, 1, w);
        blur(pixels, h, w, w, 1);
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        // The pool yields null when it holds no bitmap of this size and config.
        if (result == null) {
            result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    // box blur of each line: count lines of length pixels, step apart inside a line, stride apart between lines
    private static void blur(int[] pixels, int length, int count, int step, int stride) {
        int[] line = new int[length];
        for (int l = 0; l < count; l++) {
            for (int i = 0; i < length; i++) {
                // Copying the line first means every average is taken over values that this pass
                // has not yet changed.
                line[i] = pixels[l * stride + i * step];
            }
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the ends, so n is 9 at the first pixel and 17 mid-line.
                // In a row that is black to x 19 and white after, x 20 averages 8 black and 9
                // white pixels: 9*255/17 = 135.
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(length - 1, i + RADIUS); k++, n++) {
                    a += line[k] >>> 24;
                    r += (line[k] >> 16) & 0xFF;
                    g += (line[k] >> 8) & 0xFF;
                    b += line[k] & 0xFF;
                }
                pixels[l * stride + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    @Override
    public String getId() {
        // Glide uses this id to tell cached results apart, so a different RADIUS yields a
        // different key.
        return "BlurBitmapTransform" + RADIUS;
    }
}
