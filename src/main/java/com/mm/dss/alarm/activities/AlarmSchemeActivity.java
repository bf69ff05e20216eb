/*
 * Shows the alarm schemes held by SchemeModuleProxy in a list where a swipe deletes a row, with
 * filtering by name, pull-down reload and updates from scheme broadcasts. Two lists are kept:
 * mAlarmSchemeList holds what the proxy last returned, and mCurrentSchemeList is the filtered
 * subset the adapter draws from. Every visible change therefore goes through mCurrentSchemeList,
 * followed by notifyDataSetChanged. onCreate wires views, listeners and data before registering
 * the receiver, and onResume rereads and refilters the data each time the screen returns. Deletes,
 * state switches and reloads are asynchronous proxy calls; their BaseHandler callbacks treat
 * msg.what == 1 as success and otherwise read an error code from msg.arg1.
 */
package com.mm.dss.alarm.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.business.common.BaseHandler;
import com.android.business.entity.AlarmSchemeDetail;
import com.android.business.entity.SchemeBaseInfo;
import com.android.business.exception.BusinessException;
import com.android.business.scheme.SchemeModuleProxy;
import com.android.business.scheme.entity.SchemeBroadCaseKey;
import com.jalnovo.common.utils.DisplayUtil;
import com.mm.android.commonlib.base.BaseActivity;
import com.velvara.ui.title.CommonTitle;
import com.mm.android.commonlib.widget.SwipeRefreshTouchLayout;
import com.mm.dss.R;
import com.mm.dss.alarm.alarmview.swipelistview.SwipeMenu;
import com.mm.dss.alarm.alarmview.swipelistview.SwipeMenuCreator;
import com.mm.dss.alarm.alarmview.swipelistview.SwipeMenuItem;
import com.mm.dss.alarm.alarmview.swipelistview.SwipeMenuListView;
import com.mm.dss.app.DSSApplication;
import com.mm.dss.common.DSSErrorCode;
import com.talberel.videoalarmcomponent.scheme.AlarmSchemeDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is the listener for its own views: item taps open the detail screen, the swipe menu
 * deletes, and the search button or keyboard search action filters. Title id 0 closes the screen,
 * and pull-down reloads from the server.
 */
