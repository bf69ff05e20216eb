/*
 * Logs out off the main thread and clears the application's stored data. If the constructor was
 * told to, it then runs DssApplication's uniniDCMBase, initDCMBase and onCreateSDKResult(0) in
 * that order. Finally it passes LoginManager's logout code to a weakly held listener on the main
 * thread.
 */
package com.mm.dss.set.task;

import android.os.AsyncTask;

import com.jalnovo.dcmbase.login.LoginManager;
import com.mm.dss.application.DssApplication;

import java.lang.ref.WeakReference;

public class LogoutTask extends AsyncTask<String, Integer, Integer>{
	
	private WeakReference<LogoutResultListener>  ref;

	private boolean mNeedReinit = false;
	
	public LogoutTask(LogoutResultListener listener, boolean needReinit){
		ref = new WeakReference<LogoutResultListener>(listener);
		mNeedReinit = needReinit;
	}
	
	@Override
	protected Integer doInBackground(String... params) {
		int nRet = 0;
		nRet = LoginManager.Logout();
		// Data is cleared whatever code Logout returned; that code only reaches the listener.
		DssApplication.get().clearAllDate();
		if( mNeedReinit ){
			DssApplication.get().uniniDCMBase();
			DssApplication.get().initDCMBase();
			DssApplication.get().onCreateSDKResult(0);
		}
		return nRet;
	}
	
	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		if(ref.get() != null){
			ref.get().onLogoutResult(result.intValue());
		}
	}
	
	public interface LogoutResultListener{
		void onLogoutResult(int result);
	}
	
}
