/*
 * Shows the About screen: the current version label, a version check against an update service, a
 * link to the guide screen and an optional update download. On creation, views are bound,
 * listeners are attached and a silent version check runs. A tap on the check row repeats the check
 * with isFromUser set, and only that kind of check turns the result into an update dialog.
 * parseVersionJson fills apkUrl and lastVersion, and certain later hands them to
 * UpdateDownService, so a download can start only after a user-started check has found a newer
 * build. The update manager registered here is unregistered in onDestroy.
 */
package com.mm.dss.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.business.entity.AppVersionInfo;
import com.example.dhcommonlib.util.VersionHelper;
import com.mm.android.commonlib.base.BaseActivity;
import com.mm.android.commonlib.base.entity.ApkUpdateDialogEntity;
import com.velvara.ui.title.CommonTitle;
import com.mm.android.commonlib.widget.UpDateVersionDialog;
import com.mm.dss.R;
import com.mm.dss.app.service.UpdateDownService;
import com.mm.dss.login.GuideActivity;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutActivity extends BaseActivity implements View.OnClickListener,
    CommonTitle.OnTitleClickListener, UpDateVersionDialog.UpDateVersionDialogListener {

  public static final String TAG = AboutActivity.class.getSimpleName();

  private TextView tx_about_version;
  private LinearLayout ll_about_version_history;
  private LinearLayout ll_about_check_version;
  private LinearLayout ll_guide;
  private CommonTitle title_about;
  private TextView tx_version_icon;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_setting_about);
    initViews();
    initEvents();
    initData();
  }

  private void initData() {
    // The format string receives the version name and a fixed integer as its two arguments. The
    // silent check that follows can only reveal the new-version marker; it never shows a dialog or
    // toast.
    tx_about_version.setText(String.format(getString(R.string.about_current_version),
        VersionHelper.getVersionName(this), Integer.valueOf(20180102)));
    getVersionInfo(false);
  }

  private void initViews() {
    title_about = (CommonTitle) findViewById(R.id.title_about);
    ll_about_version_history = (LinearLayout) findViewById(R.id.ll_about_version_history);
    ll_about_check_version = (LinearLayout) findViewById(R.id.ll_about_check_version);
    ll_guide = (LinearLayout) findViewById(R.id.ll_guide);
    tx_version_icon = (TextView) findViewById(R.id.tx_version_icon);
    tx_about_version = (TextView) findViewById(R.id.tx_about_version);
  }

  private void initEvents() {
    title_about.setOnTitleClickListener(this);
    ll_about_version_history.setOnClickListener(this);
    ll_about_check_version.setOnClickListener(this);
    ll_guide.setOnClickListener(this);
  }

  /**
   * Registers a listener with the update manager under the provider key from resources. Both
   * callbacks dismiss the progress dialog, so a manual check always clears its spinner. isFromUser
   * separates the startup check, which only sets the marker, from a tap, which leads to a dialog
   * or a toast.
   */
  private void getVersionInfo(final boolean isFromUser) {
    PgyUpdateManager.register(this, getString(R.string.about_version_provider),
        new UpdateManagerListener() {
          @Override
          public void onUpdateAvailable(final String result) {
            dissmissProgressDialog();
            // The marker shows whenever an update is available, even during the silent startup
            // check.
            tx_version_icon.setVisibility(View.VISIBLE);

            if (isFromUser) {
              parseVersionJson(result);
            }
          }

          @Override
          public void onNoUpdateAvailable() {
            dissmissProgressDialog();
            if (isFromUser) {
              toast(R.string.about_no_version);
            }
            Log.i(TAG, "Version Updatehas no new version");
          }
        });
  }

  private String apkUrl;
  private String lastVersion;

  /**
   * Only reply code "0" leads on, and other codes are dropped without any message. A missing key
   * throws JSONException, which is only printed, so no dialog appears. The URL and version are
   * kept in fields for certain to use later.
   */
  private void parseVersionJson(final String result) {
    try {
      JSONObject jsonData = new JSONObject(result);
      if ("0".equals(jsonData.getString("code"))) {
        JSONObject jsonObject = jsonData.getJSONObject("data");
        apkUrl = jsonObject.getString("downloadURL");
        lastVersion = jsonObject.getString("versionCode");
        String updateInfo = jsonObject.getString("releaseNote");
        Log.i(TAG, "Version Updatehas new version"
            + "apkUrl:  "
            + apkUrl
            + "lastVersion"
            + lastVersion
            + "updateInfo"
            + updateInfo);
        AppVersionInfo info = new AppVersionInfo();
        info.setApkUrl(apkUrl);
        info.setLastVersion(lastVersion);
        info.setUpdateInfo(updateInfo);
        showUpdateDialog(info);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Compares integer versions. With current 12 and latest "15", the test 12 >= 15 is false, so the
   * dialog shows; with latest "12" the user gets the already-latest toast instead. Version text
   * that is not numeric throws NumberFormatException, which parseVersionJson does not catch.
   */
  private void showUpdateDialog(final AppVersionInfo appVersionInfo) {
    int lastVersion = Integer.valueOf(appVersionInfo.getLastVersion());
    int currentVersion = VersionHelper.getVersionCode(getApplicationContext());

    if (currentVersion >= lastVersion) {
      // 提示用户已经是最新版
      toast(R.string.common_no_version_default_content);
      return;
    }
    ApkUpdateDialogEntity apkUpdateDialogEntity = new ApkUpdateDialogEntity();
    apkUpdateDialogEntity.setNextShow(true);
    apkUpdateDialogEntity.setTitle(getString(R.string.setting_new_version)
        + VersionHelper.getVersionName(this.getApplicationContext()));
    apkUpdateDialogEntity.setContent(appVersionInfo.getUpdateInfo());
    apkUpdateDialogEntity.setCancel(getString(R.string.setting_version_update_tomorrow));
    apkUpdateDialogEntity.setCertain(getString(R.string.setting_version_now_update));
    UpDateVersionDialog upDateVersionDialog = UpDateVersionDialog.instance(apkUpdateDialogEntity);
    // The dialog is not forced, so certain receives false and the screen stays open after the
    // download starts.
    upDateVersionDialog.setIsForceUpdate(false);
    upDateVersionDialog.setUpDateVersionListener(this);
    upDateVersionDialog.show(getSupportFragmentManager(), "UpDateVersionDialog");
  }

  /**
   * Starts UpdateDownService with the download URL under the "URL" extra and the version text as a
   * second extra.
   */
  private void startUpdateDownService(final String uri, final String lastVersionInfo) {
    Intent intent = new Intent();
    intent.putExtra("URL", uri);
    intent.putExtra("", lastVersionInfo);
    intent.setClass(this.getApplicationContext(), UpdateDownService.class);
    startService(intent);
  }

  private void gotoGuideActivity() {
    startActivity(new Intent(AboutActivity.this, GuideActivity.class)
        .putExtra("Key_Guide_FromAbout", true));
  }

  @Override
  public void onClick(final View view) {
    int viewID = view.getId();

    switch (viewID) {
      case R.id.ll_about_check_version:
        // Either callback in getVersionInfo clears the progress dialog shown here.
        showProgressDialog(R.string.setting_version_query);
        getVersionInfo(true); // true为手动调用
        break;
      case R.id.ll_guide:
        gotoGuideActivity();
        break;
      default:
        break;
    }
  }

  @Override
  public void onTitleClick(final int id) {
    // Only title id 0 closes the screen; other title ids are ignored.
    if (id == 0) {
      finish();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Pairs with the register calls in getVersionInfo, whose listener touches this activity's
    // views, so it is dropped when the screen is destroyed.
    PgyUpdateManager.unregister();
  }

  @Override
  public void cancel() {
  }

  @Override
  public void certain(boolean isForceUpdate) {
    toast(R.string.main_force_update_tip);
    if (isForceUpdate) {
      if (!TextUtils.isEmpty(apkUrl) && !TextUtils.isEmpty(lastVersion)) {
        startUpdateDownService(apkUrl, lastVersion);
        finish();
      }
    } else {
      if (!TextUtils.isEmpty(apkUrl) && !TextUtils.isEmpty(lastVersion)) {
        startUpdateDownService(apkUrl, lastVersion);
      }
    }

  }

  @Override
  public void checkBox(CompoundButton buttonView, boolean isChecked) {

  }
}
