/*
 * Shows a license HTML page bundled in the app's assets, inside a WebView built in code.
 * initLayout creates the view and adds it to the LinearLayout, and initData then configures and
 * loads it. Every use goes through the nullable webView, so nothing is applied until that view
 * exists.
 */
package com.talberel.settingcomponet

import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.LinearLayout
import com.velvara.ui.title.CommonTitle
import com.talberel.agreement.LocalWebView
import com.talberel.uicommonlib.base.BaseActivity

class OpenSourceLicenseActivity : BaseActivity() {
    private var webView: WebView? = null
    private val licenseUrl = "file:///android_asset/license/open_source_license.html"

    override fun initViews() {
        setContentView(R.layout.activity_open_source_license)
    }

    override fun initData() {
        val settings = webView?.settings
        webView?.setPadding(0, 0, 0, 0);
        // Together with the wide viewport and overview mode below, the smallest initial scale lets
        // the page open fitted to the screen width. Pinch zoom stays on, without on-screen zoom
        // buttons.
        webView?.setInitialScale(1)
        settings?.setSupportZoom(true)
        settings?.setBuiltInZoomControls(true)
        settings?.setDisplayZoomControls(false)
        settings?.javaScriptEnabled = true
        settings?.setAllowFileAccess(true)
        settings?.useWideViewPort = true
        settings?.loadWithOverviewMode = true
        // Text zoom is a percentage scaled by density: density 2.0 gives 120, and density 3.0
        // gives 180.
        settings?.setTextZoom((baseUiProxy.density * 60).toInt())
        // These named interfaces are taken off the WebView, so scripts in the page, enabled above,
        // cannot call them.
        webView?.removeJavascriptInterface("searchBoxJavaBridge_")
        webView?.removeJavascriptInterface("accessibilityTraversal")
        webView?.removeJavascriptInterface("accessibility")
        webView?.webChromeClient = OpenSourceLicenseWebChromeClient()
        webView?.loadUrl(licenseUrl)
    }



    override fun initListeners() {
        val commonTitle = findViewById(R.id.title_open_source_license) as CommonTitle
        commonTitle.setOnTitleClickListener(object : CommonTitle.OnTitleClickListener {
            override fun onTitleClick(id: Int) {
                // Only title id 0 closes the screen; other ids are ignored.
                if (id == 0) {
                    finish()
                }
            }
        })
    }

    override fun initLayout() {
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        webView = LocalWebView.create(this)
        webView?.layoutParams = params
        val lly = findViewById(R.id.lly_open_source_license) as LinearLayout
        lly.addView(webView)
    }

    private class OpenSourceLicenseWebChromeClient : WebChromeClient()

}
