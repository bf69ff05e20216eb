/*
 * Hands out one shared UpdaterFactory, first pointing it at the calling activity's lifecycle so
 * that later counts stop updating once that activity drops below CREATED.
 */
package app.counter;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v4.app.FragmentActivity;

/**
 * 计数统计管理器
 *
 * @see UpdaterFactory
 */
public final class CounterManager {
	private static CounterManager instance;

	private CounterManager(){}

	/**
	 * Created lazily without locking, so callers must stay on the UI thread, as the annotation on
	 * get requires.
	 */
	private static CounterManager getInstance(){
		if (instance == null) {
			instance = new CounterManager();
		}

		return instance;
	}

   /**
	* 获取计数统计控制器
	*
	* @param context 上下文对象，为FragmentActivity时用于监控其生命周期，
	*                生命周期不在CREATED及以上时不再更新计数结果
	*
	* @return 计数统计控制器
	* @see UpdaterFactory
	*/
   @UiThread
   public static UpdaterFactory get(Context context) {
	   Lifecycle lifecycle =
			   (context instanceof FragmentActivity)
					   ? ((FragmentActivity) context).getLifecycle()
					   : null;
	   UpdaterFactory helper = getInstance().helper;
	   // Overwritten on every call, so updaters created afterwards use the latest caller's
	   // lifecycle; any other context sets null, which turns the check off.
	   helper.lifecycle = lifecycle;
	   return helper;
   }

   /**
	* 计数统计控制器，提供计数统计的创建功能
	*/
   private final UpdaterFactory helper = new UpdaterFactory();

}
