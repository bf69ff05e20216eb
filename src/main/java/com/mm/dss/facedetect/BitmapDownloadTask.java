/*
 * Downloads a bitmap from the URL given to the constructor on a background thread, using
 * ImageUtils with a limit of 3000. It then hands the result, which may be null, to the listener on
 * the UI thread. The listener is held through a WeakReference so that the task does not keep it
 * alive; if the listener has been collected, the result is dropped.
 */
package com.mm.dss.facedetect;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.mm.dss.util.ImageUtils;

import java.lang.ref.WeakReference;

public class BitmapDownloadTask extends AsyncTask<String, Object, Object> {

	
	public interface BitmapDownloadResultListener {
		public void onBitmapDownloadResult(Object result);
	}
	
	private String mPicUrl;
	private WeakReference<BitmapDownloadResultListener> ref;

	
	public BitmapDownloadTask(String pic, BitmapDownloadResultListener listener) {
		ref = new WeakReference<BitmapDownloadResultListener>(listener);
		mPicUrl = pic;
	}

	@Override
	protected Object doInBackground(String... params) {
		
		// The URL comes from the constructor, and any arguments passed to execute are ignored.
		Bitmap mBitmap = ImageUtils.getBitmapFromUrl(mPicUrl,3000);
		if(null == mBitmap){
			mBitmap = null;
		}
		return mBitmap;
	}
	
	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		if(null != ref.get()){
			ref.get().onBitmapDownloadResult(result);
		}
	}

}
