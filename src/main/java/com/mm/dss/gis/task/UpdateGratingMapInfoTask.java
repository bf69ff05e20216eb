/*
 * call() downloads the whole picture into memory, reads its size in a first decode, picks a
 * power-of-two sample size against the size given to setMapSize, and decodes again. The bitmap and
 * its sample size go into the GratingMapManager caches under the URL, and the listener hears the
 * result from onSuccess or onException.
 */
package com.mm.dss.gis.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.mm.dss.gis.gratingmap.GratingMapManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import roboguice.util.RoboAsyncTask;

/**
 * Downloads a raster map picture, decodes it no larger than needed for the map view (the
 * inSampleSize used is told with it), and caches both in GratingMapManager under the URL. The
 * listener gets a null picture when it cannot be read.
 */
public class UpdateGratingMapInfoTask extends RoboAsyncTask<Drawable> {

	private final String mUrl;
	private IUpdateGratingMapInfo mListener;
	/**
	 * Zero until setMapSize is called; if either dimension is zero, the picture is decoded at full
	 * size.
	 */
	private int mWidth;
	private int mHeight;
	private int mInSampleSize = 1;

	public UpdateGratingMapInfoTask(Context context, String url) {
		super(context);
		mUrl = url;
	}

	public void setMapSize(int width, int height) {
		mWidth = width;
		mHeight = height;
	}

	public void setReceiveInfoListener(IUpdateGratingMapInfo listener) {
		mListener = listener;
	}

	@Override
	public Drawable call() throws Exception {
		byte[] data = download(mUrl);
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, only outWidth and outHeight are filled in and no bitmap is
		// built.
		BitmapFactory.decodeByteArray(data, 0, data.length, opts);
		mInSampleSize = 1;
		// Doubles while the picture halved once more would still cover the view in both
		// directions. Example: a 4000x3000 picture for a 900x600 view: 2000x1500 fits, giving 2;
		// 1000x750 fits, giving 4; 500 is below 900, so 4 is used.
		while (mWidth > 0 && mHeight > 0
				&& opts.outWidth / (mInSampleSize * 2) >= mWidth && opts.outHeight / (mInSampleSize * 2) >= mHeight) {
			mInSampleSize *= 2;
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = mInSampleSize;
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
		// A picture that BitmapFactory cannot decode gives null, which reaches the listener
		// through onSuccess; nothing is cached.
		if (bitmap == null) {
			return null;
		}
		GratingMapManager.getInstance().addBitmapToMemoryCache(mUrl, bitmap);
		// The sample size is cached next to the bitmap, so later readers of the cached bitmap know
		// how far it was reduced.
		GratingMapManager.getInstance().addInSampleSizeMap(mUrl, mInSampleSize);
		return new BitmapDrawable(getContext().getResources(), bitmap);
	}

	private static byte[] download(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			// Connecting and reading each give up after 10 seconds; the exception then ends in
			// onException.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int n;
			// Reads until the stream reports its end with -1.
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			in.close();
			return out.toByteArray();
		} finally {
			conn.disconnect();
		}
	}

	@Override
	protected void onSuccess(Drawable drawable) throws Exception {
		super.onSuccess(drawable);
		if (mListener != null) {
			mListener.onUpdateGratingMapInfo(drawable, mInSampleSize);
		}
	}

	@Override
	protected void onException(Exception e) throws RuntimeException {
		super.onException(e);
		if (mListener != null) {
			// On failure the listener gets null together with the current sample size, which is 1
			// unless call() had already chosen a larger one.
			mListener.onUpdateGratingMapInfo(null, mInSampleSize);
		}
	}

	public interface IUpdateGratingMapInfo {
		void onUpdateGratingMapInfo(Drawable drawable, int inSampleSize);
	}
}
