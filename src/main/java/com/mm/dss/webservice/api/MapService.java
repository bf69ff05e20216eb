package com.mm.dss.webservice.api;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.xmlpull.v1.XmlPullParserException;

import com.mm.dss.webservice.model.DeviceInfo2;
import com.mm.dss.webservice.model.QueryParams;
import com.mm.dss.webservice.model.TreeNode;
import com.mm.dss.webservice.model.VehicleInfo;

/**
 * Client for the map web service. Every method except isEnabled, setEnabled and setCredentials
 * makes a remote call and can fail with I/O, JSON or XML parser errors. The enabled flag chooses
 * the https transport for later calls. When no reply arrives, methods return null, -1, an empty
 * string or an empty list depending on the method, so callers must check the result.
 */
public interface MapService {
    /**
     * 获取https传输状态
     *
     * @return
     */
    boolean isEnabled();

    /**
     * 获取地图数据
     *
     * @return
     * @throws IOException
     * @throws JSONException
     * @throws XmlPullParserException
     */
    List<TreeNode> getBitMapInfos() throws IOException, JSONException, XmlPullParserException;

    /**
     * 获取给定时间段内的gps信息
     *
     * @param deviceId
     * @param beginTime
     * @param endTime
     * @param maxNumber
     * @return
     * @throws IOException
     * @throws JSONException
     * @throws XmlPullParserException
     */
    List<VehicleInfo> getGpsInfos(String deviceId, String beginTime, String endTime, int maxNumber)
            throws IOException, JSONException, XmlPullParserException;

    /**
     * 设置是否用https传输协议
     *
     * @param enabled
     */
    void setEnabled(boolean enabled);

    /**
     * 获取通道信息
     *
     * @param deviceInfo
     * @return
     * @throws IOException
     * @throws JSONException
     * @throws XmlPullParserException
     */
    DeviceInfo2 getGisChannel(DeviceInfo2 deviceInfo) throws IOException, JSONException, XmlPullParserException;

    /**
     * 获取通道的数量
     *
     * @param queryParams
     * @return
     * @throws IOException
     * @throws JSONException
     * @throws XmlPullParserException
     */
    int getChannelCount(QueryParams queryParams) throws IOException, JSONException, XmlPullParserException;

    /**
     * 获取多个通道信息
     *
     * @param queryParams
     * @return
     * @throws IOException
     * @throws JSONException
     * @throws XmlPullParserException
     */
    List<DeviceInfo2> getGisChannels(QueryParams queryParams) throws IOException, JSONException, XmlPullParserException;

    /**
     * 获取地图类型
     *
     * @return
     * @throws IOException
     * @throws JSONException
     * @throws XmlPullParserException
     */
    String getMapType() throws IOException, JSONException, XmlPullParserException;

    /**
     * 设置用户名和密码
     *
     * @param userName
     * @param password
     */
    void setCredentials(String userName, String password);
}
