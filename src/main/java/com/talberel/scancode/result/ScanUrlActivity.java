/*
 * Shows a scanned link in a WebView that is built in code, switching between a loading spinner,
 * the page and a tap-to-retry text as loading goes on. initLayout adds the WebView and spinner to
 * the root layout. initData reads the link, configures the WebView, installs its client and starts
 * the load, so it needs initLayout to have run first. Client callbacks pick which view shows, and
 * links ending in "apk" go to other apps through a chooser. onDestroy tears the WebView down.
 */
package com.talberel.scancode.result;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvara.logmodule.LogHelper;
import com.velvara.ui.title.CommonTitle;
import com.talberel.scancode.R;
import com.talberel.uicommonlib.base.BaseActivity;
import com.mylhyl.zxing.scanner.result.URIResult;

public class ScanUrlActivity extends BaseActivity implements CommonTitle.OnTitleClickListener, View.OnClickListener {
    private CommonTitle titleBar;
    private RelativeLayout rootLayout;
    private WebView webView;
    private TextView refreshView;
    private ProgressBar progressBar;
    /**
     * Link to load, taken from the scan result; it falls back to "about:blank" when absent or
     * empty.
     */
    private String url;
    /**
     * Last "apk" link sent to the chooser; it lets an immediate second request for the same link
     * load in the WebView, and is cleared when that happens.
     */
    private String lastApkUrl;

    /**
     * Loading "about:blank" first replaces the current page before the view is detached and
     * destroyed. Afterwards webView is null, so nothing may use it; the client callbacks reach the
     * views only while isFinishing() is false.
     */
    private void releaseWebView() {
        webView.loadUrl("about:blank");

        ViewParent parent = webView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(webView);
        }

        webView.clearView();
        webView.removeAllViews();
        webView.destroy();
        webView = null;
    }

    /**
     * Hides the page and spinner so that only the refresh text shows; tapping it retries through
     * onClick.
     */
    private void showErrorView() {
        webView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);

        refreshView.setVisibility(View.VISIBLE);
    }

    private void showWebView() {
        webView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        refreshView.setVisibility(View.GONE);
    }


    /**
     * The spinner sits over the visible WebView, centred by the rule set in initLayout.
     */
    private void showLoading() {
        refreshView.setVisibility(View.GONE);

        webView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_webview);

    }

    @Override
    protected void initData() {

        // Expects a Bundle extra "QR_URL" holding a serializable URIResult under "SCAN_RESULT"; a
        // missing bundle or result leaves url null, which the next check turns into "about:blank".
        if (getIntent() != null && getIntent().getBundleExtra("QR_URL") != null) {
            Bundle bundle = getIntent().getBundleExtra("QR_URL");
            URIResult scanResult = (URIResult) bundle.getSerializable("SCAN_RESULT");
            if (scanResult != null) {
                url = scanResult.getUri();
            }
        }

        if (TextUtils.isEmpty(url)) {
            url = "about:blank";
        }

        WebSettings webSettings = webView.getSettings();
        webView.setPadding(0, 0, 0, 0);
        // Initial scale 1, together with wide viewport and overview mode, opens pages zoomed out
        // to the screen width.
        webView.setInitialScale(1);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 移除这些 JavaScript 接口
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");
        // 禁止长按
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Callbacks can still arrive after finish(); returning early keeps them away from
                // views that onDestroy releases.
                if (isFinishing()) {
                    return;
                }
                LogHelper.log("mWebView", "onPageFinished－－" + url);
                // A finished URL whose text begins with "data" is treated as a failed load and
                // shows the refresh text; any other finished URL reveals the page.
                if (url.startsWith("data")) {
                    showErrorView();
                } else {
                    showWebView();
                }

                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (isFinishing()) {
                    return;
                }
                LogHelper.log("mWebView", "onReceivedError---" + errorCode);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ScanUrlActivity.this);
                builder.setMessage(R.string.scan_code_ssl_error);
                builder.setPositiveButton(getString(R.string.common_sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.proceed();
                    }
                });
                builder.setNegativeButton(getString(R.string.common_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String overrideUrl) {
                if (isFinishing()) {
                    return super.shouldOverrideUrlLoading(view, overrideUrl);
                }
                LogHelper.log("mWebView", "shouldOverrideUrlLoading--" + overrideUrl);
                // Example: the first request for a link ending in "apk" opens the chooser, records
                // the link and returns true, so the WebView does not load it. If the same link
                // comes again straight away, the record is cleared and default handling lets the
                // WebView load it. A third request opens the chooser again.
                if (!TextUtils.isEmpty(overrideUrl) && overrideUrl.endsWith("apk")) {
                    if (TextUtils.equals(lastApkUrl, overrideUrl)) {
                        lastApkUrl = "";
                        return super.shouldOverrideUrlLoading(view, overrideUrl);
                    }
                    lastApkUrl = overrideUrl;
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(overrideUrl));
                    startActivity(Intent.createChooser(intent, getString(R.string.scan_code_url_apk)));
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, overrideUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (isFinishing()) {
                    return;
                }
                LogHelper.log("mWebView", "onReceivedError");
                // Any error reported through this overload switches to the refresh text.
                showErrorView();
                super.onReceivedError(view, request, error);
            }
        });

        // The spinner shows from here until onPageFinished or the error callback picks another
        // view.
        webView.loadUrl(url);
        showLoading();

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initLayout() {
        rootLayout = (RelativeLayout) findViewById(R.id.layout_web_rootview);

        titleBar = (CommonTitle) findViewById(R.id.title_webview);
        refreshView = (TextView) findViewById(R.id.tx_refresh);

        titleBar.setOnTitleClickListener(this);

        refreshView.setOnClickListener(this);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Built on the application context, so the WebView holds no reference to this activity.
        webView = new WebView(getApplicationContext());
        webView.setLayoutParams(params);
        rootLayout.addView(webView);


        progressBar = new ProgressBar(this);
        RelativeLayout.LayoutParams progressBarParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressBarParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBar.setLayoutParams(progressBarParams);
        // Added after the WebView, so the spinner is drawn over the page while both are visible.
        rootLayout.addView(progressBar);
    }

    @Override
    public void onTitleClick(int id) {
        // Only a title click with id 0 is handled; it closes the page.
        if (id == 0) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tx_refresh) {
            // Reloads whatever the WebView last loaded and brings the spinner back until a
            // callback decides the view again.
            webView.reload();
            showLoading();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is released before the base class finishes destruction.
        releaseWebView();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


}
