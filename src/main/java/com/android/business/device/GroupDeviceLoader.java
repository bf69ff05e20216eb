/*
 * Loads a group's devices page by page on a shared pool of three threads and keeps retrying failed
 * pages until a round finishes with none failed. startLoad hands the ids to a loader chosen by
 * GroupDeviceLoadConfig, starts one task per page until the loader reports the end, and blocks
 * while polling the pending pages. Each task's handler runs on the main looper, where it records
 * failures and removes its page from the pending set. startLoad must therefore run off the main
 * thread, or its wait loop would stop those handlers from running.
 */
package com.android.business.device;

import android.os.Looper;
import android.os.Message;

import com.android.business.common.BaseHandler;
import com.android.business.device.loaders.ILoader;
import com.android.business.device.loaders.LoaderImplByDevChlIds;
import com.android.business.device.loaders.LoaderImplByGroupId;
import com.android.business.exception.BusinessException;
import com.velvara.logmodule.LogHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GroupDeviceLoader {

	private static final String TAG = GroupDeviceLoader.class.getSimpleName();

	/**
	 * Static, so every GroupDeviceLoader shares the same three worker threads.
	 */
	private static ExecutorService executorService = Executors.newFixedThreadPool(3);

	private static int fixLoadCount = 100;
	
	private ILoader loaderImp;

	// 构造时即提交到线程池执行
	class LoadRunnable implements Runnable {

		int pageNo;

		BaseHandler mHandler;

		LoadRunnable(int page, BaseHandler handler) {
			pageNo = page;
			mHandler = handler;
			executorService.submit(this);
		}

		public void doBusiness() throws BusinessException {
			LogHelper.error(TAG, "doBusiness page " + pageNo);
			loaderImp.load(pageNo);
			LogHelper.error(TAG, "doBusiness page " + pageNo + " success");
			if (mHandler != null) {
				mHandler.obtainMessage(1)
						.sendToTarget();
			}
		}

		@Override
		public void run() {
			// A BusinessException sends what 2 with its error code as obj, and any other exception
			// sends what 2 without one; on success doBusiness sends what 1.
			try {
				doBusiness();
			} catch (BusinessException e) {
				mHandler.obtainMessage(2,
						e.errorCode).sendToTarget();
			} catch (Exception e) {
				mHandler.obtainMessage(2)
						.sendToTarget();
			}
		}
	}

	// 需要taskHandlerLock同步
	private HashSet<Integer> taskPages = new HashSet<Integer>();
	// 需要failedTaskLock同步
	private List<Integer> failedPages = new ArrayList<Integer>();

	/**
	 * Empty arrays used only as monitor objects for the two collections.
	 */
	private byte[] failedTaskLock = new byte[0];
	private byte[] taskHandlerLock = new byte[0];

	public GroupDeviceLoader() {
		if(GroupDeviceLoadConfig.getInstance().isLoadByGroupId()){//根据组织ID加载
			loaderImp = new LoaderImplByGroupId();
		}else{//根据设备通道加载
			loaderImp = new LoaderImplByDevChlIds();
			((LoaderImplByDevChlIds) loaderImp).setFixLoadCount(fixLoadCount);
		}
	}

	private void generateLoadDeviceId(String groupDeviceId) {
		loaderImp.generateLoadId(groupDeviceId);
	}
	
	private boolean hasTaskNotFinish() {
		// Each collection is read under its own lock, so the two checks are not taken as one
		// snapshot.
		boolean isFailedExisted = false;
		boolean isTaskExisted = false;
		synchronized (failedTaskLock) {
			isFailedExisted = failedPages.size() > 0 ? true : false;
		}
		synchronized (taskHandlerLock) {
			isTaskExisted = taskPages.size() > 0 ? true : false;
		}
		return isFailedExisted || isTaskExisted ? true : false;
	}

	private void start1task(final int pageNo) {
		synchronized (taskHandlerLock) {
			// The page is added before its runnable exists, so it is pending before its task can
			// finish and remove it.
			taskPages.add(pageNo);
			LogHelper.info(TAG, "start task page : " + pageNo);
		}
		final BaseHandler handler = new BaseHandler(Looper.getMainLooper()) {
			@Override
			public void handleBusiness(Message msg) {
				if (msg.what == 1) {
					LogHelper.debug(TAG, "load page " + pageNo + " ok");
				} else {
					// A failure is stored before the page leaves taskPages, so once taskPages is
					// empty, every failed page of that round is already in failedPages.
					synchronized (failedTaskLock) {
						failedPages.add(pageNo);
						LogHelper.debug(TAG, "load page " + pageNo + " failed");
						LogHelper.debug(TAG, "total failed Page count" + failedPages.size());
					}
				}

				synchronized (taskHandlerLock) {
					taskPages.remove(pageNo);
				}
			}
		};

		// Building the LoadRunnable submits it; toString is used only for the log line.
		LogHelper.error(TAG, new LoadRunnable(pageNo, handler).toString());
	}

	// 开始处理数据,生成任务加一，失败或者成功减一
	public void startLoad(String groupDeviceIds) {
		int i = 0;
		LogHelper.info(TAG, "LOAD device begin size ");

		this.generateLoadDeviceId(groupDeviceIds);
		
		// Pages are numbered from 0: if hasReachEnd(3) is the first true result, pages 0, 1 and 2
		// are started.
		while (!loaderImp.hasReachEnd(i)) {
			start1task(i);
			i++;
		}

		// taskPages不为空继续
		while (true) {
			synchronized (taskHandlerLock) {
				if (taskPages.size() == 0) {
					break;
				}
			}
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		LogHelper.info(TAG, "check failed pages begin");
		// The loop ends only after a round in which no page failed and none is still pending.
		while (this.hasTaskNotFinish()) {
			synchronized (failedTaskLock) {
				LogHelper.debug(TAG, "load failedPages" + failedPages.size());
				if (failedPages.size() > 0) {
					// The failed list is copied and then cleared, so pages that fail again during
					// this round are collected fresh for the next pass.
					List<Integer> tempPages = new ArrayList<Integer>(failedPages);
					failedPages.clear();
					for (int index = 0; index<tempPages.size(); index++) {
						final int pageNo = tempPages.get(index);
						LogHelper.debug(TAG, "load failedPage PageNo." + pageNo);
						start1task(pageNo);
					}
				}
			}
			// taskPages不为空继续
			while (true) {
				synchronized (taskHandlerLock) {
					if (taskPages.size() == 0) {
						break;
					}
				}
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		LogHelper.info(TAG, "LOAD device finished");
	}
	
	

}
