/*
 * Collects a server IP, port, username and password, checks them, stores the credentials and the
 * "ip:port" host, and then relaunches the app in a new task before killing the current process.
 * initViews must run before initData and initListeners, because both look up views in the layout
 * that initViews inflates. The password field blocks long-press and the selection action mode, and
 * a text watcher rewrites each edit. Login runs only after the privacy box is ticked, and a failed
 * check shows a toast and stores nothing.
 */
package com.talberel.mainpagemodule.mainpage

import android.content.Intent
import android.content.pm.PackageManager
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.android.business.common.CommonModuleImpl
import com.android.business.entity.UserDBInfo
import com.android.business.user.UserModuleProxy
import com.android.dahua.dhcommon.utils.IpUtils
import com.android.dahua.dhcommon.utils.SharedPreferencesHelper
import com.velvara.ui.title.CommonTitle
import com.talberel.agreement.AgreementConfig
import com.talberel.mainpagemodule.R
import com.talberel.uicommonlib.base.BaseActivity

import java.util.regex.Pattern

/**
 * 添加账户（登录）
 */
class AddAccountActivity : BaseActivity(), View.OnClickListener {
    /**
     * Only submitLogin writes these, each time with the trimmed text from its field, so they keep
     * the values from the last submit attempt.
     */
    private var username: String = ""
    private var password: String = ""
    private var ip: String = ""
    private var port: String = ""
    override fun initViews() {
        setContentView(R.layout.activity_add_account)
    }

    override fun initData() {
        // 禁用复制，剪切,选择拼音速记
        (findViewById(R.id.et_password) as EditText).isLongClickable = false
        (findViewById(R.id.et_password) as EditText).customSelectionActionModeCallback = ActionModeBlocker()
        (findViewById(R.id.et_password) as EditText).addTextChangedListener(object : TextWatcher {
            //变更前光标所在位置
            private var selectionStart = 0
            // Set just before the watcher calls its own setText. That call re-enters this watcher
            // synchronously, and the flag makes the nested callbacks return at once, with the
            // nested afterTextChanged clearing it again.
            private var ignoreChange = false

            // Records the caret target as the end of the newly inserted text. For example,
            // inserting 3 characters at index 5 gives 8. The new length is at least start + after,
            // so this index is always valid for setSelection.
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                if (ignoreChange) {
                    return
                }
                //判断是否存在联想输入，获取联想输入字符的起始坐标
                selectionStart = start + after
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Replaces the content with a plain String copy of itself, which carries no spans, and
            // then puts the caret back at the position recorded before the change.
            override fun afterTextChanged(editable: Editable?) {
                if (ignoreChange) {
                    ignoreChange = false
                    return
                }

                //获取EditText已变更的输入字符串
                val newText = editable.toString()
                // Must come before setText. Without it, setText would trigger this method again
                // and loop without end.
                ignoreChange = true
                //将已变更的输入字符串重新设置给EditText
                findViewById<EditText>(R.id.et_password).setText(
                        Editable.Factory.getInstance().newEditable(newText)
                )
                //设置EditText光标位置为联想输入前的坐标
                findViewById<EditText>(R.id.et_password).setSelection(selectionStart)
            }
        })
    }

    override fun initLayout() {

    }

