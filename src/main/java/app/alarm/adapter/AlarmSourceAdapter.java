/*
 * Shows the sources of one alarm scheme. Each row gives the alarm type name plus the name and
 * status icon of the source device or channel. A row counts as a device or a channel by comparing
 * its source code with its device code. The name is then looked up through the device or channel
 * module proxy during binding. Unlike the other adapters, it extends RecyclerView.Adapter directly
 * and has no click handling.
 */
package app.alarm.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.entity.AlarmSchemeSource;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.exception.BusinessException;
import app.alarm.dealwith.AlarmResourceUtils;
import com.mm.dss.alarmmsg.R;

import java.util.List;

public class AlarmSourceAdapter extends RecyclerView.Adapter {
    private Context context;

    private LayoutInflater inflater;

    private List<AlarmSchemeSource> sources;

    public AlarmSourceAdapter(Context context, List<AlarmSchemeSource> sources) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.sources = sources;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return sources == null ? 0 : sources.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SourceViewHolder sourceViewHolder = (SourceViewHolder) holder;

        // The alarm type name is set before the lookups, so it shows even when a lookup throws.
        sourceViewHolder.typeText.setText(sources.get(position).strAlarmTypeName);

        // Equal source and device codes mean the whole device is the source, so the device record
        // supplies the name. Otherwise the code names a single channel.
        if (TextUtils.equals(sources.get(position).strAlarmSrcCoding, sources.get(position).codeAlarmDevice)) {//通道。[设备下的所有通道]
            try {//set the device name
                // A missing device blanks the name and shows the offline device icon. On
                // BusinessException the trace is printed and nameText is not updated.
                DeviceInfo deviceInfo = DeviceModuleProxy.getInstance().getDevice(sources.get(position).codeAlarmDevice);
                if (deviceInfo != null) {
                    sourceViewHolder.nameText.setText(deviceInfo.getName());
                    sourceViewHolder.nameText.setCompoundDrawablesWithIntrinsicBounds(getIconResId(deviceInfo), 0, 0, 0);
                } else {
                    sourceViewHolder.nameText.setText("");
                    sourceViewHolder.nameText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_grouptree_device_offline2, 0, 0, 0);
                }
            } catch (BusinessException e) {
                e.printStackTrace();
            }
        } else { //通道
            try {//set the channel name
                // A missing channel blanks the name but uses the normal online channel icon,
                // unlike the offline icon used for a missing device.
                ChannelInfo channelInfo = ChannelModuleProxy.getInstance().getChannel(sources.get(position).strAlarmSrcCoding);
                if (channelInfo != null) {
                    sourceViewHolder.nameText.setText(channelInfo.getName());
                    sourceViewHolder.nameText.setCompoundDrawablesWithIntrinsicBounds(getIconResId(channelInfo), 0, 0, 0);
                } else {
                    sourceViewHolder.nameText.setText("");
                    sourceViewHolder.nameText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_grouptree_channel_normal_online2, 0, 0, 0);
                }
            } catch (BusinessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Channels defer to AlarmResourceUtils; anything else is cast to DeviceInfo, so only these two
     * types may be passed. Online devices get the online icon, every other state the offline one.
     */
    private int getIconResId(DataInfo dataInfo) {
        if (dataInfo instanceof ChannelInfo) {
            return AlarmResourceUtils.getChannelIconResId((ChannelInfo) dataInfo);
        }
        return ((DeviceInfo) dataInfo).getState() == DeviceInfo.DeviceState.Online ? R.mipmap.icon_grouptree_device_online2 : R.mipmap.icon_grouptree_device_offline2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_alarm_scheme_source_layout, parent, false);
        return new SourceViewHolder(itemView);
    }

    class SourceViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView typeText;

        public SourceViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tx_source_name);
            typeText = (TextView) itemView.findViewById(R.id.tx_source_type);
        }
    }
}
