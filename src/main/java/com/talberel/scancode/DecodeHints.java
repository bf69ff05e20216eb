/*
 * Builds the hint map for the QR decoder once, in a static block, and getHints returns that same
 * shared map on every call.
 */
package com.talberel.scancode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Hints for decoding a QR code from a picture: QR only, UTF-8 text, try harder.
 */
public final class DecodeHints {

    /**
     * An EnumMap keyed by hint type; every caller gets this one instance, so a change made through
     * getHints reaches every later decode.
     */
    private static final Map<DecodeHintType, Object> HINTS = new EnumMap<>(DecodeHintType.class);

    static {
        // A one-element list limits the decoder to QR codes, so it does not try the other barcode
        // formats on the picture.
        HINTS.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        HINTS.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        HINTS.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
    }

    private DecodeHints() {
    }

    public static Map<DecodeHintType, Object> getHints() {
        return HINTS;
    }
}
