/*
 * Wraps one ksoap2 exchange. Each call builds a fresh envelope and transport, so the shared
 * instance holds nothing between requests.
 */
package com.mm.dss.webservice.moduleImp;

import com.mm.dss.webservice.module.IWebserviceStub;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Sends a request as a SOAP 1.1 envelope over HTTP to the given address and hands back the reply
 * object; a SOAP fault of the service is thrown as an IOException with its text.
 */
public class WebserviceStubImp implements IWebserviceStub {

    /**
     * HttpTransportSE reads this in milliseconds, so it is 30 seconds.
     */
    private static final int TIMEOUT = 30000;

    private static WebserviceStubImp instance;

    public static IWebserviceStub getInstance() {
        if (instance == null) {
            instance = new WebserviceStubImp();
        }
        return instance;
    }

    @Override
    public SoapObject postRequest(String url, SoapObject request) throws IOException, XmlPullParserException {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        // Keeps ksoap2's plain encoding of the request rather than its .NET style.
        envelope.dotNet = false;

        HttpTransportSE transport = new HttpTransportSE(url, TIMEOUT);
        // No SOAPAction value is given. The call blocks until a reply or the timeout, and a
        // transport failure comes out as IOException.
        transport.call(null, envelope);

        // SoapFault extends IOException, so it can be thrown under the method's throws clause.
        if (envelope.bodyIn instanceof SoapFault) {
            throw (SoapFault) envelope.bodyIn;
        }
        // Any other body, including none, comes back as null.
        return envelope.bodyIn instanceof SoapObject ? (SoapObject) envelope.bodyIn : null;
    }
}
