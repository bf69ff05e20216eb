// Stand-in for org.ksoap2.transport.HttpsTransportSE (ksoap2-android, not served on Maven Central): called members only.
package org.ksoap2.transport;

public class HttpsTransportSE extends Transport {
    public HttpsTransportSE(String host, int port, String file, int timeout) {
        super("https://" + host + ":" + port + file, timeout);
    }
}
