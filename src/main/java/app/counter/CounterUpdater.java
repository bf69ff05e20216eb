/*
 * Updaters bind a TextView to a node's count. Each tags the view with the node uuid and posts
 * UpdateMessage objects to a main-thread Handler, which paints only if the tag still matches.
 * SimpleUpdater replays a stored result, while LifecycleUpdater can also start a CountCalculator
 * and keep storing and posting its progress. Both are pooled and may be recycled inside update, so
 * a caller must not reuse one after calling update.
 */
package app.counter;

import android.arch.lifecycle.Lifecycle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.Pools;
import android.widget.TextView;

import com.android.business.entity.DataInfo;

/**
 * 计数器更新接口
 */
public interface CounterUpdater {

	/**
	 * 更新{@code view}的{@code text}属性
	 *
	 * @param view    视图
	 */
	void update(TextView view);

	/**
	 * 只用于节点已经有计数结果的情况
	 */
	class SimpleUpdater implements CounterUpdater {
		private SimpleUpdater(){}

		/**
		 * Keeps at most one spare instance; further released instances are not kept.
		 */
		static Pools.Pool<SimpleUpdater> POOL = new Pools.SimplePool<>(1);

		static SimpleUpdater obtain(DataInfo info, String uuid, Handler handler){
			SimpleUpdater updater = POOL.acquire();
			if (updater == null) {
				updater = new SimpleUpdater();
			}
			updater.info = info;
			updater.key = uuid;
			updater.handler = handler;
			return updater;
		}

		private void recycle(){
			this.info = null;
			this.handler = null;
			this.key = null;
			POOL.release(this);
		}



		private DataInfo info;
		private String key;
		private Handler handler;

		@Override
		public void update(final TextView view) {
			// Tagging first lets UpdateMessage drop any older result still queued for a row view
			// that now shows this node.
			view.setTag(info.getUuid());
			final CountValue value = CounterUtils.getCountValue(info);
			Message message = Message.obtain();
			message.obj = new UpdateMessage(view, value);
			handler.sendMessage(message);
			recycle();
		}
	}

	/**
	 * 生命周期感知的计数器，用于更新全局View的数值
	 */
	class LifecycleUpdater implements CounterUpdater {
		private LifecycleUpdater(){}

		static Pools.Pool<LifecycleUpdater> POOL = new Pools.SimplePool<>(5);

		static LifecycleUpdater obtain(String uuid, DataInfo info, String key,
									   CountCalculator selectCalculator,
									   Lifecycle lifecycle, Handler handler){
			LifecycleUpdater updater = POOL.acquire();
			if (updater == null) {
				updater = new LifecycleUpdater();
			}
			updater.uuid = uuid;
			updater.info = info;
			updater.key = key;
			updater.calculator = selectCalculator;
			updater.lifecycle = lifecycle;
			updater.handler = handler;
			return updater;
		}

		private void recycle(){
			this.uuid = null;
			this.info = null;
			this.calculator = null;
			this.lifecycle = null;
			this.handler = null;
			POOL.release(this);
		}

		private String key;
		private String uuid;
		private DataInfo info;
		private CountCalculator calculator;
		private Lifecycle lifecycle;
		private Handler handler;

		@Override
		public void update(final TextView view) {
			view.setTag(info.getUuid());
			CountValue value = CounterUtils.getCountValue(info);
			// In state 1 another count is already running, so only the current numbers are shown.
			// In state 2 the final numbers are shown and counting stops. In state 0 they are shown
			// and counting starts again.
			if (value != null) {
				// 显示上次统计结果
				Message message = Message.obtain();
				message.obj = new UpdateMessage(view, value);
				handler.sendMessage(message);

				if(value.state == 1) {
					// 正在统计中，忽略本次调用
					return;
				} else if (value.state == 2){
					// 已经统计过了，忽略本次调用
					recycle();
					return;
				}
			} else {
				// 没有统计过，有默认值
				value = new CountValue(info.getUuid(), 0, 0);
				value.state = 1; // 正在统计中
				CounterUtils.storeCountValue(info, value);

				Message message = Message.obtain();
				message.obj = new UpdateMessage(view, value);
				handler.sendMessage(message);
			}

			// Every message shares this one object, so a message applied late shows the newest
			// numbers written by the worker.
			final CountValue currentValue = value;
			// uuid holds the key given to createUpdater, which the calculator receives as its
			// type.
			calculator.count(uuid, info, new CountCalculator.CountCallback() {
				@Override
				public void onProgress(int online, int total, boolean eof) {
					// Runs on the calculator's worker thread; while there is no lifecycle or it is
					// at least CREATED, each report is stored on the node and posted.
					if(lifecycle == null || lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)){
						if (eof){
							currentValue.state = 2; // 统计结束
						}
						currentValue.online = online;
						currentValue.total = total;
						CounterUtils.storeCountValue(info, currentValue);

						Message message = Message.obtain();
						message.obj = new UpdateMessage(view, currentValue);
						handler.sendMessage(message);
						// Returns to the pool only on the final report, because earlier reports
						// still need the updater's fields.
						if (eof){
							recycle();
						}
					} else if (CounterUtils.getCountValue(info) == currentValue) {
						// A result stored just as the screen closed is left unfinished, so it is
						// removed and the node is counted again the next time it is shown.
						CounterUtils.storeCountValue(info, null);
					}
				}
			});
		}
	}
}
