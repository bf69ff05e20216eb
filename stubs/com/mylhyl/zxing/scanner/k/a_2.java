// Stand-in for the QR scanner view library (com.mylhyl zxing-scanner, obfuscated name): the
// serializable address-book result.
package com.mylhyl.zxing.scanner.k;

import com.google.zxing.client.result.AddressBookParsedResult;

import java.io.Serializable;

public class a_2 implements Serializable {
    private final String[] names;
    private final String[] phoneNumbers;
    private final String[] emails;

    public a_2(AddressBookParsedResult result) {
        this.names = result.getNames();
        this.phoneNumbers = result.getPhoneNumbers();
        this.emails = result.getEmails();
    }

    public String[] getNames() {
        return names;
    }

    public String[] getPhoneNumbers() {
        return phoneNumbers;
    }

    public String[] getEmails() {
        return emails;
    }
}
