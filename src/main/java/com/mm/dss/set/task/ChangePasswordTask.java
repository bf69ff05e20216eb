/*
 * Changes the user's password off the main thread, using the passwords given to the constructor,
 * and passes LoginManager's integer result to a listener on the main thread.
 */
package com.mm.dss.set.task;

import android.os.AsyncTask;

import com.jalnovo.dcmbase.login.LoginManager;

import java.lang.ref.WeakReference;

public class ChangePasswordTask extends AsyncTask<String, Integer, Integer> {

	private String mOld;
	private String mNew;

	private WeakReference<ChangePwdListener> ref;

	public ChangePasswordTask(String oldPwd, String newPwd,
			ChangePwdListener listener) {
		this.mOld = oldPwd;
		this.mNew = newPwd;
		this.ref = new WeakReference<>(listener);
	}

	@Override
	protected Integer doInBackground(String... params) {

		int nRet = 0;
		nRet = LoginManager.ChangeUserPassword(mOld, mNew);
		return nRet;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
	}

	@Override
	protected void onPostExecute(Integer result) {
		// The listener is held weakly, so if it was collected before the change finished, the
		// result is silently dropped.
		if (ref.get() != null) {
			ref.get().onChangePwdResult(result.intValue());
		}
	}

	public interface ChangePwdListener {
		void onChangePwdResult(int result);
	}

}
