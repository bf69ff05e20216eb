/*
 * Renders rows of an organization tree (group, favorite, device, channel and load-more nodes) and
 * keeps a list of selected channels that check-box clicks add to or remove from. A click goes to
 * setCheckImg, which gates by node state and tree type. It then either fans out over a device's
 * video input channels through setDeviceChannelCheckd, or toggles one channel and recomputes its
 * device's flag through setChannelParentChecked. Checked state lives on each node as the ISCHECKED
 * extended attribute, while seletChannels holds the selection itself. Outside the favorite tree
 * type the selection stops at 16, and changes are reported through the listener.
 */
package com.mm.dss.devicetree.organiztree.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.ChannelInfo.CameraType;
import com.android.business.entity.ChannelInfo.ChannelCategory;
import com.android.business.entity.ChannelInfo.ChannelState;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceInfo.DeviceState;
import com.android.business.entity.GroupInfo;
import com.android.business.entity.LogicalInfo;
import com.android.business.exception.BusinessException;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mm.dss.devicetree.R;
import com.mm.dss.devicetree.organizecommon.OrganizeConstant;
import com.mm.dss.devicetree.organiztree.activities.OrganizTreeActivity;

import java.util.ArrayList;
import java.util.List;

public class OrganizTreeAdapter extends TreeListViewAdapter {

    private Context context;
    /**
     * The same list handed to the base adapter; setChannelParentChecked only updates a device's
     * flag when the device is one of these nodes.
     */
    private List<DataInfo> dataInfoLists;
    private List<DataInfo> seletChannels;//选中的channel
    /**
     * Called with the new selection size after a change, or with 16 when a selection is refused
     * for being full; set it before any click, since calls to it are unguarded.
     */
    private OnChannelSelectListener onChannelSelectListener;
    /**
     * Compared against OrganizeConstant tree types to decide the selection cap, which rows show a
     * check box and what a click does.
     */
    private String treeType;

    public interface OnChannelSelectListener {
        void refreshSelectedChannles(int num);
    }

    public void setListener(OnChannelSelectListener onChannelSelectListener) {
        this.onChannelSelectListener = onChannelSelectListener;
    }

    /**
     * Returns the live list, so callers see later changes and can alter the selection directly.
     */
    public List<DataInfo> getSeletChannels() {
        return seletChannels;
    }

    public OrganizTreeAdapter(PullToRefreshListView mTree, Context context, List<DataInfo> datas, int defaultExpandLevel, String type
            , TreeListViewAdapter.OnClickTreeItemListener onClickTreeItemListener) throws IllegalAccessException {
        super(mTree, context, datas, defaultExpandLevel, type, onClickTreeItemListener);
        this.context = context;
        this.dataInfoLists = datas;
        this.seletChannels = new ArrayList<>();
        this.treeType = type;
    }

    /**
     * 设置通道选中状态
     *
     * @param channelInfo
     * @param isChecked
     */

