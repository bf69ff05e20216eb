package com.mm.dss.webservice.module;

import org.ksoap2.serialization.SoapObject;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Posts one SOAP request to a web service address and gives back the reply object (implemented by
 * moduleImp.WebserviceStubImp).
 */
public interface IWebserviceStub {

	/** The reply of the request, or null when the service answered nothing. */
	SoapObject postRequest(String url, SoapObject request) throws IOException, XmlPullParserException;
}
