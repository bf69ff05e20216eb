/*
 * Drives the login screen: initData fills the form from the cached user name and the stored
 * environment host, then sets up the password field and the history drop-down. A login click
 * checks the privacy box, validates IP, port and credentials, stores host as "ip:port" and starts
 * an asynchronous plaintext login whose result comes back through loginHandler. On success a pool
 * thread records the user in the database. The UI thread then opens gesture-password setup for a
 * first login on that IP, or the main screen with alarmCode otherwise. The fields ip, port, host,
 * username and password are shared across these steps and overwritten on every login attempt.
 */
package com.talberel.login

import android.content.Intent
import android.os.Message
import android.os.Process
import android.support.v7.widget.ListPopupWindow
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.component.proxy.FrameComponentProxy
import app.component.proxy.VerifyComponentProxy
import com.android.business.common.CommonModuleImpl
import com.android.business.common.CommonModuleProxy
import com.android.business.common.ErrorCodeParser
import com.android.business.common.SafeBaseHandler
import com.android.business.common.ThreadPool
import com.android.business.entity.UserDBInfo
import com.android.business.entity.UserInfo
import com.android.business.exception.BusinessException
import com.android.business.user.UserModuleProxy
import com.android.dahua.dhcommon.util.AppUtil
import com.android.dahua.dhcommon.util.IpUtil
import com.talberel.agreement.AgreementConfig
import com.talberel.uicommonlib.base.BaseActivity
import com.mm.dss.login.R
import com.mm.dss.login.UserNameAdapter
import java.util.ArrayList
import java.util.regex.Pattern

/**
 * 登录页面
 * 功能：用户登录、服务器配置、用户历史记录、隐私协议等
 */
class LoginActivity : BaseActivity(), View.OnClickListener {

    companion object {
    }

    // 基础数据
    private var isNewUserLogin = false
    /**
     * Backs userDropDownAdapter, which holds this same list object, so loadUserNames refills it in
     * place instead of replacing it.
     */
    private lateinit var userNameList: MutableList<String>
    private lateinit var userDropDownAdapter: UserNameAdapter
    private lateinit var userListPopup: ListPopupWindow

    // 服务器配置
    private var ip = ""
    private var port = ""
    private var host = ""

    // 用户登录信息
    private var username = ""
    private var password = ""

    // 业务数据
    private var alarmCode: String? = ""

