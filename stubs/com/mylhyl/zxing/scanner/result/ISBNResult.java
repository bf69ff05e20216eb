// Stand-in for the QR scanner view library (com.mylhyl zxing-scanner): the
// serializable ISBN result (ISBNResult).
package com.mylhyl.zxing.scanner.result;

import com.google.zxing.client.result.ISBNParsedResult;

import java.io.Serializable;

public class ISBNResult implements Serializable {
    private final String isbn;

    public ISBNResult(ISBNParsedResult result) {
        this.isbn = result.getISBN();
    }

    public String getISBN() {
        return isbn;
    }
}
