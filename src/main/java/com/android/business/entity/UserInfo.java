/*
 * Describes the logged-in user: id, name, login time, menu rights, phone, avatar URL and user
 * type. The userId can be read through its public field or its accessor, and both reach the same
 * value.
 */
package com.android.business.entity;

/** Business entity (platform data transfer object). */
public class UserInfo extends DataInfo {

    /** Read directly by some callers. */
    public String userId;

    /**
     * Returns the public userId field, so a direct write to userId shows up here as well.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The long has no stated unit and defaults to 0.
     */
    private long loginTime;

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    /**
     * Null until setMenuRightInfo runs. Callers must check it before reading the rights list.
     */
    private MenuRightInfo menuRightInfo;

    public MenuRightInfo getMenuRightInfo() {
        return menuRightInfo;
    }

    public void setMenuRightInfo(MenuRightInfo menuRightInfo) {
        this.menuRightInfo = menuRightInfo;
    }

    private String phoneNumber;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    private String headIconUrl;

    public String getHeadIconUrl() {
        return headIconUrl;
    }

    public void setHeadIconUrl(String headIconUrl) {
        this.headIconUrl = headIconUrl;
    }

    /**
     * The int code is stored as given and defaults to 0.
     */
    private int userType;

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
