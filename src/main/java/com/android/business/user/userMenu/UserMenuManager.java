/*
 * Caches the logged user's menu rights in one volatile field, so any thread reads the latest
 * fetch.
 */
package com.android.business.user.userMenu;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.entity.MenuRightInfo;

/** Keeps the menu rights of the logged user, fetched from the platform. */
public class UserMenuManager {
    private static final UserMenuManager INSTANCE = new UserMenuManager();
    private volatile MenuRightInfo menuRightInfo;

    public static UserMenuManager getInstance() {
        return INSTANCE;
    }

    /** Fetches the logged user's menu rights now (on the calling thread). */
    public void syncGetAuthMenus() {
        menuRightInfo = DataAdapterImpl.getInstance().getUserGetMenuRights();
    }

    /**
     * Null until syncGetAuthMenus has run; afterwards it holds whatever the platform call
     * returned, null included.
     */
    public MenuRightInfo getMenuRightInfo() {
        return menuRightInfo;
    }
}
