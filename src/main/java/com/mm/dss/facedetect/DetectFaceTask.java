/*
 * Runs AlarmManager.DetectFace on the image bytes given to the constructor on a background thread,
 * then passes the result, which may be null, to the listener on the UI thread. The listener is
 * held weakly, so the result is dropped if the listener has already been collected.
 */
package com.mm.dss.facedetect;

import android.os.AsyncTask;

import com.jalnovo.dcmbase.alarm.AlarmManager;

import java.lang.ref.WeakReference;

public class DetectFaceTask extends AsyncTask<byte[], Object, Object> {

	
	public interface DetectFaceResultListener {
		public void onDetectFaceResult(Object result);
	}
	
	private byte[] mPic;
	private WeakReference<DetectFaceResultListener> ref;

	
	public DetectFaceTask(byte[] pic, DetectFaceResultListener listener) {
		ref = new WeakReference<DetectFaceResultListener>(listener);
		mPic = pic;
	}

	@Override
	protected Object doInBackground(byte[]... params) {
		
		// Uses the bytes from the constructor; any arguments passed to execute are ignored.
		Object obj = AlarmManager.DetectFace(mPic);
		
		if(null == obj){
			obj = null;
		}
		return obj;
	}
	
	@Override
	protected void onProgressUpdate(Object... values) {
		super.onProgressUpdate(values);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		if(null != ref.get()){
			ref.get().onDetectFaceResult(result);
		}
	}

}
