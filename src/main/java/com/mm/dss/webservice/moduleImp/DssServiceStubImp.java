/*
 * Calls a SOAP GIS web service. Each method builds a SoapObject from a fixed namespace and an
 * operation name, adds its arguments, posts it to the GIS service address from UrlManager, and
 * turns the first property of the reply into entities. Request arguments are mostly JSON text from
 * the shared generator, sent as arg0. Replies are parsed as JSON and passed to the shared result
 * handler. setServiceUrl feeds the address used by every request, and each method maps a missing
 * reply to its own fallback value.
 */
package com.mm.dss.webservice.moduleImp;

import com.mm.dss.webservice.entity.AlarmInfo;
import com.mm.dss.webservice.entity.CentralPortGpsInfo;
import com.mm.dss.webservice.entity.ChannelEntity;
import com.mm.dss.webservice.entity.GisInfoEntity;
import com.mm.dss.webservice.entity.GratingMapInfo;
import com.mm.dss.webservice.entity.QueryAlarmEntity;
import com.mm.dss.webservice.entity.QueryChannelsEntity;
import com.mm.dss.webservice.entity.QueryUpdateEntity;
import com.mm.dss.webservice.entity.RealtimeGpsInfoEntity;
import com.mm.dss.webservice.module.IDssServiceStub;
import com.mm.dss.webservice.module.IJsonObjectGenerator;
import com.mm.dss.webservice.module.IRequestResultHandler;
import com.mm.dss.webservice.module.IWebserviceStub;
import com.mm.dss.webservice.utils.JsonUtil;
import com.mm.dss.webservice.utils.UrlManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Single shared instance. The three collaborators are also taken from their own getInstance calls
 * at construction, so every call here uses the same ones.
 */
public class DssServiceStubImp implements IDssServiceStub {

    /**
     * Namespace of every SoapObject built here; each operation name below is paired with it.
     */
    private static final String NAME_SPACE = "http://webservice.dhsoft.com";

    private static final String GET_GIS_CHANNEL = "getGisChannel";

    // Name to get All GisChannels
    private static final String GET_ALLGIS_CHANNEL = "getAllGisChannels";

    // Name to get a gis device locate
  private static final String GET_GISINFO_BYDEVICE_ID =
      "getGpsInfoByDeviceId";
  private static final String GET_REALTIME_GPSINFO_BYDEVICE_ID =
      "getRealtimeGpsInfoByDeviceId";

    // Name to update a gis device locate
  private static final String UPDATE_DEVICE_LOCATION =
      "updateDeviceLocation";
    // Name to get alarmInfo from a gis device
    private static final String GET_ALARM_INFO = "getAlarmInfo";

    // Name to get the central port GPS information
  private static final String GET_CENTRAL_PORT_GPS_INFO =
      "getUserOwnerOrganization";

    private static final String GET_ALLCHANNELS_COUNT = "getAllChannelsCount";

    private static final String GET_GIS_MAP_TYPE = "getGisMapType";

    private static final String GET_DEVICE_GRATING_MAP_INFO = "getBitMapInfos";

    private IWebserviceStub webservice = WebserviceStubImp.getInstance();
    private IJsonObjectGenerator jsonObjectGenerator = JsonObjectGeneratorImp.getInstance();
    private IRequestResultHandler requestResultHandler = RequestResultHandlerImp.getInstance();
    private static DssServiceStubImp instance;

    /**
     * Created on the first call; later calls return that same instance.
     */
    public static IDssServiceStub getInstance() {
        if (instance == null) {
            instance = new DssServiceStubImp();
        }

        return instance;
    }

    @Override
    public void setServiceUrl(String ip, String port) {
        // A null or empty ip or port leaves the address already held by UrlManager unchanged.
        if ((ip == null) || (port == null) || (ip.equals("")) || (port.equals(""))) {
            return;
        } else {
            UrlManager.setAddress(ip, port);
        }
    }

