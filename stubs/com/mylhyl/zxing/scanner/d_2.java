// Stand-in for the QR scanner view library (com.mylhyl zxing-scanner, obfuscated name):
// ScannerOptions and its Builder (a_2). Only the members the app calls.
package com.mylhyl.zxing.scanner;

import com.google.zxing.BarcodeFormat;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    private final List<BarcodeFormat> formats = new ArrayList<>();
    private int laserColor;
    private int frameCornerColor;
    private String tipText;
    private int frameCornerLength;
    private int frameCornerWidth;
    private boolean showLaser = true;

    public List<BarcodeFormat> getDecodeFormats() {
        return formats;
    }

    public String getTipText() {
        return tipText;
    }

    /** Builder. */
    public static class a_2 {
        private final d_2 options = new d_2();

        /** setDecodeFormats by name. */
        public a_2 g(String... formats) {
            for (String format : formats) {
                options.formats.add(BarcodeFormat.valueOf(format));
            }
            return this;
        }

        /** setLaserLineColor. */
        public a_2 e(int color) {
            options.laserColor = color;
            return this;
        }

        /** setFrameCornerColor. */
        public a_2 b(int color) {
            options.frameCornerColor = color;
            return this;
        }

        /** setTipText. */
        public a_2 h(String text) {
            options.tipText = text;
            return this;
        }

        /** setFrameCornerLength. */
        public a_2 d(int px) {
            options.frameCornerLength = px;
            return this;
        }

        /** setFrameCornerWidth. */
        public a_2 c(int px) {
            options.frameCornerWidth = px;
            return this;
        }

        /** setLaserStyle visible. */
        public a_2 f(boolean show) {
            options.showLaser = show;
            return this;
        }

        /** build. */
        public d_2 a() {
            return options;
        }
    }
}
