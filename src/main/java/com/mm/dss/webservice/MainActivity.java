/*
 * Sends requests through an injected IDssServiceStub. onCreate builds a QueryUpdateEntity for user
 * "1" with four channel positions, and a click on button1 sends it through updateDeviceLocation on
 * a new thread. The private helpers build channel, alarm, count and GIS queries and either log or
 * drop the results. Each call declares HTTP, I/O, JSON and XML parse exceptions.
 */
package com.mm.dss.webservice;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.google.inject.Inject;
import com.mm.dss.webservice.entity.ChannelEntity;
import com.mm.dss.webservice.entity.QueryAlarmEntity;
import com.mm.dss.webservice.entity.QueryChannelsEntity;
import com.mm.dss.webservice.entity.QueryUpdateEntity;
import com.mm.dss.webservice.entity.SimpleChannelEntity;
import com.mm.dss.webservice.module.IDssServiceStub;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

import roboguice.activity.RoboActivity;

public class MainActivity extends RoboActivity implements OnClickListener {

	/**
	 * Filled by RoboGuice injection when the RoboActivity is created; the click thread checks it
	 * for null before use.
	 */
	@Inject
	IDssServiceStub dssServiceStub;

	/**
	 * Built in onCreate and read by the click thread, so it holds the channel list only once
	 * onCreate has run.
	 */
	QueryUpdateEntity entity = null;

	/**
	 * Asks for the first page (page 0, size 20) of channels named "IPCHF" without map info, and
	 * logs each returned name at error level.
	 */
	private void getAllGisChannels() throws IOException, JSONException,
			XmlPullParserException {
		QueryChannelsEntity qce = new QueryChannelsEntity();
		qce.setName("IPCHF");
		qce.setIgnoreMapInfo(true);
		qce.setCurrentPage(0);
		qce.setPageSize(20);
		List<ChannelEntity> list = dssServiceStub.getGisChannels(qce);
		for (ChannelEntity channelEntity : list) {
			Log.e("search()", "name: " + channelEntity.getName());
		}
	}

	private void testAlarmInfo() throws IOException, JSONException,
			XmlPullParserException {
		QueryAlarmEntity qae = new QueryAlarmEntity();
		qae.setDeviceCode("100009");
		qae.setBeginTime("2014-4-18 14:16:57");
		qae.setEndTime("2014-4-18 23:16:57");
		dssServiceStub.getAlarmInfo(qae);
	}

	private void testChannelCount() throws IOException, JSONException,
			XmlPullParserException {
		QueryChannelsEntity qce = new QueryChannelsEntity();
		qce.setOrg("203.0.113.5根节点");
		dssServiceStub.getChannelsCount(qce);
	}

	private void testGetGisInfoByDeviceId() throws IOException, JSONException,
			XmlPullParserException {
		dssServiceStub.getGisInfoByDeviceId("1000101", "2014-5-5 14:16:57",
				"2014-5-6 14:16:57", 60);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.button1) {
			// The call can throw HTTP and I/O exceptions, so it runs on a new thread to keep the
			// UI thread from blocking.
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Here this is the anonymous Runnable, so the tag is its simple class name,
					// which is empty for an anonymous class.
					Log.e(this.getClass().getSimpleName(), ""
							+ String.valueOf(dssServiceStub));
					if (dssServiceStub != null) {
						// Each exception is only printed; the thread then ends and nothing is
						// reported to the UI.
						try {
							dssServiceStub.updateDeviceLocation(entity);
						} catch (ClientProtocolException e) {
							e.printStackTrace();
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						} catch (XmlPullParserException e) {
							e.printStackTrace();
						}
					}
				}
			}).start();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		entity = new QueryUpdateEntity();
		entity.setUserId("1");

		SimpleChannelEntity channel1 = new SimpleChannelEntity();
		// Every channel gets a null class and channel number 0; only channel1 also sets unit
		// sequence 2 and map id 2.
		channel1.setChannelClass(null);
		channel1.setDeviceCode("1005751");
		channel1.setChannelNum(0);
		channel1.setMapY(30.21866);
		channel1.setMapX(120.157053);
		channel1.setUnitSeq(2);
		channel1.setMapId(2);

		SimpleChannelEntity channel2 = new SimpleChannelEntity();
		channel2.setChannelClass(null);
		channel2.setDeviceCode("1005749");
		channel2.setChannelNum(0);
		channel2.setMapY(30.18866);
		channel2.setMapX(120.168053);

		SimpleChannelEntity channel3 = new SimpleChannelEntity();
		channel3.setChannelClass(null);
		channel3.setDeviceCode("1005747");
		channel3.setChannelNum(0);
		channel3.setMapY(30.21866);
		channel3.setMapX(120.208053);

		SimpleChannelEntity channel4 = new SimpleChannelEntity();
		channel4.setChannelClass(null);
		channel4.setDeviceCode("1000042");
		channel4.setChannelNum(0);
		channel4.setMapY(30.22866);
		channel4.setMapX(120.1078053);

		// The four channels go into the entity in this order, and this is the list sent on every
		// click.
		ArrayList<SimpleChannelEntity> list = new ArrayList<SimpleChannelEntity>();
		list.add(channel1);
		list.add(channel2);
		list.add(channel3);
		list.add(channel4);
		entity.setChannelList(list);
	}
}
