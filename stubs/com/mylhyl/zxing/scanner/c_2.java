// Stand-in for the QR scanner view library (com.mylhyl zxing-scanner, obfuscated name):
// OnScannerCompletionListener. The library cannot be had; see ScannerView.
package com.mylhyl.zxing.scanner;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

public interface c_2 {
    /** onScannerCompletion: the decoded code (null when a fed picture holds none). */
    void W(Result rawResult, ParsedResult parsedResult, Bitmap barcode);
}
