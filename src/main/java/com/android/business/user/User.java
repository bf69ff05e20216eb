/*
 * Wraps the signed-in user's UserInfo and forwards account edits (password, phone, avatar) to the
 * shared data adapter. After a change succeeds on the server, it mirrors the change into the
 * cached UserInfo and into the saved login preferences that UserManager reads on the next
 * automatic login.
 */
package com.android.business.user;

import android.content.Context;
import android.text.TextUtils;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.common.CommonModuleProxy;
import com.android.business.entity.UserInfo;
import com.android.business.exception.BusinessException;
import com.android.dahua.dhcommon.util.EncryptUtils;
import com.android.dahua.dhcommon.util.PreferenceHelper;

public class User {

    private UserInfo data;

    private Context envApplication;

    /**
     * Looks up the application context once, for preference access. If the lookup throws, the
     * context stays null.
     */
    public User() {
        try {
            envApplication = CommonModuleProxy.getInstance().getEnvironmentInfo().getApplication();
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return UserInfo
     */
    public UserInfo getData() {
        return data;
    }

    /**
     * @param data UserInfo
     */
    public void setData(UserInfo data) {
        this.data = data;
    }

    /**
     * 修改密码.
     *
     * @param password String
     * @param newPwd   String
     * @return boolean
     * @throws BusinessException 业务处理异常
     */
    public boolean updatePassword(String password, String newPwd) {
        // With no UserInfo there is no user id to send, so the server is never contacted.
        if (data == null) {
            return false;
        }
        boolean ret = DataAdapterImpl.getInstance().updatePassword(data.getUserId(), password, newPwd);

        if (ret) {
            // The saved password is the encrypted form of the new one, so later local checks
            // compare encrypted values.
            String md5Pwd = EncryptUtils.encrypt(newPwd);
            PreferenceHelper.getInstance(envApplication).putString(UserManager.USER_PSW_HELP, md5Pwd);
        }
        return ret;
    }

    /**
     * 修改用户绑定的手机号码.
     *
     * @param phone   String
     * @param pwd     String
     * @param msgCode String
     * @return boolean
     * @throws BusinessException 业务处理异常
     */
    public boolean updatePhone(String phone, String pwd, String msgCode) {
        // The server call runs even when no UserInfo is held; only the local mirror depends on
        // data.
        boolean ret = DataAdapterImpl.getInstance().updatePhone(phone, pwd, msgCode);
        if (ret) {
            if (data != null) {
                data.setPhoneNumber(phone);
                // The new phone number replaces the saved login name, so the next automatic login
                // uses the phone.
                PreferenceHelper.getInstance(envApplication).putString(UserManager.USER_NAME_HELP, phone);
            }
        }
        return ret;
    }

    public String updateUserIcon(byte[] binary) {
        String result = DataAdapterImpl.getInstance().updateUserIcon(binary);
        // The adapter's result is taken as the new icon URL; an empty or null result leaves the
        // cached URL unchanged.
        if (!TextUtils.isEmpty(result) && data != null) {
            data.setHeadIconUrl(result);
        }
        return result;
    }
}
