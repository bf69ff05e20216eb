/*
 * Converts each listed video file to MP4 in a destination folder on a background thread, one file
 * at a time, through ConvertInterface. The converter calls back into MyConvertListener, which sets
 * the shared progress value and a per-file failure flag; after each conversion doInBackground
 * reads that flag to count successes and failures. Progress is published with no values, so
 * onProgressUpdate reports the fields instead. Completion always reports RESULT_SUCCESS with the
 * counts, and cancellation reports RESULT_SD_FULL.
 */
package com.mm.dss.localfile.task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.mm.Component.ConvertInterface;
import com.mm.Component.ConvertListener;

import java.io.File;
import java.util.ArrayList;

public class ExportVideoTask extends AsyncTask<Integer, Integer, Integer> {

	public static final int RESULT_SUCCESS = 0;
	public static final int RESULT_SD_FULL = 1;
	private ArrayList<String> mPaths;
	private String mDstPath;
	private ConvertInterface mConvert;
	private ConvertListener mConvertListener;
	private ExportListener mListener;
	private int mTotal;
	private int mFinished;
	private int mFailed;
	private float mProgress;
	private boolean fail = false;

	public ExportVideoTask(Context context, ArrayList<String> paths, String dst, ExportListener listener) {
		this.context = context;
		mPaths = paths;
		mDstPath = dst;
		this.mConvert = new ConvertInterface();
		this.mConvertListener = new MyConvertListener();
		mListener = listener;
		mTotal = mPaths.size();
		mFinished = 0;
		mFailed = 0;
	}
	Context context;
	class MyConvertListener extends ConvertListener {

		@Override
		public void notifyPosition(int fileSize) {
			// For example, a reported value of 4500 gives a progress of 45.0.
			mProgress = (float)(fileSize/100.0);
			publishProgress();
		}

		@Override
		public void notifyError(int errorCode) {
			fail = true;
		}

	}

	@Override
	protected Integer doInBackground(Integer... params) {
		File mp4Dir = new File(mDstPath);
		if (!mp4Dir.exists()) {
			mp4Dir.mkdirs();
		}
		for (String path : mPaths) {
			// Cancellation is checked only between files, so a conversion already running goes on
			// to its end.
			if (isCancelled()) {
				break;
			}
			// Cleared for each file so an error from the previous file is not counted again.
			fail = false;
			// "/a/b/clip.dav" gives "clip"; a path with no "." throws here, because lastIndexOf
			// returns -1.
			String dstName = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
			int nRet = mConvert.ConvertDavToMp4(mConvertListener, path, mDstPath, dstName);
			// Built by plain concatenation, so it names the output only when mDstPath ends with a
			// separator.
			String newDstPath = mDstPath + dstName + ".mp4";
			// Asks the media scanner to index the output whatever the outcome, and only when a
			// context was given.
			upDateSDCard(newDstPath);
			Log.i("导出文件", nRet+"源文件"+path+"目标路径"+mDstPath+"目标文件"+dstName + "sssssss"+newDstPath);

			if (!fail) {

				mFinished++;
			} else {
				mFailed++;
			}
			// Zeroes the progress and publishes it so the listener sees the updated counts between
			// files.
			mProgress = 0;
			publishProgress();
		}
		return null;
	}
	
	/**
	 * 刷新sd卡
	 * @param fileName
	 */
	private void upDateSDCard(String fileName){
		if(context != null){
			MediaScannerConnection.scanFile(context, new String[]{fileName}, null, new MediaScannerConnection.OnScanCompletedListener() {
				@Override
				public void onScanCompleted(String path, Uri uri) {
					Log.i("刷新完成", "图库里有图片了哦");
				}
			});
		}
	}
	@Override
	protected void onPostExecute(Integer result) {
		mListener.onExportResult(RESULT_SUCCESS, mTotal, mFinished, mFailed);
	}

	@Override
	@SuppressLint("NewApi")
	protected void onCancelled(Integer result) {
		mListener.onExportResult(RESULT_SD_FULL, mTotal, mFinished, mFailed);
		super.onCancelled(result);
	}



	@Override
	protected void onProgressUpdate(Integer... values) {
		mListener.onExportProgress(mProgress, mTotal, mFinished, mFailed);
	}

	public interface ExportListener {
		public void onExportProgress(float progress, int total, int finished,
				int failed);

		public void onExportResult(int result, int total, int finished,
				int failed);
	}

}