    private void setDeviceChannelCheckd(DataInfo channelInfo, List<ChannelInfo> channelInfos, List<ChannelCategory> category, boolean isChecked) {
        // The device flag is set before the loop; the cap return below leaves it set while later
        // channels stay unselected, whereas the duplicate return clears it.
        channelInfo.setExtandAttributeValue(OrganizeConstant.ISCHECKED, isChecked);
        List<ChannelInfo> channelInfoList = null;
        try {
            channelInfoList = ChannelModuleProxy.getInstance().getChannelListByCategory(channelInfo.getUuid(), category);
            if (channelInfoList != null) {
                for (ChannelInfo channel : channelInfoList) {
                    if (isChecked) {
                        // The cap is checked per channel, so checking a device with 10 online, new
                        // channels while 12 are selected adds 4 and stops at the fifth, reporting
                        // 16.
                        if (seletChannels.size() == 16 && !treeType.equals(OrganizeConstant.FAVORITETYPE)) {
                            onChannelSelectListener.refreshSelectedChannles(16);
                            return;
                        }
                        // Only online channels join the selection, except in the favorite tree
                        // where offline ones are taken too; a channel already equal to a list
                        // member is skipped.
                        if (!seletChannels.contains(channel) && (channel.getState() == ChannelState.Online
                                || treeType.equals(OrganizeConstant.FAVORITETYPE))) {
                            boolean isOnly = true;
                            // Beyond equality, a channel whose getChnSncode value matches any
                            // selected entry counts as a duplicate; every entry is cast to
                            // ChannelInfo, so the list must hold only channels.
                            for(DataInfo info : seletChannels){
                                if(((ChannelInfo)info).getChnSncode().equals(channel.getChnSncode())){
                                    isOnly = false;
                                    break;
                                }
                            }
                            if(isOnly){
                                seletChannels.add(channel);
                            } else {
                                ((OrganizTreeActivity) context).toast(channel.getName() + context.getString
                                        (R.string.organize_channel_has_select));
                                // A duplicate aborts the whole device: the device and this channel
                                // are unflagged, but channels added earlier in this loop stay
                                // selected.
                                channelInfo.setExtandAttributeValue(OrganizeConstant.ISCHECKED, false);
                                channel.setExtandAttributeValue(OrganizeConstant.ISCHECKED, false);
                                return;
                            }

                        }
                    } else {
                        // Unchecking removes by equality and needs no state or cap test.
                        seletChannels.remove(channel);
                    }

                    // Reached for each channel not returned on above, whether or not it was added.
                    channel.setExtandAttributeValue(OrganizeConstant.ISCHECKED, isChecked);

                }
            }
        } catch (BusinessException e) {
            // A lookup failure is only logged; the device flag set at the top stays as it is.
            e.printStackTrace();
        }

    }

