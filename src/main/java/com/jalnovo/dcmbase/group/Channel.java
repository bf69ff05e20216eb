package com.jalnovo.dcmbase.group;

/**
 * A channel object of the group tree, made by Department/Device/GroupManager Create* calls and
 * released by the matching Destroy*. All methods are native.
 */
public class Channel
{
    private long mNativeHandle;
    public native String GetChannelCode();
    public native ChannelInfo_t GetBaseChannelInfo();
    public native long RegisterObserver(ChannelObserver obListener);
    public native boolean UnRegisterObserver(long dwHandle);
}
