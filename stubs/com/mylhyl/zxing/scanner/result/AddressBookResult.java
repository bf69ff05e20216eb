// Stand-in for the QR scanner view library (com.mylhyl zxing-scanner): the
// serializable address-book result (AddressBookResult).
package com.mylhyl.zxing.scanner.result;

import com.google.zxing.client.result.AddressBookParsedResult;

import java.io.Serializable;

public class AddressBookResult implements Serializable {
    private final String[] names;
    private final String[] phoneNumbers;
    private final String[] emails;

    public AddressBookResult(AddressBookParsedResult result) {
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
