// Stand-in for the QR scanner view library (com.mylhyl zxing-scanner): the
// serializable product result (ProductResult).
package com.mylhyl.zxing.scanner.result;

import com.google.zxing.client.result.ProductParsedResult;

import java.io.Serializable;

public class ProductResult implements Serializable {
    private final String productId;

    public ProductResult(ProductParsedResult result) {
        this.productId = result.getProductID();
    }

    public String getProductID() {
        return productId;
    }
}
