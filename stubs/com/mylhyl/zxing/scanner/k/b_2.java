// Stand-in for the QR scanner view library (com.mylhyl zxing-scanner, obfuscated name): the
// serializable ISBN result.
package com.mylhyl.zxing.scanner.k;

import com.google.zxing.client.result.ISBNParsedResult;

import java.io.Serializable;

public class b_2 implements Serializable {
    private final String isbn;

    public b_2(ISBNParsedResult result) {
        this.isbn = result.getISBN();
    }

    public String getISBN() {
        return isbn;
    }
}
