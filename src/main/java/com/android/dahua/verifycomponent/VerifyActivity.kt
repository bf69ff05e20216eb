/*
 * Checks a drawn gesture against the pattern held by GestureLockManager and reports the outcome
 * through result codes: 1000 on success, 1001 when the user turns to account verification.
 * KEY_VERIFY_TYPE picks the behaviour. Type 0, the default, blocks back and shows the account
 * link; on failure it clears the saved password and the stored gesture, then shows a dialog that
 * cannot be cancelled. Type 1 only shows a toast and finishes. initData sets four flags that
 * handleFailure reads, so that mapping alone decides how failure is handled. Any other type leaves
 * every flag false, so a failed check there does nothing visible.
 */
package com.android.dahua.verifycomponent

import android.view.View
import android.widget.Toast
import com.android.business.exception.BusinessException
import com.android.business.user.UserModuleProxy
import com.velvara.lock.gesture.patternsetcheck.PatternCheckView
import com.talberel.uicommonlib.base.BaseActivity
import com.velvara.ui.widget.ToastUtil
import com.velvara.logmodule.LogUtil
import base.ui.common.dialog.ConfirmDialog
import android.widget.TextView

class VerifyActivity: BaseActivity(), View.OnClickListener {
    private var verifyType: Int = 0
    private var shouldClearPassword: Boolean = false
    private var shouldResetVerify: Boolean = false
    private var shouldShowFailDialog: Boolean = false
    private var showFailToast: Boolean = false
    private val tv_account_verify: TextView get() = findViewById(R.id.tv_account_verify)
    private val patterncheck: PatternCheckView get() = findViewById(R.id.patterncheck)

    override fun initViews() {
        setContentView(R.layout.activity_verify)
    }

    override fun onBackPressed() {
        // type 0 is login verification, back is blocked there
        if (verifyType != 0) {
            super.onBackPressed()
        } else {
            LogUtil.log("46085", "onBackPressed KEY_VERIFY_TYPE_LOGIN")
        }
    }

    override fun onClick(v: View?) {
        if (v != null && v.id == R.id.tv_account_verify) {
            // This is the same code the failure dialog's account button returns.
            setResult(1001, null)
            finish()
        }
    }

    override fun initData() {
        // A missing extra gives 0, so login mode is the fallback.
        verifyType = intent.getIntExtra("KEY_VERIFY_TYPE", 0)
        when (verifyType) {
            1 -> {
                shouldClearPassword = false
                shouldResetVerify = false
                shouldShowFailDialog = false
                showFailToast = true
                tv_account_verify.visibility = View.GONE
            }
            0 -> {
                shouldClearPassword = true
                shouldResetVerify = true
                shouldShowFailDialog = true
                showFailToast = false
                tv_account_verify.visibility = View.VISIBLE
            }
            else -> {
            }
        }
    }

    override fun initListeners() {
        tv_account_verify.setOnClickListener(this)
        patterncheck.setCheckListener(object : PatternCheckView.OnPatternCheckListener {
            override fun onPatternChecked(succ: Boolean) {
                if (succ) {
                    finishWithSuccess()
                } else {
                    handleFailure()
                }
            }
        })
    }

    override fun initLayout() {
        with(GestureLockManager.getInstance()) {
            // The check view is made visible and given the stored pattern to compare attempts
            // against only when a pattern exists.
            if (hasGesturePattern()) {
                patterncheck.visibility = View.VISIBLE
                val pattern = GestureLockManager.getInstance().getGesturePattern()
                patterncheck.setGesturePswd(pattern)
            }
        }
    }

    /**
     * 处理失败后的逻辑
     */
    private fun handleFailure() {
        // 清除已保存密码
        if (shouldClearPassword) {
            try {
                // A failure here is only printed, so resetting the gesture and showing the dialog
                // still go ahead.
                UserModuleProxy.instance().clearPassword()
            } catch (e: BusinessException) {
                e.printStackTrace()
            }

        }
        // 重置保存的验证方式
        if (shouldResetVerify) {
            try {
                GestureLockManager.getInstance().clearGesturePattern()
            } catch (e1: BusinessException) {
                e1.printStackTrace()
            }
        }
        // 提示框选择
        if (shouldShowFailDialog) {
            val dialog = ConfirmDialog()
            dialog.setTitle(getString(R.string.verify_check_failed_title))
                .setMessage(getString(R.string.verify_check_failed_more_times))
                .setPositiveButton(R.string.verify_account, object : View.OnClickListener {

                    override fun onClick(v: View?) {
                        dialog.dismiss()
                        setResult(1001, null)
                        finish()
                    }
                })
            // Because the dialog cannot be cancelled, its account button is the only way out, and
            // that returns 1001.
            dialog.setCancelable(false)
            dialog.show(this@VerifyActivity.supportFragmentManager, VerifyActivity::class.java.name)
        }
        // 弹出toast
        if (showFailToast) {
            ToastUtil.makeText(this, R.string.verify_check_failed, Toast.LENGTH_SHORT).show()
            // Finishes without setting a result, unlike the success and account paths.
            finish()
        }
    }
    private fun finishWithSuccess() {
        // Code 1000 marks a successful check.
        setResult(1000, null)
        finish()
    }
}
