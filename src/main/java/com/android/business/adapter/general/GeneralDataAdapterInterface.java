package com.android.business.adapter.general;

import com.android.business.entity.FtpServerInfo;
import com.android.business.entity.PltOrgUserInfo;
import com.android.business.exception.BusinessException;

import org.json.JSONObject;

/**
 * 通用数据适配器接口
 */
public interface GeneralDataAdapterInterface {
	/**
	 * 获取用户机构信息
	 * @return 用户机构信息
	 * @throws BusinessException
	 */
	PltOrgUserInfo getUserOrgInfo() throws BusinessException;
	
	/**
	 * 发送通用json请求
	 * @param method 请求方法
	 * @param params 请求的params字段内容
	 * @param timeOut 超时时间
	 * @param retryCount 重试次数
	 * @return 返回的json为空则返回null
	 * @throws BusinessException
	 */
	String sendGeneralJsonReq(String method, JSONObject params, int timeOut, int retryCount) throws BusinessException;
	
	/**
	 * 设置平台ftp信息
	 * @throws BusinessException
	 */
	void setFtpServerInfo() throws BusinessException;
	
	/**
	 * 获取平台ftp信息
	 * @return ftp信息
	 */
	public FtpServerInfo getFtpServerInfo();
}