    // 消息处理Handler
    private val handlerCallback = object : SafeBaseHandler.BaseHandlerCallBack {
        // A what of 1 means success with a UserInfo in obj; any other value counts as failure, and
        // its code is read from arg1 in handleLoginError.
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    val item = msg.obj as UserInfo
                    // Uses the host and trimmed password fields that validateAndLogin set for the
                    // attempt that produced this message.
                    loginInBackground(host, item, password)
                }
                else -> handleLoginError(msg)
            }
        }
    }

    private val loginHandler = SafeBaseHandler(handlerCallback)
    override fun initViews() {
        setContentView(R.layout.activity_login)
    }

    /**
     * The order matters: setupUIComponents creates userNameList and userDropDownAdapter, which
     * initUserDropDown then hands to the popup; calling it earlier would touch uninitialized
     * lateinit properties.
     */
    override fun initData() {
        // 1. 初始化基础数据
        initializeBasicData()

        // 2. 设置UI组件
        setupUIComponents()

        // 3. 配置服务器信息
        configureServerInfo()

        // 4. 设置密码框功能
        setupPasswordField()

        // 5. 初始化用户列表
        initUserDropDown()
    }

    override fun initLayout() {
        // 初始化布局相关的UI
        findViewById<ImageView>(R.id.iv_codeview).isSelected = false
        findViewById<ImageView>(R.id.iv_list).isSelected = false
    }

    /**
     * Finishes the activity and then kills the whole process, so pressing back here ends the app.
     */
    override fun onBackPressed() {
        // 返回键处理 - 退出应用
        finish()
        Process.killProcess(Process.myPid())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Request code 1 is the one navigateToHome passes to gesture setup; when data is null
            // only the gesture password is skipped, and the main screen still opens.
            1 -> {
                // 处理手势密码设置结果
                data?.let {
                    VerifyComponentProxy.setGesturePswd(it.getStringExtra("password"))
                }
                sendAlarmCodeAndFinish()
            }
        }
    }
    override fun initListeners() {
        // 基础按钮监听
        findViewById<TextView>(R.id.txt_login).setOnClickListener(this)
        findViewById<TextView>(R.id.txt_change).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_codeview).setOnClickListener(this)

        // 欢迎文本监听
        findViewById<TextView>(R.id.txt_welcome).setOnClickListener(this)

        // 用户列表监听
        findViewById<ImageView>(R.id.iv_list).setOnClickListener(this)

        // 隐私协议监听
        findViewById<CheckBox>(R.id.privacy_check).setOnCheckedChangeListener { _, isChecked ->
            findViewById<CheckBox>(R.id.privacy_check).isChecked = isChecked
        }

        findViewById<TextView>(R.id.tv_agreement).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_privacy).setOnClickListener(this)
    }

    /**
     * Matches by identity against each looked-up view; a null view or one not listed does nothing.
     */
    override fun onClick(v: View?) {
        when (v) {
            findViewById<TextView>(R.id.txt_login) -> handleLoginClick()
            findViewById<TextView>(R.id.txt_change) -> showServerConfig()
            findViewById<ImageView>(R.id.iv_codeview) -> togglePasswordVisibility()
            findViewById<TextView>(R.id.txt_welcome) -> onWelcomeClicked()
            findViewById<ImageView>(R.id.iv_list) -> toggleUserList()
            findViewById<TextView>(R.id.tv_agreement) -> {
                AgreementConfig.getInstance().openLicense(this)
            }
            findViewById<TextView>(R.id.tv_privacy) -> {
                AgreementConfig.getInstance().openPrivacyPolicy(this)
            }
        }
    }
    // ================================
    // 基础初始化方法
    // ================================

    private fun initializeBasicData() {
        // 获取Intent数据
        intent?.let {
            // Stays null if the extra is absent, and is passed unchanged to the main screen in
            // sendAlarmCodeAndFinish.
            alarmCode = it.getStringExtra("KEY_ALARM_CODE")
        }

        // 隐藏logo图片
        findViewById<ImageView>(R.id.img_welcome_logo).visibility = View.INVISIBLE
    }

    private fun setupUIComponents() {
        // 设置版本号
        val versionText = String.format(
            getString(R.string.login_version),
            AppUtil.getVersionName(this),
            20220817
        )
        findViewById<TextView>(R.id.txt_version).text = versionText

        // 初始化用户列表
        userNameList = ArrayList()
        userDropDownAdapter = UserNameAdapter(this, userNameList)

        // 设置缓存用户名
        val cachedUserName = UserModuleProxy.instance().getCacheUserName(this)
        findViewById<EditText>(R.id.et_username).apply {
            text = Editable.Factory.getInstance().newEditable(cachedUserName)
            // Places the cursor after the prefilled cached name.
            setSelection(text.length)
        }
    }

    private fun configureServerInfo() {
        // 获取环境信息
        host = CommonModuleProxy.getInstance().getEnvironmentInfo().host ?: ""

        if (host.contains(":")) {
            // 已配置服务器，显示欢迎回来
            findViewById<TextView>(R.id.txt_welcome).text =
                resources.getString(R.string.login_welcomeback)

            // 解析IP和端口
            ip = host.substring(0, host.indexOf(":"))
            port = host.substring(host.indexOf(":") + 1)

            // 更新UI显示
            findViewById<LinearLayout>(R.id.lly_config1).visibility = View.GONE
            findViewById<LinearLayout>(R.id.lly_config2).visibility = View.VISIBLE

            findViewById<TextView>(R.id.txt_ip).text = "IP:$ip"
            findViewById<TextView>(R.id.txt_port).text =
                resources.getString(R.string.login_port) + ":" + port

            // 设置编辑框内容
            findViewById<EditText>(R.id.et_ip).text =
                Editable.Factory.getInstance().newEditable(ip)
            findViewById<EditText>(R.id.et_port).text =
                Editable.Factory.getInstance().newEditable(port)
        } else {
            // 未配置服务器，显示配置界面
            findViewById<LinearLayout>(R.id.lly_config1).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.lly_config2).visibility = View.GONE
        }
    }

    private fun setupPasswordField() {
        // 设置密码框功能
        findViewById<EditText>(R.id.et_password).apply {
            isLongClickable = false
            // Together with disabling long click, this callback refuses to create an action mode,
            // so no copy or paste menu appears for the password text.
            customSelectionActionModeCallback = LoginActivityActionModeCallback()
        }

        // 密码框文本变化监听
        findViewById<EditText>(R.id.et_password).addTextChangedListener(object : TextWatcher {
            // Guards against re-entry, because afterTextChanged replaces the text, which fires
            // this watcher again.
            private var isSelfChange = false
            private var cursorPosition = 0

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                if (isSelfChange) return
                // Cursor target after the edit is start plus inserted length. For example, typing
                // one character at offset 3 gives 4.
                cursorPosition = start + after
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // First pass: replace the content with a plain copy of itself and restore the
                // cursor. The second pass, triggered by that replacement, only clears the flag so
                // the next user edit is handled again.
                if (!isSelfChange) {
                    isSelfChange = true
                    findViewById<EditText>(R.id.et_password).apply {
                        text = Editable.Factory.getInstance().newEditable(s.toString())
                        setSelection(cursorPosition)
                    }
                } else {
                    isSelfChange = false
                }
            }
        })
    }
    // ================================
    // 用户交互方法
    // ================================

    private fun onWelcomeClicked() {
        // 欢迎文本点击事件
    }

    private fun togglePasswordVisibility() {
        val imageView = findViewById<ImageView>(R.id.iv_codeview)
        // The eye icon's selected state doubles as the visibility flag; initLayout starts it
        // unselected.
        if (!imageView.isSelected) {
            // 显示密码
            imageView.isSelected = true
            findViewById<EditText>(R.id.et_password).apply {
                transformationMethod = HideReturnsTransformationMethod.getInstance()
                setSelection(text.toString().length)
            }
        } else {
            // 隐藏密码
            imageView.isSelected = false
            findViewById<EditText>(R.id.et_password).apply {
                transformationMethod = PasswordTransformationMethod.getInstance()
                setSelection(text.toString().length)
            }
        }
    }

    private fun toggleUserList() {
        val imageView = findViewById<ImageView>(R.id.iv_list)
        // The icon's selected state tracks whether the popup is open; the popup's dismiss listener
        // clears it when the popup closes any other way.
        if (imageView.isSelected) {
            // 隐藏用户列表
            imageView.isSelected = false
            dismissUserList()
        } else {
            // 显示用户列表
            imageView.isSelected = true
            showUserDropDown()
        }
    }

    /**
     * Refills the edit boxes from the last parsed or validated ip and port before showing the
     * input panel.
     */
    private fun showServerConfig() {
        // 显示服务器配置界面
        findViewById<EditText>(R.id.et_ip).text =
            Editable.Factory.getInstance().newEditable(ip)
        findViewById<EditText>(R.id.et_port).text =
            Editable.Factory.getInstance().newEditable(port)

        findViewById<LinearLayout>(R.id.lly_config1).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.lly_config2).visibility = View.GONE
    }

    private fun handleLoginClick() {
        // 处理登录点击事件

        // 检查是否已同意隐私政策
        val privacyCheck = findViewById<CheckBox>(R.id.privacy_check)
        if (privacyCheck.isChecked.not()) {
            baseUiProxy.showToastText("请先勾选同意隐私政策")
            return
        }
        // 验证输入信息
        validateAndLogin()
    }
    // ================================
    // 数据管理方法
    // ================================

    private fun validateAndLogin() {
        // 获取并验证登录信息
        username = findViewById<EditText>(R.id.et_username).text.toString().trim()
        // The password is trimmed, so leading or trailing spaces are never sent with the login.
        password = findViewById<EditText>(R.id.et_password).text.toString().trim()
        ip = findViewById<EditText>(R.id.et_ip).text.toString().trim()
        port = findViewById<EditText>(R.id.et_port).text.toString().trim()

        // 验证IP和端口
        if (ip.isBlank() || port.isBlank()) {
            baseUiProxy.showToastRes(R.string.login_ip_empty_warning)
            return
        }

        if (!IpUtil.isValidIp(ip)) {
            baseUiProxy.showToastRes(R.string.login_ip_format_warning)
            return
        }

        // Allows only digits with no leading zero, so "0" and "080" fail while "8080" passes.
        if (!Pattern.compile("[1-9][0-9]*").matcher(port).matches()) {
            baseUiProxy.showToastRes(R.string.login_port_error_warning)
            return
        }

        // 超出Int范围的数字同样视为端口错误
        val portNum = port.toIntOrNull()
        // toIntOrNull gives null for digit strings beyond Int range, such as "99999999999";
        // "70000" parses but exceeds 65535.
        if (portNum == null || portNum > 65535) {
            baseUiProxy.showToastRes(R.string.login_port_error_warning)
            return
        }

        // 设置主机信息
        host = "$ip:$port"
        // The host is stored before the user name and password check, so it persists even when
        // that check then rejects the attempt.
        CommonModuleImpl.getInstance().setHost(host)

        // 验证用户名和密码
        if (username.isBlank() || password.isBlank()) {
            baseUiProxy.showToastRes(R.string.login_usernameandpwd_empty_warning)
            return
        }

        // 开始登录
        performLogin()
    }

    private fun loadUserNames() {
        // 加载历史用户名列表
        userNameList.clear()

        // If the database read throws BusinessException, the list stays empty because it was
        // cleared first, and the adapter is still notified.
        try {
            val list = ArrayList<String>()
            var realIp = ""

            val host = CommonModuleProxy.getInstance().getEnvironmentInfo().getHost()
            // Only entries for the IP part of the stored host are read; a host without a colon
            // queries with an empty IP.
            if (!TextUtils.isEmpty(host)) {
                if (host.contains(":")) {
                    realIp = host.substring(0, host.indexOf(":"))
                }
            }

            UserModuleProxy.instance().getUserInfoFromDB(realIp)?.let { userList ->
                for (item in userList) {
                    list.add(item.username)
                }
            }

            userNameList.addAll(list)
        } catch (e: BusinessException) {
            e.printStackTrace()
        }

        userDropDownAdapter.notifyDataSetChanged()
    }

    private fun saveUserToDatabase(info: UserInfo, host: String, password: String) {
        // 保存用户信息到数据库
        val ip = host.substring(0, host.indexOf(":"))
        val port = host.substring(host.indexOf(":") + 1)

        UserModuleProxy.instance().saveUserToDB(
            UserDBInfo(ip, port, info.name, info.userId, password)
        )
    }
    // ================================
    // 网络请求方法
    // ================================

    private fun performLogin() {
        // 执行登录操作
        baseUiProxy.showProgressWithMessage(R.string.login)
        // Returns at once; the outcome arrives later as a Message on loginHandler.
        UserModuleProxy.instance().asynLoginPlaintextPswd(username, password, loginHandler)
    }
    // ================================
    // UI组件管理
    // ================================

    private fun initUserDropDown() {
        // 初始化用户下拉列表
        userListPopup = ListPopupWindow(this).apply {
            setAdapter(userDropDownAdapter)
            anchorView = findViewById(R.id.view_divider_user)
            // A modal popup closes on touches outside it, and the dismiss listener below then
            // resets the list icon.
            isModal = true

            setOnDismissListener(object : PopupWindow.OnDismissListener {
                override fun onDismiss() {
                    findViewById<ImageView>(R.id.iv_list).isSelected = false
                }
            })

            setOnItemClickListener(object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    // Items are the plain user name strings held in userNameList.
                    val selectedUser = parent.adapter.getItem(position) as String
                    findViewById<EditText>(R.id.et_username).apply {
                        text = Editable.Factory.getInstance().newEditable(selectedUser)
                        setSelection(text.length)
                    }
                    userListPopup.dismiss()
                }
            })
        }
    }

    private fun showUserDropDown() {
        // 计算高度并显示用户下拉列表
        loadUserNames()

        // More than four names caps the height at four 48dp rows; density 3.0 gives 576 px. Four
        // or fewer keep the popup's default height.
        if (userNameList.size > 4) {
            userListPopup.height = (48.0f * 4 * baseUiProxy.getDensity()).toInt()
        }

        // The list view exists only after show(), so its styling is applied afterwards.
        userListPopup.show()

        userListPopup.listView?.apply {
            setBackgroundColor(this@LoginActivity.resources.getColor(android.R.color.transparent))
            setSelector(android.R.color.transparent)
        }

        userListPopup.background!!.apply {
            // Alpha 160 out of 255 makes the popup background partly transparent.
            setAlpha(160)
        }
    }

    private fun dismissUserList() {
        // 隐藏用户下拉列表
        userListPopup.dismiss()
    }

    // ================================
    // 业务逻辑处理
    // ================================

    private fun navigateToHome() {
        // 新用户登录：打开手势密码设置页面，结果在onActivityResult中处理
        VerifyComponentProxy.startGestureSettingActivityForResult(this, true, 1)
    }

    /**
     * Reached both after a returning user's login and after the gesture setup result, so both
     * paths end on the main screen with the same alarmCode.
     */
    private fun sendAlarmCodeAndFinish() {
        // 发送报警代码并结束当前页面
        FrameComponentProxy.startMainActivityWithAlarmCode(this, alarmCode)
        finish()
    }

    private fun handleLoginError(msg: Message) {
        // 处理登录错误
        baseUiProxy.dismissProgress()

        // Codes other than the two handled here take their text from ErrorCodeParser.
        when (val errorCode = msg.arg1) {
            2008 -> { // 账户已被锁定
                baseUiProxy.showToastText(String.format(getString(R.string.login_failed_by_lock)))
            }
            2011 -> { // 用户名或密码错误
                baseUiProxy.showToastText(String.format(getString(R.string.username_password_error)))
            }
            else -> { // 其他错误
                baseUiProxy.showToastText(ErrorCodeParser.getErrorDesc(errorCode))
            }
        }
    }

    /**
     * Runs the database lookup and save on a pool thread; info and password come from the
     * successful attempt.
     */
    private fun loginInBackground(host: String, info: UserInfo, password: String) {
        // 后台登录处理
        ThreadPool.submit(object : Runnable {
            override fun run() {
                // 检查是否为新用户
                isNewUserLogin = true
                // host always contains a colon here because validateAndLogin set it before the
                // login started.
                val ip = host.substring(0, host.indexOf(":"))

                // A stored record for this IP and name means a returning user; only a missing
                // record leaves isNewUserLogin true.
                UserModuleProxy.instance().getUser(ip, info.name)?.let {
                    isNewUserLogin = false
                }

                // 保存用户信息到数据库
                saveUserToDatabase(info, host, password)

                // 主线程更新UI
                runOnUiThread(object : Runnable {
                    override fun run() {
                        baseUiProxy.showToastRes(R.string.login_success)
                        baseUiProxy.dismissProgress()

                        // A first login for this IP and name goes to gesture setup with request
                        // code 1; others go straight to the main screen.
                        if (isNewUserLogin) {
                            navigateToHome()
                        } else {
                            sendAlarmCodeAndFinish()
                        }
                    }
                })
            }
        })
    }
}
