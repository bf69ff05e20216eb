/*
 * Builds an organisation tree. Each node holds its own UserOrgInfo, the users directly under it
 * and its child nodes, which are PltOrgUserInfo again. Walking the tree means recursing through
 * getChildOrgList.
 */
package com.android.business.entity;

/** Business entity (platform data transfer object). */
public class PltOrgUserInfo extends DataInfo {

    private UserOrgInfo orgInfo;

    public UserOrgInfo getOrgInfo() {
        return orgInfo;
    }

    public void setOrgInfo(UserOrgInfo orgInfo) {
        this.orgInfo = orgInfo;
    }

    /**
     * Holds the concrete ArrayList type and is null until set.
     */
    private java.util.ArrayList<PlatformUserInfo> userInfoList;

    public java.util.ArrayList<PlatformUserInfo> getUserInfoList() {
        return userInfoList;
    }

    public void setUserInfoList(java.util.ArrayList<PlatformUserInfo> userInfoList) {
        this.userInfoList = userInfoList;
    }

    /**
     * Null at a node whose children were never set. A recursive walk must check for null before
     * iterating.
     */
    private java.util.ArrayList<PltOrgUserInfo> childOrgList;

    public java.util.ArrayList<PltOrgUserInfo> getChildOrgList() {
        return childOrgList;
    }

    public void setChildOrgList(java.util.ArrayList<PltOrgUserInfo> childOrgList) {
        this.childOrgList = childOrgList;
    }
}
