/*
 * Scans QR codes either live through ScannerView or from a gallery image. createView looks up the
 * title bar, scanner and light button, and initView wires their listeners and sets the scanner to
 * read QR codes only. Both paths end in onScannerCompletion, which packs the parsed result into a
 * Bundle under SCAN_RESULT and opens ScanUrlActivity only for URI results. The gallery path asks
 * for storage permission and launches a picker with request code 1001. It then decodes the chosen
 * file inside a BaseRunnable and hands the outcome back on the UI thread.
 */
package com.talberel.scancode.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.permission.PermissionRequest;
import app.permission.constant.PermissionConstants;

import com.android.business.common.BaseRunnable;
import com.android.dahua.dhcommon.utils.BitmapUtils;
import com.android.dahua.dhcommon.utils.DhCommonUtils;
import com.android.dahua.dhcommon.utils.FileUriUtils;
import com.velvara.ui.title.CommonTitle;
import com.talberel.scancode.DecodeHints;
import com.talberel.scancode.R;
import com.talberel.scancode.result.ScanUrlActivity;
import com.talberel.uicommonlib.base.BaseFragment;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.ISBNParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.ProductParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.TextParsedResult;
import com.google.zxing.client.result.URIParsedResult;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.mylhyl.zxing.scanner.ScannerView;
import com.mylhyl.zxing.scanner.OnScannerCompletionListener;
import com.mylhyl.zxing.scanner.ScannerOptions;
import com.mylhyl.zxing.scanner.result.URIResult;

