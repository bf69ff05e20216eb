// Stand-in for the QR scanner view library (com.mylhyl zxing-scanner, obfuscated name): QREncode
// and its Builder (b_2); zxing core encodes for real.
package com.mylhyl.zxing.scanner.j;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

public class f_2 {
    private final String contents;
    private final int size;
    private final int margin;

    private f_2(b_2 builder) {
        this.contents = builder.contents;
        this.size = builder.size;
        this.margin = builder.margin;
    }

    /** encodeAsBitmap; null when the contents cannot be encoded. */
    public Bitmap a() {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, margin);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, size, size, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    /** Builder. */
    public static class b_2 {
        private String contents;
        private int size = 256;
        private int margin = 4;

        public b_2(Context context) {
        }

        /** setContents. */
        public b_2 t(String contents) {
            this.contents = contents;
            return this;
        }

        /** setSize. */
        public b_2 x(int size) {
            this.size = size;
            return this;
        }

        /** setMargin. */
        public b_2 w(int margin) {
            this.margin = margin;
            return this;
        }

        /** build. */
        public f_2 a() {
            return new f_2(this);
        }
    }
}