public class AlarmSchemeActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, SwipeMenuListView.OnMenuItemClickListener, View.OnClickListener,
		CommonTitle.OnTitleClickListener, SwipeRefreshLayout.OnRefreshListener, TextView.OnEditorActionListener {
	public static final String TAG = AlarmSchemeActivity.class.getSimpleName();

	private CommonTitle mCommonTitle;

	private SwipeRefreshTouchLayout swipe_refresh_layout;

	// 全部报警方案
	private List<SchemeBaseInfo> mAlarmSchemeList = new ArrayList<SchemeBaseInfo>();

	// 当前展示的报警方案
	private List<SchemeBaseInfo> mCurrentSchemeList = new ArrayList<SchemeBaseInfo>();

	/**
	 * Created on the first refreshData that gets a non-null list. searchSchemes and the event
	 * handlers call notifyDataSetChanged on it without a null check.
	 */
	private AlarmSchemeAdapter mAdapter;

	// 报警方案列表
	private SwipeMenuListView mListView;

	// 广播接收者
	private SchemeBroadcastReceiver mReceiver;

	// 搜索框
	private EditText edit_search_text;
	private ImageView btn_search;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alarm_scheme_list);
		// 初始化控件
		initView();
		// 初始化监听器
		initListener();
		// 初始化数据
		initData();

		registerBroadcast();
	}

	/**
	 * 初始化控件
	 */
	public void initView() {
		mCommonTitle = (CommonTitle) findViewById(R.id.alarm_scheme_title);
		swipe_refresh_layout = (SwipeRefreshTouchLayout) findViewById(R.id.swipe_refresh_layout);
		mListView = (SwipeMenuListView) findViewById(R.id.list_alarm_scheme);

		edit_search_text = (EditText) findViewById(R.id.edit_search_text);
		btn_search = (ImageView) findViewById(R.id.btn_search);

		// Each row gets this single delete item, 80 dp wide. onMenuItemClick therefore ignores the
		// item index.
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				int width = DisplayUtil.dip2px(AlarmSchemeActivity.this, 80);
				SwipeMenuItem deleteItem = new SwipeMenuItem(
						AlarmSchemeActivity.this);
				deleteItem.setBackground(new ColorDrawable(Color.rgb(
						0xF9, 0x3F, 0x25)));
				deleteItem.setWidth(width);
				deleteItem.setTitle(R.string.event_list_menu_delete);
				deleteItem.setTitleSize(16);
				deleteItem.setTitleColor(Color.WHITE);
				menu.addMenuItem(deleteItem);
			}
		};
		mListView.setMenuCreator(creator);
		mListView.setDivider(null);
		mListView.setDividerHeight(0);
	}

	/**
	 * 初始化监听器
	 */
	private void initListener() {
		btn_search.setOnClickListener(this);
		mListView.setOnItemClickListener(this);
		mListView.setOnMenuItemClickListener(this);
		mCommonTitle.setOnTitleClickListener(this);
		swipe_refresh_layout.setOnRefreshListener(this);
		edit_search_text.setOnEditorActionListener(this);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// Order matters: refreshData resets both lists to the full set, then searchSchemes
		// reapplies any text still in the search box. A filter typed before leaving the screen is
		// kept after onResume.
		refreshData();
		searchSchemes();
	}

	/**
	 * 加载报警方案列表
	 */
	private void refreshData() {
		// The field is replaced by the reference getBaseSchemeList returns. If that is null,
		// mAlarmSchemeList becomes null while the shown list and adapter keep their old contents.
		// If it throws, both lists stay as they were.
		try {
			mAlarmSchemeList = SchemeModuleProxy.getInstance()
					.getBaseSchemeList();
			if (mAlarmSchemeList != null) {
				mCurrentSchemeList.clear();
				mCurrentSchemeList.addAll(mAlarmSchemeList);
				if (mAdapter == null) {
					mAdapter = new AlarmSchemeAdapter();
					mListView.setAdapter(mAdapter);
				}

				mAdapter.notifyDataSetChanged();
			}
		} catch (BusinessException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 重新加载报警方案
	 */
	private void reloadSchemes() {
		// With no CMS connection, no load is started, so the refresh spinner is stopped at once
		// and a failure toast is shown.
		if (!DSSApplication.getApplication().isCMSOnline()) {
			swipe_refresh_layout.setRefreshing(false);
			toast(R.string.alarm_scheme_load_failed);
		} else {
			SchemeModuleProxy.getInstance().asynLoadSchemeList(
					new BaseHandler() {
						@Override
						public void handleBusiness(Message msg) {
							// The callback can arrive after the user has left, so a finishing
							// activity's views are not touched.
							if (isFinishing()) {
								return;
							}

							// refreshData shows the full list here; the search text is not
							// reapplied.
							if (msg.what == 1) {
								refreshData();
								swipe_refresh_layout.setRefreshing(false);
							} else {
								toast(R.string.alarm_scheme_load_failed);
								swipe_refresh_layout.setRefreshing(false);
							}
						}
					});
		}
	}

	/**
	 * 注册广播接收者
	 */
	private void registerBroadcast() {
		mReceiver = new SchemeBroadcastReceiver();
		IntentFilter filter = new IntentFilter();
		// Plain action strings that must match the cases in SchemeBroadcastReceiver.onReceive. The
		// receiver is unregistered in onDestroy.
		filter.addAction("SCHEME_UPDATE");
		filter.addAction("SCHEME_ADD");
		filter.addAction("SCHEME_DEL");
		filter.addAction("SCHEME_LOAD_FINISH");
		registerReceiver(mReceiver, filter);
	}

	// 查询报警方案
	private void searchSchemes() {
		String schemeName = edit_search_text.getText().toString();

		// A non-empty full list only comes from refreshData, which also creates the adapter. The
		// match is a case-sensitive substring test. An empty box matches every name because
		// contains("") is true. Example: names "Night" and "Day" with text "igh" leave only
		// "Night".
		if (mAlarmSchemeList != null && mAlarmSchemeList.size() > 0) {
			mCurrentSchemeList.clear();
			for (SchemeBaseInfo schemeBaseInfo : mAlarmSchemeList) {
				if (schemeBaseInfo.getSchemeName().contains(schemeName)) {
					mCurrentSchemeList.add(schemeBaseInfo);
				}
			}

			mAdapter.notifyDataSetChanged();
			hideKeyBoard();
		}
	}

	/**
	 * 报警方案状态变化
	 * 
	 * @param schemeId
	 */
	private void updateSchemeEvent(int schemeId) {
		// Only the shown list is searched. If the id is there and the proxy still has it, the
		// row's status is copied in place. If the id is filtered out or absent, or the lookup
		// returns null or throws, the fallback below runs: the list is reloaded, which drops the
		// filter, and a toast appears only if the proxy still knows the scheme.
		boolean isSchemeExist = false;
		for (SchemeBaseInfo schemeBaseInfo : mCurrentSchemeList) {
			if (schemeBaseInfo.getDbId() == schemeId) {
				try {
					// 查看是否被其他用户删除
					SchemeBaseInfo detail = SchemeModuleProxy.getInstance()
							.getSchemeBaseInfo(schemeId);
					if (detail != null) {
						isSchemeExist = true;
						schemeBaseInfo.setStatus(detail.getStatus());
						mAdapter.notifyDataSetChanged();
						toast(String.format(
								getString(R.string.alarm_scheme_status_changed_by_other),
								detail.getSchemeName()));
					}
				} catch (BusinessException e) {
					e.printStackTrace();
				}
				// Stops at the first row with this id.
				break;
			}
		}

		// 报警方案不存在
		if (isSchemeExist == false) {
			refreshData();
			try {
				SchemeBaseInfo detail = SchemeModuleProxy.getInstance()
						.getSchemeBaseInfo(schemeId);
				if (detail != null) {
					toast(String.format(
							getString(R.string.alarm_scheme_status_changed_by_other),
							detail.getSchemeName()));
				}
			} catch (BusinessException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 添加了报警方案
	 * 
	 * @param schemeId
	 */
	private void addSchemeEvent(int schemeId) {
		// The new scheme is appended to the shown list only, without checking it against the
		// search text. mAlarmSchemeList gets it on the next refreshData.
		try {
			SchemeBaseInfo detail = SchemeModuleProxy.getInstance()
					.getSchemeBaseInfo(schemeId);
			if (detail != null) {
				mCurrentSchemeList.add(detail);
				mAdapter.notifyDataSetChanged();
				toast(String.format(
						getString(R.string.alarm_scheme_status_added_by_other),
						detail.getSchemeName()));
			}
		} catch (BusinessException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除报警方案
	 * 
	 * @param schemeId
	 */
	private void deleteSchemeEvent(int schemeId) {
		// Scans from the end and stops at the first matching id. The toast reads the name before
		// the row is removed. Only the shown list changes here.
		for (int i = mCurrentSchemeList.size() - 1; i >= 0; i--) {
			if (mCurrentSchemeList.get(i).getDbId() == schemeId) {
				toast(String.format(
						getString(R.string.alarm_scheme_status_deleted_by_other),
						mCurrentSchemeList.get(i).getSchemeName()));
				mCurrentSchemeList.remove(i);
				mAdapter.notifyDataSetChanged();
				break;
			}
		}
	}

	/**
	 * Status 1 counts as open, here and in the adapter's switch. position indexes
	 * mCurrentSchemeList, the same list the adapter counts.
	 */
	@Override
	public void onMenuItemClick(final int position, SwipeMenu menu, int index) {
		// 开启状态的报警方案不能删除
		if (mCurrentSchemeList.get(position).getStatus() == 1) {
			toast(R.string.alarm_scheme_delete_failed_because_of_not_close);
			return;
		}

		// Captured before the delay, so the callback removes this object even if positions shift
		// in the meantime.
		final SchemeBaseInfo scheme = mCurrentSchemeList.get(position);
		showProgressDialog();
		// The delete request is posted 350 ms later on the list view, so it runs on the UI thread.
		// The callback removes the scheme captured at click time from the shown list and from
		// mAlarmSchemeList, so a later search does not bring it back.
		mListView.postDelayed(new Runnable() {
			@Override
			public void run() {
				// 删除报警方案
				SchemeModuleProxy.getInstance().asynDelScheme(
						scheme.getDbId(),
						new BaseHandler() {
							@Override
							public void handleBusiness(Message msg) {
								// The progress dialog shown before posting is closed on both
								// outcomes.
								dissmissProgressDialog();
								if (msg.what == 1) {
									mCurrentSchemeList.remove(scheme);
									if (mAlarmSchemeList != null) {
										mAlarmSchemeList.remove(scheme);
									}
									mAdapter.notifyDataSetChanged();
									toast(R.string.alarm_scheme_delete_success);
								} else {
									// The failure code in arg1 is turned into text by
									// DSSErrorCode.
									String errorStr = DSSErrorCode.getErrorDesc(msg.arg1);
									toast(errorStr);
								}
							}
						});
			}
		}, 350);
	}

	/**
	 * Activity生命周期方法
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Runs after every onCreate too, so at startup the data is read twice.
		initData();
	}

	/**
	 * Activity生命周期方法
	 */
	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Activity生命周期方法
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in registerBroadcast.
		if (mReceiver != null) {
			unregisterReceiver(mReceiver);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 报警方案列表adapter
	 */
	private class AlarmSchemeAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Counts the filtered list, so the positions given to getItem, onItemClick and
			// onMenuItemClick all index mCurrentSchemeList.
			return (mCurrentSchemeList == null) ? 0 : mCurrentSchemeList
					.size();
		}

		@Override
		public SchemeBaseInfo getItem(int position) {
			return mCurrentSchemeList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reused rows keep their child views in the ViewHolder stored as the view tag. holder
			// is the activity field, reset on each call.
			holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.alarm_scheme_item, parent, false);
				holder = new ViewHolder();
				holder.text = (TextView) convertView
						.findViewById(R.id.event_manager_item_tx);
				holder.divider = convertView
						.findViewById(R.id.event_manager_item_divider);

				holder.switchBtn = (ImageView) convertView
						.findViewById(R.id.event_manager_right_image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final SchemeBaseInfo baseInfo = getItem(position);
			holder.text.setText(baseInfo.getSchemeName());

			// A selected switch image means status 1.
			holder.switchBtn.setSelected(baseInfo.getStatus() == 1);
			// Rebound on every getView, so the listener captures the scheme currently at this
			// position, not the one the row first showed.
			holder.switchBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showProgressDialog();
					// Requests the opposite state: status 0 asks for OPEN, any other value asks
					// for CLOSE.
					SchemeModuleProxy.getInstance().asynSwitchSchemeState(
							baseInfo.getDbId(),
							baseInfo.getStatus() == 0 ? AlarmSchemeDetail.SchemeStateEnum.OPEN
									: AlarmSchemeDetail.SchemeStateEnum.CLOSE,
							new BaseHandler() {
								@Override
								public void handleBusiness(Message msg) {
									dissmissProgressDialog();
									if (msg.what == 1) {
										// On success the status is flipped locally without
										// refetching: any non-zero value becomes 0, and 0 becomes
										// 1. Then the rows are redrawn.
										baseInfo.setStatus((baseInfo
												.getStatus() != 0) ? 0 : 1);
										notifyDataSetChanged();
									} else {
										String errorTip;
										// Error code 9001 gets the timeplate_null message; every
										// other code goes through DSSErrorCode.
										if (msg.arg1 == 9001) {
											errorTip = getString(R.string.timeplate_null);
										} else {
											errorTip = DSSErrorCode
													.getErrorDesc(msg.arg1);
										}
										toast(errorTip);
									}
								}
							});
				}
			});

			return convertView;
		}

		private class ViewHolder {
			TextView text;
			View divider;
			ImageView switchBtn;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// The scheme object itself is passed as the extra. Request code 1 is not checked, because
		// onActivityResult only calls super. Edits made in the detail screen reach this list
		// through onResume and the broadcasts.
		SchemeBaseInfo alarmScheme = mAdapter.getItem(position);
		intent.putExtra("Key_Alarm_Scheme", alarmScheme);
		intent.setClass(this, AlarmSchemeDetailActivity.class);
		startActivityForResult(intent, 1);
	}

	/**
	 * Shared by every getView call and overwritten before each use.
	 */
	private AlarmSchemeAdapter.ViewHolder holder;

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_search) {
			searchSchemes();
		}
	}

	@Override
	public void onTitleClick(int id) {
		switch (id) {
		// Id 0 is the only id handled: it hides the keyboard, then finishes.
		case 0:
			hideKeyBoard();
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		reloadSchemes();
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Returning true consumes the keyboard's search action; other actions return false and
		// keep their usual handling.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			searchSchemes();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 广播接收者
	 * 
	 */
	class SchemeBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Each scheme id defaults to 0 if its extra is missing. SCHEME_LOAD_FINISH just
			// rereads the proxy's list, which shows every scheme again.
			String action = intent.getAction();
			switch (action) {
			case "SCHEME_UPDATE":
				int schemeUpdateId = intent.getIntExtra(
						SchemeBroadCaseKey.KEY_SCHEME_UPDATE, 0);
				updateSchemeEvent(schemeUpdateId);
				break;
			case "SCHEME_ADD":
				int schemeAddId = intent.getIntExtra(
						SchemeBroadCaseKey.KEY_SCHEME_ADD, 0);
				addSchemeEvent(schemeAddId);
				break;
			case "SCHEME_DEL":
				int schemeDelId = intent.getIntExtra(
						SchemeBroadCaseKey.KEY_SCHEME_DEL, 0);
				deleteSchemeEvent(schemeDelId);
				break;
			case "SCHEME_LOAD_FINISH":
				refreshData();
				break;
			default:
				break;
			}

		}
	}

}
