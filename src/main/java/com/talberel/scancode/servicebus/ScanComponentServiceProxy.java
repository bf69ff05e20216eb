/*
 * Holds the scan component's working methods behind one shared instance: opening the scan screen,
 * encoding text as a QR bitmap, building the tab list and creating scan fragments. The annotated
 * methods are the ones the bus layer registers and calls by name. qrTabList is the only state and
 * is shared by every caller of the instance.
 */
package com.talberel.scancode.servicebus;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;

import com.velvara.srvanno.ServiceMethodAnno;
import com.talberel.dssdecouplelibrary.tab.FragmentTab;
import com.talberel.scancode.ScanMainActivity;
import com.talberel.scancode.fragment.QrScanFragment;
import com.mylhyl.zxing.scanner.encode.QREncode;

import java.util.ArrayList;

public class ScanComponentServiceProxy {

    private final static ScanComponentServiceProxy instance = new ScanComponentServiceProxy();
    /**
     * Grows by one entry per AddQRModuleFragment call, in call order, with duplicates kept;
     * nothing removes entries.
     */
    private ArrayList<FragmentTab> qrTabList = new ArrayList<>();

    private ScanComponentServiceProxy() {
    }

    public static ScanComponentServiceProxy getInstance() {
        return instance;
    }

    @ServiceMethodAnno
    public void startScanMainActivity(Context context) {
        Intent intent = new Intent(context, ScanMainActivity.class);
        context.startActivity(intent);
    }

    @ServiceMethodAnno
    public Bitmap getQRCode(Context context, int imageSize, String url) {
        // Margin 0 lets the code fill the whole image of imageSize.
        Bitmap qrBitmap = new QREncode.Builder(context)
                .setContents(url)
                .setSize(imageSize)
                .setMargin(0)
                .build()
                .encodeAsBitmap();
        return qrBitmap;
    }

    @ServiceMethodAnno
    public void AddQRModuleFragment(Fragment fragment, String title, ColorStateList colorStateList, int resourceId) {
        FragmentTab fragmentTab = new FragmentTab(fragment, title, colorStateList, resourceId);
        qrTabList.add(fragmentTab);

    }

    @ServiceMethodAnno
    public ArrayList<FragmentTab> getQRTabList() {
        // Hands out the list itself, not a copy.
        return qrTabList;
    }

    /**
     * 获取普通扫码页
     */
    @ServiceMethodAnno
    public Fragment getNormalScanFragment(Context context) {
        // Returns a new fragment on every call.
        return new QrScanFragment();
    }
}
