/*
 * Code and info are looked up through GroupLogical with this object passed in. RegisterObserver
 * hands out a new handle from GroupLogical.newHandle, and UnRegisterObserver reports true for any
 * handle.
 */
package com.jalnovo.dcmbase.group;

/**
 * A channel object of the group tree, made by Department/Device/GroupManager Create* calls and
 * released by the matching Destroy*.
 */
public class Channel
{
    public String GetChannelCode() {
        return GroupLogical.channelCode(this);
    }

    public ChannelInfo_t GetBaseChannelInfo() {
        return GroupLogical.channelInfo(this);
    }

    public long RegisterObserver(ChannelObserver obListener) {
        return GroupLogical.newHandle();
    }

    public boolean UnRegisterObserver(long dwHandle) {
        return true;
    }
}
