/*
 * Holds asset file URLs for the privacy policy and licence pages, and writes them into the shared
 * AgreementConfig only where that config has no address yet.
 */
package com.talberel.settingcomponet.widget;

import android.text.TextUtils;

import com.talberel.agreement.AgreementConfig;

/**
 * Addresses of the agreement pages shipped in the assets. applyUrls fills the ones the start
 * screen has not set, so the About links open them.
 */
public final class AgreementUrls {
    public static final String PRIVACY_POLICY = "file:///android_asset/agreement/privacy_policy_zh_gdss.html";
    public static final String LICENSE = "file:///android_asset/agreement/agreement_zh_cloud.html";

    private AgreementUrls() {
    }

    /**
     * A URL that is already set is kept, and both null and empty count as unset. Calling this
     * again, or after the start screen has filled the URLs, changes nothing.
     */
    public static void applyUrls() {
        AgreementConfig config = AgreementConfig.getInstance();
        if (TextUtils.isEmpty(config.privacyUrl)) {
            config.privacyUrl = PRIVACY_POLICY;
        }
        if (TextUtils.isEmpty(config.licenseUrl)) {
            config.licenseUrl = LICENSE;
        }
    }
}
