/*
 * Adapter that turns a flat list of DataInfo nodes into group-tree rows. Channels (node type 3)
 * and devices (node type 2) each get a state-dependent icon, a title with search matches colored,
 * a group-path subtitle and a selector image. The mode string given to the constructor decides
 * when the selector is shown and which clicks reach the DataSelectListener. After notifying the
 * listener the adapter rebinds every row, so the selected flag, read from the extend attribute
 * keyPrefix + ExtraKeys.SELECTED, is read again. Colors and icon ids come from setters and stay 0
 * until set, so they should be set before rows bind.
 */
package app.grouptree;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.business.common.CommonModuleProxy;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.business.exception.BusinessException;
import com.android.business.group.GroupModuleProxy;
import com.talberel.padgrouptreecomponent.R;
import com.mm.android.commonlib.base.BaseRecyclerAdapter;

import constant.ExtraKeys;
import grouptree.listener.DataSelectListener;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GroupTreeAdapter2 extends BaseRecyclerAdapter {

	/**
	 * Row most recently bound; each bind reassigns it before use, and the click listeners capture
	 * the node rather than this field.
	 */
	private ViewHolder holder;

	private DataSelectListener listener;
	private String type;
	/**
	 * Prefixed to ExtraKeys.SELECTED to build the attribute key for the selected state; the empty
	 * default reads the bare key.
	 */
	private String keyPrefix = "";
	private List<DataInfo> dataList;

	private int onlineTitleColor;
	private int onlineSubtitleColor;
	private int offlineColor;

	private int selectedBgColor;

	private int arrowIconRes;

	private int defaultCameraIcon;
	private int ptzIcon;
	private int halfSdIcon;

	private boolean checkable = false;

	//搜索返回的节点
	private List<ChannelInfo> channelList;

	//要高亮显示的符合查询条件的字符
	private String highlightText = "";


	/**
	 * type is compared with equals in every bind and click, so it must be non-null.
	 */
	public GroupTreeAdapter2(Context context, boolean enableLoadMore, String type, List<DataInfo> dataList, List<ChannelInfo> searchList) {
		super(context, enableLoadMore);
		this.type = type;
		this.dataList = dataList;
		this.channelList = searchList;
	}


	/**
	 * Colors every non-overlapping, case-sensitive occurrence of matchText in sourceText;
	 * Pattern.quote makes characters such as '.' or '(' match literally. Example: "Gate 1 Gate 2"
	 * with "Gate" gets spans 0–4 and 7–11.
	 */
	private SpannableStringBuilder highlightMatches(String sourceText, String matchText) {
		SpannableStringBuilder spannable = new SpannableStringBuilder(sourceText);
		Pattern highlightPattern = Pattern.compile(Pattern.quote(matchText), 0);
		Matcher matcher = highlightPattern.matcher(sourceText);
		while (matcher.find()) {
			ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
					context.getResources().getColor(R.color.text_color_1d76d9));//注意这里改为自己需要显示的颜色
			spannable.setSpan(foregroundColorSpan, matcher.start(),  matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannable;
	}

	public List<DataInfo> getDataList() {
		return dataList;
	}

	public void setKeyPrefix(String keyPrefix) {
		this.keyPrefix = keyPrefix;
	}

	public void setHighlightText(String highlightText) {
		this.highlightText = highlightText;
	}

	public void setListener(DataSelectListener listener) {
		this.listener = listener;
	}

	public void setOfflineColor(int offlineColor) {
		this.offlineColor = offlineColor;
	}

	public void setSelectedBgColor(int selectedBgColor) {
		this.selectedBgColor = selectedBgColor;
	}

	public void setArrowIconRes(int arrowIconRes) {
		this.arrowIconRes = arrowIconRes;
	}

	public void setOnlineTitleColor(int onlineTitleColor) {
		this.onlineTitleColor = onlineTitleColor;
	}

	public void setOnlineSubtitleColor(int onlineSubtitleColor) {
		this.onlineSubtitleColor = onlineSubtitleColor;
	}

	public void setHalfSdIcon(int halfSdIcon) {
		this.halfSdIcon = halfSdIcon;
	}

	public void setDefaultCameraIcon(int defaultCameraIcon) {
		this.defaultCameraIcon = defaultCameraIcon;

	}

	public void setPtzIcon(int ptzIcon) {
		this.ptzIcon = ptzIcon;
	}

	public void setCheckable(boolean checkable) {
		this.checkable = checkable;
	}

	@Override
	protected int getDataCount() {
		// A null list is shown as zero rows.
		if (dataList == null) {
			return 0;
		}
		return dataList.size();
	}

	@Override
	protected void bindDataViewHolder(BaseViewHolder holder2, final int position) {
		holder = (ViewHolder) holder2;
		final DataInfo dataInfo = dataList.get(position);

		// Selector visibility depends first on the mode: it is shown for the favorite, analysis,
		// face and multi-playback modes and hidden for the others. VIDEOTALK then shows it only
		// after setCheckable(true), and PREVIEWTYPE channel rows override it again further down by
		// online state.
		if (type.equals("FAVORITETYPE") || type.equals("VIDEOANALYSE")
				|| type.equals("FACERECONGNITION") || type.equals("MULTIPLEPLAYBACK")
				|| type.equals("FACETREEYTYPE") || type.equals("FACERECONGNITION_SINGLEMODE")) {
			holder.checkBox.setVisibility(View.VISIBLE);
		} else if (type.equals("ALARMTYPE_DEVICE")) {
			holder.checkBox.setVisibility(View.GONE);
		} else if (type.equals("ALARMTYPE")) {
			holder.checkBox.setVisibility(View.GONE);
		} else {
			holder.checkBox.setVisibility(View.GONE);
		}
		if (type.equals("VIDEOTALK")) {
			if (checkable == false) {
				holder.checkBox.setVisibility(View.GONE);
			} else {
				holder.checkBox.setVisibility(View.VISIBLE);
			}
		}
		holder.divider.setBackgroundColor(selectedBgColor);
		// The selector image is arrowIconRes; the setSelected calls below switch state-list
		// drawables between their selected and normal looks.
		holder.checkBox.setImageResource(arrowIconRes);

		if (null != dataInfo) {
			// 节点类型 3：通道
			if (dataInfo.getNodeType() == 3) {
				final ChannelInfo channelInfo = (ChannelInfo) dataInfo;
				// Each later setImageResource replaces the earlier one, so the last matching rule
				// wins: camera type first, then the fisheye capability bit, then the alarm-input
				// or door category. The fisheye branch does not set isProcessed, so a fisheye
				// channel without camera input info and without either category ends with
				// defaultCameraIcon.
				boolean isProcessed = false;
				if (null != channelInfo.getCameraInputInfo()) {

					if (channelInfo.getCameraInputInfo().getCameraType() == ChannelInfo.CameraType.CameraPtz) {
						holder.icon.setImageResource(ptzIcon);
					} else if (channelInfo.getCameraInputInfo().getCameraType() == ChannelInfo.CameraType.HalfSD) {
						holder.icon.setImageResource(halfSdIcon);
					} else {
						holder.icon.setImageResource(defaultCameraIcon);
					}
					isProcessed = true;
				}


				// Capability is a bit mask; a set FishEyeFunction bit selects the fisheye icon
				// whatever the other bits are.
				if ((channelInfo.getCapability() & ChannelInfo.CameraFunction.FishEyeFunction.getValue()) != 0) {
					holder.icon.setImageResource(R.drawable.selector_grouptree_channel_fisheye2);
				}
				if (channelInfo.getCategory() == ChannelInfo.ChannelCategory.alarmInputChannel) {
					if (channelInfo.getState() == ChannelInfo.ChannelState.Online) {
						holder.icon.setImageResource(R.mipmap.icon_grouptree_alarm_input_n);
					} else {
						holder.icon.setImageResource(R.mipmap.icon_grouptree_alarm_input_h);
					}
					isProcessed = true;
				}
				if (channelInfo.getCategory() == ChannelInfo.ChannelCategory.doorChannel) {
					if (channelInfo.getState() == ChannelInfo.ChannelState.Online) {
						holder.icon.setImageResource(R.mipmap.icon_grouptree_door_channel_closeonline);
					} else {
						holder.icon.setImageResource(R.mipmap.icon_grouptree_door_channel_closeoffline);
					}
					isProcessed = true;
				}
				if (!isProcessed) {
					holder.icon.setImageResource(defaultCameraIcon);
				}
				// Marking the icon selected when online lets a state-list drawable show its online
				// variant.
				holder.icon.setSelected(channelInfo.getState() == ChannelInfo.ChannelState.Online);

				String keyword = highlightText;
				holder.title.setText(highlightMatches(channelInfo.getName(), keyword));
				// A present attribute must hold a Boolean or the cast throws ClassCastException;
				// absent means not selected, which also clears state left on a recycled row.
				if (channelInfo.getExtandAttributeValue(keyPrefix + ExtraKeys.SELECTED) != null) {
					holder.checkBox.setSelected((Boolean) channelInfo.getExtandAttributeValue(keyPrefix + ExtraKeys.SELECTED));
				} else {
					holder.checkBox.setSelected(false);
				}
				// Asks the row's parent not to intercept touch events for the current gesture.
				holder.checkBox.getParent().requestDisallowInterceptTouchEvent(true);

				if (type.equals("PREVIEWTYPE")) {
					if (channelInfo.getState() == ChannelInfo.ChannelState.Online) {
						holder.checkBox.setVisibility(View.VISIBLE);
					} else {
						holder.checkBox.setVisibility(View.GONE);
					}
				}
				// Channel clicks notify the listener only in the alarm, analysis and face modes
				// and in the four switch modes. The two groups share no mode, so a click notifies
				// at most once; other modes, VIDEOTALK included, ignore it. notifyDataSetChanged
				// rebinds all rows so a changed selected flag shows.
				holder.checkBox.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View together) {
						if (type.equals("VIDEOANALYSE") || type.equals("FACERECONGNITION") || type.equals("FACERECONGNITION_SINGLEMODE")
								|| type.equals("ALARMTYPE")) {
							if (listener != null) {
								listener.onDataSelected(channelInfo);
							}
							notifyDataSetChanged();
						}
						switch (type) {
							case "MULTIPLEPLAYBACK":
							case "PREVIEWTYPE":
							case "FAVORITETYPE":
							case "FACETREEYTYPE":
								if (listener != null) {
									listener.onDataSelected(channelInfo);
								}
								notifyDataSetChanged();
						}
					}
				});
				// Channels use the configurable colors; door and video-talk device rows below use
				// fixed color resources instead.
				if (channelInfo.getState() == ChannelInfo.ChannelState.Online) {
					holder.title.setTextColor(onlineTitleColor);
					holder.subtitle.setTextColor(onlineSubtitleColor);
				} else {
					holder.title.setTextColor(offlineColor);
					holder.subtitle.setTextColor(offlineColor);
				}
				// The global show-device-node setting picks the subtitle: with it, the device's
				// group path and the device name joined by '>'; without it, the channel's own
				// group path looked up by its serial code.
				boolean groupTreeShowDevNode = CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode();
				try {
					if (groupTreeShowDevNode) {
						DeviceInfo device = DeviceModuleProxy.getInstance().getDevice(channelInfo.getDeviceUuid());
						String groupNamePath = ExtraKeys.formatGroupPath(GroupModuleProxy.getInstance().getDevChannelGroupNamePathes(device));
						holder.subtitle.setText(String.format("%s>%s", groupNamePath, device.getName()));
					} else {
						holder.subtitle.setText(ExtraKeys.formatGroupPath(GroupModuleProxy.getInstance().getChannelGroupNamePathes(channelInfo.getChnSncode())));
					}

				} catch (BusinessException e) {
					// On BusinessException the subtitle is not set, so a recycled row keeps the
					// text of the item it showed before.
					e.printStackTrace();
				}
			// 节点类型 2：设备
			} else if (dataInfo.getNodeType() == 2) {
				DeviceInfo deviceInfo = (DeviceInfo) dataInfo;
				// Device types are grouped by numeric ranges inclusive at both ends: door control,
				// then video talk, then all other types, which use the configurable colors.
				int deviceType = deviceInfo.getType().getValue();
				if (deviceType >= DeviceType.DEV_TYPE_DOORCTRL_BEGIN.getValue()
						&& deviceType <= DeviceType.DEV_TYPE_DOORCTRL_END.getValue()) {
					if (deviceInfo.getState() == DeviceInfo.DeviceState.Online) {
						holder.icon.setImageResource(R.mipmap.icon_grouptree_door_device_online);
						holder.title.setTextColor(context.getResources().getColor(R.color.text_color_000000));
						holder.subtitle.setTextColor(context.getResources().getColor(R.color.text_color_535353));
					} else {
						holder.icon.setImageResource(R.mipmap.icon_grouptree_door_device_offline);
						holder.title.setTextColor(context.getResources().getColor(R.color.text_color_c4c4c4));
						holder.subtitle.setTextColor(context.getResources().getColor(R.color.text_color_c4c4c4));

					}
				} else if (deviceType >= DeviceType.DEV_TYPE_VIDEO_TALK_BEGIN.getValue()
						&& deviceType <= DeviceType.DEV_TYPE_VIDEO_TALK_END.getValue()) {
					// Within the video-talk range only the VTO, VTH and VTS variants set an icon;
					// any other type in the range keeps whatever icon the row held before.
					if (deviceInfo.getState() == DeviceInfo.DeviceState.Online) {

						if (deviceInfo.getType().getValue() == DeviceType.DEV_TYPE_VIDEO_TALK_VTO.getValue()
								|| deviceInfo.getType().getValue() == DeviceType.DEV_TYPE_VIDEO_VTO_CONFIRM.getValue()
								|| deviceInfo.getType().getValue() == DeviceType.DEV_TYPE_VIDEO_FENCE_VTO.getValue()) {
							holder.icon.setImageResource(R.mipmap.icon_grouptree_vto_online);

						} else if (deviceInfo.getType().getValue() == DeviceType.DEV_TYPE_VIDEO_TALK_VTH.getValue()
								|| deviceInfo.getType().getValue() == DeviceType.DEV_TYPE_VIDEO_VTH_LOCK.getValue()
								|| deviceInfo.getType().getValue() == DeviceType.DEV_TYPE_VIDEO_VTH_ANALOG.getValue()) {
							holder.icon.setImageResource(R.mipmap.icon_grouptree_vth_online);
						} else if (deviceInfo.getType().getValue() == DeviceType.DEV_TYPE_VIDEO_VTS.getValue()) {
							holder.icon.setImageResource(R.mipmap.icon_grouptree_vts_online);
						}
						holder.title.setTextColor(context.getResources().getColor(R.color.text_color_212020));
						holder.subtitle.setTextColor(context.getResources().getColor(R.color.text_color_414040));

					} else {
						if (deviceInfo.getType().getValue() == DeviceType.DEV_TYPE_VIDEO_TALK_VTO.getValue()
								|| deviceInfo.getType().getValue() == DeviceType.DEV_TYPE_VIDEO_VTO_CONFIRM.getValue()
								|| deviceInfo.getType().getValue() == DeviceType.DEV_TYPE_VIDEO_FENCE_VTO.getValue()) {
							holder.icon.setImageResource(R.mipmap.icon_grouptree_vto_offline);

						} else if (deviceInfo.getType().getValue() == DeviceType.DEV_TYPE_VIDEO_TALK_VTH.getValue()
								|| deviceInfo.getType().getValue() == DeviceType.DEV_TYPE_VIDEO_VTH_LOCK.getValue()
								|| deviceInfo.getType().getValue() == DeviceType.DEV_TYPE_VIDEO_VTH_ANALOG.getValue()) {
							holder.icon.setImageResource(R.mipmap.icon_grouptree_vth_offline);
						} else if (deviceInfo.getType().getValue() == DeviceType.DEV_TYPE_VIDEO_VTS.getValue()) {
							holder.icon.setImageResource(R.mipmap.icon_grouptree_vts_offline);
						}
						holder.title.setTextColor(context.getResources().getColor(R.color.text_color_c4c4c4));
						holder.subtitle.setTextColor(context.getResources().getColor(R.color.text_color_c4c4c4));
					}
				} else {
					if (deviceInfo.getState() == DeviceInfo.DeviceState.Online) {
						holder.icon.setImageResource(R.mipmap.icon_grouptree_device_online2);
						holder.title.setTextColor(onlineTitleColor);
						holder.subtitle.setTextColor(onlineSubtitleColor);
					} else {
						holder.icon.setImageResource(R.mipmap.icon_grouptree_device_offline2);
						holder.title.setTextColor(offlineColor);
						holder.subtitle.setTextColor(offlineColor);
					}
				}

				// Same selected-flag rule as for channel rows.
				if (dataInfo.getExtandAttributeValue(keyPrefix + ExtraKeys.SELECTED) != null) {
					holder.checkBox.setSelected((Boolean) dataInfo.getExtandAttributeValue(keyPrefix + ExtraKeys.SELECTED));
				} else {
					holder.checkBox.setSelected(false);
				}
				// Device clicks notify only in VIDEOTALK mode with checkable set, and in
				// ALARMTYPE_DEVICE mode. The ALARMTYPE_DEVICE notification comes from the separate
				// check after the empty else-if branch.
				holder.checkBox.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						if (type.equals("VIDEOTALK")) {
							if (checkable) {
								if (listener != null) {
									listener.onDataSelected(dataInfo);
								}
								notifyDataSetChanged();
							}
						} else if (type.equals("ALARMTYPE_DEVICE")) {

						}
						if (type.equals("ALARMTYPE_DEVICE")) {
							if (listener != null) {
								listener.onDataSelected(dataInfo);
							}
							notifyDataSetChanged();
						}
					}
				});
				String keyword = highlightText;
				holder.title.setText(highlightMatches(deviceInfo.getName(), keyword));
				try {
					// The subtitle is the device's group path alone; any exception is caught and
					// leaves the previous text.
					holder.subtitle.setText(String.format("%s", ExtraKeys.formatGroupPath(GroupModuleProxy.getInstance().getDevChannelGroupNamePathes(deviceInfo))));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// The item click listener is attached only when onItemClickListener is set at bind time.
		// It passes the bind-time position and the base class's loadMoreThreshold.
		if (this.onItemClickListener != null) {
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					GroupTreeAdapter2.this.onItemClickListener.onItemClick((position), loadMoreThreshold);
				}
			});
		}
	}

	@Override
	protected BaseViewHolder createDataViewHolder(ViewGroup viewGroup, int viewType) {
		// Every row uses this one layout, since getDataViewType always returns 0.
		View view = inflater.inflate(R.layout.item_grouptree_search, null, false);
		return new ViewHolder(view);
	}

	@Override
	protected BaseViewHolder createFooterViewHolder(ViewGroup parent, int viewType) {
		// This adapter creates no footer row holder.
		return null;
	}

	@Override
	protected void bindFooterViewHolder(BaseViewHolder holder2, int position) {

	}

	/**
	 * Field initializers run after super(itemView) returns, so each view is looked up in this
	 * row's inflated layout.
	 */
	class ViewHolder extends BaseViewHolder {

		private ImageView icon = getView(R.id.organiz_leftimag);
		private TextView title = getView(R.id.organiz_title);
		private TextView subtitle = getView(R.id.beyond_txt);
		private ImageView checkBox = getView(R.id.files_choice);
		private View divider = getView(R.id.iv_line);

		public ViewHolder(View itemView) {
			super(itemView);
		}
	}

	@Override
	protected int getDataViewType(int position) {
		return 0;
	}

}
