/*
 * Tests the scan screen by feeding images straight to its ScannerView or through the album picker,
 * with zxing doing the decoding. Before each test, the scan component's QR tab list is cleared and
 * the component is started again, then ScanMainActivity is built, so the scanner view exists. Each
 * test checks either the ScanUrlActivity intent carrying the decoded URI or the not-found toast.
 * Codes come from the component's own getQRCode or from zxing's QRCodeWriter drawn pixel by pixel.
 */
package com.talberel.scancode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mylhyl.zxing.scanner.ScannerView;
import com.mylhyl.zxing.scanner.result.URIResult;
import com.talberel.scancode.result.ScanUrlActivity;
import com.talberel.scancode.servicebus.ScanComponentServiceImpl;
import com.talberel.scancode.servicebus.ScanComponentServiceProxy;
import com.talberel.login.FrameTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.permission.constant.PermissionConstants;

import static org.robolectric.Shadows.shadowOf;

/** The scan screen as the home scan icon opens it: the scanner is fed a picture, zxing decodes it. */
@RunWith(RobolectricTestRunner.class)
public class TreeQrScanTest {
    private ScanMainActivity activity;
    private ScannerView scanner;

    @Before
    public void openScanScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // the app starts its components once; each test starts them afresh
        ScanComponentServiceProxy.getInstance().getQRTabList().clear();
        ScanComponentServiceImpl.getInstance().initComponent(app);
        ActivityController<ScanMainActivity> controller = Robolectric.buildActivity(ScanMainActivity.class).setup();
        // Idling lets the QR tab's view attach, so scanner_view can be found.
        shadowOf(Looper.getMainLooper()).idle();
        activity = controller.get();
        scanner = activity.findViewById(R.id.scanner_view);
        assertNotNull("the QR tab of the scan component is shown", scanner);
    }

    @Test
    public void qrWithUrlOpensScanUrlActivity() {
        Bitmap qr = ScanComponentServiceProxy.getInstance().getQRCode(activity, 240, "http://192.0.2.10/help/index.html");
        // The intent is read right after scanImage with no wait, so decoding a bitmap handed to
        // the scanner runs synchronously.
        scanner.scanImage(qr);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanUrlActivity.class.getName(), next.getComponent().getClassName());
        Bundle bundle = next.getBundleExtra("QR_URL");
        // The decoded URI comes back as a serialised URIResult under SCAN_RESULT, inside the
        // bundle stored as QR_URL.
        assertEquals("http://192.0.2.10/help/index.html", ((URIResult) bundle.getSerializable("SCAN_RESULT")).getUri());
    }

    /** Native graphics: only they decode a picture read from a file (legacy ones keep no pixels). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void albumPictureWithUrlOpensScanUrlActivityAndOneWithoutTellsNotFound() throws Exception {
        // The 240 by 240 matrix is copied cell by cell, with each set cell drawn black and every
        // other pixel white.
        BitMatrix code = new QRCodeWriter().encode("http://192.0.2.10/help/index.html", BarcodeFormat.QR_CODE, 240, 240);
        Bitmap qr = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                qr.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // Storage permission is granted up front, so the album button goes straight to the picker.
        shadowOf(activity.getApplication()).grantPermissions(PermissionConstants.STORAGE);
        pickFromAlbum(qr);
        // Decoding a picked file does not finish on the click, so the test polls for the started
        // activity.
        FrameTestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanUrlActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://192.0.2.10/help/index.html", ((URIResult) next.getBundleExtra("QR_URL").getSerializable("SCAN_RESULT")).getUri());

        Bitmap plain = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.WHITE);
        pickFromAlbum(plain);
        FrameTestSupport.waitUntil(() -> activity.getString(R.string.scan_code_not_found).equals(ShadowToast.getTextOfLatestToast()));
        // A failed decode starts nothing, so no activity is queued.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Taps the title's album button and answers the picker with the picture, saved as a file. */
    private void pickFromAlbum(Bitmap picture) throws Exception {
        View album = activity.findViewById(R.id.text_right);
        assertTrue(album.isShown());
        album.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The file goes in the activity's cache directory and is handed over by file URI.
        File file = File.createTempFile("album", ".png", activity.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the saved pixels match the drawn code exactly.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the pick intent with RESULT_OK and the file URI as data, the form the screen
        // reads a picked picture from.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void pictureWithoutCodeTellsNotFound() {
        Bitmap plain = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.WHITE);
        // A white bitmap holds no code, and the toast is checked with no wait because scanImage
        // decodes synchronously.
        scanner.scanImage(plain);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.scan_code_not_found), ShadowToast.getTextOfLatestToast());
    }
}
