/*
 * About screen: shows a logo and the current version line, and sends taps on its rows to other
 * screens. initListeners() and initData() use views that initLayout() looks up, so they depend on
 * it having run first. Every row shares onClick(), which dispatches by view id to version history,
 * the guide, the two agreements, the user manual, an app market, open-source licences or the
 * system app-details page.
 */
package com.talberel.settingcomponet;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.component.proxy.LoginModuleProxy;
import app.component.proxy.SettingComponentProxy;

import com.android.dahua.dhcommon.utils.AppUtils;
import com.android.dahua.dhcommon.utils.DhCommonUtils;
import com.velvara.ui.title.CommonTitle;
import com.talberel.agreement.AgreementConfig;
import com.talberel.settingcomponet.widget.AgreementUrls;
import com.talberel.uicommonlib.base.BaseActivity;

public class AboutActivity extends BaseActivity implements View.OnClickListener, CommonTitle.OnTitleClickListener {

    private CommonTitle titleBar;
    private TextView versionText;
    private TextView versionHistoryView;
    private TextView welcomePageView;
    private TextView serviceProtocolView;
    private TextView privacyProtocolView;
    private TextView userManualView;
    private TextView openSourceLicenseView;
    private TextView permissionView;
    private View userManualDivider;
    private ImageView logoView;
    private TextView marketScoreView;

    /**
     * These navigation helpers catch any exception, so a failed proxy launch only prints a stack
     * trace and this screen stays open.
     */
    private void openWelcomePage(){
        try{
            LoginModuleProxy.startGuideActivity(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void openUserManual(){
        try {
            SettingComponentProxy.startUserManualActivity(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void openVersionHistory(){
        try{
            SettingComponentProxy.startVersionActivity(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_setting_about);
    }

    @Override
    public void onTitleClick(int pos) {
        // Title position 0 closes the screen; every other position is ignored.
        switch (pos){
            case 0:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Each row id maps to one action; a view id with no branch does nothing here.
        if (v.getId() == R.id.tx_version_history) {
            openVersionHistory();
        } else if (v.getId() == R.id.tx_welcome_page) {
            openWelcomePage();
        } else if (v.getId() == R.id.tx_service_protocol) {
            AgreementConfig.getInstance().openLicense(this);
        } else if (v.getId() == R.id.tx_privacy_protocol) {
            AgreementConfig.getInstance().openPrivacyPolicy(this);
        } else if (v.getId() == R.id.tx_user_manual) {
            openUserManual();
        } else if (v.getId() == R.id.tx_market_score) {
            // openAppMarket() returning false means no market could be opened, so a message is
            // shown instead.
            if (!DhCommonUtils.openAppMarket(this)) {
                feedbackHelper.showMessage(R.string.no_app_market);
            }
        } else if (v.getId() == R.id.tx_open_source_license) {
            // The licence list is an in-app screen started by explicit class.
            startActivity(new Intent(this, OpenSourceLicenseActivity.class));
        } else if (v.getId() == R.id.tx_permission) {
            // Opens the system app-details settings page for this package, addressed by a package:
            // URI built from getPackageName().
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri localUri = Uri.fromParts("package", this.getPackageName(), null);
            intent.setData(localUri);
            startActivity(intent);
        }
    }

    @Override
    protected void initData() {
        AgreementUrls.applyUrls();
        logoView.setImageResource(R.mipmap.icon_about_logo_gdss);
        // Fills the about_current_version format with the app's version name and a fixed numeric
        // literal as the second argument.
        versionText.setText(String.format(getString(R.string.about_current_version), AppUtils.getVersionName(this), 20220817));
    }

    @Override
    protected void initListeners() {
        // The title bar reports through onTitleClick(), separately from the shared row handler.
        titleBar.setOnTitleClickListener(this);
        versionHistoryView.setOnClickListener(this);
        welcomePageView.setOnClickListener(this);
        serviceProtocolView.setOnClickListener(this);
        privacyProtocolView.setOnClickListener(this);
        userManualView.setOnClickListener(this);
        marketScoreView.setOnClickListener(this);
        openSourceLicenseView.setOnClickListener(this);
        permissionView.setOnClickListener(this);
    }

    @Override
    protected void initLayout() {
        // Each view is cast to the type the layout must declare; a mismatch in
        // activity_setting_about fails here with ClassCastException.
        titleBar = (CommonTitle) findViewById(R.id.title_about);
        versionText = (TextView) findViewById(R.id.tx_about_version);
        versionHistoryView = (TextView) findViewById(R.id.tx_version_history);
        welcomePageView = (TextView) findViewById(R.id.tx_welcome_page);
        serviceProtocolView = (TextView) findViewById(R.id.tx_service_protocol);
        privacyProtocolView = (TextView) findViewById(R.id.tx_privacy_protocol);
        openSourceLicenseView = (TextView) findViewById(R.id.tx_open_source_license);
        userManualDivider = findViewById(R.id.divider_user_manual);
        userManualView = (TextView) findViewById(R.id.tx_user_manual);
        logoView = (ImageView) findViewById(R.id.img_about_logo);
        marketScoreView = (TextView) findViewById(R.id.tx_market_score);
        permissionView = (TextView) findViewById(R.id.tx_permission);
    }

}
