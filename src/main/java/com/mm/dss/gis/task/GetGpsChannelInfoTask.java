/*
 * Background task that looks up a channel's map entry from a channel id made of a device code and
 * a channel number joined by '$'. When GPS data was supplied, it replaces the entity's map
 * position with that fix before passing the entity to the result listener. The id is split the
 * same way as in GetGisChannelInfoTask. setGpsInfo is optional, but setResultListener must be
 * called before execution.
 */
package com.mm.dss.gis.task;

import android.app.Activity;

import com.google.inject.Inject;
import com.mm.dss.common.baseclass.ITaskResultListener;
import com.mm.dss.common.baseclass.ProgressRoboAsyncTask;
import com.mm.dss.gis.baidumap.GpsInfo;
import com.mm.dss.webservice.entity.ChannelEntity;
import com.mm.dss.webservice.module.IDssServiceStub;

/**
 *@function 根据通道ID获取电子地图通道的task，可附带GPS位置
 *
 */
public class GetGpsChannelInfoTask extends ProgressRoboAsyncTask<ChannelEntity>
{
    private String mChnlId = "";
    
    private ITaskResultListener<ChannelEntity> mResultListener = null;
    
    private GpsInfo mGpsInfo = null;
    
    @Inject
    private IDssServiceStub mDssServiceStub;
    
    private Activity mContext;
    
    public GetGpsChannelInfoTask(Activity context, String chnlId)
    {
        super(context);
        mContext = context;
        mChnlId = chnlId;
    }
    
    public void setResultListener(ITaskResultListener<ChannelEntity> listener)
    {
        mResultListener = listener;
    }
    
    public void setGpsInfo(GpsInfo gps)
    {
        // Builds the task's own GpsInfo from the caller's five fields; gps must not be null.
        mGpsInfo = new GpsInfo();
        mGpsInfo.mdLongitude = gps.mdLongitude;
        mGpsInfo.mdLatidude = gps.mdLatidude;
        mGpsInfo.mdHeight = gps.mdHeight;
        mGpsInfo.mdAngle = gps.mdAngle;
        mGpsInfo.mdSpeed = gps.mdSpeed;
    }
    
    @Override
    public ChannelEntity call() throws Exception
    {
        if (mDssServiceStub != null)
        {
            ChannelEntity cEntity = new ChannelEntity();
            // mChnlId must be non-null and contain a '$': "abc$1$0$3" yields device code "abc" and
            // channel number 3.
            String deviceCode = getDeviceCode(mChnlId.trim());
            cEntity.setDeviceCode(deviceCode);
            int channelNum = getChanneNum(mChnlId.trim());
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
        // mapX takes the longitude and mapY the latitude, matching how BaiduHistoryRoadTask reads
        // mapX and mapY; without setGpsInfo the position from the service is kept.
        if (mGpsInfo != null)
        {
            channelEntity.setMapX(mGpsInfo.mdLongitude);
            channelEntity.setMapY(mGpsInfo.mdLatidude);
        }
        // The listener is called without a null check, so it must be set before the task runs.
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
