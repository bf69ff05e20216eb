/*
 * Fetches the live GPS record for one channel's device on a background thread, using the
 * progress-showing task base class. The listener receives the result together with the channel it
 * was requested for, so it can tell which channel a reply belongs to. On failure it receives an
 * empty RealtimeGpsInfoEntity instead of the exception.
 */
package com.mm.dss.gis.task;

import android.app.Activity;

import com.google.inject.Inject;
import com.mm.dss.common.baseclass.ProgressRoboAsyncTask;
import com.mm.dss.webservice.entity.ChannelEntity;
import com.mm.dss.webservice.entity.RealtimeGpsInfoEntity;
import com.mm.dss.webservice.module.IDssServiceStub;

/**
 * 获取通道设备实时GPS信息的任务
 *
 */

public class GetRealTimeGpsInfoTask extends ProgressRoboAsyncTask<RealtimeGpsInfoEntity>{

    private Activity mContext;
    @Inject private IDssServiceStub mDssServiceStub;
    private IGetRealTimeGpsInfo mListener;
    private ChannelEntity mChannelEntity;
    
    public void setReceiveInfoListener(IGetRealTimeGpsInfo listener){
    	mListener = listener;
    }
  
    public GetRealTimeGpsInfoTask(Activity context, ChannelEntity channelEntity) {
        super(context);
        mContext = context;
        mChannelEntity = channelEntity;
    }

    @Override
    public RealtimeGpsInfoEntity call() throws Exception {
        RealtimeGpsInfoEntity entity;
        // Without an injected stub no request is made, and an empty entity is returned as the
        // result.
        if(mDssServiceStub != null){  
        	String mDeviceCode = mChannelEntity.getDeviceCode();
            entity = mDssServiceStub.getRealtimeGpsInfoByDeviceId(mDeviceCode);

        } else {
            entity = new RealtimeGpsInfoEntity();     
        }
        return entity;
    }

	@Override
	public void onSuccess(RealtimeGpsInfoEntity gpsEntities) throws Exception {
		super.onSuccess(gpsEntities);
		if(mListener != null){
			mListener.onGetRealTimeGpsInfo(gpsEntities,mChannelEntity);
		}
	}

	@Override
	protected void onException(Exception e) throws RuntimeException {
		super.onException(e);
		if(mListener != null){
			// The listener gets an empty entity here rather than the exception.
			mListener.onGetRealTimeGpsInfo(new RealtimeGpsInfoEntity(),mChannelEntity);
		}
	}

	public interface IGetRealTimeGpsInfo{
		public void onGetRealTimeGpsInfo(RealtimeGpsInfoEntity gpsInfo,ChannelEntity channelEntity);
	}
}
