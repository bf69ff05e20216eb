/*
 * Supplies an ActionMode.Callback that refuses to create any action mode. setupPasswordField
 * installs it on the password box so no selection menu opens there.
 */
package com.talberel.login

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

/**
 * 登录页面密码框操作模式回调
 * 用于禁用长按密码框时的系统默认操作菜单（复制、粘贴、分享等）
 */
class LoginActivityActionModeCallback : android.view.ActionMode.Callback {

    /**
     * 当操作模式被销毁时调用
     * @param actionMode 被销毁的操作模式
     */
    override fun onDestroyActionMode(actionMode: ActionMode) {
    }

    /**
     * 准备操作模式
     * 在创建后和每次无效时调用，用于更新菜单项
     * @param actionMode 要准备的操作模式
     * @param menu 操作模式的菜单
     * @return true 如果操作模式应该更新，false 如果保持不变
     */
    override fun onPrepareActionMode(actionMode: ActionMode, menu: android.view.Menu): Boolean {
        // Returning false leaves the menu unchanged; since creation is refused, there is nothing
        // to prepare.
        return false
    }

    /**
     * 点击操作模式菜单项时调用
     * @param actionMode 相关的操作模式
     * @param menuItem 被点击的菜单项
     * @return true 如果处理了点击事件，false 如果未处理
     */
    override fun onActionItemClicked(actionMode: ActionMode, menuItem: MenuItem): Boolean {
        // No item is handled, because with creation refused no menu items are ever shown.
        return false
    }

    /**
     * 创建操作模式
     * 初始创建菜单时调用
     * @param actionMode 要创建的操作模式
     * @param menu 操作模式的菜单
     * @return true 如果应显示操作模式，false 如果不应显示
     */
    override fun onCreateActionMode(actionMode: ActionMode, menu: android.view.Menu): Boolean {
        // 返回 false 来禁用系统菜单的显示
        return false
    }
}