    /**
     * Sends the location update as JSON in arg0 and reads the reply text. "1" gives true and "0"
     * gives false; any other text, such as "2", also gives false because equals("1") fails.
     */
    @Override
    public boolean updateDeviceLocation(QueryUpdateEntity updateEntitys) throws JSONException,
            ClientProtocolException, IOException, XmlPullParserException {
        SoapObject object = new SoapObject(NAME_SPACE, UPDATE_DEVICE_LOCATION);

        //create parameter
        JSONObject reqObject = jsonObjectGenerator.queryUpdateJsonGenerator(updateEntitys);
        object.addProperty("arg0", reqObject.toString().trim());

        SoapObject resultObject = webservice.postRequest(UrlManager.getGisService(), object);

        String result = resultObject.getPropertyAsString(0);
        return result.equals("0") ? false : result.equals("1");
    }

    @Override
    public ChannelEntity getGisChannel(ChannelEntity channelEntity) throws JSONException,
            ClientProtocolException, IOException, XmlPullParserException {
        SoapObject object = new SoapObject(NAME_SPACE, GET_GIS_CHANNEL);

        // create parameter
        JSONObject reqObject = jsonObjectGenerator.queryChannelJsonGenerator(channelEntity);
        object.addProperty("arg0", reqObject.toString().trim());

        SoapObject resultObject = webservice.postRequest(UrlManager.getGisService(), object);

        // create return
        ChannelEntity channel = null;
        // Parses only a present reply whose first property is not null; otherwise the method
        // returns null.
        if ((resultObject != null) && (resultObject.getPropertyAsString(0) != null)) {
            JSONObject jsonObject = new JSONObject(resultObject.getPropertyAsString(0));
            channel = requestResultHandler.parseChannelEntity(jsonObject);
        }
        return channel;
    }

    @Override
    public List<ChannelEntity> getGisChannels(QueryChannelsEntity queryEntity)
            throws JSONException, ClientProtocolException, IOException, XmlPullParserException {
        SoapObject object = new SoapObject(NAME_SPACE, GET_ALLGIS_CHANNEL);

        // create parameter
        JSONObject reqObject = jsonObjectGenerator.queryChannelsJsonGenerator(queryEntity);
        // ksoap2 adds a property through addPropertyIfValue only when its value is not null. The
        // JSON text built here is always present, so arg0 is sent.
        object.addPropertyIfValue("arg0", reqObject.toString().trim());

        SoapObject resultObject = webservice.postRequest(UrlManager.getGisService(), object);

        // create return
        List<ChannelEntity> mlist = null;
        // A missing reply yields null here, whereas getGisChannelsEx returns an empty list, so
        // callers of each method must expect different results.
        if (resultObject == null) {
            return mlist;
        } else {
            JSONArray jsonObject = new JSONArray(resultObject.getPropertyAsString(0));
            mlist = requestResultHandler.parseChannelsEntity(jsonObject);
            return mlist;
        }
    }

    /**
     * Same operation as getGisChannels but with the Ex request builder. An empty list replaces
     * null when the reply is missing or has no properties.
     */
    @Override
    public List<ChannelEntity> getGisChannelsEx(QueryChannelsEntity queryEntity)
            throws JSONException, ClientProtocolException, IOException, XmlPullParserException {
      SoapObject object = new SoapObject(NAME_SPACE, GET_ALLGIS_CHANNEL);

        // create parameter
        JSONObject reqObject = jsonObjectGenerator.queryChannelsJsonGeneratorEx(queryEntity);
        object.addPropertyIfValue("arg0", reqObject.toString().trim());

        SoapObject resultObject = webservice.postRequest(UrlManager.getGisService(), object);

        // create return
        List<ChannelEntity> channelEntities = null;
        if (resultObject == null || resultObject.getPropertyCount() == 0) {
            channelEntities = new ArrayList<ChannelEntity>();
        } else {
            JSONArray jsonObject = new JSONArray(resultObject.getPropertyAsString(0));
            channelEntities = requestResultHandler.parseChannelsEntity(jsonObject);
        }

        return channelEntities;
    }

