/*
 * Declares the user-session operations: server setup, login, logout, password change and map
 * server lookup, implemented by UserDataAdapterImpl.
 */
package com.android.business.adapter.user;

import com.android.business.entity.MapServerInfo;
import com.android.business.entity.UserInfo;

public interface UserDataAdapterInterface {

    MapServerInfo getMapServerInfo(boolean local);

    void init(String serverIp, int serverPort);

    UserInfo login(String account, String password,String imei, int serverType);

    boolean logout();

    //修改密码
    boolean updatePassword(int passwordType, String oldPassword, String newPassword);

}
