package com.mm.dss.webservice.api;

import g.a.e.i;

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
    i send(String urlStr, i iRequest) throws IOException, XmlPullParserException;
}
