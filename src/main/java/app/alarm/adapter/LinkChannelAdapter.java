/*
 * Lists the video channels linked to an alarm scheme. Each row looks up the channel by its code
 * channel id and shows its icon, its name and a group path. A common setting chooses the path:
 * either the owning device's group path followed by the device name, or the channel's own group
 * path. Online channels use darker text and the rest use grey. Taps are passed to the inherited
 * item click listener together with the row position.
 */
package app.alarm.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.business.common.CommonModuleProxy;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.AlarmSchemeLinkVideo;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.exception.BusinessException;
import com.android.business.group.GroupModuleProxy;
import com.mm.android.commonlib.base.BaseRecyclerAdapter;
import com.mm.dss.alarmmsg.R;

import app.alarm.dealwith.AlarmResourceUtils;
import constant.ExtraKeys;

import java.util.List;

public class LinkChannelAdapter extends BaseRecyclerAdapter {
    private List<AlarmSchemeLinkVideo> channelList;

    public LinkChannelAdapter(Context context, List<AlarmSchemeLinkVideo> channelList){
        // Builds the adapter with the footer turned off.
        super(context, false);
        this.channelList = channelList;
    }

    @Override
    public int getDataCount() {
        return channelList == null ? 0 : channelList.size();
    }

    @Override
    protected void bindDataViewHolder(BaseViewHolder holder, int position) {
        ChannelHolder channelHolder = (ChannelHolder)holder;
        AlarmSchemeLinkVideo linkVideo = channelList.get(position);
        try {
            // If the channel is not found (null) or a lookup throws, the text and icon of this row
            // are not set here.
            ChannelInfo channelInfo = ChannelModuleProxy.getInstance().getChannel(linkVideo.codeChannelId);
            if (channelInfo != null) {
            channelHolder.typeImage.setImageResource(AlarmResourceUtils.getChannelIconResId(channelInfo));
            channelHolder.nameText.setText(channelInfo.getName());
            // When device nodes are shown in the group tree, the path ends at the device;
            // otherwise it is the channel's own group path.
            if(CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode()){
                DeviceInfo deviceInfo = ChannelModuleProxy.getInstance().getDevicByChnlID(linkVideo.codeChannelId);
                // Adds the device name after the joined path with ">", so a joined path "Site" and
                // a device "NVR" give "Site>NVR".
                channelHolder.rootText.setText(String.format("%s>%s", ExtraKeys.joinGroupPath(GroupModuleProxy.getInstance().getDevChannelGroupNamePathes(deviceInfo)), deviceInfo.getName()));
            }else {
                channelHolder.rootText.setText(ExtraKeys.joinGroupPath(GroupModuleProxy.getInstance().getChannelGroupNamePathes(channelInfo.getChnSncode())));
            }
            // Online channels get the darker name and path colours. Any other state uses the same
            // grey for both lines.
            channelHolder.nameText.setTextColor(ContextCompat.getColor(context, channelInfo.getState() == ChannelInfo.ChannelState.Online ? R.color.text_color_212020 : R.color.text_color_c4c4c4));
            channelHolder.rootText.setTextColor(ContextCompat.getColor(context, channelInfo.getState() == ChannelInfo.ChannelState.Online ? R.color.text_color_414040 : R.color.text_color_c4c4c4));
            }
        }catch (BusinessException e){
            e.printStackTrace();
        }
        // The click handler is attached even when the lookup failed, so taps on every row still
        // reach the listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(position, loadMoreThreshold);
            }
        });
    }

    @Override
    protected BaseViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_alarm_link_channel, parent, false);
        return new ChannelHolder(view);
    }

    @Override
    protected int getDataViewType(int position) {
        return 0;
    }

    @Override
    protected void bindFooterViewHolder(BaseViewHolder holder, int viewType) {

    }

    @Override
    protected BaseViewHolder createFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * Caches the name, path and icon views of one row.
     */
    class ChannelHolder extends BaseViewHolder {
        TextView nameText;

        TextView rootText;

        ImageView typeImage;

        public ChannelHolder(View v) {
            super(v);
            nameText = getView(R.id.tx_link_channel_name);
            rootText = getView(R.id.tx_link_root_name);
            typeImage = getView(R.id.img_link_channel_type);
        }
    }
}