    /**
     * Returns -1 when the reply is missing or empty, so -1 means no answer rather than zero
     * channels. Otherwise the first property is parsed as an int: "42" gives 42, and text that is
     * not numeric throws NumberFormatException.
     */
    @Override
    public int getChannelsCount(QueryChannelsEntity queryEntity) throws JSONException,
            ClientProtocolException, IOException, XmlPullParserException {
        SoapObject object = new SoapObject(NAME_SPACE, GET_ALLCHANNELS_COUNT);

        // create parameter
        JSONObject reqObject = jsonObjectGenerator.queryChannelsJsonGenerator(queryEntity);
        object.addPropertyIfValue("arg0", reqObject.toString().trim());

        SoapObject resultObject = webservice.postRequest(UrlManager.getGisService(), object);

        // create return
        return ((resultObject == null) || (resultObject.getPropertyCount() == 0)) ? -1
                : Integer.parseInt(resultObject.getPropertyAsString(0));
    }

    @Override
    public List<GisInfoEntity> getGisInfoByDeviceId(String deviceCode,
        String beginTime, String endTime, int intervalForRecords)
        throws ClientProtocolException, IOException, JSONException,
        XmlPullParserException {
      SoapObject object =
          new SoapObject(NAME_SPACE, GET_GISINFO_BYDEVICE_ID);

        // create parameter
        object.addPropertyIfValue("arg0", deviceCode);
        object.addPropertyIfValue("arg1", beginTime);
        object.addPropertyIfValue("arg2", endTime);
        // The int interval is boxed and so always sent, while each of the three strings is left
        // out when it is null.
        object.addPropertyIfValue("arg3", intervalForRecords);

        SoapObject resultObject = webservice.postRequest(UrlManager.getGisService(), object);

        // create return
        List<GisInfoEntity> gisInfoEntities;
        if (resultObject == null || resultObject.getPropertyCount() == 0) {
            gisInfoEntities = new ArrayList<GisInfoEntity>();
        } else {
            JSONObject tJsonObj = new JSONObject(resultObject.getPropertyAsString(0));

            // The reply carries a total and a gpsInfo array. Total is checked first so that an
            // empty history skips parsing gpsInfo: a total of "0" returns an empty list even when
            // gpsInfo is absent or is not an array.
            String gpsInfo = JsonUtil.getStringFromJson(tJsonObj, "gpsInfo");
            String total = JsonUtil.getStringFromJson(tJsonObj, "total");

            // A total that is not numeric text throws NumberFormatException here.
            int count = Integer.parseInt(total);

            if (count <= 0) {
              gisInfoEntities = new ArrayList<GisInfoEntity>();
                return gisInfoEntities;
            }

            JSONArray jsonObject = new JSONArray(gpsInfo);
            gisInfoEntities = requestResultHandler.parseGisInfoEntities(jsonObject);
        }

        return gisInfoEntities;
    }

    @Override
    public AlarmInfo getAlarmInfo(QueryAlarmEntity queryEntity) throws JSONException,
        ClientProtocolException, IOException, XmlPullParserException {
      SoapObject object = new SoapObject(NAME_SPACE, GET_ALARM_INFO);

        // create parameter
        JSONObject reqObject = jsonObjectGenerator.queryAlarmInfoJsonGenerator(queryEntity);
        object.addPropertyIfValue("arg0", reqObject.toString().trim());

        SoapObject resultObject = webservice.postRequest(UrlManager.getGisService(), object);

        // create return
        AlarmInfo mAlarmInfo = null;
        // An empty AlarmInfo, not null, stands for a missing or empty reply.
        if (resultObject == null || resultObject.getPropertyCount() == 0) {
            return new AlarmInfo();
        } else {
            JSONObject jsonObject = new JSONObject(resultObject.getPropertyAsString(0));
            mAlarmInfo = requestResultHandler.parseAlarmInfoEntities(jsonObject);
        }

        return mAlarmInfo;
    }

