/*
 * Drives an on/off switch for a gesture lock and a row for redrawing the pattern. gestureEnabled
 * is the one piece of state: initLayout fills it from the stored password, and
 * updateDataListDisplay mirrors it to the switch and the redraw row's visibility. Taps only launch
 * the setup or verify screens. The state changes later in onActivityResult, matched by request
 * code, which stores a new pattern, clears the lock after a passed check, or reopens setup after a
 * passed modify check.
 */
package com.talberel.settingcomponet

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import app.component.proxy.VerifyComponentProxy
import com.android.business.exception.BusinessException
import com.velvara.logmodule.LogHelper
import com.velvara.ui.title.CommonTitle
import com.velvara.ui.widget.ToastHelper
import com.talberel.uicommonlib.base.BaseActivity

class SettingGestureActivity : BaseActivity() {
    companion object {
        private const val setGestureRequestCode = 1
        private const val verifyRequestCode = 2
        private const val modifyRequestCode = 3
        private const val resultOk = 1000

        private const val passwordExtraKey = "password"
    }

    /**
     * Only initLayout, the set branch of onActivityResult and clearGesturePassword change this;
     * each is followed by updateDataListDisplay.
     */
    private var gestureEnabled = false

    private fun getGesturePassword(requestCode: Int) {
        // The result comes back under the requestCode passed here, and that code selects the
        // branch in onActivityResult.
        VerifyComponentProxy.startGestureSettingActivityForResult(this, false, requestCode)
    }

    //清除已设置的手势，回到未设置
    private fun clearGesturePassword() {
        VerifyComponentProxy.closeGestureLock()
        this.gestureEnabled = false
    }

    private fun hasGesturePassword(): Boolean {
        // Any BusinessException while reading counts as no password, so the switch starts off.
        try {
            val gesturePassword = VerifyComponentProxy.getGesturePswd()
            return gesturePassword.isNotEmpty()
        } catch (e: BusinessException) {
        }

        return false
    }

    //手势开关状态更新
    private fun setSwitchStatus(enabled: Boolean) {
        findViewById<ImageView>(R.id.iv_gesture_switch).isSelected = enabled
    }

    private fun updateDataListDisplay() {
        findViewById<RelativeLayout>(R.id.rly_gesture_redraw).visibility = if (this.gestureEnabled) View.VISIBLE else View.GONE
        setSwitchStatus(this.gestureEnabled)
    }

    override fun initViews() {
        setContentView(R.layout.activity_gesture_switch)
    }

    override fun initData() {
    }

    fun getGestureEnabled(): Boolean {
        return this.gestureEnabled
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == setGestureRequestCode) {//设置手势处理
            // Any returned intent counts as a drawn pattern, whatever the resultCode. If storing
            // it throws, gestureEnabled keeps its old value and the error toast shows.
            if (intent != null) {
                val gesturePwd = intent.getStringExtra(passwordExtraKey)
                try {
                    VerifyComponentProxy.setGesturePswd(gesturePwd)
                    this.gestureEnabled = true
                    updateDataListDisplay()
                    ToastHelper.makeSuccessToast(this, R.string.setting_gesture_pattern_success, Toast.LENGTH_SHORT).show()
                } catch (e: BusinessException) {
                    ToastHelper.makeErrorToast(this, R.string.setting_gesture_pattern_failed, Toast.LENGTH_SHORT).show()
                }

            }
        } else if (requestCode == verifyRequestCode) {//关闭手势验证
            // Only a passed verification returns resultOk; any other result leaves the lock on.
            if (resultCode == resultOk) {
                LogHelper.log("46085", "GESTURE_VERIFY_CLOSE_REQUEST_CODE -> GESTURE_VERIFY_REQUEST_CODE")
                clearGesturePassword()
                updateDataListDisplay()
            }
        } else if (requestCode == modifyRequestCode) {//修改手势验证
            if (resultCode == resultOk) {
                LogHelper.log("46085", "GESTURE_VERIFY_MODIFY_REQUEST_CODE -> GESTURE_VERIFY_REQUEST_CODE")
                // The check passed, so the setup screen opens again, and its result lands in the
                // set branch above.
                getGesturePassword(setGestureRequestCode)
            }
        }
    }

    override fun initListeners() {
        val commonTitle = findViewById<CommonTitle>(R.id.title_gesture_switch)
        commonTitle.setOnTitleClickListener(object : CommonTitle.OnTitleClickListener {
            override fun onTitleClick(id: Int) {
                if (id == 0) {
                    finish()
                }
            }
        })
        findViewById<ImageView>(R.id.iv_gesture_switch).setOnClickListener {
            //判断手势密码是否启动
            if (!getGestureEnabled()) {
                getGesturePassword(setGestureRequestCode)
            } else {
                // Verify type 1 checks the current gesture; only a passed check returns resultOk.
                VerifyComponentProxy.startVerifyActivityForResult(this, 1, verifyRequestCode)
            }
            // This runs right after launching, before any result arrives, so it redraws the
            // unchanged state.
            updateDataListDisplay()
        }
        findViewById<RelativeLayout>(R.id.rly_gesture_redraw).setOnClickListener {
            // The row is visible only while the lock is on, and its result goes through the same
            // set branch as a first setup.
            getGesturePassword(setGestureRequestCode)


        }
    }

    override fun initLayout() {
        // The state is read from storage each time the layout is built, so the screen starts from
        // the saved state.
        this.gestureEnabled = hasGesturePassword()
        updateDataListDisplay()
    }

}
