/*
 * Drives a native SDK wrapper from one screen. onCreate creates the SDK instance into m_ReValue,
 * and its nReturnValue is then passed as the instance handle to every later SDK call. The login
 * button ends any earlier session, builds a Login_Info_t from the form, logs in and sends
 * alarm-host commands. onLogoutClick and onDestroy end the session, and onDestroy then destroys
 * the instance. The static m_loginHandle is only a 0/1 flag shared by these paths, not a value
 * returned by the SDK.
 */
package com.dh.DpsdkCore;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * IDpsdkCore API use  MainActivity
 *
 */
public class TestDpsdkCoreActivity extends Activity implements fMediaDataCallback{
	/**
	 * The wrapper is static, so every instance of this activity shares one SDK object and one
	 * login flag.
	 */
	static IDpsdkCore dpsdkcore=new IDpsdkCore();
	Button m_btLogin;
	Resources res;
	EditText m_serverIp;
	EditText m_serverPort;
	EditText m_serverUserName;
	EditText m_serverPassword;
	Return_Value_Info_t m_ReValue=new Return_Value_Info_t();

	/**
	 * login handle
	 */
	static long m_loginHandle = 0;

	/**
	 * last error
	 */
	static int m_nLastError = 0;

	/**
	 * Does nothing when no login is recorded; on a nonzero SDK result the flag stays set, so a
	 * later call tries again.
	 */
	public void Logout() {
		if (m_loginHandle != 0) {
			int nRet = dpsdkcore.DPSDK_Logout(m_ReValue.nReturnValue, 10000);
			if (nRet == 0) {
				m_loginHandle = 0;
				Log.d("Dpsdk Logout success:", nRet+"");
			}else
				Log.d("Dpsdk Logout fail:", nRet+"");
		}
	}

	/**
	 * We will listen to the button
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		String mmPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		// Writes a fixed string to a fixed path; any failure is only printed and onCreate carries
		// on.
		File jiamiFile = new File("/sdcard/a.txt");
		FileOutputStream outp;
		try {
			outp = new FileOutputStream(jiamiFile);
			outp.write("hell0".getBytes());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		Log.d("onCreate:",m_nLastError+"");
		// m_nLastError keeps the create result, and m_ReValue.nReturnValue then names the instance
		// for all later calls.
		m_nLastError=dpsdkcore.DPSDK_Create(1,m_ReValue);
		Log.d("DpsdkCreate:",m_nLastError+"");
		m_btLogin = (Button) findViewById(R.id.login_button);
		m_serverIp = (EditText) findViewById(R.id.ip_edit);
		m_serverPort = (EditText) findViewById(R.id.ddns_port);
		m_serverUserName = (EditText) findViewById(R.id.serName);
		m_serverPassword = (EditText) findViewById(R.id.password);
		m_btLogin.setOnClickListener(new View.OnClickListener() {
			//Click
			@Override
			public void onClick(View arg0) {
				// A new click first ends an earlier session, so the flag reflects only the new
				// attempt.
				if (m_loginHandle != 0) {
					dpsdkcore.DPSDK_Logout(m_ReValue.nReturnValue,10000);
					m_loginHandle = 0;
				}
				Login_Info_t callInfo = new Login_Info_t();
				Integer channel = 0;
				callInfo.szIp = m_serverIp.getText().toString()
						.getBytes();
				String port = m_serverPort.getText().toString()
						.trim();
				// A blank port falls back to 9000, so "  " trims to "" and gives 9000; non-numeric
				// text makes parseInt throw.
				callInfo.nPort = port.isEmpty() ? 9000 : Integer.parseInt(port);
				
				callInfo.szUsername = m_serverUserName.getText()
						.toString().getBytes(); 
				callInfo.szPassword = m_serverPassword.getText()
						.toString().getBytes();
				callInfo.nProtocol = 2;
				
				int a = dpsdkcore.DPSDK_Login(m_ReValue.nReturnValue, callInfo, 10000);
				if (a == 0) {
					Log.d("DpsdkLogin success:",a+"");
					GetUserOrgInfo getUserOrgInfo = new GetUserOrgInfo();
					dpsdkcore.DPSDK_GetUserOrgInfo(m_ReValue.nReturnValue, getUserOrgInfo, 10000);
					// Set to 1 only after a successful login, just to mark that a session exists.
					m_loginHandle=1;
					dpsdkcore.DPSDK_ControlVideoAlarmHost(m_ReValue.nReturnValue, "test".toString().getBytes(), 0, 0, 10000);
					dpsdkcore.DPSDK_ControlNetAlarmHostCmd(m_ReValue.nReturnValue, "test".toString().getBytes(), 0, 0, 0, 0,10000);
				} else{
					Log.d("DpsdkLogin failed:",a+"");
					m_loginHandle = 0;
					}
				// These two commands run whatever the login result, so after a success each one is
				// sent twice.
				int b = dpsdkcore.DPSDK_ControlVideoAlarmHost(m_ReValue.nReturnValue, "test".toString().getBytes(), 0, 0, 10000);
				int c = dpsdkcore.DPSDK_ControlNetAlarmHostCmd(m_ReValue.nReturnValue, "test".toString().getBytes(), 0, 0, 0, 0,10000);
			}
		});
		}

		@Override
		protected void onDestroy() {
			// Logout goes first because it still passes m_ReValue.nReturnValue, which is handed to
			// DPSDK_Destroy afterwards.
			Logout();
			dpsdkcore.DPSDK_Destroy(m_ReValue.nReturnValue);
			super.onDestroy();
		}
		
	public void onLogoutClick(View view) {
		Logout();

	}

	@Override
	public void invoke(int StreamHandle, int nProtocol, int datatype,
			byte[] strRealDatabuffer, int buflen, byte[] checkCode,
			int protocol) {
		// Only logs; the buffer and its length are never read.
		Log.d("dpsdk", "Get real data");
	}
	
	/**
	 * Has no body, so calling it does nothing.
	 */
	public  synchronized void getGroupList(byte[] pGroupbuffer){
		
	}

	/**
	 * Reads the root group's coding, then asks the SDK to load the group tree with a 120000
	 * timeout instead of the usual 10000. A nonzero result from either step is only logged, and
	 * the root coding is returned regardless; m_Dep_Info_tArray is discarded.
	 */
	public synchronized byte[] loadDGroupInfoLayered(){
		// get first node
		Dep_Info_t dep_Info_t = new Dep_Info_t();
		int rootInfo_result = dpsdkcore.DPSDK_GetDGroupRootInfo(m_ReValue.nReturnValue, dep_Info_t);
		if(rootInfo_result != 0)
		{
			Log.d("DPSDK_GETDGROUPROOTINFO_EXCEPTION", rootInfo_result+"");
		}
		byte[] root = dep_Info_t.szCoding;
		Return_Value_Info_t m_Dep_Info_tArray = new Return_Value_Info_t();
		int timeout = 120000;
		// get all sub node
		int loadLayerdResult = dpsdkcore.DPSDK_LoadDGroupInfo(m_ReValue.nReturnValue, m_Dep_Info_tArray, timeout);
		if(loadLayerdResult !=0){
			Log.d("DPSDK_LOADDGROUPINFOLAYERED_EXCEPTION errorCode: ", loadLayerdResult+"");
		}
		return root;
	}
}
