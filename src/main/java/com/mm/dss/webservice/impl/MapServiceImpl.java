/*
 * Calls the map web service and turns each reply into models. Every operation builds a SoapObject
 * with a fixed namespace and method name, sends it through the shared HttpTransport to the URL
 * from WebServiceSettings, and reads property 0 of the reply as JSON text. That text goes to the
 * shared JsonParser, or is read directly for counts and map type. The enabled flag held here also
 * decides HTTPS in HttpTransportImpl, through the singleton, and is saved together with the
 * credentials.
 */
package com.mm.dss.webservice.impl;

import org.ksoap2.serialization.SoapObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

import com.mm.dss.webservice.api.HttpTransport;
import com.mm.dss.webservice.api.JsonConverter;
import com.mm.dss.webservice.api.JsonParser;
import com.mm.dss.webservice.api.MapService;
import com.mm.dss.webservice.util.JsonHelper;
import com.mm.dss.webservice.util.WebServiceSettings;
import com.mm.dss.webservice.model.DeviceInfo2;
import com.mm.dss.webservice.model.QueryParams;
import com.mm.dss.webservice.model.TreeNode;
import com.mm.dss.webservice.model.VehicleInfo;

/**
 * 地图操作的实现类
 *
 */
public class MapServiceImpl implements MapService {
    private static MapServiceImpl instance;
    private HttpTransport transport;
    private JsonConverter converter;
    private JsonParser parser;
    /**
     * True selects HTTPS in HttpTransportImpl, but only on the singleton instance that getInstance
     * returns.
     */
    private boolean enabled;


    public MapServiceImpl() {
        // HTTPS is on by default until setEnabled(false) is called.
        enabled = true;
        transport = HttpTransportImpl.getInstance();
        converter = JsonConverterImpl.getInstance();
        parser = JsonParserImpl.getInstance();
    }

