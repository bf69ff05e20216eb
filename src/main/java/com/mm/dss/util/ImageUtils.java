/*
 * Static bitmap helpers. bitmapToByte is the single encoder, and the other byte methods end in it.
 * drawableToByte first paints a non-bitmap drawable onto a new bitmap. bmpToByteArray optionally
 * recycles the source afterwards. getBitmapFromUrl uses one timeout for both connecting and
 * reading, decodes the stream and returns null on any failure.
 */
package com.mm.dss.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Bitmap conversions (JPEG bytes, drawables, scaling) and loading a picture from a URL.
 */
public class ImageUtils {

	/** JPEG bytes of a bitmap; null for none. */
	public static byte[] bitmapToByte(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Quality 100 is the highest JPEG setting; JPEG keeps no alpha.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		return out.toByteArray();
	}

	/** Bytes of a bitmap, recycling it afterwards if asked. */
	public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
		byte[] bytes = bitmapToByte(bitmap);
		// The bitmap is recycled only after encoding, because compress needs its pixels.
		if (needRecycle && bitmap != null) {
			bitmap.recycle();
		}
		return bytes;
	}

	public static byte[] drawableToByte(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		// A BitmapDrawable already holds a bitmap, so it is encoded without redrawing.
		if (drawable instanceof BitmapDrawable) {
			return bitmapToByte(((BitmapDrawable) drawable).getBitmap());
		}
		// A drawable with no intrinsic size reports -1, and createBitmap rejects sizes below 1, so
		// such a drawable becomes a 1x1 bitmap.
		int w = Math.max(1, drawable.getIntrinsicWidth());
		int h = Math.max(1, drawable.getIntrinsicHeight());
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// A drawable paints into its bounds, so the bounds must be set before draw.
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmapToByte(bitmap);
	}

	public static Drawable bitmapToDrawable(Context context, Bitmap bitmap) {
		return new BitmapDrawable(context.getResources(), bitmap);
	}

	public static Bitmap scaleImageTo(Bitmap bitmap, int width, int height) {
		// Filtering smooths the result. The aspect ratio is not kept; both sizes are used as
		// given.
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/** The picture at a URL, or null when it cannot be read within the timeout (ms). */
	public static Bitmap getBitmapFromUrl(String url, int timeout) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			InputStream in = conn.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			// A bad URL, a timeout or an error status all end here as null. decodeStream also
			// returns null for data it cannot decode.
			return null;
		} finally {
			// The connection is released on success and on failure alike.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
