package com.talberel.scancode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;

import com.mylhyl.zxing.scanner.ScannerView;
import com.mylhyl.zxing.scanner.k.e_2;
import com.talberel.scancode.result.ScanUrlActivity;
import com.talberel.scancode.servicebus.ScanComponentServiceImpl;
import com.talberel.scancode.servicebus.ScanComponentServiceProxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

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
        shadowOf(Looper.getMainLooper()).idle();
        activity = controller.get();
        scanner = activity.findViewById(R.id.scanner_view);
        assertNotNull("the QR tab of the scan component is shown", scanner);
    }

    @Test
    public void qrWithUrlOpensScanUrlActivity() {
        Bitmap qr = ScanComponentServiceProxy.getInstance().getQRCode(activity, 240, "http://192.0.2.10/help/index.html");
        scanner.scanImage(qr);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScanUrlActivity.class.getName(), next.getComponent().getClassName());
        Bundle bundle = next.getBundleExtra("QR_URL");
        assertEquals("http://192.0.2.10/help/index.html", ((e_2) bundle.getSerializable("SCAN_RESULT")).a());
    }

    @Test
    public void pictureWithoutCodeTellsNotFound() {
        Bitmap plain = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.WHITE);
        scanner.scanImage(plain);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.scan_code_not_found), ShadowToast.getTextOfLatestToast());
    }
}