    public static MapService getInstance() {
        if (instance != null) {
            return instance;
        }

        instance = new MapServiceImpl();
        return instance;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public List<TreeNode> getBitMapInfos() throws IOException, JSONException, XmlPullParserException {
        String namespace = "http://webservice.example";
        String method = "getBitMapInfos";
        SoapObject iRequest = new SoapObject(namespace, method);

        SoapObject iResponse = transport.send(WebServiceSettings.getServerUrl(), iRequest);

        // A missing reply gives null here, not an empty list, so callers must check for null.
        if (iResponse == null) {
            return null;
        }

        // Property 0 must hold a JSON array text, or the JSONArray constructor throws
        // JSONException.
        JSONArray jsonArray = new JSONArray(iResponse.getPropertyAsString(0));

        return parser.parseBitMapInfos(jsonArray);
    }

    @Override
    public List<VehicleInfo> getGpsInfos(String deviceId,
                                         String beginTime,
                                         String endTime,
                                         int maxNumber)
            throws IOException, JSONException, XmlPullParserException {

        String namespace = "http://webservice.example";
        String method = "getGpsInfoByDeviceId";
        SoapObject iRequest = new SoapObject(namespace, method);

        // 指定方法中的参数
        iRequest.addProperty("arg0", deviceId);
        iRequest.addProperty("arg1", beginTime);
        iRequest.addProperty("arg2", endTime);
        iRequest.addProperty("arg3", maxNumber);

        SoapObject iResponse = transport.send(WebServiceSettings.getServerUrl(), iRequest);

        // No reply or an empty reply gives an empty list instead of null.
        if (iResponse == null || iResponse.getPropertyCount() == 0) {
            return new ArrayList<>();
        }

        // 需要根据实际情况来判断是否要使用json对象来解析
        String jsonArrayStr = iResponse.getPropertyAsString(0);
        JSONArray jsonArray;
        // The reply may be a bare array or an object that wraps it; for
        // {"total":"0","gpsInfo":...} the total check returns an empty list before any parsing,
        // while for a total of 3 the gpsInfo text is parsed as the array.
        if (!jsonArrayStr.startsWith("[")) {
            JSONObject jsonObject = new JSONObject(iResponse.getPropertyAsString(0));
            jsonArrayStr = JsonHelper.getJsonString(jsonObject, "gpsInfo");
            int total = Integer.parseInt(JsonHelper.getJsonString(jsonObject, "total"));
            if (total <= 0) {
                return new ArrayList<>();
            }
        }
        jsonArray = new JSONArray(jsonArrayStr);
        return parser.parseGpsInfos(jsonArray);
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public DeviceInfo2 getGisChannel(DeviceInfo2 deviceInfo)
            throws IOException, JSONException, XmlPullParserException {

        DeviceInfo2 deviceInfo2 = null;

        String namespace = "http://webservice.example";
        String method = "getGisChannel";

        SoapObject iRequest = new SoapObject(namespace, method);
        // 指定方法中的参数
        iRequest.addProperty("arg0", converter.toJson(deviceInfo).toString().trim());

        SoapObject iResponse = transport.send(WebServiceSettings.getServerUrl(), iRequest);

        // The result stays null when no reply or no property 0 text arrives.
        if (iResponse != null && iResponse.getPropertyAsString(0) != null) {
            JSONObject jsonObject = new JSONObject(iResponse.getPropertyAsString(0));
            deviceInfo2 = parser.parseGisChannel(jsonObject);
        }

        return deviceInfo2;
    }

    @Override
    public int getChannelCount(QueryParams queryParams)
            throws IOException, JSONException, XmlPullParserException {
        // -1 marks a missing or empty reply, so callers can tell it apart from a real count of 0.
        int count = -1;

        String namespace = "http://webservice.example";
        String method = "getAllChannelsCount";
        SoapObject iRequest = new SoapObject(namespace, method);

        // 指定方法中的参数
        iRequest.addProperty("arg0", converter.toJson(queryParams).toString().trim());

        SoapObject iResponse = transport.send(WebServiceSettings.getServerUrl(), iRequest);

        if (iResponse != null && iResponse.getPropertyCount() != 0) {
            // The reply is plain number text, for example "42" gives 42; text that is not a number
            // throws NumberFormatException.
            count = Integer.parseInt(iResponse.getPropertyAsString(0));
        }
        return count;
    }

    @Override
    public List<DeviceInfo2> getGisChannels(QueryParams queryParams)
            throws IOException, JSONException, XmlPullParserException {
        List<DeviceInfo2> devices;

        String namespace = "http://webservice.example";
        String method = "getAllGisChannels";
        SoapObject iRequest = new SoapObject(namespace, method);

        // 指定方法中的参数
        iRequest.addProperty("arg0", converter.toJson(queryParams).toString().trim());

        SoapObject iResponse = transport.send(WebServiceSettings.getServerUrl(), iRequest);

        // As with getBitMapInfos, a missing reply gives null rather than an empty list.
        if (iResponse == null) {
            return null;
        }

        JSONArray jsonArray = new JSONArray(iResponse.getPropertyAsString(0));
        devices = parser.parseGisChannels(jsonArray);
        return devices;
    }


    @Override
    public String getMapType() throws IOException, JSONException, XmlPullParserException {
        String mapType = "";
        String namespace = "http://webservice.example";
        String method = "getGisMapType";
        SoapObject iRequest = new SoapObject(namespace, method);

        SoapObject iResponse = transport.send(WebServiceSettings.getServerUrl(), iRequest);

        if (iResponse == null) {
            // A missing reply gives the empty string instead of null.
            return mapType;
        }

        String responseMapType = iResponse.getPropertyAsString(0);
        JSONObject object = new JSONObject(responseMapType);
        // getString throws JSONException if the reply object has no gisMapType key.
        mapType = object.getString("gisMapType");
        return mapType;
    }

    @Override
    public void setCredentials(String userName, String password) {
        // Null or empty values are ignored and nothing is saved, so the earlier credentials stay.
        if (userName == null || password == null || userName.equals("") || password.equals("")) {
            return;
        }

        // The current HTTPS flag is stored together with the credentials.
        WebServiceSettings.saveCredentials(userName, password, enabled);
    }
}
