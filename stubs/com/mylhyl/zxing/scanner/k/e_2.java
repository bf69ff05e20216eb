// Stand-in for the QR scanner view library (com.mylhyl zxing-scanner, obfuscated name): the
// serializable URI result (URIResult); a() = getUri.
package com.mylhyl.zxing.scanner.k;

import com.google.zxing.client.result.URIParsedResult;

import java.io.Serializable;

public class e_2 implements Serializable {
    private final String uri;
    private final String title;

    public e_2(URIParsedResult result) {
        this.uri = result.getURI();
        this.title = result.getTitle();
    }

    public String a() {
        return uri;
    }

    public String getTitle() {
        return title;
    }
}
