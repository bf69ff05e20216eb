/*
 * Callback pair, one for a chosen channel and one for a chosen device.
 */
package grouptree.listener;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;

public interface ChannelDeviceListener {
	void onChannelSelected(ChannelInfo channelInfo);

	void onDeviceSelected(DeviceInfo deviceInfo);
}
