/*
 * Fills a list with one row per map channel point, showing the point's name, its group path and an
 * icon for the channel's kind and online state. getView binds each row and calls
 * getChannelIconRes, which looks the channel up again through ChannelModuleProxy. The info line is
 * built from GroupModuleProxy group paths and, when the group tree shows device nodes, the device
 * name from DeviceModuleProxy. Text colours come only from the point's own selected and online
 * flags, so they can differ from the icon, which follows the looked-up channel.
 */
package com.android.dahua.map;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.business.common.CommonModuleProxy;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.emap.EMapChannelPoint;
import com.android.business.exception.BusinessException;
import com.android.business.group.GroupModuleProxy;

import constant.ExtraKeys;

import java.util.List;

public class MapChannelAdapter extends BaseAdapter {

    private List<EMapChannelPoint> points;

    private LayoutInflater inflater;

    private Context context;

    public MapChannelAdapter(Context context,List<EMapChannelPoint> points){
        this.context = context;
        this.points = points;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty list rather than failing.
        return points == null ? 0 : points.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Picks the channel icon in two steps: first by camera kind (ptz, half-dome or normal), then
     * by whether the channel state is Online. The kind comes from the camera input info's camera
     * type when that info exists, and otherwise from the channel type, where only PtzCamera counts
     * as ptz. For example, a channel whose input info has camera type HalfSD and whose state is
     * Online gets icon_grouptree_channel_halfbool_online2.
     */
    private int getChannelIconRes(EMapChannelPoint point) {
        ChannelInfo channelInfo = null;
        try {
            channelInfo = ChannelModuleProxy.getInstance().getChannel(point.getChannelId());
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        // This is the fallback when the lookup threw or returned null, so an unknown channel shows
        // as a normal offline channel.
        int deviceStateImage = R.mipmap.icon_grouptree_channel_normal_offline2;
        if (channelInfo != null) {
            // Without camera input info, the half-dome icons cannot be chosen; only the ptz and
            // normal icons apply.
            if (channelInfo.getCameraInputInfo() == null) {
                if (channelInfo.getType() == ChannelInfo.ChannelType.PtzCamera) {
                    if (channelInfo.getState() == ChannelInfo.ChannelState.Online) {
                        deviceStateImage = R.mipmap.icon_grouptree_channel_ptz_online2;
                    } else {
                        deviceStateImage = R.mipmap.icon_grouptree_channel_ptz_offline2;
                    }
                } else {
                    if (channelInfo.getState() == ChannelInfo.ChannelState.Online) {
                        deviceStateImage = R.mipmap.icon_grouptree_channel_normal_online2;
                    } else {
                        deviceStateImage = R.mipmap.icon_grouptree_channel_normal_offline2;
                    }
                }
            } else if (channelInfo.getCameraInputInfo().getCameraType() == ChannelInfo.CameraType.CameraPtz) {
                if (channelInfo.getState() == ChannelInfo.ChannelState.Online) {
                    deviceStateImage = R.mipmap.icon_grouptree_channel_ptz_online2;
                } else {
                    deviceStateImage = R.mipmap.icon_grouptree_channel_ptz_offline2;
                }
            }
            else if (channelInfo.getCameraInputInfo().getCameraType() == ChannelInfo.CameraType.HalfSD) {
                if (channelInfo.getState() == ChannelInfo.ChannelState.Online) {
                    deviceStateImage = R.mipmap.icon_grouptree_channel_halfbool_online2;
                } else {
                    deviceStateImage = R.mipmap.icon_grouptree_channel_halfbool_offline2;
                }
            }
            else{
                if (channelInfo.getState() == ChannelInfo.ChannelState.Online) {
                    deviceStateImage = R.mipmap.icon_grouptree_channel_normal_online2;
                } else {
                    deviceStateImage = R.mipmap.icon_grouptree_channel_normal_offline2;
                }
            }
        }
        return deviceStateImage;
    }

    /**
     * Reuses a recycled row when one is given and rebinds every view on it, so nothing from the
     * row's previous point is left showing.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View itemView;
        ViewHolder holder;
        // The holder is created only with a newly inflated row and stored in its tag, so later
        // recycles skip the findViewById calls.
        if(convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_info_drag_dialog_channel,parent,false);
            holder.nameText = (TextView) convertView.findViewById(R.id.map_drag_dialog_channel_name);
            holder.infoText = (TextView) convertView.findViewById(R.id.map_drag_dialog_channel_info);
            holder.iconView = (ImageView) convertView.findViewById(R.id.img_channel_icon);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        itemView = convertView;
        EMapChannelPoint point = points.get(position);
        holder.nameText.setText(point.getName());
        // Selection wins over online state: a selected point uses C9 for both lines, an online one
        // uses C1 for the name and C2 for the info, and an offline one uses C3 for both.
        int textColor =point.isSelect()? R.color.C9 : point.isOnline()?R.color.C1 : R.color.C3;
        holder.nameText.setTextColor(ContextCompat.getColor(context,textColor));
        textColor =point.isSelect()? R.color.C9 : point.isOnline()?R.color.C2 : R.color.C3;
        holder.infoText.setTextColor(ContextCompat.getColor(context,textColor));
        holder.iconView.setImageResource(getChannelIconRes(point));
        // This setting decides whether the info line ends with the owning device's name after its
        // group path.
        boolean isShow = CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode();
        try {
            if(isShow){
                DeviceInfo info= DeviceModuleProxy.getInstance().getDevice(point.getDeviceCode());
                List<String> path = GroupModuleProxy.getInstance().getDevChannelGroupNamePathes(info);
                // For example, a formatted path "P" and the device name "Cam" give the info text
                // "P>Cam".
                holder.infoText.setText(String.format("%s>%s",ExtraKeys.formatGroupPath(path), info.getName()));
            }
            else{
                List<String> path= GroupModuleProxy.getInstance().getChannelGroupNamePathes(point.getChannelId());
                holder.infoText.setText(ExtraKeys.formatGroupPath(path));
            }

        } catch (BusinessException e) {
            e.printStackTrace();
        }

        return itemView;
    }

    class ViewHolder{
        TextView nameText;
        TextView infoText;
        ImageView iconView;
    }

}
