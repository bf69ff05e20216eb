/*
 * A transparent dialog anchored to the bottom of the screen that offers pan-tilt-zoom controls for
 * one channel: capture, record and sound buttons, press-and-hold arrows for zoom, focus and
 * aperture, a direction-panel toggle and a preset list. onCreateView sets up the window and
 * inflates the layout, initViews binds the views and wires the listeners, and onClick switches
 * between modes by changing which layouts are visible and which icons are selected. Camera actions
 * go out through the PtzListener set by the host. Preset queries and moves call ChannelModuleProxy
 * asynchronously with channelInfo, so setChannelInfo must be called before a preset is opened.
 * recordOn, soundEnabled and soundOn may be set before the views exist, and initViews applies
 * them.
 */
package com.android.dahua.dhplaymodule.common.dialog;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.business.common.BaseHandler;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.PtzPrePointInfo;
import com.android.dahua.dhplaymodule.R;
import com.android.dahua.dhplaymodule.playonline.PresetListAdapter;
import com.velvara.ui.widget.TipToast;

import java.util.List;

public class PtzControlDialog extends DialogFragment implements View.OnClickListener
{
	private ImageView backButton; // 返回按钮
	private TextView titleText; // 标题（预置位模式下显示为“预置位”）
	private LinearLayout commonOperateLayout; // 抓拍、录像、声音等通用操作
	private ImageView captureButton, recordButton, soundButton; // 抓拍、录像、声音图标
	private LinearLayout controlOperateLayout; // 缩放、聚焦、光圈、预置位、定位等相关操作
	private RelativeLayout zoomLayout, focusLayout, apertureLayout, locateLayout, sitPositionLayout;
	private ImageView zoomIcon, focusIcon, apertureIcon, locateIcon, sitPositionIcon;
	private LinearLayout detailOperateLayout; // 缩放、聚焦、光圈模式下的操作面板
	private ImageView smallerButton, largerButton; // 操作面板里的两个箭头按钮
	private TextView operationText; // 操作面板里的描述文本
	private LinearLayout presetLayout; // 预置位相关操作
	private ListView presetList; // 预置位列表
	private PresetListAdapter presetAdapter;
	private PtzListener listener; // UI事件（声音、云台等）的监听器

	private ProgressDialog progressDialog; // 进度框

	private boolean recordOn = false; // 是否正在录像
	private boolean soundEnabled = false; // 声音按钮是否可用
	private boolean soundOn = false; // 声音按钮状态
	private ChannelInfo channelInfo;

	// 当前常用操作模式
	private PtzMode mode = PtzMode.zoom;

	// 是否处于预置位界面
	private boolean locating = false;
	// 方向盘是否显示
	private boolean panelFlag = false;

	/**
	 * Filled in onCreate from the activity's default display; if there is no activity or window
	 * manager they keep the values of a fresh DisplayMetrics.
	 */
	protected int screenWidth = 0;
	protected int screenHeight = 0;
	protected float density = 0f;

	private View rootView; // 弹出框的布局。
	/**
	 * Zero means no size was given, and onStart then falls back to full width and content height.
	 */
	private int dialogWidth = 0; // 弹出框的宽度
	private int dialogHeight = 0; // 弹出框的高度

	public PtzControlDialog()
	{
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		DisplayMetrics dm = new DisplayMetrics();
		if (null != getActivity() && null != getActivity().getWindowManager())
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		density = dm.density;
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater,
							 @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState)
	{
		// Requested here, before the fragment attaches the returned view as the dialog's content,
		// which is when the window feature has to be set.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().setCanceledOnTouchOutside(false);
		if (null != getDialog().getWindow())
		{
			getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			getDialog().getWindow().setGravity(Gravity.BOTTOM);
			// FLAG_NOT_TOUCH_MODAL passes touches outside the dialog to the windows behind it, so
			// the screen underneath stays usable while the dialog is open, and outside taps do not
			// close it (see the line above).
			getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
					WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
			getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
					WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
		}

		// Created here, so showProgress does nothing when it is called before onCreateView.
		progressDialog = new ProgressDialog(getContext(), R.style.wait_dialog);
		progressDialog.setCanceledOnTouchOutside(false);

		// Inflated without a parent, so the window size comes from the layout parameters set in
		// onStart rather than from the root view's own parameters.
		rootView = inflater.inflate(R.layout.play_online_ptz_ver_dialog, null);

		initViews();
		return rootView;
	}

