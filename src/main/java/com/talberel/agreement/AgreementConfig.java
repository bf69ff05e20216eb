/*
 * Holds the process-wide license and privacy URLs in a lazily created singleton. It opens either
 * URL in AgreementActivity with a localized title, or shows an AgreementDialog in a given mode.
 */
package com.talberel.agreement;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

public class AgreementConfig {

    public static AgreementConfig getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The holder class is initialized on the first getInstance() call, so the single instance is
     * created then and not at load of AgreementConfig.
     */
    private static class InstanceHolder {
        static AgreementConfig instance = new AgreementConfig();
    }

    public String licenseUrl = "";
    public String privacyUrl = "";

    public void openPrivacyPolicy(Context context) {
        if (TextUtils.isEmpty(privacyUrl)) return;
        AgreementActivity.start(context, privacyUrl, context.getString(R.string.privacy_policy));
    }

    public void openLicense(Context context) {
        if (TextUtils.isEmpty(licenseUrl)) return;
        AgreementActivity.start(context, licenseUrl, context.getString(R.string.software_license_agreement));
    }

    public void showDialog(FragmentManager fm, AgreementCallback callback,int mode,@Nullable  Runnable  run) {
        // The optional runnable executes synchronously, before the dialog is created and shown.
        if (run!=null) {
            run.run();
        }
        AgreementDialog dialog = new AgreementDialog(callback,mode);
        dialog.show(fm, "AgreementDialog");
    }
}
