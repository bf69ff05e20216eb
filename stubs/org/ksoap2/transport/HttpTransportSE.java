// Stand-in for org.ksoap2.transport.HttpTransportSE (ksoap2-android, not served on Maven Central): called members only.
package org.ksoap2.transport;

public class HttpTransportSE extends Transport {
    public HttpTransportSE(String url, int timeout) {
        super(url, timeout);
    }
}
