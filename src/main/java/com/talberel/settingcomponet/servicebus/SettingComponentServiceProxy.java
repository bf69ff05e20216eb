/*
 * Holds the settings component's operations behind one eagerly created instance.
 * getSettingFragment creates a MineFragment on its first call and returns that same object
 * afterwards; the start methods each build an Intent for one screen and launch it through the
 * caller's Context. These nine annotated methods are the ones the bus injector reaches by name.
 */
package com.talberel.settingcomponet.servicebus;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.velvara.srvanno.ServiceMethodAnno;
import com.talberel.settingcomponet.AboutActivity;
import com.talberel.settingcomponet.HelpActivity;
import com.talberel.settingcomponet.SettingGestureActivity;
import com.talberel.settingcomponet.UserManualActivity;
import com.talberel.settingcomponet.UserMessageActivity;
import com.talberel.settingcomponet.VersionActivity;
import com.talberel.settingcomponet.fragment.MineFragment;

public class SettingComponentServiceProxy {

    private static final SettingComponentServiceProxy instance = new SettingComponentServiceProxy();


    /**
     * Created on the first getSettingFragment call and returned on every later one, so all callers
     * share one fragment.
     */
    private MineFragment fragment;


    /**
     * Private so the static instance returned by getInstance is the only one.
     */
    private SettingComponentServiceProxy() {
    }

    public static SettingComponentServiceProxy getInstance() {
        return instance;
    }




    @ServiceMethodAnno
    public Fragment getSettingFragment(Context context) {
        if (fragment == null) {
            fragment = new MineFragment();
        }

        return fragment;
    }


    @ServiceMethodAnno
    public void startAboutActivity(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }


    @ServiceMethodAnno
    public void startHelpActivity(Context context) {
        context.startActivity(new Intent(context, HelpActivity.class));
    }

    @ServiceMethodAnno
    public void startLocalFileActivity(Context context) {
        Intent localFileIntent = new Intent();
        // Names the target activity by class name inside the caller's own package instead of by
        // class reference, and passes that package name under the
        // LocalFile_Apk_HostAPP_Package_Name extra.
        localFileIntent.setComponent(new ComponentName(context.getPackageName(), "com.android.dahua.localfilemodule.main.LocalFileActivity"));
        localFileIntent.putExtra("LocalFile_Apk_HostAPP_Package_Name", context.getPackageName());
        context.startActivity(localFileIntent);
    }

    @ServiceMethodAnno
    public void startSettingGeneralActivity(Context context) {
    }

    @ServiceMethodAnno
    public void startSettingGestureActivity(Context context) {
        // Explicit Intent built from the caller's Context and the activity class, as in the other
        // start methods.
        context.startActivity(new Intent(context, SettingGestureActivity.class));
    }


    @ServiceMethodAnno
    public void startUserManualActivity(Context context) {
        context.startActivity(new Intent(context, UserManualActivity.class));
    }

    @ServiceMethodAnno
    public void startUserMessageActivity(Context context) {
        context.startActivity(new Intent(context, UserMessageActivity.class));
    }

    @ServiceMethodAnno
    public void startVersionActivity(Context context) {
        context.startActivity(new Intent(context, VersionActivity.class));
    }

}
