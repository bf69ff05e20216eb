/*
 * Holds one device's DeviceInfo and a guarded list of its channels, with every list access
 * synchronized on the Device. setChannels replaces the list and writes the channels' serial codes
 * back into the info as its channel uuids. getChannels hands out copies, so callers can iterate
 * while another thread swaps channels. The two predicates scan only video input channels.
 */
package com.android.business.device;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/** A loaded device: its info and its channels. */
public class Device {
    public DeviceInfo mData;
    private final List<ChannelInfo> channels = new ArrayList<>();

    public String getId() {
        // Null when no info has been attached yet, so callers must allow a null id.
        return mData == null ? null : mData.getUuid();
    }

    public synchronized List<ChannelInfo> getChannels() {
        // A copy, so changes by the caller never reach the guarded list.
        return new ArrayList<>(channels);
    }

    public synchronized void setChannels(List<ChannelInfo> list) {
        // The old channels are dropped even when the new list is null, which leaves the device
        // with none.
        channels.clear();
        if (list != null) {
            channels.addAll(list);
        }
        List<String> ids = new ArrayList<>();
        for (ChannelInfo c : channels) {
            ids.add(c.getChnSncode());
        }
        // mData must be set before this is called, because the channel ids are written into it.
        mData.setChannelUuids(ids);
    }

    /** True when the device has more than one video channel. */
    public synchronized boolean isMultiChannel() {
        int n = 0;
        for (ChannelInfo c : channels) {
            if (c.getCategory() == ChannelInfo.ChannelCategory.videoInputChannel) {
                n++;
            }
        }
        return n > 1;
    }

    /** True when a video channel has live or playback rights (rights bits 1 and 2). */
    public synchronized boolean hasVideoRightsChannel() {
        for (ChannelInfo c : channels) {
            if (c.getCategory() == ChannelInfo.ChannelCategory.videoInputChannel && (c.getRights() & 3L) != 0) {
                return true;
            }
        }
        return false;
    }

    public synchronized void clear() {
        channels.clear();
    }
}
