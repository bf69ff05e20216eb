/*
 * Lets the user draw a new gesture pattern, stores it through GestureLockManager and returns it to
 * the caller with result code 1000 and a "password" extra. Both the title bar's left button and
 * the system back key open a give-up confirmation. That dialog's message depends on skipTitle,
 * which initLayout reads from the IS_SHOW_SKIP_TITLE extra, so initLayout has to run before the
 * dialog can show the right text. The right title button clears the current drawing.
 */
package com.android.dahua.verifycomponent

import android.content.Intent
import android.view.View
import com.android.business.exception.BusinessException
import com.velvara.lock.gesture.patternsetcheck.PatternSetView
import com.velvara.ui.title.CommonTitle
import com.talberel.uicommonlib.base.BaseActivity
import base.ui.common.dialog.ConfirmDialog

class GestureSettingActivity : BaseActivity() {
    private var skipTitle = false
    /**
     * Looked up on every access, so these getters only resolve after setContentView in initViews
     * has inflated the layout.
     */
    private val title_gesture_set: CommonTitle get() = findViewById(R.id.title_gesture_set)
    private val patternsettingview: PatternSetView get() = findViewById(R.id.patternsettingview)

    override fun initViews() {
        intent.getBooleanExtra("isPad", false)
        setContentView(R.layout.activity_gesture_setting)
    }

    override fun onBackPressed() {
        showExitConfirmDialog()
    }

    override fun initListeners() {
        // 0: left button, 1: right button
        title_gesture_set.setOnTitleClickListener(object : CommonTitle.OnTitleClickListener {
            override fun onTitleClick(which: Int) {
                if (which == 0) {
                    showExitConfirmDialog()
                } else if (which == 1) {
                    // Clears the pattern drawn so far so the user can start over.
                    patternsettingview.reset()
                }
            }
        })
        patternsettingview.setListener(object : PatternSetView.OnPatternSetListener {
            override fun onPatternSet(password: String?) {
                // The pattern is stored before the result is built, so if storage throws
                // BusinessException no success result is set and the finish on the success path is
                // skipped.
                try {
                    GestureLockManager.getInstance()
                            .setGesturePattern(password)
                    val intent = Intent()
                    intent.putExtra("password", password)
                    setResult(1000, intent)
                    finish()
                } catch (e: BusinessException) {
                    finishActivity(1000)
                }
            }
        })
    }

    override fun initLayout() {
        //设置跳过按钮，和返回按钮的机制
        skipTitle = intent.getBooleanExtra("IS_SHOW_SKIP_TITLE", false)
        // Skip mode hides the left icon and shows left text in its place; normal mode does the
        // reverse.
        if (skipTitle) {
            title_gesture_set.setLeftVisible(View.GONE)
            title_gesture_set.setLeftTextVisible(View.VISIBLE)
        } else {
            title_gesture_set.setLeftVisible(View.VISIBLE)
            title_gesture_set.setLeftTextVisible(View.GONE)
        }
    }

    override fun initData() {

    }


    /**
     * 显示退出提示框
     */
    private fun showExitConfirmDialog() {
        val dialog = ConfirmDialog()
        dialog.setTitle(getString(R.string.verify_dialog_title_gesture_setting))
            .setNegativeButton(R.string.verify_cancel, null)
            .setPositiveButton(R.string.verify_give_up,
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        finish()
                    }
                })

        // Skip mode shows a reminder message and normal mode a give-up message, but the positive
        // button finishes without a result in both cases.
        if (skipTitle) {
            dialog.setMessage(getString(R.string.verify_dialog_message_gesture_setting_remind))
        } else {
            dialog.setMessage(getString(R.string.verify_dialog_message_gesture_setting_give_up))
        }

        dialog.show(supportFragmentManager, GestureSettingActivity::class.java.name)
    }
}
