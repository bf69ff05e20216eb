/*
 * Does the same LoginManager login as LoginTask, with the same 1.5 second minimum, but as a
 * ProgressRoboAsyncTask bound to an Activity. call produces the result code, and onSuccess passes
 * it on to a weakly held listener.
 */
package com.mm.dss.login.task;

import android.app.Activity;

import com.jalnovo.dcmbase.login.LoginInfo;
import com.jalnovo.dcmbase.login.LoginManager;
import com.google.inject.Inject;
import com.mm.dss.common.baseclass.ProgressRoboAsyncTask;
import com.mm.dss.entity.LoginVo;
import com.mm.dss.webservice.module.IDssServiceStub;

import java.lang.ref.WeakReference;

public class LoginTask1 extends ProgressRoboAsyncTask<Integer> {
	public static interface LoginResultListener {
		void onLoginResult(int result);
	}

	private LoginVo mLoginVo;
	private WeakReference<LoginResultListener> ref;
	@Inject
	private IDssServiceStub dssServiceStub;

	public LoginTask1(Activity context, LoginVo vo,LoginResultListener listener) {
		super(context);
		mLoginVo = vo;
		ref = new WeakReference<LoginResultListener>(listener);
	}

	@Override
	public Integer call() throws Exception {
		long clock = System.currentTimeMillis();

		LoginInfo loginInfo = new LoginInfo();
        loginInfo.strIp = mLoginVo.getIp().trim();
        // As in LoginTask, the port must be a decimal int string and the other strings non-null,
        // or call throws.
        loginInfo.iPort = Integer.parseInt(mLoginVo.getPort());
		loginInfo.strUsername = mLoginVo.getUserName().trim();
		loginInfo.strPassword = mLoginVo.getPassword().trim();
        int nRet = LoginManager.Login(loginInfo);

		// keep the login screen visible for at least 1.5 seconds
		clock = 1500 - (System.currentTimeMillis() - clock);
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
	public void onSuccess(Integer result) throws Exception {
		// The base handling runs before the listener is told, and the listener is skipped if it
		// has already been collected.
		super.onSuccess(result);
		if(ref.get()!=null){
			ref.get().onLoginResult(result);
		}
	}
}