    override fun initListeners() {
        findViewById<View>(R.id.txt_login).setOnClickListener(this)
        findViewById<View>(R.id.iv_codeview).setOnClickListener(this)
        findViewById<CommonTitle>(R.id.title_addaccount).setOnTitleClickListener(object :
            CommonTitle.OnTitleClickListener {
            override fun onTitleClick(id: Int) {
                // Only title id 0 closes the screen, and any other id is ignored.
                if (id == 0) {
                    finish()
                }

            }
        })
        findViewById<CheckBox>(R.id.privacy_check).setOnCheckedChangeListener { buttonView, isChecked
            ->
            findViewById<CheckBox>(R.id.privacy_check).isChecked = isChecked
        }
        findViewById<TextView>(R.id.tv_agreement).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_privacy).setOnClickListener(this)
    }

    /**
     * Checks run in this order: IP and port not blank, IP format, port digits, port range, then
     * username and password. The first failure shows a toast and returns.
     */
    private fun submitLogin() {
        username = (findViewById(R.id.et_username) as EditText).text.toString().trim()
        password = (findViewById(R.id.et_password) as EditText).text.toString().trim()
        ip = (findViewById(R.id.et_ip) as EditText).text.toString().trim()
        port = (findViewById(R.id.et_port) as EditText).text.toString().trim()

        if (ip.isBlank() || port.isBlank()) {
            toastHelper.showToast("IP或端口不能为空")
            return
        }

        if (!IpUtils.isIpAddress(ip)) {
            toastHelper.showToast("IP格式有误")
            return
        }

        // Accepts only digits with no leading zero, so "0", "080" and "-1" are all rejected here.
        val pattern = Pattern.compile("[1-9][0-9]*")
        if (!pattern.matcher(port).matches()) {
            toastHelper.showToast("端口格式有误")
            return
        }
        // A value too long for Int, such as "99999999999", gives null and becomes MAX_VALUE, so
        // the range check rejects it. "65535" passes and "65536" fails.
        val portInt = port.toIntOrNull() ?: Int.MAX_VALUE
        if (portInt > 65535) {
            toastHelper.showToast("端口格式有误")
            return
        }

        if (username.isBlank() || password.isBlank()) {
            toastHelper.showToast("用户名或密码有用")
            return
        }

        val userInfo = UserDBInfo()
        userInfo.username = username
        userInfo.password = password
        userInfo.address = ip
        userInfo.port = port
        UserModuleProxy.instance().setNewUserNameAndPassword(userInfo.username, userInfo.password)

        //地址拼接
        var host = userInfo.address + ":" + userInfo.port
        CommonModuleImpl.getInstance().setHost(host)
        //标记已经同意过一次协议
        SharedPreferencesHelper.getInstance(baseContext).putBoolean("Key_User_Agreement_New1", true)

        // Must be the last step, since restartApp kills the process and nothing after it would
        // run.
        restartApp();

    }

    /**
     * Finds which view was clicked by comparing it with a fresh lookup of each known id. A click
     * from any other view does nothing.
     */
    override fun onClick(view: View?) {
        if (view == findViewById<TextView>(R.id.txt_login)) {
            checkPrivacyThenSubmit()
        } else if (view == findViewById<ImageView>(R.id.iv_codeview)) {
            togglePasswordVisibility()
        } else if (view == findViewById<TextView>(R.id.tv_agreement)) {

            AgreementConfig.getInstance().openLicense(this)

        } else if (view == findViewById<TextView>(R.id.tv_privacy)) {
            AgreementConfig.getInstance().openPrivacyPolicy(this)
        }
    }

    /**
     * 检查隐私协议是否勾选，如果没有勾选，则提示，否则才提交登录信息
     */
    private fun checkPrivacyThenSubmit() {
        // This check is the only way into submitLogin.
        if (!(findViewById(R.id.privacy_check) as CheckBox).isChecked) {
            toastHelper.showToast("请先勾选同意隐私政策")
            return
        }
        submitLogin()
    }

    /**
     * 重启应用
     */
    private fun restartApp() {
        // FLAG_ACTIVITY_CLEAR_TASK clears the existing task, and the extra tells the relaunched
        // entry screen that the login came from here. killProcess then ends this process, so its
        // in-memory state does not carry over.
        val packageManager: PackageManager = this.baseContext.packageManager
        val intent = packageManager
            .getLaunchIntentForPackage(this.baseContext.packageName)
        intent!!.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra("KEY_LOGIN_FLAG", "VALUE_LOGIN_FLAG_ADD_ACCOUNT")
        this.startActivity(intent)
        android.os.Process.killProcess(android.os.Process.myPid())
    }

    /**
     * Returning false from onCreateActionMode cancels the selection action mode, so no copy or cut
     * menu appears on the password field.
     */
    private class ActionModeBlocker : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode) {}
    }


    /**
     * The icon's selected state follows visibility: selected means the text is shown in plain
     * form, unselected means it is masked. In both cases the caret is moved to the end of the
     * text.
     */
    private fun togglePasswordVisibility() {
        if (!findViewById<ImageView>(R.id.iv_codeview).isSelected) {
            findViewById<ImageView>(R.id.iv_codeview).isSelected = true
            (findViewById(R.id.et_password) as EditText).transformationMethod =
                HideReturnsTransformationMethod.getInstance()
            (findViewById(R.id.et_password) as EditText).setSelection((findViewById(R.id.et_password) as EditText).text.toString().length)
        } else {
            findViewById<ImageView>(R.id.iv_codeview).isSelected = false
            (findViewById(R.id.et_password) as EditText).transformationMethod =
                PasswordTransformationMethod.getInstance()
            (findViewById(R.id.et_password) as EditText).setSelection((findViewById(R.id.et_password) as EditText).text.toString().length)
        }
    }

}
