// Stand-in for the QR scanner view library (com.mylhyl zxing-scanner ScannerView). There is no
// camera here: the view is fed a picture through scanImage(Bitmap), which zxing core decodes for
// real with the formats of the options, and the completion listener gets the result as the
// library would hand a decoded camera frame (or nulls when the picture holds no code).
package com.mylhyl.zxing.scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

public class ScannerView extends FrameLayout {
    private OnScannerCompletionListener listener;
    private ScannerOptions options;
    private boolean lightOn;
    private boolean previewing;

    public ScannerView(Context context) {
        super(context);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScannerCompletionListener(OnScannerCompletionListener listener) {
        this.listener = listener;
    }

    public void setScannerOptions(ScannerOptions options) {
        this.options = options;
    }

    public void toggleLight(boolean on) {
        // Only records the flag, while the library's view also switches the camera's torch on or
        // off.
        lightOn = on;
    }

    public boolean isLightOn() {
        return lightOn;
    }

    /** Stops the preview. */
    public void onPause() {
        // Only the flag changes here, while the library's view releases the camera on this call.
        previewing = false;
    }

    /** Starts the preview. */
    public void onResume() {
        previewing = true;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    /** Feeds one picture to the scanner, as the camera would feed a frame. */
    public void scanImage(Bitmap bitmap) {
        Result result = null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (options != null && !options.getDecodeFormats().isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, options.getDecodeFormats());
        }
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), hints);
        } catch (NotFoundException e) {
            result = null;
        }
        if (listener != null) {
            listener.onScannerCompletion(result, result == null ? null : ResultParser.parseResult(result), bitmap);
        }
    }
}
