package com.mm.dss.webservice.impl;

import com.velvara.logmodule.LogHelper;

import g.a.e.i;
import g.a.e.k;
import g.a.f.b_2;
import g.a.f.d_2;
import g.a.f.g_2;

import java.io.EOFException;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

import com.mm.dss.webservice.api.HttpTransport;
import com.mm.dss.webservice.util.WebServiceSettings;

public class HttpTransportImpl implements HttpTransport {

    private static HttpTransport instance;

    public static HttpTransport getInstance() {
        if (instance != null) {
            return instance;
        }

        instance = new HttpTransportImpl();
        return instance;
    }

    @Override
    public i send(String urlStr, i iRequest) throws IOException, XmlPullParserException {
        i iResponse = null;
        int version = 110;
        k soapEnvelope = new k(version);
        // 设置iRequest
        soapEnvelope.d(iRequest);

        soapEnvelope.p = true;
        soapEnvelope.r = false;
        soapEnvelope.t(false);
        // This is a JVM-wide system property, so keep-alive is turned off for every later HTTP
        // connection in the process, not only this one.
        System.setProperty("http.KeepAlive", "false");

        g_2 httpTransport;
        // urlStr is used only when enabled is false.
        boolean enabled = MapServiceImpl.getInstance().isEnabled();
        if (enabled) {
            httpTransport = new d_2(WebServiceSettings.getUserName(),
                    WebServiceSettings.getPassword(),
                    WebServiceSettings.getAuthToken(), 60000);
        } else {
            httpTransport = new b_2(urlStr, 60000);
        }

        httpTransport.d = true;
        httpTransport.d("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        try {
            try {
                httpTransport.d = true;
                // 发起请求
                httpTransport.a(null, soapEnvelope);
            } catch (Exception e) {
                e.printStackTrace();
                // 连接被提前关闭时重试一次
                if (e instanceof EOFException) {
                    httpTransport.a(null, soapEnvelope);
                }
            }
        } finally {
            // A reply of type g.a.d_2 is logged and yields null. Only a reply of type i is
            // returned, and anything else also yields null.
            if (!(soapEnvelope.a instanceof g.a.d_2)) {
                if (soapEnvelope.a instanceof i) {
                    iResponse = (i) soapEnvelope.a;
                }
            } else {
                LogHelper.error(HttpTransportImpl.class.getSimpleName(), ((g.a.d_2) soapEnvelope.a).getMessage());
            }

            LogHelper.debug(HttpTransportImpl.class.getSimpleName(), httpTransport.e + "");
            LogHelper.debug(HttpTransportImpl.class.getSimpleName(), httpTransport.f + "");
        }

        return iResponse;
    }
}
