// Stand-in for the QR scanner view library (com.mylhyl zxing-scanner):
// OnScannerCompletionListener. The library cannot be had; see ScannerView.
package com.mylhyl.zxing.scanner;

import android.graphics.Bitmap;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;

public interface OnScannerCompletionListener {
    /** The decoded code (null when a fed picture holds none). */
    void onScannerCompletion(Result rawResult, ParsedResult parsedResult, Bitmap barcode);
}
