/*
 * Background task that splits a channel's codeChannel into a device code and a channel number,
 * asks the injected service for that channel's map entry, and passes the entity to the result
 * listener, tagged with this class's simple name. With no service stub it returns an empty
 * ChannelEntity instead of querying.
 */
package com.mm.dss.gis.task;

import android.app.Activity;

import com.jalnovo.dcmbase.group.ChannelInfo_t;
import com.google.inject.Inject;
import com.mm.dss.common.baseclass.ITaskResultListener;
import com.mm.dss.common.baseclass.ProgressRoboAsyncTask;
import com.mm.dss.webservice.entity.ChannelEntity;
import com.mm.dss.webservice.module.IDssServiceStub;

/**
 *@function 根据通道获取电子地图通道的task
 *
 */
public class GetGisChannelInfoTask extends ProgressRoboAsyncTask<ChannelEntity>
{
    private ChannelInfo_t mChannelInfo;
    private ITaskResultListener<ChannelEntity> mResultListener = null;
    
    @Inject
    private IDssServiceStub mDssServiceStub;
    private Activity mContext;
    
    public GetGisChannelInfoTask(Activity context, ChannelInfo_t channelInfo)
    {
        super(context);
        mContext = context;
        mChannelInfo = channelInfo;
    }
    
    public void setResultListener(ITaskResultListener<ChannelEntity> listener)
    {
        mResultListener = listener;
    }
    
    @Override
    public ChannelEntity call() throws Exception
    {
        if (mDssServiceStub != null)
        {
            ChannelEntity cEntity = new ChannelEntity();
            // codeChannel must contain a '$'. For "abc$1$0$3" the device code is "abc", the text
            // before the first '$', and the channel number is 3, the text after the last '$'.
            // Without a '$', substring throws and the task ends before querying.
            String deviceCode = getDeviceCode(mChannelInfo.codeChannel.trim());
            cEntity.setDeviceCode(deviceCode);
            int channelNum = getChanneNum(mChannelInfo.codeChannel.trim());
            cEntity.setChannelNum(channelNum);
            return mDssServiceStub.getGisChannel(cEntity);
        }
        else
        {
            return new ChannelEntity();
        }
    }
    
    @Override
    public void onSuccess(ChannelEntity channelEntity)
            throws Exception
    {
        super.onSuccess(channelEntity);
        // The listener is called unconditionally, so setResultListener must be called before the
        // task runs.
        mResultListener.onSuccess(this.getClass().getSimpleName(), channelEntity);
    }
    
    private String getDeviceCode(String id)
    {
        String value = null;
        if (id == null)
        {
            value = "";
        }
        else
        {
            value = id.substring(0, id.indexOf('$'));
            if (value == null)
            {
                value = "";
            }
        }
        return value;
    }
    
    private int getChanneNum(String id)
    {
        String value = id.substring(id.lastIndexOf('$') + 1, id.length());
        // The text after the last '$' must parse as an int; otherwise NumberFormatException ends
        // the task.
        return Integer.parseInt(value.trim());
    }
}
