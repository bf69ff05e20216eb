// Stand-in for the QR scanner view library (com.mylhyl zxing-scanner): the
// serializable URI result (URIResult).
package com.mylhyl.zxing.scanner.result;

import com.google.zxing.client.result.URIParsedResult;

import java.io.Serializable;

public class URIResult implements Serializable {
    private final String uri;
    private final String title;

    public URIResult(URIParsedResult result) {
        this.uri = result.getURI();
        this.title = result.getTitle();
    }

    public String getUri() {
        return uri;
    }

    public String getTitle() {
        return title;
    }
}
