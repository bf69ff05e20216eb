/*
 * Decodes a picture in two passes. A bounds-only pass reads the stored size without pixels, then a
 * second pass decodes at a power-of-two sample size chosen from that size. The chosen sample is
 * also written back into the caller's DecodeOptions when one is given.
 */
package com.android.dahua.dhcommon.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/** Decoding picture files scaled down to a size. */
public class BitmapUtils {
    /** Decode settings; inSampleSize tells the scale used (1 full size, 2 half, ...). */
    public static class DecodeOptions {
        public int inSampleSize = 1;
    }

    /** Decodes the file at the smallest power-of-two scale that still covers width x height; null when it does not decode. */
    public static Bitmap decodeSampledBitmap(String path, int width, int height, DecodeOptions options) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        // A file that is unreadable or not an image leaves both sizes at -1 after the bounds pass.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // For a 4000x3000 picture and a 900x600 target, 2000x1500 and 1000x750 still cover it but
        // 500x375 does not, so sample is 4. A zero or negative target keeps sample 1.
        while (width > 0 && height > 0 && bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sample;
        if (options != null) {
            options.inSampleSize = sample;
        }
        return BitmapFactory.decodeFile(path, decode);
    }

    public static Bitmap decodeFile(String path, int width, int height, DecodeOptions options) {
        return decodeSampledBitmap(path, width, height, options);
    }

    public static Drawable toDrawable(Context context, Bitmap bitmap) {
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
