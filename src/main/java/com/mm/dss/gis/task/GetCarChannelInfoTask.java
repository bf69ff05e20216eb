/*
 * Background task that asks the shared GroupTreeManager for the channels of one device and hands
 * the result to an optional listener. A missing manager yields an empty list, while an
 * IDpsdkCoreException during the query reaches the listener as null. Listeners can therefore tell
 * a failed query from a device without channels.
 */
package com.mm.dss.gis.task;

import android.app.Activity;

import com.jalnovo.dcmbase.group.ChannelInfo_t;
import com.mm.dss.common.baseclass.ProgressRoboAsyncTask;
import com.mm.dss.exception.IDpsdkCoreException;
import com.mm.dss.groupTree.GroupTreeManager;

import java.util.ArrayList;
import java.util.List;

/**
 *@function 拿到车载下的通道信息的task
 *
 */
public class GetCarChannelInfoTask extends ProgressRoboAsyncTask<List<ChannelInfo_t>>
{
    private String mDeviceId = "";
    
    private IReceiveCarChannelInfo mListener;
    
    public GetCarChannelInfoTask(Activity context, String deviceId)
    {
        super(context);
        // A null id becomes the empty string, so the query never receives null.
        if (deviceId == null)
        {
            mDeviceId = "";
        }
        else
        {
            mDeviceId = deviceId;
        }
    }
    
    public void setReceiveInfoListener(IReceiveCarChannelInfo listener)
    {
        mListener = listener;
    }
    
    @Override
    public List<ChannelInfo_t> call() throws Exception
    {
        GroupTreeManager dpsdkManager = GroupTreeManager.getInstance();
        if (dpsdkManager == null)
        {
            return new ArrayList<ChannelInfo_t>();
        }
        else
        {
            return dpsdkManager.getChannelsByDeviceId(mDeviceId);
        }
    }
    
    public interface IReceiveCarChannelInfo
    {
        void onReceiveCarChannelInfo(List<ChannelInfo_t> group_ch_info);
    }
    
    @Override
    public void onSuccess(List<ChannelInfo_t> channelInfoExts) throws Exception
    {
        super.onSuccess(channelInfoExts);
        if (mListener != null)
        {
            mListener.onReceiveCarChannelInfo(channelInfoExts);
        }
    }
    
    @Override
    protected void onException(Exception e) throws RuntimeException
    {
        // Only the SDK exception type notifies the listener; for any other exception only the base
        // class handling runs, and the listener hears nothing.
        super.onException(e);
        if (e instanceof IDpsdkCoreException)
        {
            if (mListener != null)
            {
                mListener.onReceiveCarChannelInfo(null);
            }
        }
    }
}