public class QrScanFragment extends BaseFragment implements CommonTitle.OnTitleClickListener, OnScannerCompletionListener, View.OnClickListener {
    private CommonTitle titleBar;
    private ScannerView scannerView;
    private ScannerOptions scannerOptions;
    private TextView lightButton;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // These three fields are assigned in createView, so this method relies on createView
        // having run first.
        titleBar.setOnTitleClickListener(this);
        scannerView.setOnScannerCompletionListener(this);
        lightButton.setOnClickListener(this);
        // Corner length 20 and width 10 pass through dpToPx, so they scale with screen density;
        // the laser is hidden even though its colour is set.
        scannerOptions = new ScannerOptions.Builder()
                .setDecodeFormats("QR_CODE")
                .setLaserLineColor(getResources().getColor(R.color.color_scan_line))
                .setFrameCornerColor(getResources().getColor(R.color.color_scan_line))
                .setTipText(getString(R.string.scan_code_tips))
                .setFrameCornerLength(dpToPx(20))
                .setFrameCornerWidth(dpToPx(10))
                .setShowLaser(false)
                .build();
        scannerView.setScannerOptions(scannerOptions);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_normal_qr, container, false);
        titleBar = view.findViewById(R.id.title_normal_qr);
        scannerView = view.findViewById(R.id.scanner_view);
        lightButton = view.findViewById(R.id.btn_light);
        return view;
    }

    @Override
    public void onScannerCompletion(final Result rawResult, final ParsedResult parsedResult, final Bitmap barcode) {
        // A null raw result means nothing was decoded, and parsedResult is not read in that case.
        if (rawResult == null) {
            feedbackHelper.showToast(R.string.scan_code_not_found);
            return;
        }
        Bundle bundle = new Bundle();
        // When rawResult is non-null, parsedResult must be non-null too; decodeImageUri builds it
        // with ResultParser for the gallery path.
        ParsedResultType type = parsedResult.getType();   //扫码类型
        com.velvara.logmodule.LogHelper.log("onScannerCompletion", "onScannerCompletion--ParsedResultType: " + type);
        // Each case wraps the library result in a matching serializable result object; unknown
        // types fall to default and do nothing.
        switch (type) {
            case ADDRESSBOOK:
                AddressBookParsedResult addressResult = (AddressBookParsedResult) parsedResult;
                bundle.putSerializable("SCAN_RESULT", new com.mylhyl.zxing.scanner.result.AddressBookResult(addressResult));
                break;

            case PRODUCT:
                ProductParsedResult productResult = (ProductParsedResult) parsedResult;
                com.velvara.logmodule.LogHelper.log("onScannerCompletion", "productID: " + productResult.getProductID());
                bundle.putSerializable("SCAN_RESULT", new com.mylhyl.zxing.scanner.result.ProductResult(productResult));
                break;
            case ISBN:
                ISBNParsedResult isbnResult = (ISBNParsedResult) parsedResult;
                com.velvara.logmodule.LogHelper.log("onScannerCompletion", "isbn: " + isbnResult.getISBN());
                bundle.putSerializable("SCAN_RESULT", new com.mylhyl.zxing.scanner.result.ISBNResult(isbnResult));
                break;
            case URI:
                URIParsedResult uriResult = (URIParsedResult) parsedResult;
                com.velvara.logmodule.LogHelper.log("onScannerCompletion", "uri: " + uriResult.getURI());
                bundle.putSerializable("SCAN_RESULT", new URIResult(uriResult));
                // The whole bundle is nested under the QR_URL extra, so the receiver reads
                // SCAN_RESULT from inside that bundle.
                startActivity(new Intent(getActivity(), ScanUrlActivity.class).putExtra("QR_URL", bundle));
                break;
            case TEXT:
                // Text results are stored as a plain String, not as a wrapper object.
                bundle.putString("SCAN_RESULT", ((TextParsedResult) parsedResult).getText());
                break;

            default:
                break;
        }
    }

    @Override
    public void onTitleClick(int id) {
        // Title click id 0 closes the host activity and id 1 starts the gallery flow; other ids do
        // nothing.
        if (id == 0) {
            getActivity().finish();
        } else if (id == 1) {//相册
            // The picker opens only after storage permission is granted; a denial or never-ask
            // leaves the screen unchanged.
            new PermissionRequest(new PermissionRequest.PermissionCallback() {
                @Override
                public void onPermissionGranted() {
                    pickImageFromGallery();
                }

                @Override
                public void onPermissionDenied() {

                }

                @Override
                public void onPermissionNeverAsk(boolean isAllNeverAsk) {

                }
            }).requestPermissions(getContext(), DhCommonUtils.getAppName(), PermissionConstants.STORAGE, getString(R.string.function_storage));
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and unknown request codes are ignored; 1001 matches the code used in
        // pickImageFromGallery.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    // data is final so that the anonymous class can read the picked image's Uri in
                    // doBusiness.
                    new BaseRunnable(null) {
                        @Override
                        public void doBusiness() {
                            decodeImageUri(data.getData());
                        }
                    };
                    break;
            }
        }
    }

    private void pickImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // onActivityResult checks for this same request code, 1001.
        startActivityForResult(intent, 1001);
    }

    private void decodeImageUri(final Uri selectedImage) {
        // A path that cannot be resolved or is blank ends the flow silently, with no toast.
        String filePath = FileUriUtils.getFilePath(getActivity(), selectedImage);
        if (filePath == null || filePath.trim().length() == 0)
            return;
        final Bitmap bitmap = BitmapUtils.decodeFile(filePath, 800, 800, new BitmapUtils.DecodeOptions());
        // decodeBitmap returns null for a null bitmap, so a failed image load ends in the
        // not-found toast.
        final Result scanResult = decodeBitmap(bitmap);
        // onScannerCompletion shows toasts and may start an activity, so both outcomes run on the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (scanResult != null) {
                    ParsedResult parsedResult = ResultParser.parseResult(scanResult);
                    onScannerCompletion(scanResult, parsedResult, bitmap);
                } else {
                    feedbackHelper.showToast(R.string.scan_code_not_found);
                }
            }
        });
    }

    /**
     * Decodes one still image. The pixels are copied into an int array, turned into luminance,
     * binarized and read as a QR code with the shared DecodeHints. NotFound, Checksum and Format
     * exceptions are printed and turned into null; an 800 by 600 bitmap needs an array of 480,000
     * ints.
     */
    public static Result decodeBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            // Offset 0 and stride width store the rows one after another, which is the layout
            // RGBLuminanceSource expects.
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
            // GlobalHistogramBinarizer picks its black/white threshold from a luminance histogram.
            BinaryBitmap binaryBitmap = new BinaryBitmap(new GlobalHistogramBinarizer(source));
            QRCodeReader reader = new QRCodeReader();
            try {
                return reader.decode(binaryBitmap, DecodeHints.getHints());
            } catch (com.google.zxing.NotFoundException e) {
                e.printStackTrace();
            } catch (ChecksumException e) {
                e.printStackTrace();
            } catch (FormatException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_light) {
            // The button's selected state doubles as the torch state. It is flipped first, then
            // passed to ScannerView and shown in the label.
            lightButton.setSelected(!lightButton.isSelected());
            scannerView.toggleLight(lightButton.isSelected());
            lightButton.setText(lightButton.isSelected() ? R.string.scan_code_touch_light_off : R.string.scan_code_touch_light_on);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // ScannerView receives the fragment's pause and resume after the base class has handled
        // them.
        scannerView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        scannerView.onResume();
    }

    /**
     * dp转px
     *
     * @param dpValue
     * @return int
     */
    public int dpToPx(int dpValue) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 10dp at density 1.75 gives
        // 17.5 + 0.5 = 18.0, so 18.
        float density = feedbackHelper.getDensity();
        return (int) (dpValue * density + 0.5f);
    }
}