    /**
     * The operation sent is GET_CENTRAL_PORT_GPS_INFO, whose text is getUserOwnerOrganization. The
     * user id goes through plain addProperty because its text is never null, and only this method
     * trims the service URL. With no reply, the handler receives null and decides the result
     * itself.
     */
    @Override
    public CentralPortGpsInfo getCentralPortGpsInfo(int userId) throws JSONException,
        ClientProtocolException, IOException, XmlPullParserException {
      SoapObject object =
          new SoapObject(NAME_SPACE, GET_CENTRAL_PORT_GPS_INFO);
        // The request argument is the user id as text.
        object.addProperty("arg0", String.valueOf(userId));

        SoapObject resultObject = webservice.postRequest(UrlManager.getGisService().trim(),
                object);

        JSONObject jsonObject = null;
        if (resultObject != null) {
            jsonObject = new JSONObject(resultObject.getPropertyAsString(0));
        }

        return requestResultHandler.parseCentralPortGpsInfo(jsonObject);
    }

    @Override
    public RealtimeGpsInfoEntity getRealtimeGpsInfoByDeviceId(String deviceCode)
        throws JSONException, ClientProtocolException,
        IOException, XmlPullParserException {
      SoapObject object =
          new SoapObject(NAME_SPACE, GET_REALTIME_GPSINFO_BYDEVICE_ID);

        // create parameter
        object.addPropertyIfValue("arg0", deviceCode);

        SoapObject resultObject = webservice.postRequest(UrlManager.getGisService(), object);

        // create return
        RealtimeGpsInfoEntity entity = null;

        // As in getAlarmInfo, a fresh empty entity replaces null when the reply is missing or has
        // no properties.
        if (resultObject == null || resultObject.getPropertyCount() == 0) {
            return new RealtimeGpsInfoEntity();
        } else {
            JSONObject jsonObject = new JSONObject(resultObject.getPropertyAsString(0));
            entity = requestResultHandler.parseRealtimeGpsInfoEntity(jsonObject);
        }

        return entity;
    }

    /**
     * Sends no arguments. A missing reply gives null; otherwise the first property must be a JSON
     * array, or JSONException is thrown.
     */
    @Override
    public List<GratingMapInfo> getBitMapInfos()
            throws ClientProtocolException, IOException, JSONException, XmlPullParserException {
        SoapObject object = new SoapObject(NAME_SPACE, GET_DEVICE_GRATING_MAP_INFO);

        SoapObject resultObject = webservice.postRequest(UrlManager.getGisService(), object);

        // create return
        List<GratingMapInfo> mlist = null;
        if (resultObject == null) {
            return mlist;
        } else {
            JSONArray jsonObject = new JSONArray(resultObject.getPropertyAsString(0));
            mlist = requestResultHandler.parseGratingMapInfo(jsonObject);
            return mlist;
        }
    }

    /**
     * Uses the same operation as getMapType. It is true only when gisMapType is exactly "bitMap",
     * so "bitmap" gives false. A reply without that key throws JSONException rather than returning
     * false.
     */
    @Override
    public boolean isBitMapShow() throws ClientProtocolException, IOException, JSONException, XmlPullParserException {
        boolean ret = false;
        SoapObject object = new SoapObject(NAME_SPACE, GET_GIS_MAP_TYPE);

        SoapObject resultObject = webservice.postRequest(UrlManager.getGisService(), object);

        // create return
        if (resultObject == null) {
            return ret;
        } else {
            String result = resultObject.getPropertyAsString(0);
            JSONObject obj = new JSONObject(result);
            boolean isBitMap = obj.getString("gisMapType").equals("bitMap");
            return isBitMap;
        }
    }

    /**
     * Returns the raw gisMapType text, or an empty string when no reply arrives. isBitMapShow
     * reduces this same value to a boolean.
     */
    @Override
    public String getMapType() throws ClientProtocolException, IOException, JSONException, XmlPullParserException {
        SoapObject object = new SoapObject(NAME_SPACE, GET_GIS_MAP_TYPE);

        SoapObject resultObject = webservice.postRequest(UrlManager.getGisService(), object);

        // create return
        if (resultObject == null) {
            return "";
        } else {
            String result = resultObject.getPropertyAsString(0);
            JSONObject obj = new JSONObject(result);
            String mapType = obj.getString("gisMapType");
            return mapType;
        }
    }
}
