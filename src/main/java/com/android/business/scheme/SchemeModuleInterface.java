/*
 * Declares the scheme module's contract: starting it, querying alarm linkage by source, type and
 * time, and loading, listing, switching state of and deleting schemes. SchemeModuleImpl implements
 * it by forwarding to SchemeManager.
 */
package com.android.business.scheme;

import com.android.business.entity.AlarmSchemeDetail;
import com.android.business.entity.AlarmSchemeLinkInfo;
import com.android.business.entity.AlarmSchemeLinkVideo;
import com.android.business.entity.AlarmSchemeSource;
import com.android.business.entity.SchemeBaseInfo;
import com.android.business.exception.BusinessException;

import java.util.List;

public interface SchemeModuleInterface {

	public void init();

	/**
	 * The implementation reads alarmTime as epoch seconds and picks the highest-level matching
	 * scheme.
	 */
	public AlarmSchemeLinkInfo getAlarmLinkInfo(String alarmSrc, int alarmType, long alarmTime);

	public List<AlarmSchemeLinkVideo> getAlarmLinkVideo(String alarmSrc, int alarmType, long alarmTime);

	/**
	 * Fails when the scheme is not cached, has no time template or the server rejects the save.
	 */
	public boolean switchSchemeState(int schemeId, AlarmSchemeDetail.SchemeStateEnum state) throws BusinessException;


	/**
	 * 获取方案详情并保存到本地方案列表
	 */
	public boolean loadScheme(int shemeId) throws BusinessException;

	/**
	 * 加载所有方案列表
	 */
	public void loadSchemeList() throws BusinessException;

	/**
	 * 获取方案的时间，状态，名称信息
	 */
	public SchemeBaseInfo getSchemeBaseInfo(int schemeDBId) throws BusinessException;

	/**
	 * 获取基本信息
	 */
	public List<SchemeBaseInfo> getBaseSchemeList() throws BusinessException;

	/**
	 * 获取某一方案的设备信息
	 */
	public List<AlarmSchemeSource> getSchemeAlarmSource(int schemeDBId) throws BusinessException;

	/**
	 * 删除方案
	 */
	public boolean delScheme(int schemeId) throws BusinessException;

}
