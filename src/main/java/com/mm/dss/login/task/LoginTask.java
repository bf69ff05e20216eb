/*
 * Logs in to the server described by a LoginVo through LoginManager on a background thread,
 * padding that step to at least 1.5 seconds. onPostExecute then hands the result code to a weakly
 * held listener on the UI thread.
 */
package com.mm.dss.login.task;

import android.os.AsyncTask;

import com.jalnovo.dcmbase.login.LoginInfo;
import com.jalnovo.dcmbase.login.LoginManager;
import com.mm.dss.entity.LoginVo;
import com.mm.dss.webservice.module.IDssServiceStub;

import java.lang.ref.WeakReference;

public class LoginTask extends AsyncTask<String, Integer, Integer> {
	public static interface LoginResultListener {
		void onLoginResult(int result);
	}

	private LoginVo mLoginVo;
	private WeakReference<LoginResultListener> ref;
	private IDssServiceStub dssServiceStub;

	public LoginTask(LoginVo vo,IDssServiceStub dssServiceStub,LoginResultListener listener) {
		mLoginVo = vo;
		this.dssServiceStub = dssServiceStub;
		ref = new WeakReference<LoginResultListener>(listener);
	}

	@Override
	protected Integer doInBackground(String... params) {
		long clock = System.currentTimeMillis();

		LoginInfo loginInfo = new LoginInfo();
        // Ip, user name and password must be non-null and the port must parse as a decimal int, or
        // this throws before any login is tried; the strings are trimmed but the port is not.
        loginInfo.strIp = mLoginVo.getIp().trim();
        loginInfo.iPort = Integer.parseInt(mLoginVo.getPort());
		loginInfo.strUsername = mLoginVo.getUserName().trim();
		loginInfo.strPassword = mLoginVo.getPassword().trim();
        int nRet = LoginManager.Login(loginInfo);

		// keep the login screen visible for at least 1.5 seconds
		clock = 1500 - (System.currentTimeMillis() - clock);
		// Example: a 400 ms login sleeps 1100 ms; a 2000 ms login gives -500, clamped to 0 because
		// Thread.sleep rejects negative times.
		if (clock <= 0) {
			clock = 0;
		}

		try {
			Thread.sleep(clock);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		return nRet;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
	}

	@Override
	protected void onPostExecute(Integer result) {
		if(ref.get()!=null){
			ref.get().onLoginResult(result);
		}
	}

	private void copyArray(byte[] src, byte[] dst) {
		if (src == null || dst == null) {
			return;
		}

		System.arraycopy(src, 0, dst, 0, (src.length < dst.length ? src.length : dst.length));
	}
}
