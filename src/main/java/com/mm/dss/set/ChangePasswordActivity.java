/*
 * Password-change screen: the old, new and confirm fields are checked locally, then sent to
 * LoginManager.ChangeUserPassword. The result comes back through this activity's LoginObserver
 * callback, which is registered in onCreate and unregistered in onDestroy using the returned
 * handle. When the synchronous call returns non-zero, the screen invokes the same callback itself,
 * so both failure routes show the same messages. On success it updates UserAccountManager, returns
 * RESULT_OK and closes.
 */
package com.mm.dss.set;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.jalnovo.common.utils.ToastUtils;
import com.jalnovo.dcmbase.login.LoginManager;
import com.jalnovo.dcmbase.login.LoginObserver;
import com.mm.dss.R;
import com.mm.dss.application.DssApplication;
import com.mm.dss.common.baseclass.BaseActivity;
import com.mm.dss.login.manager.UserAccountManager;
import com.mm.dss.util.Utils;
import com.mm.dss.view.CommonTitle;

/**
 * <br>
 * 更改登录密码类<br>
 * 
 */
public class ChangePasswordActivity extends BaseActivity implements CommonTitle.OnTitleClickListener, LoginObserver
{

    private CommonTitle mTitle;
    /**
     * 旧密码输入框
     */
    private EditText mOldPwd;
    /**
     * 新密码输入框
     */
    private EditText mNewPwd;
    /**
     * 确认密码输入框
     */
    private EditText mConfirmPwd;
    
    /**
     * Kept as a field because the asynchronous callback needs the submitted new password after
     * this click handler has returned.
     */
    private String mNewPwdStr;

    /**
     * Handle returned by RegisterObserver; it is the value needed to unregister in onDestroy.
     */
    private long mObserverHandle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_password_acitivity);
        mTitle = (CommonTitle) findViewById(R.id.title);
        mOldPwd = (EditText) findViewById(R.id.old_password_edit);
        mNewPwd = (EditText) findViewById(R.id.new_password_edit);
        mConfirmPwd = (EditText) findViewById(R.id.password_confirm_edit);

        mTitle.setOnTitleClickListener(this);
        mObserverHandle = LoginManager.RegisterObserver(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoginManager.UnRegisterObserver(mObserverHandle);
    }

    @Override
    public void onCommonTitleClick(int index) {
        switch (index) {
            case 0:
                finish();
                break;

            case 1:

                // 防重复点击
                if (Utils.isFastDoubleClick())
                {
                    return;
                }
                
                String oldPwdStr = mOldPwd.getText().toString();
                mNewPwdStr = mNewPwd.getText().toString();
                String confirmPwdStr = mConfirmPwd.getText().toString();
                // A rejected input shows its own toast inside checkInput and sends no request.
                if (checkInput(oldPwdStr, mNewPwdStr, confirmPwdStr))
                {
                    int nRet = LoginManager.ChangeUserPassword(oldPwdStr, mNewPwdStr);
                    // A non-zero immediate return is fed through the callback using the same
                    // status value 3, reusing its failure messages.
                    if (0 != nRet) {
						
						NotifyLoginStatus(3,nRet);
					}
                }
                break;

            default:
                break;
        }

    }
	@Override
	public void NotifyLoginStatus(final int iStatus, final int iResult) {
		// Posting through mHandler makes the toasts, setResult and finish run on the thread bound
		// to that handler, not the caller's thread.
		mHandler.post(new Runnable() {  
			  
		    @Override  
		    public void run() {  
		        // Only status 3 is handled; all other statuses are ignored.
		        if (3 == iStatus)
				{					 
					 if (0 == iResult) 
					 {
						 Toast.makeText(ChangePasswordActivity.this, getResources().getString(R.string.settings_pwd_modify_success), Toast.LENGTH_SHORT).show();
						 // Only the new password is passed to changePassword; the other two
						 // arguments are null.
						 UserAccountManager.get().changePassword(null, mNewPwdStr, null);
						 // A caller that started this screen for a result receives RESULT_OK;
						 // ManagerAccountActivity logs out when it sees this with its request
						 // code.
						 setResult(RESULT_OK);
						 finish();
				     } 
					 else 
					 {
						 	String oldPwdStr = mOldPwd.getText().toString();
	                        SharedPreferences sharedPreferences = DssApplication.get().getSharedPreferences("user_info", ChangePasswordActivity.MODE_PRIVATE);
	                        // The old password typed by the user is compared with the value stored
	                        // under "KEY_PASSWORD" in the "user_info" preferences to choose the
	                        // failure message.
	                        String currentPwd = sharedPreferences.getString("KEY_PASSWORD", "");
	                        // Message precedence: new equal to old wins first, then an old
	                        // password that differs from the stored one, and otherwise a generic
	                        // failure message.
	                        if (oldPwdStr.equals(mNewPwdStr))
	                        {
	                            Toast.makeText(ChangePasswordActivity.this, getResources().getString(R.string.settings_pwd_repeat_current_false), Toast.LENGTH_SHORT).show();
	                        }
	                        else if (!oldPwdStr.equals(currentPwd))
	                        {
	                            Toast.makeText(ChangePasswordActivity.this, getResources().getString(R.string.settings_pwd_current_false), Toast.LENGTH_SHORT).show();
	                        }
	                        else
	                        {
	                            Toast.makeText(ChangePasswordActivity.this, getResources().getString(R.string.settings_pwd_modify_faild), Toast.LENGTH_SHORT).show();
	                        }						 
				     } 
			    }
		    }  
		});
		
	}

    /**
     * 检测输入
     * <br>
     * <br>
     * @return boolean
     */
    private boolean checkInput(String oldPwdStr, String newPwdStr, String confirmPwdStr)
    {
        // The checks run in order and stop at the first failure, so only one toast appears; with
        // old and new both empty, only the empty-current-password message shows. Returns true only
        // when all three fields are non-empty and the new and confirm values are equal.
        boolean bRet = false;

        if (TextUtils.isEmpty(oldPwdStr))
        {
            // 当前密码不能为空
            ToastUtils.show(this, R.string.settings_pwd_current_empty_fail);
            bRet = false;
        }
        else if (TextUtils.isEmpty(newPwdStr))
        {
            // 最新密码不能为空
            ToastUtils.show(this, R.string.settings_pwd_latest_empty_fail);
            bRet = false;
        }
        else if (TextUtils.isEmpty(confirmPwdStr))
        {
            // 确认密码不能为空
            ToastUtils.show(this, R.string.settings_pwd_confirm_empty_fail);
            bRet = false;
        }
        else if (!newPwdStr.equals(confirmPwdStr))
        {
            // 密码不同，无法编辑
            ToastUtils.show(this, R.string.settings_pwd_confirm_fail);
            bRet = false;
        }
        else
        {
            bRet = true;
        }

        return bRet;
    }
	
	private static final String SP_NAME = "user_info";
    private static final String KEY_PASSWORD = "KEY_PASSWORD";

}
