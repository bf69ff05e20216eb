package com.mm.dss.webservice.api;

import org.ksoap2.serialization.SoapObject;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Sends one request to the given URL and returns the reply, or null.
 */
public interface HttpTransport {
    /**
     * @param urlStr http请求的链接
     * @param iRequest 请求对象
     * @return 响应对象
     * @throws IOException
     * @throws XmlPullParserException
     */
    SoapObject send(String urlStr, SoapObject iRequest) throws IOException, XmlPullParserException;
}
