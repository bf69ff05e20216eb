/*
 * Shows a notice and guidance page from a bundled HTML asset in a WebView that the activity
 * creates itself. initLayout() builds the WebView and adds it to the root layout. initData()
 * configures it and loads the Chinese or English asset. onDestroy() tears it down.
 */
package com.talberel.settingcomponet;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.android.dahua.dhcommon.utils.LanguageUtils;
import com.velvara.ui.title.CommonTitle;
import com.talberel.uicommonlib.base.BaseActivity;

/**
 * 告知指引activity
 */
public class NoticeActivity extends BaseActivity {

    private CommonTitle titleBar;
    private WebView webView;
    private LinearLayout rootLayout;

    /**
     * Teardown order: load a blank page to stop the current one, detach the view from its parent,
     * then clear and destroy it. After the field is nulled, any later use throws
     * NullPointerException.
     */
    private void releaseWebView() {
        webView.loadUrl("about:blank");
        ViewParent parent = webView.getParent();
        if (parent != null) {
            ViewGroup group = (ViewGroup) parent;
            group.removeView(webView);
        }
        webView.clearView();
        webView.removeAllViews();
        webView.destroy();
        webView = null;
    }

    @Override
    protected void onDestroy() {
        releaseWebView();
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_setting_version);

    }

    @Override
    protected void initData() {
        WebSettings webSettings = webView.getSettings();
        webView.setPadding(0,0, 0, 0);
        // An initial scale of 1 with a wide viewport and overview mode starts the page zoomed out
        // to fit its width. Text zoom 100 fixes text at its normal size.
        webView.setInitialScale(1);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setTextZoom(100);
        // These are interfaces that some older WebView versions expose to pages by default;
        // JavaScript is enabled just above.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");
        webView.setWebChromeClient(new WebChromeClient() {

        });
        // The English asset is the default; the Chinese one is used only when LanguageUtils
        // reports Chinese.
        String url = "file:///android_asset/www/notifyAgreement_en.html";
        if (LanguageUtils.isChinese()) {
            url = "file:///android_asset/www/notifyAgreement.html";
        }
        webView.loadUrl(url);

    }

    @Override
    protected void initListeners() {
        titleBar.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onTitleClick(int pos) {
                switch (pos){
                    case 0:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void initLayout() {
        rootLayout = (LinearLayout)findViewById(R.id.layout_version_rootview);
        titleBar = (CommonTitle)findViewById(R.id.title_version);
        ViewGroup.LayoutParams vp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Created from the application context rather than the activity, so the WebView does not
        // hold a reference to this activity.
        webView = new WebView(this.getApplicationContext());
        webView.setLayoutParams(vp);
        rootLayout.addView(webView);

        titleBar.setTitle(getString(R.string.setting_notice_guide));
    }
}
