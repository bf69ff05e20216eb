/*
 * Shows a flat list of tree nodes in a RecyclerView and manages multi-selection of devices and
 * channels among them; getNodeType tells root, group, device, channel and load-more rows apart.
 * Binding picks icons, colours, indentation and right-hand toggle visibility from the node type,
 * the online state and the string viewType given at construction, and a per-viewType switch then
 * has the last word. Selection state lives in two places that the code keeps in step: a SELECTED
 * extended attribute on each DataInfo, with its key prefixed by keyPrefix, and the selectedItems
 * list. A toggle tap goes either to toggleSelection, or, in alarm views, to requestDeviceAction,
 * which posts serial codes on the event bus. toggleSelection spreads a device tap to its channels
 * through setChannelsChecked and carries a channel tap up to its device through
 * updateChannelSelection, then reports the selected count to the IndexSelectListener, or
 * maxSelectCount + 1 when the cap blocks the tap.
 */
package app.grouptree;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.business.entity.GroupInfo;
import com.android.business.entity.LogicalInfo;
import com.android.business.exception.BusinessException;
import com.android.business.group.GroupModuleProxy;
import com.android.dahua.dhcommon.util.DimenUtils;
import com.talberel.dssdecouplelibrary.ActionCallback;
import com.talberel.padgrouptreecomponent.R;

import app.base.recycler.BaseRecyclerAdapter;
import constant.ExtraKeys;
import grouptree.GroupTreeHelper;
import grouptree.listener.IndexSelectListener;
import grouptree.listener.ItemCallback;
import app.counter.CounterManager;
import app.eventbus.DataStore;
import app.eventbus.EventBusHolder;

import java.util.ArrayList;
import java.util.List;

public class GroupTreeAdapter extends BaseRecyclerAdapter {
    private Context context;
    /**
     * Backing rows, read by position. They may hold LogicalInfo wrappers, which onBind unwraps
     * before styling. The list is kept by reference, so a caller changes it and then notifies the
     * adapter.
     */
    private List<DataInfo> items;
    /**
     * Prepended to ExtraKeys.SELECTED on every selection read and write, so adapters given
     * different prefixes keep separate flags on the same DataInfo objects. It is empty by default,
     * and LEVEL, PATH, SHOW_PATH, NAME and CHECKED are read without it.
     */
    private String keyPrefix = "";
    private int onlineTextColor;
    private int onlineSubTextColor;
    private int offlineTextColor;
    private int backgroundColor;
    private int rootIcon;
    private int groupIcon;
    private int onlineDeviceIcon;
    private int offlineDeviceIcon;
    private int onlineChannelIcon;
    private int offlineChannelIcon;
    private int onlineHalfSdChannelIcon;
    private int offlineHalfSdChannelIcon;
    private int onlineOtherChannelIcon;
    private int offlineOtherChannelIcon;
    /**
     * Pixel width of the load-more string. -1 means not yet measured, and measureLoadMoreWidth
     * fills it in on the first bind.
     */
    private int loadMoreTextWidth = -1;
    private int selectIcon;
    /**
     * Selection cap. When selectedItems.size() equals it, a non-exempt view type refuses further
     * additions and reports maxSelectCount + 1 to the listener. FAVORITETYPE, VIDEOANALYSE,
     * FACERECONGNITION, FACERECONGNITION_SINGLEMODE and ALARMTYPE are exempt, and inside
     * setChannelsChecked so is ALARMTYPE_DEVICE.
     */
    private int maxSelectCount = 16;
    /**
     * Read only in the VIDEOTALK branch of onBind, where it decides whether device rows show the
     * right-hand toggle.
     */
    private boolean checkable = false;
    /**
     * Scratch flag set while binding a channel row and read later in the same bind to pull that
     * row's indent in by 7 × density pixels. It is reset only inside the channel branch.
     */
    private boolean isAlarmInput;
    /**
     * Lets online ALARMDOOR rows show the toggle while doorMode is "0".
     */
    private boolean showToggle = false;
    private int previewMode;

    /**
     * Current selection in tap order. It holds ChannelInfo entries and, after VIDEOTALK and
     * ALARMTYPE_DEVICE device taps, DeviceInfo entries. Its size is what the listener receives,
     * and the toggle methods keep it in step with the SELECTED flags.
     */
    private List<DataInfo> selectedItems;
    private ItemCallback itemListener;
    private int previewState;


    /**
     * Run after requestDeviceAction posts its event, if it has been set.
     */
    private ActionCallback selectListener;
    /**
     * When non-empty, replaces viewType as the custom tree key for the face and video-analysis
     * channel lookups. The value CROSSSTATISTIC also limits a device's channels to those with the
     * CrossStatistic capability bit.
     */
    private String treeCategory;
    /**
     * Cached once in the constructor and used to turn indent levels into pixels.
     */
    private float density;
    /**
     * Door mode read for ALARMDOOR rows. "2" puts the organize_door_alwaysopen text on listed door
     * channels and "1" the organize_door_alwaysclose text. "0" shows no label and is the only mode
     * in which the toggle can appear.
     */
    private String doorMode = "0";
    /**
     * Channel serial codes, compared with getChnSncode, that get the door status label. The list
     * starts empty and is replaced, not copied, by setDoorChannelCodes.
     */
    private List<String> doorChannelCodes = new ArrayList<>();

    /**
     * Mode string that steers rendering, selection caps and channel lookups throughout.
     * toggleSelection calls equals on it and the lookup methods switch on it, so it must not be
     * null there.
     */
    private String viewType;
    private IndexSelectListener listener;
    /**
     * Tree key passed to getCustomTreeChannelListOfDev for ALARMTYPE and ALARMTYPE_DEVICE.
     */
    private String customTreeKey;

    /**
     * Starts with an empty selection and caches screen density. items is kept by reference, not
     * copied.
     */
    public GroupTreeAdapter(Context context, List<DataInfo> items, String viewType) {
        super(context);
        this.context = context;
        this.viewType = viewType;
        this.items = items;
        this.selectedItems = new ArrayList<>();
        density = DimenUtils.getDensity(context);
    }

    public void setSelectListener(ActionCallback selectListener) {
        this.selectListener = selectListener;
    }

