// Stand-in for the QR scanner view library (com.mylhyl zxing-scanner, obfuscated name): the
// serializable product result.
package com.mylhyl.zxing.scanner.k;

import com.google.zxing.client.result.ProductParsedResult;

import java.io.Serializable;

public class c_2 implements Serializable {
    private final String productId;

    public c_2(ProductParsedResult result) {
        this.productId = result.getProductID();
    }

    public String getProductID() {
        return productId;
    }
}
