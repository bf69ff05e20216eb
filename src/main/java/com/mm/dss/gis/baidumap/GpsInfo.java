/*
 * Holds one GPS position report and fills it from a text message in which each value sits between
 * a key such as "longitude(" and the next ")".
 */
package com.mm.dss.gis.baidumap;

public class GpsInfo
{

    public double mdLongitude = 0;     //经度
    public double mdLatidude = 0;      //纬度
    public double mdHeight = 0;        //高程
    public double mdAngle = 0;         //角度
    public double mdSpeed = 0;         //速度
    public String strChannelId = "";   //GPS所属通道的id

    public boolean parse(String strMessage)
    {
        this.mdLongitude = splitGetDouble("longitude(", ")", strMessage);
        this.mdLatidude = splitGetDouble("latidude(", ")", strMessage);
        this.mdHeight = splitGetDouble("height(", ")", strMessage);
        this.mdAngle = splitGetDouble("angle(", ")", strMessage);
        this.mdSpeed = splitGetDouble("speed(", ")", strMessage);
        return true;
    }

    /**
     * Returns 0 when the key or the ")" after it is missing, while text that is not a number makes
     * parseDouble throw. Example: for "speed(12.5)angle(90)" and key "angle(", the text between is
     * "90", giving 90.0.
     */
    public static double splitGetDouble(String strStart, String strEnd, String strSrc)
    {
        double strRet = 0;
        int nStartIndex = strSrc.indexOf(strStart);
        if (nStartIndex >= 0)
        {
            int nEndIndex = strSrc.indexOf(strEnd, nStartIndex);
            if (nEndIndex >= 0)
            {
                String temp = strSrc.substring(nStartIndex + strStart.length(), nEndIndex);
                strRet = Double.parseDouble(temp);
            }
        }

        return strRet;
    }
}
