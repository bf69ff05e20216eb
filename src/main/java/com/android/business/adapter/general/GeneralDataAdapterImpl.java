/*
 * Adapts platform-wide GeneralManager calls: a response with a non-zero result becomes a
 * BusinessException that carries the code mapped by ErrorCodeConvertor plus the raw code. User
 * organisation XML is handed to UserOrgXMLParser. Generic JSON requests are wrapped in a
 * method/params envelope, and their params are unwrapped from the reply. FTP server details are
 * cached in a field that setFtpServerInfo fills and getFtpServerInfo reads.
 */
package com.android.business.adapter.general;

import android.text.TextUtils;

import com.android.business.dpsdk.GeneralManager;
import com.android.business.dpsdk.entity.FtpQueryResponse;
import com.android.business.dpsdk.entity.GenJsonResp;
import com.android.business.dpsdk.entity.GeneralJsonRevInfo;
import com.android.business.dpsdk.entity.UserOrgResp;
import com.android.business.entity.FtpServerInfo;
import com.android.business.entity.PltOrgUserInfo;
import com.android.business.exception.BusinessException;
import com.android.business.util.ErrorCodeConvertor;
import com.android.dahua.dhcommon.util.JsonUtils;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 通用数据适配器实现
 */
public class GeneralDataAdapterImpl implements GeneralDataAdapterInterface {
	/**
	 * Null until setFtpServerInfo succeeds; each success replaces it with a fresh copy.
	 */
	private FtpServerInfo ftpServerInfo;
	
	static class Instance{
		static GeneralDataAdapterImpl instance = new GeneralDataAdapterImpl();
	}
	public static GeneralDataAdapterInterface getInstance(){
		return Instance.instance;
	}

	@Override
	public PltOrgUserInfo getUserOrgInfo() throws BusinessException {
		UserOrgResp resp = GeneralManager.getUserOrg();
		if(resp == null){
			// A missing response throws before the result code is checked.
			throw new BusinessException(14);
		}
		if(resp.result != 0){
			throw new BusinessException(ErrorCodeConvertor.convert(resp.result),resp.result);
		}
		
		ByteArrayInputStream inputStream = new ByteArrayInputStream(resp.xml.getBytes());
		UserOrgXMLParser parser = new UserOrgXMLParser();
		PltOrgUserInfo userOrg = null;
		// XML parse failures are printed and give null instead of an exception.
		try {
			userOrg = parser.parse(inputStream);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return userOrg;
	}

	@Override
	public String sendGeneralJsonReq(String method, JSONObject params, int timeout, int retryCount) throws BusinessException {
		// The request body is {"method": method, "params": params}.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("method", method);
			jsonObject.put("params", params);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		GenJsonResp resp = GeneralManager.generalJsonReq(jsonObject.toString(), timeout, retryCount);
		if(resp.result != 0){
			throw new BusinessException(ErrorCodeConvertor.convert(resp.result),resp.result);
		}
		// An empty body, or the literal text null followed by a newline, means no result and gives
		// null.
		if(TextUtils.isEmpty(resp.respJson) || resp.respJson.equals("null\n")){
			return null;
		}
		GeneralJsonRevInfo revInfo = JsonUtils.parse(resp.respJson, GeneralJsonRevInfo.class);
		// A failed result without an error object is not thrown; it falls through and its params
		// are returned.
		if (!revInfo.result) {
			if(revInfo.error != null){
				throw new BusinessException(ErrorCodeConvertor.convert(revInfo.error.code),revInfo.error.message);
			}
		}
		// Non-string params are serialised back to JSON, so an object {"a":1} comes back as that
		// text; string params are returned as they are.
		if(!(revInfo.params instanceof String)){
			Gson gson = new Gson();
			return gson.toJson(revInfo.params);
		}
		return (String)revInfo.params;
	}

	@Override
	public void setFtpServerInfo() throws BusinessException {
		FtpQueryResponse resp = GeneralManager.getFtpServerInfo();
		if(resp.result != 0 || resp.ftpServerInfo == null){
			throw new BusinessException(ErrorCodeConvertor.convert(resp.result),resp.result);
		}
		ftpServerInfo = new FtpServerInfo();
		ftpServerInfo.url = resp.ftpServerInfo.url;
		ftpServerInfo.userName = resp.ftpServerInfo.userName;
		ftpServerInfo.password = resp.ftpServerInfo.password;
	}

	@Override
	public FtpServerInfo getFtpServerInfo() {
		return ftpServerInfo;
	}
}