    public void setItemListener(ItemCallback itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * The icon and colour setters only store resource ids or colour ints. Nothing is applied until
     * the next bind, so changes show only after the adapter is notified.
     */
    public void setOfflineHalfSdChannelIcon(int offlineHalfSdChannelIcon) {
        this.offlineHalfSdChannelIcon = offlineHalfSdChannelIcon;
    }

    public void setOnlineHalfSdChannelIcon(int onlineHalfSdChannelIcon) {
        this.onlineHalfSdChannelIcon = onlineHalfSdChannelIcon;
    }

    public void setOfflineChannelIcon(int offlineChannelIcon) {
        this.offlineChannelIcon = offlineChannelIcon;
    }

    public void setOnlineChannelIcon(int onlineChannelIcon) {
        this.onlineChannelIcon = onlineChannelIcon;
    }

    public void setOfflineTextColor(int offlineTextColor) {
        this.offlineTextColor = offlineTextColor;
    }

    public void setOfflineOtherChannelIcon(int offlineOtherChannelIcon) {
        this.offlineOtherChannelIcon = offlineOtherChannelIcon;
    }

    public void setOnlineOtherChannelIcon(int onlineOtherChannelIcon) {
        this.onlineOtherChannelIcon = onlineOtherChannelIcon;
    }

    public void setOfflineDeviceIcon(int offlineDeviceIcon) {
        this.offlineDeviceIcon = offlineDeviceIcon;
    }

    public void setOnlineDeviceIcon(int onlineDeviceIcon) {
        this.onlineDeviceIcon = onlineDeviceIcon;
    }

    public void setRootIcon(int rootIcon) {
        this.rootIcon = rootIcon;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setSelectIcon(int selectIcon) {
        this.selectIcon = selectIcon;
    }

    public void setOnlineTextColor(int onlineTextColor) {
        this.onlineTextColor = onlineTextColor;
    }

    public void setOnlineSubTextColor(int onlineSubTextColor) {
        this.onlineSubTextColor = onlineSubTextColor;
    }

    public void setGroupIcon(int groupIcon) {
        this.groupIcon = groupIcon;
    }

    /**
     * Flips the selection of one device or channel row, then refreshes the list and reports to the
     * listener. VIDEOTALK and ALARMTYPE_DEVICE device rows flip only their own flag. In other
     * cases a device tap spreads to its channels, and a channel tap updates itself and its
     * device's flag. Example: with maxSelectCount 16 and 16 entries in PREVIEWTYPE, tapping an
     * unselected channel changes nothing and reports 17. listener must be set, since every path
     * calls it.
     */
    public void toggleSelection(DataInfo dataInfo) {
        //VIDEOTALK、ALARMTYPE_DEVICE 下的设备只切换自身的选中状态
        if ((viewType.equals("VIDEOTALK") || viewType.equals("ALARMTYPE_DEVICE")) && dataInfo.getNodeType() == 2) {
            // A null flag means the device was never touched, so the first tap selects it. The
            // contains check keeps the device from entering the list twice.
            if (dataInfo.getExtandAttributeValue(keyPrefix+ExtraKeys.SELECTED)==null) {
                //选中状态
                dataInfo.setExtandAttributeValue(keyPrefix+ExtraKeys.SELECTED, true);
                if (!selectedItems.contains(dataInfo)) {
                    selectedItems.add(dataInfo);
                }

            } else {
                // Later taps invert the stored Boolean and add or remove the device to match.
                boolean isChecked = !(boolean) dataInfo.getExtandAttributeValue(keyPrefix+ExtraKeys.SELECTED);
                dataInfo.setExtandAttributeValue(keyPrefix+ExtraKeys.SELECTED, isChecked);

                if (isChecked) {
                    if (!selectedItems.contains(dataInfo)) {
                        selectedItems.add(dataInfo);
                    }
                } else {
                    selectedItems.remove(dataInfo);
                }
            }
            // No cap is checked on this path, so the count reported here can go past
            // maxSelectCount.
            notifyDataSetChanged();
            listener.onIndexSelected(selectedItems.size());

            return;
        }

        // Channel categories used when a device's channels come from the default category lookup.
        // The alarm views take all seven listed categories, ALARMDOOR takes only door channels,
        // and other views take video, mixed and picture inputs. updateChannelSelection builds the
        // same table again.
        List<ChannelInfo.ChannelCategory> ChannelCategoryList = new ArrayList<>();
        switch (viewType) {
            case "ALARMTYPE_DEVICE":
            case "ALARMTYPE":
                ChannelCategoryList.add(ChannelInfo.ChannelCategory.videoInputChannel);
                ChannelCategoryList.add(ChannelInfo.ChannelCategory.videoOutputChannel);
                ChannelCategoryList.add(ChannelInfo.ChannelCategory.alarmInputChannel);
                ChannelCategoryList.add(ChannelInfo.ChannelCategory.alarmOutputChannel);
                ChannelCategoryList.add(ChannelInfo.ChannelCategory.doorChannel);
                ChannelCategoryList.add(ChannelInfo.ChannelCategory.picInputChannel);
                ChannelCategoryList.add(ChannelInfo.ChannelCategory.mixInputChannel);
                break;

            case "ALARMDOOR":
                ChannelCategoryList.add(ChannelInfo.ChannelCategory.doorChannel);
                break;
            default:
                ChannelCategoryList.add(ChannelInfo.ChannelCategory.videoInputChannel);
                ChannelCategoryList.add(ChannelInfo.ChannelCategory.mixInputChannel);
                ChannelCategoryList.add(ChannelInfo.ChannelCategory.picInputChannel);
                break;
        }

        // A null flag means the row was never selected, so both the device and the channel branch
        // select it.
        if (dataInfo.getExtandAttributeValue(keyPrefix+ExtraKeys.SELECTED) == null) {
            if (dataInfo.getNodeType() == 2) {// 当前info之前未被选中

                // Cap check for a device. The flag is null on this branch, so the last clause is
                // true and the cap alone decides.
                if (!viewType.equals("FAVORITETYPE") && !viewType.equals("VIDEOANALYSE")
                        && !viewType.equals("FACERECONGNITION") && !viewType.equals("FACERECONGNITION_SINGLEMODE")
                        && !viewType.equals("ALARMTYPE") && selectedItems.size() == maxSelectCount
                        && (dataInfo.getExtandAttributeValue(keyPrefix+ExtraKeys.SELECTED) == null
                        || !(boolean) dataInfo.getExtandAttributeValue(keyPrefix+ExtraKeys.SELECTED))) {
                    listener.onIndexSelected(maxSelectCount + 1);
                    return;
                }
                //如果是设备则选中子所有在线channel并把未选中的加入selectedItem，将channel的selectItem值也改为与dev一致
                clearOtherSelections(dataInfo);
                setChannelsChecked(dataInfo, ChannelCategoryList, true);
            } else if (dataInfo.getNodeType() == 3) {//如果是channel则加入selectedItem并将channel的selectItem值改为true
                // Channel cap check. The exempt views are the same five as for devices.
                if (selectedItems.size() == maxSelectCount && !viewType.equals("FAVORITETYPE") && !viewType.equals("VIDEOANALYSE") && !viewType.equals("FACERECONGNITION") && !viewType.equals("FACERECONGNITION_SINGLEMODE")
                        && !viewType.equals("ALARMTYPE")) {
                    //选中项已经达到最大接入数量
                    listener.onIndexSelected(maxSelectCount+1);
                    return;
                }
                clearOtherSelections(dataInfo);
                // The flag is set before updateChannelSelection, which resets it to false if
                // another selected channel already has the same serial code.
                dataInfo.setExtandAttributeValue(keyPrefix+ExtraKeys.SELECTED, true);
                updateChannelSelection((ChannelInfo) dataInfo,true,null);

            }
        } else {
            // A flag is present, so both device and channel taps invert it.
            if (dataInfo.getNodeType() == 2) {// 当前info已有选中标记

                // The cap blocks only a device whose flag is false, meaning one about to be
                // selected. Deselecting at the cap still goes through.
                if (!viewType.equals("FAVORITETYPE") && !viewType.equals("VIDEOANALYSE")
                        && !viewType.equals("FACERECONGNITION") && !viewType.equals("FACERECONGNITION_SINGLEMODE")
                        && !viewType.equals("ALARMTYPE") && selectedItems.size() == maxSelectCount
                        && (dataInfo.getExtandAttributeValue(keyPrefix+ExtraKeys.SELECTED) == null
                        || !(boolean) dataInfo.getExtandAttributeValue(keyPrefix+ExtraKeys.SELECTED))) {
                    listener.onIndexSelected( maxSelectCount + 1);
                    return;
                }
                clearOtherSelections(dataInfo);
                //选中状态取反
                setChannelsChecked(dataInfo, ChannelCategoryList, !(boolean) dataInfo.getExtandAttributeValue(keyPrefix+ExtraKeys.SELECTED));
            } else if (dataInfo.getNodeType() == 3) {
                // Likewise, a channel is blocked at the cap only when its flag is false, so a
                // selected channel can always be unticked.
                if (selectedItems.size() == maxSelectCount
                        && !(boolean) dataInfo.getExtandAttributeValue(keyPrefix+ExtraKeys.SELECTED)
                        && !viewType.equals("FAVORITETYPE") && !viewType.equals("VIDEOANALYSE") && !viewType.equals("FACERECONGNITION") && !viewType.equals("FACERECONGNITION_SINGLEMODE")
                        && !viewType.equals("ALARMTYPE")) {
                    listener.onIndexSelected(maxSelectCount + 1);
                    return;
                }

                clearOtherSelections(dataInfo);
                //如果是channel则将selectItem值取反 ,为true则加入selectItem
                dataInfo.setExtandAttributeValue(keyPrefix+ExtraKeys.SELECTED,!(boolean) dataInfo.getExtandAttributeValue(keyPrefix+ExtraKeys.SELECTED));

                // Re-reads the flag just inverted, so isSelect matches the new state and the
                // channel is added to or removed from selectedItems to match.
                updateChannelSelection((ChannelInfo) dataInfo,(boolean) dataInfo.getExtandAttributeValue(keyPrefix+ExtraKeys.SELECTED),(String) dataInfo.getExtandAttributeValue("Key_Parnet_ID"));


            }
        }


        //刷新数据

        notifyDataSetChanged();
        // Reports the new selection size. Deselection paths report here too, and only the cap
        // paths above report maxSelectCount + 1.
        listener.onIndexSelected(selectedItems.size());

    }

    /**
     * Keeps the selection to one device in FACERECONGNITION_SINGLEMODE and does nothing in other
     * views. It takes the device uuid of the tapped row (the device's own uuid, or getDeviceUuid
     * for a channel) and drops every selected entry that belongs to another device, clearing its
     * flag. Example: with channels of devices A and B selected, tapping a channel of B removes A's
     * channels and unflags them.
     */
    private void clearOtherSelections(DataInfo dataInfo) {
        if(viewType.equals("FACERECONGNITION_SINGLEMODE")){
            String removedUuid="";
            String uuid="";
            if(dataInfo instanceof DeviceInfo){
                uuid=dataInfo.getUuid();
            }else if(dataInfo instanceof ChannelInfo){
                uuid=((ChannelInfo)dataInfo).getDeviceUuid();
            }
            // Walks backwards so that removing by index does not shift entries not yet visited.
            for (int i = selectedItems.size()-1; i >= 0; i--) {
                DataInfo selectedItem=selectedItems.get(i);
                if (selectedItem instanceof ChannelInfo) {
                    if (!TextUtils.equals(((ChannelInfo) selectedItem).getDeviceUuid(), uuid)) {
                        selectedItem.setExtandAttributeValue(keyPrefix+ExtraKeys.SELECTED,false);
                        selectedItems.remove(i);
                        // Records the device of the removed entry. The device looked up below is
                        // the one recorded last.
                        removedUuid=((ChannelInfo) selectedItem).getDeviceUuid();
                    }
                } else if (selectedItem instanceof DeviceInfo) {
                    if (!TextUtils.equals(selectedItem.getUuid(), uuid)) {
                        selectedItem.setExtandAttributeValue(keyPrefix+ExtraKeys.SELECTED,false);
                        selectedItems.remove(i);
                        removedUuid=selectedItem.getUuid();
                    }

                }
            }
            // Clears the flag on the device object that DeviceModuleProxy returns for that uuid. A
            // BusinessException is printed and otherwise ignored.
            try {
                DataInfo device = DeviceModuleProxy.getInstance().getDevice(removedUuid);
                if(device!=null){
                    device.setExtandAttributeValue(keyPrefix+ExtraKeys.SELECTED,false);
                }
            } catch (BusinessException e) {
                e.printStackTrace();
            }




        }
    }

    /**
     * Measures the load-more text once, with the paint of the first bound name view, and caches
     * its width. Later binds reuse the cached value.
     */
    private void measureLoadMoreWidth(TextView tvName) {
        if (loadMoreTextWidth < 0) {
            Rect bounds = new Rect();
            String loadMore = context.getString(R.string.organize_load_more);
            tvName.getPaint().getTextBounds(loadMore, 0, loadMore.length(), bounds);
            loadMoreTextWidth = bounds.width();
        }
    }

    /**
     * Styles one row in stages, each able to overwrite the last. It first resets recycled state,
     * then applies styling by node type, then the per-viewType toggle switch, then indentation,
     * and last the statistics counter for preview and playback views.
     */
    @Override
    protected void onBindItemViewHolder(BaseViewHolder holder, final int position) {
        // Every holder comes from onCreateItemViewHolder, so this cast holds.
        final GroupTreeViewHolder viewHolder = (GroupTreeViewHolder) holder;
        // The line colour and selector icon are applied again on every bind because holders are
        // recycled.
        viewHolder.lineView.setBackgroundColor(backgroundColor);
        viewHolder.rightIcon.setImageResource(selectIcon);
        measureLoadMoreWidth(viewHolder.nameText);
        DataInfo dataInfo = items.get(position);


        // Wrapped nodes are unwrapped so that all styling and toggle taps act on the inner
        // DataInfo. The row-click callbacks still receive only the position.
        if (dataInfo instanceof LogicalInfo){
            dataInfo = ((LogicalInfo)dataInfo).getDataInfo();
        }

        // position is captured at bind time.
        // The tree fragment registers as title button listener: a row click opens/selects that row.
        if(clickListener!=null || titleButtonListener!=null){
            // clickListener, dataItems, titleButtonListener and titleButtonGroupIndex come from
            // BaseRecyclerAdapter. When both callbacks are set, one click fires both.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) clickListener.onItemClick(position, dataItems);
                    if (titleButtonListener != null) titleButtonListener.onItemButtonClick(position, titleButtonGroupIndex);
                }
            });
        }


