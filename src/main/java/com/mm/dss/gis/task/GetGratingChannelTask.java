/*
 * Loads the channels of one grating map on a RoboGuice background thread and publishes them
 * through GratingMapManager. call() runs getChannelsList, which queries the service, drops
 * channels missing from the loaded group tree, keeps those whose map id equals mMapid and stores
 * that list under the map id. The listener's callback carries no data and fires on both success
 * and failure, so the filtered list is handed over only through GratingMapManager.
 */
package com.mm.dss.gis.task;

import android.app.Activity;

import com.jalnovo.dcmbase.login.LoginManager;
import com.jalnovo.dcmbase.login.LoginResultInfo;
import com.google.inject.Inject;
import com.mm.dss.gis.gratingmap.GratingMapManager;
import com.mm.dss.groupTree.GroupTreeManager;
import com.mm.dss.webservice.entity.ChannelEntity;
import com.mm.dss.webservice.entity.QueryChannelsEntity;
import com.mm.dss.webservice.module.IDssServiceStub;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

import roboguice.util.RoboAsyncTask;

public class GetGratingChannelTask extends RoboAsyncTask<Void>{

	/**
	 * Filled by RoboGuice injection when the RoboAsyncTask is built with a context, before call()
	 * can use it.
	 */
	@Inject private IDssServiceStub mDssServiceStub;
	/**
	 * Optional; when null, completion and failure go unreported.
	 */
	private IGetGratingChannel mListener;
	private List<ChannelEntity> gratingChannelList;
	private String mMapid;
	
	public void setReceiveInfoListener(IGetGratingChannel listener){
		mListener = listener;
	}

	public GetGratingChannelTask(Activity context, String mapid) {
		super(context);
		mMapid = mapid;
	}
	
    private String getUserId() {
        LoginResultInfo loginResultInfo = new LoginResultInfo();
        LoginManager.GetLoginResultInfo(loginResultInfo);
        return loginResultInfo.iUserId+"";
    }

	@Override
	public Void call() throws Exception {
		getChannelsList();
		return null;
	}
	
	private void getChannelsList() throws JSONException,ClientProtocolException, IOException, XmlPullParserException{    
	    QueryChannelsEntity qce = new QueryChannelsEntity();
        qce.setType("0,1,2");
	    qce.setChannelClass(null);
	    qce.setIgnoreMapInfo(true);
	    qce.setMapId(mMapid);
	    
	    List<ChannelEntity> wholeChannelEntities = mDssServiceStub.getGisChannels(qce);
        // Drop channels that are not present in the loaded group tree
        if (GroupTreeManager.getInstance().getChannelNodeIndex().size() > 0) {
            // Removal goes through the iterator; removing from the list inside a for-each loop
            // would throw ConcurrentModificationException.
            Iterator<ChannelEntity> iterator = wholeChannelEntities.iterator();
            while(iterator.hasNext()) {
                ChannelEntity entity = iterator.next();
                if (GroupTreeManager.getInstance().getChannelNodeByChannelId(entity.getChannelId()) == null) {
                    iterator.remove();
                }
            }
        }        
	    gratingChannelList = new ArrayList<ChannelEntity>();
		for (ChannelEntity channelEntity : wholeChannelEntities) {
			// Only exact map-id matches survive: with mMapid "A", a channel on map "B" is left
			// out.
			if(channelEntity.getMapId().equals(mMapid)){
				gratingChannelList.add(channelEntity);
			}
		}
		
		GratingMapManager.getInstance().addChannelEntityMap(mMapid, gratingChannelList);
	}	
	
	@Override
	public void onSuccess(Void mVoid) throws Exception {
		super.onSuccess(mVoid);
		if(mListener != null){
			mListener.onGetGratingChannel();
		}
	}

	@Override
	protected void onException(Exception e) throws RuntimeException {
		super.onException(e);
		if(mListener != null){
			mListener.onGetGratingChannel();
		}
	}

	public interface IGetGratingChannel{
		public void onGetGratingChannel();
		
	}
	
}
