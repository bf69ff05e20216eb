// Stand-in for org.ksoap2.SoapEnvelope (ksoap2-android, not served on Maven Central): called members only.
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public Object bodyIn;
    public Object bodyOut;
    public int version;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /**
     * Several properties give only the first here; ksoap2 returns them all in a Vector.
     */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        if (bodyIn instanceof org.ksoap2.serialization.SoapObject) {
            org.ksoap2.serialization.SoapObject o = (org.ksoap2.serialization.SoapObject) bodyIn;
            return o.getPropertyCount() == 0 ? null : o.getProperty(0);
        }
        return null;
    }
}
