/*
 * Holds the server address for a session and logs in through GeneralManager. init stores the ip
 * and port, login requires them and records the web port from its response, and getMapServerInfo
 * joins the ip with that web port and passes the resulting http address to MapDataAdapterWebImpl.
 * This state lives on the single getInstance object, so calls must run init, then login, then
 * getMapServerInfo.
 */
package com.android.business.adapter.user;

import android.text.TextUtils;

import com.android.business.adapter.general.GeneralDataAdapterImpl;
import com.android.business.adapter.mapexp.MapDataAdapterWebImpl;
import com.android.business.dpsdk.GeneralManager;
import com.android.business.dpsdk.entity.LoginParam;
import com.android.business.dpsdk.entity.LoginResp;
import com.android.business.entity.MapServerInfo;
import com.android.business.entity.UserInfo;
import com.android.business.exception.BusinessException;
import com.android.business.util.ErrorCodeConvertor;

import lombok.SneakyThrows;

public class UserDataAdapterImpl implements UserDataAdapterInterface {
    private UserDataAdapterImpl(){
    }

    public static UserDataAdapterImpl getInstance(){
        return Instance.instance;
    }

    static class Instance{
        static UserDataAdapterImpl instance = new UserDataAdapterImpl();
    }

    /**
     * An empty ip or zero port means not yet set, and login rejects that. webPort stays 0 until a
     * login succeeds.
     */
    String serverIp = "";
    int serverPort = 0;
    int webPort = 0;

    @Override
    public MapServerInfo getMapServerInfo(boolean local) {
        MapServerInfo info = new MapServerInfo();
        info.setIp(serverIp);
        info.setPort(String.valueOf(webPort));
        String address = info.getIp()+":"+info.getPort();
        String serverAddress = "http://"+address;
        MapDataAdapterWebImpl.getInstance().setMapServerAddress(serverAddress);
        return info;
    }

    @Override
    public void init(String serverIp, int serverPort) {
        this.serverIp = serverIp;
        this.serverPort = serverPort;
    }

    @Override
    @SneakyThrows
    public UserInfo login(String account, String password, String imei, int serverType) {
        if(serverIp.isEmpty()||serverPort<=0||TextUtils.isEmpty(account)){
            throw new BusinessException(2);
        }

        LoginParam param = new LoginParam();
        param.ip = serverIp;
        param.port = serverPort;
        param.userName = account;
        param.type = 1;
        // A null password or imei leaves that LoginParam field at its default instead of assigning
        // null.
        if(password != null){
            param.passWord = password;
        }
        if(imei != null){
            param.imei = imei;
        }
        LoginResp response = GeneralManager.login(param);
        if(response==null||response.result != 0){
            BusinessException e = response==null ? new BusinessException(10) : new BusinessException(ErrorCodeConvertor.convert(response.result),response.result);
            throw  e;
        }
        // FTP server info is set only after a successful login, before the user info is built.
        GeneralDataAdapterImpl.getInstance().setFtpServerInfo();
        UserInfo info = new UserInfo();
        info.setUserId(response.userId+"");
        info.setName(response.userName);
        // The assignment stores the returned web port in the field for getMapServerInfo and also
        // exposes it as an extended attribute; groupId is always the fixed string 001.
        info.setExtandAttributeValue("webPort",webPort = (response.webPort));
        info.setExtandAttributeValue("groupId","001");
        final String version = response.platformVersion;
        info.setExtandAttributeValue("platformVersion",version);
        return info;
    }

    @Override
    public boolean logout() {
        // True only when the native call returns 0; updatePassword follows the same rule.
        return GeneralManager.logout() == 0;
    }

    @Override
    public boolean updatePassword(int passwordType, String oldPassword, String newPassword) {
        return GeneralManager.changePassword(passwordType, oldPassword, newPassword) == 0;
    }
}
