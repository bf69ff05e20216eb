/*
 * Dismisses whichever dialog it is attached to when its button is clicked; one shared instance in
 * the companion serves every caller.
 */
package com.android.dahua.map.widget

import android.content.DialogInterface

/**
 * 重新加载对话框的取消监听，关闭对话框
 **/
internal class DismissClickListener : DialogInterface.OnClickListener {

    companion object {
        val dismissListener = DismissClickListener()
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
