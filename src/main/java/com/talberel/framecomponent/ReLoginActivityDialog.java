/*
 * Shows a dialog-style screen telling the user they must log in again. Touching outside does not
 * close it, and back presses are ignored, so the only way out is the confirm button. Confirming
 * logs out with the saved password cleared, then finishes every activity and relaunches the app in
 * a new process.
 */
package com.talberel.framecomponent;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.business.user.UserModuleProxy;
import com.talberel.uicommonlib.base.BaseActivity;
import com.mm.android.commonlib.widget.DialogHelper;

import app.activitystack.ActivityStack;
import com.android.business.common.BaseHandler;

public class ReLoginActivityDialog extends BaseActivity {


    private TextView messageView;
    private TextView confirmExitView;
    private ProgressDialog progressDialog;

    /**
     * Callers such as MainActivity pass the text under "KEY_MESSAGE"; an empty text keeps the
     * layout's default message.
     */
    public static void start(Context context, String message) {
        Intent intent = new Intent(context, ReLoginActivityDialog.class);
        intent.putExtra("KEY_MESSAGE", message);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        setFinishOnTouchOutside(false);
        setContentView(R.layout.activity_re_login_dialog);
    }

    @Override
    protected void initData() {
        // The message is replaced only if the launch intent carries a non-empty "RE_LOGIN_MESSAGE"
        // extra.
        String messageContent = getIntent().getStringExtra("RE_LOGIN_MESSAGE");
        if (!TextUtils.isEmpty(messageContent)) {
            messageView.setText(messageContent);
        }
    }

    @Override
    protected void initListeners() {
        confirmExitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog = DialogHelper.createProgressDialog(ReLoginActivityDialog.this, getString(R.string.main_waiting));
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                // The restart happens only once the logout callback arrives. The process is then
                // killed, so nothing after startActivity in this process runs.
                UserModuleProxy.instance().asynLogoutClearPswd(new BaseHandler() {
                    @Override
                    public void handleBusiness(Message msg) {
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                        ActivityStack.getInstance().finishAll();
                        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                });
            }
        });
    }

    @Override
    protected void initLayout() {
        messageView = (TextView) findViewById(R.id.tx_exit_message);
        confirmExitView = (TextView) findViewById(R.id.tx_sure_to_exit);
        String stringExtra = getIntent().getStringExtra("KEY_MESSAGE");
        if (!TextUtils.isEmpty(stringExtra)) {
            messageView.setText(stringExtra);
        }
    }

    @Override
    public void onBackPressed() {
        // 此页面暂时不用处理返回键
    }
}
