/*
 * Holds a list of right names. The list is stored by reference, and the getter returns null until
 * it is set.
 */
package com.android.business.entity;

/** Business entity (platform data transfer object). */
public class MenuRightInfo extends DataInfo {

    private java.util.List<String> menuRights;

    public java.util.List<String> getMenuRights() {
        return menuRights;
    }

    public void setMenuRights(java.util.List<String> menuRights) {
        this.menuRights = menuRights;
    }
}
