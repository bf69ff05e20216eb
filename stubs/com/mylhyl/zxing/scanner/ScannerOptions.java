// Stand-in for the QR scanner view library (com.mylhyl zxing-scanner):
// ScannerOptions and its Builder. Only the members the app calls.
package com.mylhyl.zxing.scanner;

import com.google.zxing.BarcodeFormat;

import java.util.ArrayList;
import java.util.List;

public class ScannerOptions {
    private final List<BarcodeFormat> formats = new ArrayList<>();
    /**
     * The laser, frame-corner and tip settings are only stored here, and nothing in this stub
     * reads the laser or corner ones, while the library's scanner view draws its viewfinder from
     * them.
     */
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

    public static class Builder {
        private final ScannerOptions options = new ScannerOptions();

        /** Formats given by their BarcodeFormat names. */
        public Builder setDecodeFormats(String... formats) {
            for (String format : formats) {
                options.formats.add(BarcodeFormat.valueOf(format));
            }
            return this;
        }

        public Builder setLaserLineColor(int color) {
            options.laserColor = color;
            return this;
        }

        public Builder setFrameCornerColor(int color) {
            options.frameCornerColor = color;
            return this;
        }

        public Builder setTipText(String text) {
            options.tipText = text;
            return this;
        }

        public Builder setFrameCornerLength(int px) {
            options.frameCornerLength = px;
            return this;
        }

        public Builder setFrameCornerWidth(int px) {
            options.frameCornerWidth = px;
            return this;
        }

        public Builder setShowLaser(boolean show) {
            options.showLaser = show;
            return this;
        }

        public ScannerOptions build() {
            return options;
        }
    }
}