    /*
    设置通道所属设备选中状态
     */
    public void setChannelParentChecked(ChannelInfo channelInfo, boolean isCheckd) {
        // setCheckImg sets the channel's own flag before calling; a getChnSncode match in the
        // selection reverts that flag and returns before the parent device is touched.
        if (isCheckd) {
            //设置当前监控点为选中
            boolean isContain = false;
            for (DataInfo info : seletChannels) {
                if (((ChannelInfo) info).getChnSncode().equals(channelInfo.getChnSncode())) {
                    isContain = true;
                    break;
                }
            }
            if (!isContain) {
                seletChannels.add(channelInfo);
            } else {
                ((OrganizTreeActivity) context).toast(channelInfo.getName() + context.getString(R.string.organize_channel_has_select));
                channelInfo.setExtandAttributeValue(OrganizeConstant.ISCHECKED, false);
                return;
            }


        } else {
            //设置当前监控点为未选中
            seletChannels.remove(channelInfo);

        }

        try {
            //设置父设备为选中状态
            DataInfo deviceInfo = ChannelModuleProxy.getInstance().getDevicByChnlID(channelInfo.getUuid());
            // The device flag is only recomputed when the channel's device is one of this
            // adapter's nodes, matched by equals.
            if (dataInfoLists.contains(deviceInfo)) {
                List<ChannelCategory> category = new ArrayList<>();
                category.add(ChannelCategory.videoInputChannel);
                List<ChannelInfo> channelInfoList = ChannelModuleProxy.getInstance().getChannelListByCategory(deviceInfo.getUuid(), category);
                if (isCheckd) {

                    deviceInfo.setExtandAttributeValue(OrganizeConstant.ISCHECKED, true);
                    // The device counts as checked only if every returned video input channel
                    // carries a true flag. Example: flags true, true, true check the device; true,
                    // null, true clears it at the second and stops.
                    for (ChannelInfo info : channelInfoList) {
                        if (info.getExtandAttributeValue(OrganizeConstant.ISCHECKED) != null) {
                            boolean isItemChecked = (Boolean) info.getExtandAttributeValue(OrganizeConstant.ISCHECKED);
                            if (!isItemChecked) {
                                deviceInfo.setExtandAttributeValue(OrganizeConstant.ISCHECKED, false);
                                break;
                            }
                        } else {
                            deviceInfo.setExtandAttributeValue(OrganizeConstant.ISCHECKED, false);
                            break;
                        }
                    }
                } else {

                    // Unchecking any one channel always clears the device flag.
                    deviceInfo.setExtandAttributeValue(OrganizeConstant.ISCHECKED, false);
                }
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }


    }


    @Override
    public View getConvertView(final DataInfo node, int position, View convertView, ViewGroup parent) {
        // View-holder reuse: the row layout is inflated and its views looked up once, then
        // recycled rows get them back from the tag.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.organizlist_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.organizRlt = (LinearLayout) convertView.findViewById(R.id.organiz_rlt);
            viewHolder.organizLeftImag = (ImageView) convertView.findViewById(R.id.organiz_leftimag);
            viewHolder.titleTxt = (TextView) convertView.findViewById(R.id.organiz_title);
            viewHolder.beyondTxt = (TextView) convertView.findViewById(R.id.beyond_txt);
            viewHolder.checkImag = (ImageView) convertView.findViewById(R.id.files_choice);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Measures the load-more label only on the first call, while loadStrLength is still
        // negative.
        measureTextWidth(viewHolder.titleTxt);

        final DataInfo info;

        // A LogicalInfo node wraps the real entity; rendering and clicks use the wrapped DataInfo,
        // though the parent address text below is read from the outer node.
        if(node instanceof LogicalInfo){
            info = ((LogicalInfo) node).getDataInfo();
        } else {
            info = node;
        }
        viewHolder.beyondTxt.setVisibility(View.VISIBLE);
        if (position == 0 || (info.getExtandAttributeValue(OrganizeConstant.ROOTNODEMAKE) != null &&
                (Integer) info.getExtandAttributeValue(OrganizeConstant.ROOTNODEMAKE) == 0)) {
            viewHolder.beyondTxt.setVisibility(View.GONE);
        }
        viewHolder.beyondTxt.setText((String) node.getExtandAttributeValue(OrganizeConstant.PARENTADDRESSSTR));
        viewHolder.beyondTxt.setTextColor(context.getResources().getColor(R.color.font_color_half_gray));
        viewHolder.checkImag.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the alarm tree a click picks this node and ends the screen, returning it as
                // the SELECTEDCHANNEL extra with result code -1, the value of Activity.RESULT_OK;
                // other trees toggle selection.
                if (treeType.equals(OrganizeConstant.ALARMTYPE)) {
                    Intent intent = new Intent();
                    intent.putExtra(OrganizeConstant.SELECTEDCHANNEL, info);
                    ((Activity) mContext).setResult(-1, intent);
                    ((Activity) mContext).finish();
                } else {
                    setCheckImg(info);
                }

            }
        });
        // Resets everything the load-more row changes, because a recycled view may come from that
        // row and would otherwise keep its hidden icon, centered text and drawable.
        viewHolder.organizLeftImag.setVisibility(View.VISIBLE);
        viewHolder.checkImag.setVisibility(View.VISIBLE);
        viewHolder.beyondTxt.setVisibility(View.VISIBLE);
        viewHolder.titleTxt.setGravity(Gravity.NO_GRAVITY);
        viewHolder.titleTxt.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        // A node that has never been toggled has no ISCHECKED attribute and shows as unchecked.
        if (info.getExtandAttributeValue(OrganizeConstant.ISCHECKED) != null) {
            viewHolder.checkImag.setSelected((Boolean) info.getExtandAttributeValue(OrganizeConstant.ISCHECKED));
        } else {
            viewHolder.checkImag.setSelected(false);
        }
        // Node type picks the cast and look: 1 is a GroupInfo, 0 shows the FAVROTENAME attribute,
        // 2 is a DeviceInfo, 4 is the load-more row, and anything else is treated as a
        // ChannelInfo.
        if (info.getNodeType() == 1) {
            viewHolder.organizLeftImag.setImageResource(R.mipmap.orgnize_root);
            viewHolder.titleTxt.setText(((GroupInfo) info).getGroupName());
            viewHolder.titleTxt.setTextColor(context.getResources().getColor(R.color.font_color_gray));
            viewHolder.checkImag.setVisibility(View.GONE);
        } else if (info.getNodeType() == 0) {
            viewHolder.organizLeftImag.setImageResource(R.mipmap.device_favorites_normal);
            viewHolder.titleTxt.setText((String) info.getExtandAttributeValue(OrganizeConstant.FAVROTENAME));
            viewHolder.titleTxt.setTextColor(context.getResources().getColor(R.color.font_color_gray));
            viewHolder.checkImag.setVisibility(View.GONE);
        } else if (info.getNodeType() == 2) {
            DeviceInfo deviceInfo = (DeviceInfo) info;
            if (deviceInfo.getState() == DeviceState.Online) {

                viewHolder.organizLeftImag.setImageResource(R.mipmap.device_device_online);
                viewHolder.checkImag.setVisibility(View.VISIBLE);
                viewHolder.titleTxt.setTextColor(context.getResources().getColor(R.color.font_color_gray));
            } else {
                viewHolder.organizLeftImag.setImageResource(R.mipmap.device_device_offline);
                viewHolder.checkImag.setVisibility(View.GONE);
                viewHolder.titleTxt.setTextColor(context.getResources().getColor(R.color.font_color_half_gray));
            }
            viewHolder.titleTxt.setText(deviceInfo.getName());

        }else if(info.getNodeType() == 4 ) {
            viewHolder.organizLeftImag.setVisibility(View.GONE);
            viewHolder.checkImag.setVisibility(View.GONE);
            viewHolder.beyondTxt.setVisibility(View.GONE);
            viewHolder.titleTxt.setText(R.string.organize_load_more);
            viewHolder.titleTxt.setTextColor(context.getResources().getColor(R.color.font_color_gray));
            viewHolder.titleTxt.setGravity(Gravity.CENTER);
            viewHolder.titleTxt.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.device_tree_loading_img,0,0,0);
        } else {
            ChannelInfo channelInfo = (ChannelInfo) info;
            // Channels with video input info get the normal icon when the camera type is Normal
            // and the ptz icon otherwise; their check box shows only while online.
            if(channelInfo.getVideoInputInfo() != null) {
                if (channelInfo.getState() == ChannelState.Online) {
                    if (channelInfo.getVideoInputInfo().getCameraType().equals(CameraType.Normal)) {
                        viewHolder.organizLeftImag.setImageResource(R.mipmap.common_device_type_normal_online);
                    } else {
                        viewHolder.organizLeftImag.setImageResource(R.mipmap.common_device_type_ptz_online);
                    }
                    viewHolder.checkImag.setVisibility(View.VISIBLE);
                    viewHolder.titleTxt.setTextColor(context.getResources().getColor(R.color.font_color_gray));
                } else {

                    if (channelInfo.getVideoInputInfo().getCameraType().equals(CameraType.Normal)) {
                        viewHolder.organizLeftImag.setImageResource(R.mipmap.common_device_type_normal_offline);
                    } else {
                        viewHolder.organizLeftImag.setImageResource(R.mipmap.common_device_type_ptz_offline);
                    }
                    viewHolder.checkImag.setVisibility(View.GONE);
                    viewHolder.titleTxt.setTextColor(context.getResources().getColor(R.color.font_color_half_gray));
                }
            }
            // Alarm input channels replace any icon chosen above with the alarm input icon and
            // leave the check box as it was.
            if(channelInfo.getCategory() == ChannelCategory.alarmInputChannel) {
                if (channelInfo.getState() == ChannelState.Online) {
                    viewHolder.organizLeftImag.setImageResource(R.mipmap.organize_alarm_input_n);
                    viewHolder.titleTxt.setTextColor(context.getResources().getColor(R.color.font_color_gray));
                } else {
                    viewHolder.organizLeftImag.setImageResource(R.mipmap.organize_alarm_input_h);
                    viewHolder.titleTxt.setTextColor(context.getResources().getColor(R.color.font_color_half_gray));
                }
            }

            viewHolder.titleTxt.setText(channelInfo.getName());

        }
        // Tree type decides the check box last: in the alarm, single preview, map and playback
        // trees only devices in the alarm tree show it, and in the favorite tree devices and
        // channels show it even when offline.
        if (treeType.equals(OrganizeConstant.ALARMTYPE) || treeType.equals(OrganizeConstant.SINGLEPREVIEWTYPE)
                || treeType.equals(OrganizeConstant.MAPTYPE) || treeType.equals(OrganizeConstant.PLAYBACK)) {
            if (info.getNodeType() == 3 || info.getNodeType() == 1 || info.getNodeType() == 0) {
                viewHolder.checkImag.setVisibility(View.GONE);
            } else if (info.getNodeType() == 2 && treeType.equals(OrganizeConstant.ALARMTYPE)) {
                viewHolder.checkImag.setVisibility(View.VISIBLE);
            } else {
                viewHolder.checkImag.setVisibility(View.GONE);
            }

        } else if (treeType.equals(OrganizeConstant.FAVORITETYPE)) {
            if (info.getNodeType() == 3 || info.getNodeType() == 2) {
                viewHolder.checkImag.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }

    class ViewHolder {
        LinearLayout organizRlt;
        ImageView organizLeftImag;
        TextView titleTxt;
        TextView beyondTxt;
        ImageView checkImag;
    }

    private void measureTextWidth(TextView t){
        // A negative loadStrLength, a base-class field, marks the width as not yet measured.
        if(loadStrLength < 0){
            Rect rect = new Rect();
            String str = mContext.getString(R.string.organize_load_more);
            TextPaint paint = t.getPaint();
            paint.getTextBounds(str,0,str.length(),rect);
            loadStrLength = rect.width();
        }
    }

    @Override
    public void setCheckImg(DataInfo channelInfo) {
        // A channel must be online unless the tree is favorite, and outside the favorite tree a
        // device must be online with fewer than 16 selected; other node types pass. A missing
        // ISCHECKED flag is treated as false, so the first click checks.
        boolean can = true;


        if (channelInfo.getNodeType() == 3) {
            if (!(((ChannelInfo) channelInfo).getState() == ChannelState.Online || treeType.equals(OrganizeConstant.FAVORITETYPE))) {
                can = false;
            }

        } else if (channelInfo.getNodeType() == 2 && !treeType.equals(OrganizeConstant.FAVORITETYPE)) {
            DeviceInfo deviceInfo = (DeviceInfo) channelInfo;
            //设备需在线且已选通道未满16个
            if (!(deviceInfo.getState() == DeviceState.Online && seletChannels.size() != 16)) {
                can = false;
            }
        }
        if (can) {
            List<ChannelCategory> channelCategories = new ArrayList<>();
            channelCategories.add(ChannelCategory.videoInputChannel);
            List<ChannelInfo> channelInfoList = new ArrayList<>();
            if (channelInfo.getExtandAttributeValue(OrganizeConstant.ISCHECKED) != null) {
                if (channelInfo.getNodeType() == 2) {
                    // A device toggles all its video input channels to the opposite of its own
                    // current flag.
                    setDeviceChannelCheckd(channelInfo, channelInfoList, channelCategories, !(Boolean) channelInfo.getExtandAttributeValue(OrganizeConstant.ISCHECKED));
                } else {
                    // Only a channel that would become checked is refused when the selection is
                    // full; unchecking still works at 16.
                    if (seletChannels.size() == 16 && !(Boolean) channelInfo.getExtandAttributeValue(OrganizeConstant.ISCHECKED)
                            && !treeType.equals(OrganizeConstant.FAVORITETYPE)) {
                        onChannelSelectListener.refreshSelectedChannles(16);
                        return;
                    } else {

                        // The flag is flipped before the parent update so the loop over the
                        // device's channels already sees this channel in its new state.
                        channelInfo.setExtandAttributeValue(OrganizeConstant.ISCHECKED, !(Boolean) channelInfo.getExtandAttributeValue(OrganizeConstant.ISCHECKED));
                        setChannelParentChecked((ChannelInfo) channelInfo, (Boolean) channelInfo.getExtandAttributeValue(OrganizeConstant.ISCHECKED));
                    }
                }


            } else {
                if (channelInfo.getNodeType() == 2) {
                    setDeviceChannelCheckd(channelInfo, channelInfoList, channelCategories, true);
                } else {
                    if (seletChannels.size() == 16 && !treeType.equals(OrganizeConstant.FAVORITETYPE)) {
                        onChannelSelectListener.refreshSelectedChannles(16);
                        return;
                    } else {

                        channelInfo.setExtandAttributeValue(OrganizeConstant.ISCHECKED, true);
                        setChannelParentChecked((ChannelInfo) channelInfo, true);
                    }
                }

            }
            // Redraws rows and reports the new size; the channel cap returns above skip this,
            // whereas the device paths always reach it.
            notifyDataSetChanged();
            onChannelSelectListener.refreshSelectedChannles(seletChannels.size());

        }
    }
}
