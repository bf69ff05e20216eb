/*
 * Holds a single instance, created through a nested holder class, that sends push calls to one
 * MixPush object and watcher registration to the PushWatched singleton. The getters, addMsg and
 * init forward straight to the MixPush field, and the watcher methods never touch it. The
 * one-argument init builds a list holding only eJPush and passes it to the list form, so callers
 * wanting eDSSPush must call init(Context, List) themselves.
 */
package com.android.business.push.export;

import android.content.Context;

import com.android.business.exception.BusinessException;
import com.android.business.push.MixPush;
import com.android.business.push.PushWatched;
import com.android.business.push.export.PushInterface.PushType;

import java.util.ArrayList;
import java.util.List;

public class PushModuleProxy {

	/**
	 * 获取实例
	 * 
	 * @return PushModuleProxy
	 */
	public static PushModuleProxy getInstance() {
		return PushModuleProxy.Instance.instance;
	}

	/**
	 * Created together with the proxy instance.
	 */
	private MixPush _PushInterface = new MixPush();

	public boolean addAlarmWatcher(PushWatcher watcher) {
		return PushWatched.getInstance().addAlarmWatcher(watcher);
	}

	public boolean addEventWatcher(PushWatcher watcher) {
		// Uses PushWatched's plain watcher methods, not its alarm ones; removeWatcher is the
		// matching removal.
		return PushWatched.getInstance().addWatcher(watcher);

	}

	public void addMsg(String entity) {
		_PushInterface.addMsg(entity);
	}

	public String getJpushTag(Context context) {
		return _PushInterface.getJpushTag(context);
	}

	public String getPushType() {
		return _PushInterface.getPushType();
	}

	public String getRegistrationID(Context context) {
		return _PushInterface.getRegistrationID(context);
	}

	public String getUUID(Context context) {
		return _PushInterface.getUUID(context);
	}

	public boolean init(Context context) throws BusinessException {
		// A fresh list each call, holding only eJPush.
		List<PushType> typeList = new ArrayList<PushType>();
		typeList.add(PushType.eJPush);
		return this.init(context,typeList);
	}

	public boolean init(Context context,List<PushType> typeList) throws BusinessException {
		return _PushInterface.init(context,typeList);
	}

	public boolean removeAlarmWatcher(PushWatcher watcher) {
		return PushWatched.getInstance().removeAlarmWatcher(watcher);
	}

	public boolean removeWatcher(PushWatcher watcher) {
		return PushWatched.getInstance().removeWatcher(watcher);
	}

	private PushModuleProxy() {
	}

	/** 实例对象 */
	private static class Instance {
		/** 初始化实例 */
		static PushModuleProxy instance = new PushModuleProxy();
	}

}
