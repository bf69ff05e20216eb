/*
 * Holds one eagerly created shared instance whose two methods open the guide screen or the login
 * screen from whatever Context the caller passes in.
 */
package com.mm.dss.login.servicebus;

import android.content.Context;
import android.content.Intent;

import com.velvara.srvanno.ServiceMethodAnno;
import com.talberel.login.LoginActivity;
import com.mm.dss.login.GuideActivity;

public class LoginModuleProxy {

    private static final LoginModuleProxy instance = new LoginModuleProxy();

    private LoginModuleProxy() {

    }

    public static LoginModuleProxy getInstance() {
        return instance;
    }
    
    @ServiceMethodAnno
    public void startGuideActivity(Context context){
        // The extra makes GuideActivity show its back button and stay put after the last page
        // instead of opening login.
        context.startActivity(new Intent(context,GuideActivity.class).putExtra("Key_Guide_FromAbout",true));
    }
    
    @ServiceMethodAnno
    public void startLoginActivity(Context context){
        context.startActivity(new Intent(context,LoginActivity.class));
    }
}
