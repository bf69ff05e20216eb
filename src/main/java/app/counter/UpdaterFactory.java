/*
 * Creates counter updaters, choosing a calculator by node type and sharing one main-looper Handler
 * that applies each posted UpdateMessage on the UI thread.
 */
package app.counter;

import android.arch.lifecycle.Lifecycle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;

import com.android.business.entity.DataInfo;

import constant.ExtraKeys;

public final class UpdaterFactory {
	UpdaterFactory(){
	}

	/**
	 * Set by CounterManager.get; null means progress is never checked against a lifecycle.
	 */
	Lifecycle lifecycle;

	private static CountCalculator selectCalculator(DataInfo info) {
		// Node type 1 uses groupCounter, 2 uses deviceCounter and 0 uses favoriteCounter; any
		// other type gives null.
		return CounterUtils.isDeviceNode(info) ? CountCalculator.groupCounter :
					   (CounterUtils.isGroupNode(info) ? CountCalculator.deviceCounter :
						   (CounterUtils.isChannelNode(info) ? CountCalculator.favoriteCounter : null));

	}

	private boolean enabled = true;
	private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {

		@Override
		public boolean handleMessage(@NonNull Message message) {
			UpdateMessage msg = (UpdateMessage) message.obj;
			msg.apply();
			return true;
		}
	});

	/**
	 * 创建计数统计器
	 *
	 * @param key      传给计数器的查询类型
	 * @param uuid     保存在更新器中的标识
	 * @param dataInfo 设备、通道分组或收藏夹文件夹
	 *
	 * @return 计数统计器
	 */
	@UiThread
	public CounterUpdater createUpdater(String key, String uuid, DataInfo dataInfo) {
		// A node with no stored result gets a LifecycleUpdater that counts it. A node that already
		// has one, finished or still counting, gets a SimpleUpdater that only shows it.
		if (dataInfo.getExtandAttributeValue(ExtraKeys.COUNT_VALUE) == null || !enabled) {
			// 只有统计还未开始才会进行统计
			// 如果已经开始统计过则直接返回
			return CounterUpdater.LifecycleUpdater.obtain(key, dataInfo, uuid,
					selectCalculator(dataInfo), lifecycle, handler);
		} else {
			return CounterUpdater.SimpleUpdater.obtain(dataInfo, uuid, handler);
		}
	}
}
