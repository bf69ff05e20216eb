/*
 * Asks the injected DSS service stub for the GIS channels that match the query given at
 * construction, and hands the resulting channel list to an optional listener. The task's call()
 * produces the list; onSuccess forwards it after the base class has run, while onException
 * forwards null only for an IDpsdkCoreException. A listener set after the task has finished
 * receives nothing.
 */
package com.mm.dss.gis.task;

import android.app.Activity;

import com.google.inject.Inject;
import com.mm.dss.common.baseclass.ProgressRoboAsyncTask;
import com.mm.dss.exception.IDpsdkCoreException;
import com.mm.dss.webservice.entity.ChannelEntity;
import com.mm.dss.webservice.entity.QueryChannelsEntity;
import com.mm.dss.webservice.module.IDssServiceStub;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

public class GetChannelInfosTask extends ProgressRoboAsyncTask<List<ChannelEntity>> {

    /**
     * Filled by Guice injection; call() depends on it being set before the task runs.
     */
    @Inject
    private IDssServiceStub mDssServiceStub;

    private QueryChannelsEntity queryEntity;
    private IReceiveChannelInfos mListener;


    public interface IReceiveChannelInfos {
        public void onReceiveChannelInfos(List<ChannelEntity> list);
    }

    public GetChannelInfosTask(Activity context, QueryChannelsEntity queryEntity) {
        super(context);
        this.queryEntity = queryEntity;
    }

    @Override
    public List<ChannelEntity> call() throws IOException, JSONException, XmlPullParserException {
        // The query entity is used as given, and its value is fixed for the lifetime of the task.
        return mDssServiceStub.getGisChannels(queryEntity);
    }

    @Override
    protected void onException(Exception e) {
        super.onException(e);
        // A null list tells the listener that an SDK core failure occurred. Every other exception
        // reaches only the base class handler, so the listener is never called for it.
        if (e instanceof IDpsdkCoreException && mListener != null) {
            mListener.onReceiveChannelInfos(null);
        }
    }

    @Override
    public void onSuccess(List<ChannelEntity> list) throws Exception {
        super.onSuccess(list);
        if (mListener != null) {
            mListener.onReceiveChannelInfos(list);
        }
    }

    /**
     * May be null, in which case results are dropped silently.
     */
    public void setReceiveInfoListener(IReceiveChannelInfos mListener) {
        this.mListener = mListener;
    }

}