        // Effectively final copy for the listener below, because dataInfo may have been reassigned
        // by the unwrap.
        DataInfo finalDataInfo = dataInfo;
        viewHolder.rightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Alarm views publish the tapped item's serial code instead of toggling its
                // selection.
                if (TextUtils.equals(viewType, "ALARMTYPE") || TextUtils.equals(viewType, "ALARMTYPE_DEVICE")) {
                    requestDeviceAction(finalDataInfo);
                } else {
                    toggleSelection(finalDataInfo);

                }
            }
        });

        // Resets what the load-more and door rows change, so a recycled holder does not keep
        // centred text, a hidden left icon or a door label.
        viewHolder.nameText.setGravity(Gravity.NO_GRAVITY);
        viewHolder.leftIcon.setVisibility(View.VISIBLE);
        viewHolder.doorStatusText.setVisibility(View.GONE);

        // The toggle's selected state mirrors the prefixed SELECTED flag, and a null flag counts
        // as unselected.
        if (dataInfo.getExtandAttributeValue(keyPrefix+ExtraKeys.SELECTED) != null) {
            viewHolder.rightIcon.setSelected((boolean) dataInfo.getExtandAttributeValue(keyPrefix+ExtraKeys.SELECTED));
        } else {
            viewHolder.rightIcon.setSelected(false);
        }
        // The path line is hidden for the first row and for nodes whose SHOW_PATH is 0.
        if (position == 0 || (dataInfo.getExtandAttributeValue(ExtraKeys.SHOW_PATH) != null && ((int) dataInfo.getExtandAttributeValue(ExtraKeys.SHOW_PATH)) == 0)) {
            viewHolder.pathText.setVisibility(View.GONE);
        } else {
            viewHolder.pathText.setVisibility(View.VISIBLE);
        }

        // Node types 0 and 1 never show the toggle here. Type 1 is read as a GroupInfo for its
        // name.
        if (dataInfo.getNodeType() == 0) {
            viewHolder.leftIcon.setImageResource(rootIcon);
            viewHolder.nameText.setText((String) dataInfo.getExtandAttributeValue(ExtraKeys.NAME));
            viewHolder.nameText.setTextColor(onlineTextColor);
            viewHolder.pathText.setText((String) dataInfo.getExtandAttributeValue(ExtraKeys.PATH));
            viewHolder.pathText.setTextColor(onlineSubTextColor);
            viewHolder.rightIcon.setVisibility(View.GONE);
        } else if (dataInfo.getNodeType() == 1) {
            viewHolder.leftIcon.setImageResource(groupIcon);
            viewHolder.nameText.setText(((GroupInfo) dataInfo).getGroupName());
            viewHolder.nameText.setTextColor(onlineTextColor);
            viewHolder.pathText.setText((String) dataInfo.getExtandAttributeValue(ExtraKeys.PATH));
            viewHolder.pathText.setTextColor(onlineSubTextColor);
            viewHolder.rightIcon.setVisibility(View.GONE);
        } else if (dataInfo.getNodeType() == 2) {
            // Device rows choose icon and colours by device type range first, then by online
            // state.
            DeviceInfo deviceInfo = (DeviceInfo) dataInfo;
            viewHolder.nameText.setText(deviceInfo.getName());
            // VIDEOTALK shows the call number in place of the path.
            if (!TextUtils.equals(viewType, "VIDEOTALK")) {
                viewHolder.pathText.setText((String) dataInfo.getExtandAttributeValue(ExtraKeys.PATH));
            } else {
                viewHolder.pathText.setText(deviceInfo.getCallNumber());
            }
            int typeValue = deviceInfo.getType().getValue();
            // Types inside the door-control range use door icons and fixed colour resources in
            // ALARMDOOR, and the configurable device icons and colours in other views.
            if (typeValue >= DeviceType.DEV_TYPE_DOORCTRL_BEGIN.getValue() && typeValue <= DeviceType.DEV_TYPE_DOORCTRL_END.getValue()) {

                if (viewType.equals("ALARMDOOR")){
                    viewHolder.rightIcon.setVisibility(View.VISIBLE);
                    if (deviceInfo.getState() == DeviceInfo.DeviceState.Online) {
                        viewHolder.leftIcon.setImageResource(R.mipmap.icon_grouptree_door_device_online);
                        viewHolder.rightIcon.setVisibility(View.VISIBLE);
                        viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.text_color_212020));
                        viewHolder.pathText.setTextColor(context.getResources().getColor(R.color.text_color_414040));
                    }else {
                        viewHolder.leftIcon.setImageResource(R.mipmap.icon_grouptree_door_device_offline);
                        // viewType is ALARMDOOR in this branch, so offline door devices end with
                        // the toggle hidden.
                        viewHolder.rightIcon.setVisibility(TextUtils.equals(viewType, "FACETREEYTYPE")?View.VISIBLE:View.GONE);
                        viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.text_color_c4c4c4));
                        viewHolder.pathText.setTextColor(context.getResources().getColor(R.color.text_color_c4c4c4));
                    }

                }else{
                    if (deviceInfo.getState() == DeviceInfo.DeviceState.Online) {
                        viewHolder.leftIcon.setImageResource(onlineDeviceIcon);
                        viewHolder.nameText.setTextColor(onlineTextColor);
                        viewHolder.pathText.setTextColor(onlineSubTextColor);
                        viewHolder.rightIcon.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.leftIcon.setImageResource(offlineDeviceIcon);
                        viewHolder.nameText.setTextColor(offlineTextColor);
                        viewHolder.pathText.setTextColor(offlineTextColor);
                        //如果是FACETREEYTYPE离线设备可见
                        viewHolder.rightIcon.setVisibility(TextUtils.equals(viewType,"FACETREEYTYPE") ?View.VISIBLE:View.GONE);
                    }
                }
            } else if (typeValue >= DeviceType.DEV_TYPE_VIDEO_TALK_BEGIN.getValue() && typeValue <= DeviceType.DEV_TYPE_VIDEO_TALK_END.getValue()) {

                // Video-talk devices: the VTO, VTH and VTS groups of subtypes each have their own
                // online and offline icon, and the toggle shows only when the device is online.
                if (deviceInfo.getState() == DeviceInfo.DeviceState.Online) {
                    if (deviceInfo.getType().getValue()==DeviceType.DEV_TYPE_VIDEO_TALK_VTO.getValue() || deviceInfo.getType().getValue()==DeviceType.DEV_TYPE_VIDEO_VTO_CONFIRM.getValue() || deviceInfo.getType().getValue()==DeviceType.DEV_TYPE_VIDEO_FENCE_VTO.getValue()){
                        viewHolder.leftIcon.setImageResource(R.mipmap.icon_grouptree_vto_online);
                    }else if (deviceInfo.getType().getValue()==DeviceType.DEV_TYPE_VIDEO_TALK_VTH.getValue() || deviceInfo.getType().getValue()==DeviceType.DEV_TYPE_VIDEO_VTH_LOCK.getValue() || deviceInfo.getType().getValue()==DeviceType.DEV_TYPE_VIDEO_VTH_ANALOG.getValue()){
                        viewHolder.leftIcon.setImageResource(R.mipmap.icon_grouptree_vth_online);
                    }else if (deviceInfo.getType().getValue()==DeviceType.DEV_TYPE_VIDEO_VTS.getValue()){
                        viewHolder.leftIcon.setImageResource(R.mipmap.icon_grouptree_vts_online);
                    }

                    viewHolder.rightIcon.setVisibility(View.VISIBLE);
                    viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.text_color_212020));
                    viewHolder.pathText.setTextColor(context.getResources().getColor(R.color.text_color_414040));
                } else {
                    if (deviceInfo.getType().getValue()==DeviceType.DEV_TYPE_VIDEO_TALK_VTO.getValue() || deviceInfo.getType().getValue()==DeviceType.DEV_TYPE_VIDEO_VTO_CONFIRM.getValue() || deviceInfo.getType().getValue()==DeviceType.DEV_TYPE_VIDEO_FENCE_VTO.getValue()){
                        viewHolder.leftIcon.setImageResource(R.mipmap.icon_grouptree_vto_offline);
                    }else if (deviceInfo.getType().getValue()==DeviceType.DEV_TYPE_VIDEO_TALK_VTH.getValue() || deviceInfo.getType().getValue()==DeviceType.DEV_TYPE_VIDEO_VTH_LOCK.getValue() || deviceInfo.getType().getValue()==DeviceType.DEV_TYPE_VIDEO_VTH_ANALOG.getValue()){
                        viewHolder.leftIcon.setImageResource(R.mipmap.icon_grouptree_vth_offline);
                    }else if (deviceInfo.getType().getValue()==DeviceType.DEV_TYPE_VIDEO_VTS.getValue()) {
                        viewHolder.leftIcon.setImageResource(R.mipmap.icon_grouptree_vts_offline);
                    }



                    //如果是FACETREEYTYPE离线设备可见
                    viewHolder.rightIcon.setVisibility(TextUtils.equals(viewType, "FACETREEYTYPE") ? View.VISIBLE : View.GONE);
                    viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.text_color_c4c4c4));
                    viewHolder.pathText.setTextColor(context.getResources().getColor(R.color.text_color_c4c4c4));
                }
            } else {
                // All other device types use the configurable online and offline device icons.
                // Offline rows hide the toggle except in FACETREEYTYPE.
                if (deviceInfo.getState() == DeviceInfo.DeviceState.Online) {
                    viewHolder.leftIcon.setImageResource(onlineDeviceIcon);
                    viewHolder.nameText.setTextColor(onlineTextColor);
                    viewHolder.pathText.setTextColor(onlineSubTextColor);
                    viewHolder.rightIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.leftIcon.setImageResource(offlineDeviceIcon);
                    viewHolder.nameText.setTextColor(offlineTextColor);
                    viewHolder.pathText.setTextColor(offlineTextColor);
                    //如果是FACETREEYTYPE离线设备可见
                    viewHolder.rightIcon.setVisibility(TextUtils.equals(viewType, "FACETREEYTYPE") ? View.VISIBLE : View.GONE);
                }
            }

        } else if (dataInfo.getNodeType() == 4) {
            // Load-more rows show only centred text. Their padding is set further down from the
            // measured text width.
            viewHolder.leftIcon.setVisibility(View.GONE);
            viewHolder.rightIcon.setVisibility(View.GONE);
            viewHolder.pathText.setVisibility(View.GONE);
            viewHolder.nameText.setText(R.string.organize_load_more);
            viewHolder.nameText.setTextColor(onlineTextColor);
            viewHolder.nameText.setGravity(Gravity.CENTER);
        } else if (dataInfo.getNodeType() == 3) {

            // Channel styling runs several checks in order, and each one overwrites the icon and
            // colours set by the one before: camera type, fisheye capability, alarm input, then
            // door channel in ALARMDOOR. flag records whether any of them matched, and if none did
            // the plain channel icons apply. Example: an online Normal fisheye camera first gets
            // onlineChannelIcon and then the fisheye icon.
            ChannelInfo channelInfo = (ChannelInfo) dataInfo;
            viewHolder.nameText.setText(channelInfo.getName());
            viewHolder.pathText.setText((String) dataInfo.getExtandAttributeValue(ExtraKeys.PATH));

            int flag = 0;
            if (channelInfo.getCameraInputInfo() != null) {
                flag = 1;
                if (channelInfo.getState() == ChannelInfo.ChannelState.Online) {
                    if (channelInfo.getCameraInputInfo().getCameraType().equals(ChannelInfo.CameraType.Normal)) {
                        viewHolder.leftIcon.setImageResource(onlineChannelIcon);
                    } else if (channelInfo.getCameraInputInfo().getCameraType().equals(ChannelInfo.CameraType.HalfSD)) {
                        viewHolder.leftIcon.setImageResource(onlineHalfSdChannelIcon);
                    } else {
                        viewHolder.leftIcon.setImageResource(onlineOtherChannelIcon);
                    }
                    viewHolder.nameText.setTextColor(onlineTextColor);
                    viewHolder.pathText.setTextColor(onlineSubTextColor);

                    viewHolder.rightIcon.setVisibility(View.VISIBLE);
                } else {
                    if (channelInfo.getCameraInputInfo().getCameraType().equals(ChannelInfo.CameraType.Normal)) {
                        viewHolder.leftIcon.setImageResource(offlineChannelIcon);
                    } else if (channelInfo.getCameraInputInfo().getCameraType().equals(ChannelInfo.CameraType.HalfSD)) {
                        viewHolder.leftIcon.setImageResource(offlineHalfSdChannelIcon);
                    } else {
                        viewHolder.leftIcon.setImageResource(offlineOtherChannelIcon);
                    }
                    viewHolder.nameText.setTextColor(offlineTextColor);
                    viewHolder.pathText.setTextColor(offlineTextColor);
                    viewHolder.rightIcon.setVisibility(TextUtils.equals(viewType, "FACETREEYTYPE") ? View.VISIBLE : View.GONE);
                }
            }
            // Bitwise test of the capability mask against the fisheye bit. Any nonzero result
            // means the bit is set.
            if ((channelInfo.getCapability() & ChannelInfo.CameraFunction.FishEyeFunction.getValue()) != 0) {
                flag = 1;
                if (channelInfo.getState() == ChannelInfo.ChannelState.Online) {
                    viewHolder.leftIcon.setImageResource(R.mipmap.icon_grouptree_channel_fisheye_online2);
                    viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.text_color_212020));
                    viewHolder.pathText.setTextColor(context.getResources().getColor(R.color.text_color_414040));

                } else {
                    viewHolder.leftIcon.setImageResource(R.mipmap.icon_grouptree_channel_fisheye_offline2);
                    viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.text_color_c4c4c4));
                    viewHolder.pathText.setTextColor(context.getResources().getColor(R.color.text_color_c4c4c4));
                }
            }
            // Reset for each channel so that only alarm input channels get the reduced indent
            // below.
            isAlarmInput =false;
            if (channelInfo.getCategory() == ChannelInfo.ChannelCategory.alarmInputChannel) {
                isAlarmInput = true;
                if (channelInfo.getState() == ChannelInfo.ChannelState.Online) {
                    viewHolder.leftIcon.setImageResource(R.mipmap.icon_grouptree_alarm_input_n);
                    viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.text_color_212020));
                    viewHolder.pathText.setTextColor(context.getResources().getColor(R.color.text_color_414040));
                } else {
                    viewHolder.leftIcon.setImageResource(R.mipmap.icon_grouptree_alarm_input_h);
                    viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.text_color_c4c4c4));
                    viewHolder.pathText.setTextColor(context.getResources().getColor(R.color.text_color_c4c4c4));
                }
                flag=1;
            }
            if (channelInfo.getCategory() == ChannelInfo.ChannelCategory.doorChannel && viewType.equals("ALARMDOOR")) {
                if (channelInfo.getState() == ChannelInfo.ChannelState.Online) {
                    if (channelInfo.getChannelDoorStatus() == ChannelInfo.ChannelDoorStatus.Open) {
                        viewHolder.leftIcon.setImageResource(R.mipmap.icon_grouptree_door_channel_openonline);
                    } else {
                        viewHolder.leftIcon.setImageResource(R.mipmap.icon_grouptree_door_channel_closeonline);
                    }
                    viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.text_color_212020));
                    viewHolder.pathText.setTextColor(context.getResources().getColor(R.color.text_color_414040));
                } else {
                    if (channelInfo.getChannelDoorStatus() == ChannelInfo.ChannelDoorStatus.Open) {
                        viewHolder.leftIcon.setImageResource(R.mipmap.icon_grouptree_door_channel_openoffline);
                    } else {
                        viewHolder.leftIcon.setImageResource(R.mipmap.icon_grouptree_door_channel_closeoffline);
                    }
                    viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.text_color_c4c4c4));
                    viewHolder.pathText.setTextColor(context.getResources().getColor(R.color.text_color_c4c4c4));
                }

                // The door label depends on doorMode and on whether the channel's serial code is
                // in doorChannelCodes. An empty mode leaves the label hidden, as the reset above
                // set it.
                if (!TextUtils.isEmpty(doorMode)) {
                    if (doorMode.equals("0")) {
                        viewHolder.doorStatusText.setVisibility(View.GONE);
                    }else if (doorMode.equals("2")) {
                        if (doorChannelCodes.contains(channelInfo.getChnSncode())) {
                            viewHolder.doorStatusText.setText(context.getString(R.string.organize_door_alwaysopen));
                            viewHolder.doorStatusText.setVisibility(View.VISIBLE);
                        }else {
                            viewHolder.doorStatusText.setVisibility(View.GONE);
                        }
                    }else if (doorMode.equals("1")){
                        if (doorChannelCodes.contains(channelInfo.getChnSncode())) {
                            viewHolder.doorStatusText.setText(context.getString(R.string.organize_door_alwaysclose));
                            viewHolder.doorStatusText.setVisibility(View.VISIBLE);
                        }else {
                            viewHolder.doorStatusText.setVisibility(View.GONE);
                        }
                    }
                }


                flag = 1;
            }
            // Fallback for channels that none of the checks above matched.
            if (flag == 0) {
                if (channelInfo.getState() == ChannelInfo.ChannelState.Online) {
                    viewHolder.leftIcon.setImageResource(onlineChannelIcon);
                    viewHolder.rightIcon.setVisibility(View.VISIBLE);
                    viewHolder.nameText.setTextColor(onlineTextColor);
                    viewHolder.pathText.setTextColor(onlineSubTextColor);

                } else {
                    viewHolder.leftIcon.setImageResource(offlineChannelIcon);
                    //如果是FACETREEYTYPE离线通道可见
                    viewHolder.rightIcon.setVisibility(TextUtils.equals(viewType, "FACETREEYTYPE") ? View.VISIBLE : View.GONE);

                    viewHolder.nameText.setTextColor(offlineTextColor);
                    viewHolder.pathText.setTextColor(offlineTextColor);

                }
            }


        }

        // This switch runs after all node styling, so its choices for the right-hand toggle
        // override those made above.
        if (!TextUtils.isEmpty(viewType)) {
            switch (viewType) {
                // VIDEOTALK device rows show the toggle only when checkable is set.
                case "VIDEOTALK":
                    if (dataInfo.getNodeType() == 2) {
                        if (checkable) {
                            viewHolder.rightIcon.setVisibility(View.VISIBLE);
                        }else {
                            viewHolder.rightIcon.setVisibility(View.GONE);
                        }
                    }
                    break;
                case "FACETREEYTYPE":
                    if(dataInfo.getNodeType()==3 || dataInfo.getNodeType()==2){
                        viewHolder.rightIcon.setVisibility(View.VISIBLE);
                    }
                    break;
                case "FAVORITETYPE":
                case "VIDEOANALYSE":
                case "FACERECONGNITION_SINGLEMODE":
                case "FACERECONGNITION":
                case "MULTIPLEPLAYBACK":
                    if(dataInfo.getNodeType()==3 || dataInfo.getNodeType()==2){
                        viewHolder.rightIcon.setVisibility(View.VISIBLE);
                    }
                    break;
                // Preview shows the toggle only for online devices and channels, whatever was set
                // above.
                case "PREVIEWTYPE":
                    if(dataInfo.getNodeType()==2 && dataInfo instanceof DeviceInfo){
                        if (((DeviceInfo) dataInfo).getState() == DeviceInfo.DeviceState.Online) {
                            viewHolder.rightIcon.setVisibility(View.VISIBLE);
                        }else {
                            viewHolder.rightIcon.setVisibility(View.GONE);
                        }
                    }
                    if (dataInfo.getNodeType()==3 && dataInfo instanceof ChannelInfo){
                        if (((ChannelInfo) dataInfo).getState() == ChannelInfo.ChannelState.Online) {
                            viewHolder.rightIcon.setVisibility(View.VISIBLE);
                        }else {
                            viewHolder.rightIcon.setVisibility(View.GONE);
                        }
                    }

                    break;
                // SINGLEPREVIEWTYPE and PLAYBACK, like MAPTYPE and the two alarm views below, hide
                // the toggle on device and channel rows.
                case "SINGLEPREVIEWTYPE":
                case "PLAYBACK":
                    //NODE_TYPE_CHANNEL时rightIcon一直隐藏
                    if(dataInfo.getNodeType()==3 || dataInfo.getNodeType()==2){
                        viewHolder.rightIcon.setVisibility(View.GONE);
                    }
                    break;
                case "MAPTYPE":
                    if (dataInfo.getNodeType() == 2 || dataInfo.getNodeType() == 3) {
                        viewHolder.rightIcon.setVisibility(View.GONE);
                    }
                    break;
                case "ALARMTYPE_DEVICE":
                    if (dataInfo.getNodeType() == 2) {
                        viewHolder.rightIcon.setVisibility(View.GONE);
                    } else if (dataInfo.getNodeType() == 3) {
                        viewHolder.rightIcon.setVisibility(View.GONE);
                    }
                    break;

                case "ALARMTYPE":
                    if (dataInfo.getNodeType() == 2) {
                        viewHolder.rightIcon.setVisibility(View.GONE);
                    } else if (dataInfo.getNodeType() == 3) {
                        viewHolder.rightIcon.setVisibility(View.GONE);
                    }
                    break;


                // ALARMDOOR shows the toggle for online rows only while doorMode is "0" and
                // showToggle is set, and hides it in other modes and for offline rows. An empty
                // mode leaves an online row's earlier choice in place.
                case "ALARMDOOR":
                    if (dataInfo.getNodeType() == 2 && dataInfo instanceof DeviceInfo) {
                        if (((DeviceInfo) dataInfo).getState() == DeviceInfo.DeviceState.Online) {
                            if (!TextUtils.isEmpty(doorMode)) {
                                if (doorMode.equals("0")) {
                                    if (!showToggle){
                                        viewHolder.rightIcon.setVisibility(View.GONE);
                                    }else{
                                        viewHolder.rightIcon.setVisibility(View.VISIBLE);
                                    }
                                }else {
                                    viewHolder.rightIcon.setVisibility(View.GONE);
                                }
                            }


                        } else {
                            viewHolder.rightIcon.setVisibility(View.GONE);
                        }
                    }
                    if (dataInfo.getNodeType() == 3 && dataInfo instanceof ChannelInfo) {
                        if (((ChannelInfo) dataInfo).getState() == ChannelInfo.ChannelState.Online) {
                            if (!TextUtils.isEmpty(doorMode)) {
                                if (doorMode.equals("0")) {
                                    if (!showToggle){
                                        viewHolder.rightIcon.setVisibility(View.GONE);
                                    }else{
                                        viewHolder.rightIcon.setVisibility(View.VISIBLE);
                                    }
                                }else {
                                    viewHolder.rightIcon.setVisibility(View.GONE);
                                }


                            }
                        } else {
                            viewHolder.rightIcon.setVisibility(View.GONE);
                        }
                    }
                    break;

                default:
                    break;
            }
        }
        // Indentation: load-more rows are padded on both sides, and all other rows only on the
        // left, by tree level.
        int interval;
        if (dataInfo.getNodeType() == 4) {
            // LEVEL defaults to 1, and here level × 10 is used as raw pixels, not scaled by
            // density. If that padding would leave less room than the load-more text needs, the
            // text is centred in the row instead. Example: level 2 gives 20 on each side; with a
            // 300 px content width and 280 px text, 300 − 40 = 260 < 280, so interval becomes (row
            // width − 280) / 2.
            interval = (dataInfo.getExtandAttributeValue(ExtraKeys.LEVEL) != null ? (int) dataInfo.getExtandAttributeValue(ExtraKeys.LEVEL) : 1) * 10;
            if (viewHolder.contentLayout.getMeasuredWidth() - interval * 2 < loadMoreTextWidth + 0) {
                interval = (viewHolder.itemView.getMeasuredWidth() - loadMoreTextWidth - 0) / 2;
            }
            viewHolder.contentLayout.setPadding(interval, 0, interval, 0);
        } else {
            // Levels above 5 are clamped to 5. Example at density 2: level 3 gives 60 px, or 46 px
            // for an alarm input (60 − 14). Level 8 is clamped to 5 and gives 100 px. Adding 0.5
            // before the cast rounds to the nearest pixel.
            int level = dataInfo.getExtandAttributeValue(ExtraKeys.LEVEL) != null ? (int) dataInfo.getExtandAttributeValue(ExtraKeys.LEVEL) : 1;
            level = level <= 5 ? level : 5;
            float dimens;
            if (isAlarmInput) {
                dimens = level * 10 * density - 7 * density;
            } else {
                dimens = level * 10 * density;
            }
            interval = (int) (dimens+0.5f);
            viewHolder.contentLayout.setPadding(interval, 0, 0, 0);
        }
        // Statistics are hidden by default and shown only in preview and playback views: for group
        // and device rows, and for the root row only when it has a LEVEL.
        viewHolder.statisticsLayout.setVisibility(View.GONE);
        if (TextUtils.equals(viewType, "PREVIEWTYPE") || TextUtils.equals(viewType, "SINGLEPREVIEWTYPE") || TextUtils.equals(viewType, "PLAYBACK")) {
            previewMode = 0;
            previewState = 0;
            if (dataInfo.getNodeType() == 1) {
                viewHolder.statisticsLayout.setVisibility(View.VISIBLE);
            } else if (dataInfo.getNodeType() == 2) {
                viewHolder.statisticsLayout.setVisibility(View.VISIBLE);
            } else if (dataInfo.getNodeType() == 0) {
                if (dataInfo.getExtandAttributeValue(ExtraKeys.LEVEL) != null) {
                    viewHolder.statisticsLayout.setVisibility(View.VISIBLE);
                }
            }else {
                viewHolder.statisticsLayout.setVisibility(View.GONE);
            }
            // Device and group counts use the channel type resolved from viewType, while the root
            // row passes viewType itself. Group rows also tag the statistics layout with their
            // uuid.
            viewHolder.countText.setTextColor(onlineSubTextColor);
            if (dataInfo.getNodeType() == 2) {
                CounterManager.get(context)
                        .createUpdater(GroupTreeHelper.resolveChannelType(viewType, null), keyPrefix, dataInfo).update(viewHolder.countText);
            } else if (dataInfo.getNodeType() == 1) {
                String key = dataInfo.getUuid();
                viewHolder.statisticsLayout.setTag(key);
                CounterManager.get(context).createUpdater(GroupTreeHelper.resolveChannelType(viewType, null), keyPrefix, dataInfo).update(viewHolder.countText);
            }else if (dataInfo.getNodeType() == 0) {
                CounterManager.get(context)
                        .createUpdater(viewType, keyPrefix, dataInfo).update(viewHolder.countText);
            }
        }
    }


    @Override
    public int getItemCount() {
        // A null items list counts as empty.
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Stable ids come from the uuid's hash, falling back to the position. Two uuids with the
        // same hash share an id.
        String uuid = items.get(position).getUuid();
        return uuid != null ? uuid.hashCode() : position;
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Every row uses item_grouptree. The int viewType parameter here shadows the string field
        // of the same name.
        View view = LayoutInflater.from(context).inflate(R.layout.item_grouptree, parent, false);
        return new GroupTreeViewHolder(view);
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<String> getDoorChannelCodes() {
        return doorChannelCodes;
    }

    /**
     * Returns the adapter's own list, so callers see and share the live selection.
     */
    public List<DataInfo> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Looks up the row's child views once per holder, so binding reuses them.
     */
    static class GroupTreeViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        TextView nameText;
        TextView pathText;
        ImageView leftIcon;
        ImageView rightIcon;
        LinearLayout contentLayout;
        ImageView lineView;
        LinearLayout statisticsLayout;
        TextView countText;
        TextView doorStatusText;

        public GroupTreeViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.txt_name);
            pathText = (TextView) itemView.findViewById(R.id.txt_path);
            leftIcon = (ImageView) itemView.findViewById(R.id.iv_left);
            rightIcon = (ImageView) itemView.findViewById(R.id.iv_right);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.lly_content);
            lineView = (ImageView) itemView.findViewById(R.id.iv_line);
            statisticsLayout = (LinearLayout) itemView.findViewById(R.id.lly_statistics);
            countText = (TextView) itemView.findViewById(R.id.txt_count);
            doorStatusText = (TextView) itemView.findViewById(R.id.txt_door_status);
        }
    }

    /**
     * Puts the tapped device's serial code, or the channel's channel serial code, into a list
     * keyed by viewType in a new DataStore. It posts that on the event bus and then runs
     * selectListener. A node that is neither still posts, with an empty list.
     */
    public void requestDeviceAction(DataInfo dataInfo) {

        DataStore dataStore = new DataStore();

        List<String> data = new ArrayList<>();
        if (dataInfo instanceof DeviceInfo) {
            data.add(((DeviceInfo) dataInfo).getSnCode());
        }
        if (dataInfo instanceof ChannelInfo) {
            data.add(((ChannelInfo) dataInfo).getChnSncode());
        }

        dataStore.putObject(viewType, data);
        EventBusHolder.getInstance().post(dataStore);
        if (selectListener!=null){
            selectListener.execute();
        }
    }

    public void setTreeCategory(String treeCategory) {
        this.treeCategory = treeCategory;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }
    /**
     * 选择或取消某个通道，并同步所属设备的选中状态
     */
    public void updateChannelSelection(ChannelInfo channel,boolean isSelect,String parentId) {
        // Adds or removes one channel in selectedItems, then works out its device's flag again
        // from the device's channel list. Selecting a channel whose serial code is already
        // selected shows a toast, unflags this channel and returns before touching the device. The
        // device stays flagged only if every channel in the list has a true flag, and deselecting
        // always unflags it. Any exception from the lookups is printed and stops the device
        // update.
        if (isSelect){
            for (DataInfo dataInfo : selectedItems){
                // Duplicates are matched by channel serial code, not by identity, so a different
                // object for the same channel is caught too.
                if (dataInfo instanceof ChannelInfo && ((ChannelInfo)dataInfo).getChnSncode().equals(channel.getChnSncode())){
                    Toast.makeText(context, R.string.organize_channel_has_select, Toast.LENGTH_SHORT).show();
                    channel.setExtandAttributeValue(keyPrefix+ExtraKeys.SELECTED,false);
                    return;
                }
            }
            selectedItems.add(channel);
        }else{
            selectedItems.remove(channel);

        }
        try {
            // The device is looked up from the channel uuid. The channel list then comes from the
            // custom tree or from the category table below, in the same way as in
            // setChannelsChecked.
            DataInfo         device          = ChannelModuleProxy.getInstance().getDevicByChnlID(channel.getUuid());
            List<ChannelInfo> channelInfoList;
            List<ChannelInfo.ChannelCategory> ChannelCategoryList = new ArrayList<>();

            switch (viewType) {
                case "ALARMTYPE_DEVICE":
                case "ALARMTYPE":
                    ChannelCategoryList.add(ChannelInfo.ChannelCategory.videoInputChannel);
                    ChannelCategoryList.add(ChannelInfo.ChannelCategory.videoOutputChannel);
                    ChannelCategoryList.add(ChannelInfo.ChannelCategory.alarmInputChannel);
                    ChannelCategoryList.add(ChannelInfo.ChannelCategory.alarmOutputChannel);
                    ChannelCategoryList.add(ChannelInfo.ChannelCategory.doorChannel);
                    ChannelCategoryList.add(ChannelInfo.ChannelCategory.picInputChannel);
                    ChannelCategoryList.add(ChannelInfo.ChannelCategory.mixInputChannel);
                    break;

                case "ALARMDOOR":
                    ChannelCategoryList.add(ChannelInfo.ChannelCategory.doorChannel);
                    break;
                default:
                    ChannelCategoryList.add(ChannelInfo.ChannelCategory.videoInputChannel);
                    ChannelCategoryList.add(ChannelInfo.ChannelCategory.mixInputChannel);
                    ChannelCategoryList.add(ChannelInfo.ChannelCategory.picInputChannel);
                    break;
            }


            switch (viewType) {
                case "ALARMTYPE_DEVICE":
                case "ALARMTYPE":
                    channelInfoList = GroupModuleProxy.getInstance().getCustomTreeChannelListOfDev(customTreeKey, device.getUuid());
                    break;
                case "FACETREEYTYPE":
                case "VIDEOANALYSE":
                case "FACERECONGNITION_SINGLEMODE":
                case "FACERECONGNITION":
                    String treeKey = viewType;
                    if (!TextUtils.isEmpty(treeCategory)){
                        treeKey = treeCategory;
                    }
                    channelInfoList = GroupModuleProxy.getInstance().getCustomTreeChannelListOfDev(treeKey, device.getUuid());
                    break;
                default:
                    channelInfoList = ChannelModuleProxy.getInstance().getChannelListByCategory(device.getUuid(), ChannelCategoryList);
                    break;
            }
            // The device starts flagged and is unflagged by any channel whose flag is false or
            // missing; a false flag returns at once. Example: channel flags true, null, true leave
            // the device false.
            if(isSelect){
                device.setExtandAttributeValue(keyPrefix+ExtraKeys.SELECTED,true);
                if (channelInfoList!=null){
                    for (DataInfo dataInfo :channelInfoList){
                        if (dataInfo.getExtandAttributeValue(keyPrefix+ExtraKeys.SELECTED)!=null){
                            if (!((boolean) dataInfo.getExtandAttributeValue(keyPrefix+ExtraKeys.SELECTED))){
                                device.setExtandAttributeValue(keyPrefix+ExtraKeys.SELECTED,false);
                                return;
                            }

                        }else {
                            device.setExtandAttributeValue(keyPrefix+ExtraKeys.SELECTED,false);
                        }
                    }
                }
            }else {
                device.setExtandAttributeValue(keyPrefix+ExtraKeys.SELECTED,false);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    ////////////////////////////////多选///////////////////////////////
    /**
     * 改变选中联动的子通道值
     *
     * @param channelCategoryList
     */
    private void setChannelsChecked(DataInfo dataInfo, List<ChannelInfo.ChannelCategory> channelCategoryList, boolean isSelect) {
        // Applies a device tap to that device's channels. Deselecting unflags the device, then
        // removes and unflags every listed channel. Selecting adds the channels that are not
        // already present and that pass the online or view-type test, then flags the device only
        // if the number of its online channels now flagged equals its number of online channels. A
        // null channel list returns early, and on select the device flag is left unchanged.
        // Exceptions are printed and stop the loop.
        if (!isSelect){
            dataInfo.setExtandAttributeValue(keyPrefix+ExtraKeys.SELECTED,isSelect);
        }

        try {
            List<ChannelInfo>  channelInfoList;
            switch (viewType) {
                case "ALARMTYPE_DEVICE":
                case "ALARMTYPE":
                    channelInfoList = GroupModuleProxy.getInstance().getCustomTreeChannelListOfDev(customTreeKey, dataInfo.getUuid());
                    break;
                case "FACETREEYTYPE":
                case "VIDEOANALYSE":
                case "FACERECONGNITION_SINGLEMODE":
                case "FACERECONGNITION":
                    String treeKey = viewType;
                    if (!TextUtils.isEmpty(treeCategory)){
                        treeKey = treeCategory;
                    }
                    channelInfoList = GroupModuleProxy.getInstance().getCustomTreeChannelListOfDev(treeKey, dataInfo.getUuid());
                    break;
                default:
                    channelInfoList = ChannelModuleProxy.getInstance().getChannelListByCategory(dataInfo.getUuid(), channelCategoryList);
                    break;
            }
            if (channelInfoList == null) {
                return;
            }

            // onlineCount is only computed when selecting, and selectedCount is only compared
            // against it.
            int onlineCount = 0;
            int selectedCount = 0;
            //选择设备计算在线通道数
            if (isSelect) {
                for (ChannelInfo channelInfo : channelInfoList) {
                    if (channelInfo != null && channelInfo.getState() == ChannelInfo.ChannelState.Online) {
                        onlineCount++;
                    }
                }
            }

            // 已选提示只弹出一次
            boolean toastShown = false;
            for (ChannelInfo channelInfo : channelInfoList) {
                //选择通道判断selectItem是否已经存在了
                boolean isExist = false;
                if (isSelect) {
                    for (DataInfo dataInfoSelect : selectedItems) {
                        if (((ChannelInfo) dataInfoSelect).getChnSncode().equals(channelInfo.getChnSncode())) {
                            // A channel already in the selection with CHECKED true is skipped and
                            // left as it is. The toast shows once per call, however many such
                            // channels there are.
                            if (dataInfoSelect.getExtandAttributeValue(ExtraKeys.CHECKED) != null && (boolean) dataInfoSelect.getExtandAttributeValue(ExtraKeys.CHECKED)) {//是否可选判断标记
                                isExist = true;
                                if (!toastShown) {
                                    Toast.makeText(context, R.string.organize_channel_has_select, Toast.LENGTH_SHORT).show();
                                    toastShown = true;
                                }
                                break;
                            }


                        }
                    }
                }

                if (isExist) {
                    continue;
                }


                //选择通道就加入selectItem
                if (isSelect) {
                    // Channels already flagged are skipped, so repeated taps do not add them
                    // twice.
                    if (channelInfo.getExtandAttributeValue(keyPrefix+ExtraKeys.SELECTED) != null && (boolean) channelInfo.getExtandAttributeValue(keyPrefix+ExtraKeys.SELECTED)) {
                        continue;
                    } else {
                        // Hitting the cap partway through keeps the channels added so far and
                        // reports maxSelectCount + 1. It flags the device only if all its online
                        // channels are already flagged. Example: cap 16, 14 selected, a device
                        // with 4 online unflagged channels: two are added, the third hits the cap,
                        // and the device stays unflagged because only 2 of 4 are flagged.
                        if (selectedItems.size() == maxSelectCount && !viewType.equals("FAVORITETYPE") && !viewType.equals("VIDEOANALYSE") && !viewType.equals("FACERECONGNITION") && !viewType.equals("FACERECONGNITION_SINGLEMODE") &&
                                !viewType.equals("ALARMTYPE_DEVICE") && !viewType.equals("ALARMTYPE")) {
                            //选中项已经达到最大接入数量
                            for (ChannelInfo channelInfoTem : channelInfoList) {
                                if (channelInfoTem != null && channelInfoTem.getState() == ChannelInfo.ChannelState.Online && channelInfoTem.getExtandAttributeValue(keyPrefix+ExtraKeys.SELECTED) != null && (boolean) channelInfoTem.getExtandAttributeValue(keyPrefix+ExtraKeys.SELECTED)) {
                                    selectedCount++;
                                }
                            }

                            if (onlineCount == selectedCount) {
                                dataInfo.setExtandAttributeValue(keyPrefix+ExtraKeys.SELECTED, isSelect);
                            }
                            listener.onIndexSelected(maxSelectCount+1);
                            return;
                        }

                        // Offline channels are added only in the listed views, and other views
                        // skip them here.
                        if (!selectedItems.contains(channelInfo) && (channelInfo.getState() == ChannelInfo.ChannelState.Online || viewType.equals("FAVORITETYPE") || viewType.equals("VIDEOANALYSE") ||
                                viewType.equals("FACERECONGNITION") || viewType.equals("FACETREEYTYPE") || viewType.equals("MULTIPLEPLAYBACK") ||
                                viewType.equals("FACERECONGNITION_SINGLEMODE") || viewType.equals("ALARMTYPE_DEVICE") || viewType.equals("ALARMTYPE"))) {
                            // With treeCategory CROSSSTATISTIC, only channels that have the
                            // CrossStatistic bit are added.
                            if (!TextUtils.isEmpty(treeCategory) && treeCategory.equals("CROSSSTATISTIC")) {
                                if ((channelInfo.getCapability() & ChannelInfo.CameraFunction.CrossStatistic.getValue()) != 0) {
                                    selectedItems.add(channelInfo);
                                }
                            } else {
                                selectedItems.add(channelInfo);
                            }
                        }
                    }
                } else {
                    //取消选择时从 selectItem 中移除
                    selectedItems.remove(channelInfo);
                }

                // The flag is written for every channel that reaches this line, whether or not it
                // was added above.
                channelInfo.setExtandAttributeValue(keyPrefix+ExtraKeys.SELECTED, isSelect);
            }
            // Example: 4 channels, 3 of them online and all 3 flagged true, gives 3 == 3, so the
            // device is flagged. Offline channels do not count either way.
            if (isSelect) {
                for (ChannelInfo channelInfoTem : channelInfoList) {
                    if (channelInfoTem != null && channelInfoTem.getState() == ChannelInfo.ChannelState.Online && channelInfoTem.getExtandAttributeValue(keyPrefix+ExtraKeys.SELECTED) != null && (boolean) channelInfoTem.getExtandAttributeValue(keyPrefix+ExtraKeys.SELECTED)) {
                        selectedCount++;
                    }
                }
                if (onlineCount == selectedCount) {
                    dataInfo.setExtandAttributeValue(keyPrefix+ExtraKeys.SELECTED, isSelect);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read only for online ALARMDOOR rows while doorMode is "0".
     */
    public void setShowToggle(boolean showToggle) {
        this.showToggle = showToggle;
    }

    /**
     * Takes effect on the next bind, where door labels and ALARMDOOR toggles read it.
     */
    public void setDoorMode(String doorMode) {
        this.doorMode = doorMode;
    }

    /**
     * Stored by reference, so later changes to the caller's list show up on the next bind.
     */
    public void setDoorChannelCodes(List<String> doorChannelCodes) {
        this.doorChannelCodes = doorChannelCodes;
    }

    /**
     * Changing the prefix switches which flags are read and written, and leaves selectedItems as
     * it is.
     */
    public void setKeyPrefix(String keyPrefix) {
        this.keyPrefix = keyPrefix;
    }

    /**
     * Every cap check compares selectedItems.size() to this value with equality.
     */
    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }

    public void setCustomTreeKey(String customTreeKey) {
        this.customTreeKey = customTreeKey;
    }
    /**
     * Must be set before any toggle, because toggleSelection calls it on every path.
     */
    public void setListener(IndexSelectListener listener) {
        this.listener = listener;
    }
}