	@Override
	public void onStart()
	{
		super.onStart();
		Window window = getDialog().getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// A dim amount of 0 keeps the content behind the dialog from being darkened.
		lp.dimAmount = 0.f;
		// Both values must be nonzero; for example, setDialogSize(1080, 0) still gives
		// MATCH_PARENT by WRAP_CONTENT here.
		if (dialogWidth != 0 && dialogHeight != 0)
		{
			lp.width = dialogWidth;
			lp.height = dialogHeight;
		} else
		{
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		}
		window.setAttributes(lp);
	}

	/**
	 * 初始化界面。
	 */
	private void initViews()
	{
		backButton = (ImageView) rootView.findViewById(R.id.iv_play_online_ptz_back_dialog);
		titleText = (TextView) rootView.findViewById(R.id.tv_play_online_ptz_title_dialog);
		commonOperateLayout = (LinearLayout) rootView.findViewById(R.id.lly_play_online_ptz_common_operate_dialog);
		captureButton = (ImageView) rootView.findViewById(R.id.iv_play_online_ptz_capture_dialog);
		recordButton = (ImageView) rootView.findViewById(R.id.iv_play_online_ptz_record_dialog);
		// Applies state that setRecordState or setSoundState stored before the views were created.
		recordButton.setSelected(recordOn);
		soundButton = (ImageView) rootView.findViewById(R.id.iv_play_online_ptz_sound_dialog);
		soundButton.setSelected(soundOn);
		soundButton.setEnabled(soundEnabled);
		controlOperateLayout = (LinearLayout) rootView.findViewById(R.id.lly_play_online_ptz_control_operate_dialog);
		zoomLayout = (RelativeLayout) rootView.findViewById(R.id.rly_play_online_ptz_zoom_dialog);
		focusLayout = (RelativeLayout) rootView.findViewById(R.id.rly_play_online_ptz_focus_dialog);
		apertureLayout = (RelativeLayout) rootView.findViewById(R.id.rly_play_online_ptz_aperture_dialog);
		locateLayout = (RelativeLayout) rootView.findViewById(R.id.rly_play_online_ptz_locate_dialog);
		sitPositionLayout = (RelativeLayout) rootView.findViewById(R.id.rly_play_online_ptz_sit_position_dialog);
		zoomIcon = (ImageView) rootView.findViewById(R.id.iv_play_online_ptz_zoom_dialog);
		focusIcon = (ImageView) rootView.findViewById(R.id.iv_play_online_ptz_focus_dialog);
		apertureIcon = (ImageView) rootView.findViewById(R.id.iv_play_online_ptz_aperture_dialog);
		locateIcon = (ImageView) rootView.findViewById(R.id.iv_play_online_ptz_locate_dialog);
		sitPositionIcon = (ImageView) rootView.findViewById(R.id.iv_play_online_ptz_sit_position_dialog);
		detailOperateLayout = (LinearLayout) rootView.findViewById(R.id.lly_play_online_ptz_detail_operate_dialog);
		smallerButton = (ImageView) rootView.findViewById(R.id.iv_play_online_ptz_smaller_dialog);
		largerButton = (ImageView) rootView.findViewById(R.id.iv_play_online_ptz_larger_dialog);
		operationText = (TextView) rootView.findViewById(R.id.tv_play_online_ptz_operation_dialog);
		presetLayout = (LinearLayout) rootView.findViewById(R.id.lly_play_online_ptz_preset_dialog);
		presetList = (ListView) rootView.findViewById(R.id.lv_play_online_ptz_preset_dialog);
		presetList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
			{
				// Guarded against a null item, so the selected preset's code and name are only
				// sent when the adapter returns one.
				final PtzPrePointInfo prePointInfo = presetAdapter.getItem(i);
				if (prePointInfo != null)
				{
					locatePrePoint(prePointInfo);
				}
			}
		});
		backButton.setOnClickListener(this);
		captureButton.setOnClickListener(this);
		recordButton.setOnClickListener(this);
		// The sound button only gets its click listener when sound is enabled; setSoundState
		// attaches it later if sound becomes enabled after creation.
		if (soundEnabled)
		{
			soundButton.setOnClickListener(this);
		}

		zoomIcon.setOnClickListener(this);
		focusIcon.setOnClickListener(this);
		apertureIcon.setOnClickListener(this);
		locateIcon.setOnClickListener(this);
		sitPositionIcon.setOnClickListener(this);
		smallerButton.setOnClickListener(this);
		largerButton.setOnClickListener(this);
		// Pressing sends direction 0 with stop false, and releasing or cancelling sends the same
		// direction with stop true. The current mode picks the operation, so locate and
		// sitPosition send nothing. Returning false leaves the event unconsumed, so the view's
		// normal press and click handling still runs.
		smallerButton.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				if (event.getAction() == MotionEvent.ACTION_DOWN)
				{
					if (null != listener)
					{
						switch (mode)
						{
							case zoom:
								listener.changeZoom(0, false);
								break;
							case focus:
								listener.changeFocus(0, false);
								break;
							case aperture:
								listener.changeAperture(0, false);
								break;
							default:
								break;
						}
					}
				} else if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL)
				{
					if (null != listener)
					{
						switch (mode)
						{
							case zoom:
								listener.changeZoom(0, true);
								break;
							case focus:
								listener.changeFocus(0, true);
								break;
							case aperture:
								listener.changeAperture(0, true);
								break;
							default:
								break;
						}
					}
				}
				return false;
			}
		});
		// Works like the smaller button but with direction 1, so the two buttons differ only in
		// the direction value they send.
		largerButton.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				if (event.getAction() == MotionEvent.ACTION_DOWN)
				{
					if (null != listener)
					{
						switch (mode)
						{
							case zoom:
								listener.changeZoom(1, false);
								break;
							case focus:
								listener.changeFocus(1, false);
								break;
							case aperture:
								listener.changeAperture(1, false);
								break;
							default:
								break;
						}
					}
				} else if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL)
				{
					if (null != listener)
					{
						switch (mode)
						{
							case zoom:
								listener.changeZoom(1, true);
								break;
							case focus:
								listener.changeFocus(1, true);
								break;
							case aperture:
								listener.changeAperture(1, true);
								break;
							default:
								break;
						}
					}
				}
				return false;
			}
		});
		operationText.setOnClickListener(this);
		initPresetAdapter();
	}

	/**
	 * 设置声音、录像、抓拍等操作的监听器。
	 *
	 * @param listener 云台菜单操作的监听器
	 */
	public void setListener(PtzListener listener)
	{
		this.listener = listener;
	}

	/**
	 * 设置弹出窗口的尺寸。
	 *
	 * @param width  窗口宽度
	 * @param height 窗口高度
	 */
	public void setDialogSize(int width, int height)
	{
		// Stored so that onStart reapplies the size each time the dialog starts, and applied to
		// the window at once if the window already exists.
		this.dialogHeight = height;
		this.dialogWidth = width;
		if (null != getDialog() && null != getDialog().getWindow())
		{
			Window window = getDialog().getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.width = width;
			lp.height = height;
			window.setAttributes(lp);
		}
	}

	/**
	 * 显示加载进度。
	 */
	protected void showProgress()
	{
		if (progressDialog != null && !progressDialog.isShowing())
		{
			// The custom layout is set after show(), because showing the ProgressDialog builds its
			// own default content, which would otherwise replace this layout.
			progressDialog.show();
			progressDialog.setContentView(R.layout.common_request_layout);
		}
	}

	/**
	 * 停止加载进度。
	 */
	protected void dismissProgress()
	{
		if (progressDialog != null && progressDialog.isShowing())
		{
			progressDialog.dismiss();
		}
	}

	/**
	 * 设置通道对象
	 *
	 * @param channel 通道信息
	 */
	public void setChannelInfo(ChannelInfo channel)
	{
		this.channelInfo = channel;
	}

	/**
	 * 设置录像状态
	 *
	 * @param recordOn 是否正在录像
	 */
	public void setRecordState(boolean recordOn)
	{
		this.recordOn = recordOn;
		if (null != recordButton)
		{
			recordButton.setSelected(recordOn);
		}
	}

	/**
	 * 设置音频状态
	 *
	 * @param enable 是否可用
	 * @param on     是否打开
	 */
	public void setSoundState(boolean enable, boolean on)
	{
		this.soundEnabled = enable;
		// Sound cannot be on while disabled; for example, setSoundState(false, true) leaves
		// soundOn false and the button unselected.
		soundOn = soundEnabled && on;
		if (null != soundButton)
		{
			soundButton.setSelected(soundOn);
			soundButton.setEnabled(soundEnabled);
			if (soundEnabled)
			{
				soundButton.setOnClickListener(this);
			}
		}
	}

	@Override
	public void onClick(View v)
	{
		int i = v.getId();
		if (i == R.id.iv_play_online_ptz_back_dialog)
		{
			// Leaves the preset view by replaying an icon click through onClick, which rebuilds
			// visibility, selection and the operation text. A mode of locate falls through to the
			// default branch and returns to zoom.
			if (locating)
			{
				// 恢复常用控制操作
				titleText.setText(getString(R.string.play_online_control_cloud));
				switch (mode)
				{
					case zoom:
						onClick(zoomIcon);
						break;
					case focus:
						onClick(focusIcon);
						break;
					case aperture:
						onClick(apertureIcon);
						break;
					case sitPosition:
						onClick(sitPositionIcon);
						break;
					default:
						onClick(zoomIcon);
						break;
				}
			} else
			{
				// Outside the preset view, the back button closes the dialog, which runs onDismiss
				// and its listener callbacks.
				dismiss();
			}

		} else if (i == R.id.iv_play_online_ptz_capture_dialog)
		{ // 抓拍
			if (null != listener)
			{
				listener.capture();
			}

		} else if (i == R.id.iv_play_online_ptz_record_dialog)
		{ // 录像
			// The local state flips before the listener runs, and toggleRecord gets no value, so
			// the host should call setRecordState if the real recording state differs.
			recordOn = !recordOn;
			recordButton.setSelected(recordOn);
			if (null != listener)
			{
				listener.toggleRecord();
			}

		} else if (i == R.id.iv_play_online_ptz_sound_dialog)
		{ // 声音
			// The new value is sent to the listener, unlike toggleRecord, which receives none.
			soundOn = !soundOn;
			soundButton.setSelected(soundOn);
			if (null != listener)
			{
				listener.setSoundEnabled(soundOn);
			}

		} else if (i == R.id.iv_play_online_ptz_zoom_dialog)
		{ // 缩放
			// Zoom, focus and aperture show the arrow panel and differ only in mode, operation
			// text and the selected icon.
			mode = PtzMode.zoom;
			locating = false;
			operationText.setText(R.string.play_module_ptz_zoom);
			zoomIcon.setSelected(true);
			focusIcon.setSelected(false);
			apertureIcon.setSelected(false);
			sitPositionIcon.setSelected(false);
			detailOperateLayout.setVisibility(View.VISIBLE);
			controlOperateLayout.setVisibility(View.VISIBLE);
			commonOperateLayout.setVisibility(View.VISIBLE);
			presetLayout.setVisibility(View.GONE);
			// Switching to an arrow mode hides the direction panel if it was showing.
			if (null != listener && panelFlag)
			{
				panelFlag = false;
				listener.setPanelVisible(panelFlag);
			}

		} else if (i == R.id.iv_play_online_ptz_focus_dialog)
		{ // 聚焦
			mode = PtzMode.focus;
			locating = false;
			operationText.setText(R.string.play_module_ptz_focus);
			zoomIcon.setSelected(false);
			focusIcon.setSelected(true);
			apertureIcon.setSelected(false);
			sitPositionIcon.setSelected(false);
			detailOperateLayout.setVisibility(View.VISIBLE);
			controlOperateLayout.setVisibility(View.VISIBLE);
			commonOperateLayout.setVisibility(View.VISIBLE);
			presetLayout.setVisibility(View.GONE);
			if (null != listener && panelFlag)
			{
				panelFlag = false;
				listener.setPanelVisible(panelFlag);
			}

		} else if (i == R.id.iv_play_online_ptz_aperture_dialog)
		{ // 光圈
			mode = PtzMode.aperture;
			locating = false;
			operationText.setText(R.string.play_module_ptz_aperture);
			zoomIcon.setSelected(false);
			focusIcon.setSelected(false);
			apertureIcon.setSelected(true);
			sitPositionIcon.setSelected(false);
			detailOperateLayout.setVisibility(View.VISIBLE);
			controlOperateLayout.setVisibility(View.VISIBLE);
			commonOperateLayout.setVisibility(View.VISIBLE);
			presetLayout.setVisibility(View.GONE);
			if (null != listener && panelFlag)
			{
				panelFlag = false;
				listener.setPanelVisible(panelFlag);
			}

		} else if (i == R.id.iv_play_online_ptz_locate_dialog)
		{ // 预置位
			// The preset view hides all three control layouts. The title is set here and restored
			// on back, while the icon selection is left as it was.
			mode = PtzMode.locate;
			locating = true;
			titleText.setText(getString(R.string.play_online_preset_ver));
			detailOperateLayout.setVisibility(View.GONE);
			controlOperateLayout.setVisibility(View.GONE);
			commonOperateLayout.setVisibility(View.GONE);
			presetLayout.setVisibility(View.VISIBLE);
			// Presets are fetched only while the adapter is empty. After a successful non-empty
			// load, reopening the view reuses the list, while an empty or failed result clears the
			// adapter, so the next visit queries again.
			if (null != channelInfo && null != presetAdapter && presetAdapter.getCount() == 0)
			{
				loadPresetList();
			}
			if (null != listener && panelFlag)
			{
				panelFlag = false;
				listener.setPanelVisible(panelFlag);
			}

		} else if (i == R.id.iv_play_online_ptz_sit_position_dialog)
		{ // 方向盘
			mode = PtzMode.sitPosition;
			locating = false;
			zoomIcon.setSelected(false);
			focusIcon.setSelected(false);
			apertureIcon.setSelected(false);
			sitPositionIcon.setSelected(true);
			detailOperateLayout.setVisibility(View.GONE);
			controlOperateLayout.setVisibility(View.VISIBLE);
			commonOperateLayout.setVisibility(View.VISIBLE);
			presetLayout.setVisibility(View.GONE);
			if (null != listener)
			{
				// Each tap flips the panel, so two taps in a row show it and then hide it. Without
				// a listener the flag does not change.
				panelFlag = !panelFlag;
				listener.setPanelVisible(panelFlag);
			}

		}
	}

	@Override
	public void onDismiss(DialogInterface dialog)
	{
		super.onDismiss(dialog);
		// The panel is hidden before onDialogDismissed, so the host sees the panel closed by the
		// time it handles the dismissal.
		if (null != listener && panelFlag)
		{
			panelFlag = false;
			listener.setPanelVisible(panelFlag);
		}
		if (null != listener)
		{
			listener.onDialogDismissed();
		}
	}

	private void loadPresetList()
	{
		showProgress();
		// The handler first closes the progress dialog. A message with what == 1 carries the
		// preset list in obj, and a null or empty list clears the adapter. Any other code shows an
		// error toast and clears the list.
		ChannelModuleProxy.getInstance().asynQueryPrePoint(channelInfo.getUuid(), new BaseHandler()
		{
			@Override
			public void handleBusiness(Message msg)
			{
				dismissProgress();
				if (msg.what == 1)
				{
					List<PtzPrePointInfo> infoList = (List<PtzPrePointInfo>) msg.obj;
					if (infoList != null && infoList.size() > 0)
					{
						presetAdapter.setItems(infoList);
						presetAdapter.notifyDataSetChanged();
					} else
					{
						presetAdapter.clear();
						presetAdapter.notifyDataSetChanged();
					}

				} else
				{
					TipToast.makeError(getActivity(), R.string.play_module_ptz_preset_get_failed,
							0).show();

					presetAdapter.clear();
					presetAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	/**
	 * Called at the end of initViews, after presetList is bound, so the list always has this
	 * adapter before any item click can occur.
	 */
	private void initPresetAdapter()
	{
		presetAdapter = new PresetListAdapter(getContext(), true);
		presetList.setAdapter(presetAdapter);
	}

	/**
	 * 定位到预置位
	 *
	 * @param prePointInfo 要定位的预置位
	 */
	private void locatePrePoint(final PtzPrePointInfo prePointInfo)
	{
		showProgress();
		// Sends a locate operation for the preset's code and name on the current channel;
		// channelInfo must already be set.
		ChannelModuleProxy.getInstance().asynOperatePrePoint(channelInfo.getUuid(),
				PtzPrePointInfo.PtzPrePointOperation.locate, prePointInfo.getCode(), prePointInfo.getName(), new BaseHandler()
				{
					@Override
					public void handleBusiness(Message msg)
					{
						dismissProgress();
						// Success needs both what == 1 and a Boolean true in obj; any other
						// combination shows the failure toast.
						if (msg.what == 1 && (boolean) msg.obj)
						{
							TipToast.makeSuccess(getActivity(), R.string.play_module_ptz_preset_success,
									0).show();
						} else
						{
							TipToast.makeError(getActivity(), R.string.play_module_ptz_preset_failed,
									0).show();
						}
					}
				});

	}

	/**
	 * 云台操作类型
	 */
	enum PtzMode
	{
		/**
		 * Only zoom, focus and aperture drive the arrow buttons; locate marks the preset view and
		 * sitPosition the direction-panel mode.
		 */
		zoom, focus, aperture, locate, sitPosition
	}

	/**
	 * 云台菜单操作监听器
	 */
	public interface PtzListener
	{
		/**
		 * 对弹出窗口关闭的响应
		 */
		void onDialogDismissed();

		/**
		 * 对“声音开关“切换的响应
		 *
		 * @param soundOn true: 打开声音；false: 关闭声音。
		 */
		void setSoundEnabled(boolean soundOn);

		/**
		 * 对“方向盘”开关的响应
		 *
		 * @param enable true：显示方向盘；false:不显示方向盘
		 */
		void setPanelVisible(boolean enable);

		/**
		 * 对“聚焦”按钮的响应
		 *
		 * @param direction 拉远或拉近
		 * @param stop      是否停止操作
		 */
		void changeFocus(int direction, boolean stop);

		/**
		 * 对“录像”按钮的响应
		 */
		void toggleRecord();

		/**
		 * 对“抓拍”按钮的响应
		 */
		void capture();

		/**
		 * 对“缩放”按钮的响应
		 *
		 * @param direction 拉远或拉近
		 * @param stop      是否停止操作
		 */
		void changeZoom(int direction, boolean stop);

		/**
		 * 对“光圈”按钮的响应
		 *
		 * @param direction 缩小或放大
		 * @param stop      是否停止操作
		 */
		void changeAperture(int direction, boolean stop);
	}
}
