/*
 * Sends one SOAP request and returns the body of the reply, through a lazily created shared
 * instance. Each call builds a fresh envelope and picks HTTPS or plain HTTP from the
 * MapServiceImpl singleton's enabled flag. It then makes the call with a 60000 ms timeout and logs
 * the raw request and reply.
 */
package com.mm.dss.webservice.impl;

import com.velvara.logmodule.LogHelper;

import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.ksoap2.transport.HttpsTransportSE;
import org.ksoap2.transport.Transport;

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
    public SoapObject send(String urlStr, SoapObject iRequest) throws IOException, XmlPullParserException {
        SoapObject iResponse = null;
        // 110 is ksoap2's version value for SOAP 1.1.
        int version = 110;
        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(version);
        // 设置iRequest
        soapEnvelope.setOutputSoapObject(iRequest);

        soapEnvelope.dotNet = true;
        soapEnvelope.implicitTypes = false;
        soapEnvelope.setAddAdornments(false);
        System.setProperty("http.KeepAlive", "false");

        Transport httpTransport;
        // The flag is read from the singleton only, so calling setEnabled on a MapServiceImpl
        // built with its public constructor does not change the transport chosen here.
        boolean enabled = MapServiceImpl.getInstance().isEnabled();
        if (enabled) {
            httpTransport = new HttpsTransportSE(WebServiceSettings.getUserName(),
                    WebServiceSettings.getPassword(),
                    WebServiceSettings.getAuthToken(), 60000);
        } else {
            // Only this plain HTTP branch uses urlStr; the HTTPS branch builds its transport from
            // the stored settings.
            httpTransport = new HttpTransportSE(urlStr, 60000);
        }

        // ksoap2 fills requestDump and responseDump only when debug is set, and the finally block
        // below logs both.
        httpTransport.debug = true;
        httpTransport.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        try {
            try {
                httpTransport.debug = true;
                // 发起请求
                httpTransport.call(null, soapEnvelope);
            } catch (Exception e) {
                // Any exception other than EOFException ends here without being rethrown; the
                // fresh envelope's bodyIn is then normally still null, so the method returns null.
                e.printStackTrace();
                // 连接被提前关闭时重试一次
                if (e instanceof EOFException) {
                    // If this second call throws, the exception leaves the method, but the finally
                    // block still runs and logs.
                    httpTransport.call(null, soapEnvelope);
                }
            }
        } finally {
            // A reply of type SoapFault is logged and yields null. Only a reply of type i is
            // returned, and anything else also yields null.
            if (!(soapEnvelope.bodyIn instanceof SoapFault)) {
                if (soapEnvelope.bodyIn instanceof SoapObject) {
                    iResponse = (SoapObject) soapEnvelope.bodyIn;
                }
            } else {
                LogHelper.error(HttpTransportImpl.class.getSimpleName(), ((SoapFault) soapEnvelope.bodyIn).getMessage());
            }

            LogHelper.debug(HttpTransportImpl.class.getSimpleName(), httpTransport.requestDump + "");
            LogHelper.debug(HttpTransportImpl.class.getSimpleName(), httpTransport.responseDump + "");
        }

        return iResponse;
    }
}
