/*
 * An abstract login screen that restores saved credentials, runs the connect-then-login sequence
 * through EventBus results and passes each result to a LoginModel. onCreate runs the subclass
 * hooks and then `initCurrent`, which loads the saved username and password into fields and pushes
 * them through the LoginListener. It then loads saved user records on a pool thread. `login`
 * checks the input and opens a connection. A type-1 event then sends the normal or tenant login
 * call. A type-53 scene list, while `isLogin` is set, closes the loading dialog and jumps to the
 * main page after 300 ms. Events are only received between onResume and onPause.
 */
package com.prirolia.ui.activity.login

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prirolia.BaseActivity
import com.prirolia.database.PriroliaDBOperation
import com.prirolia.interfaces.LoginListener
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.RoomBean
import com.prirolia.sdk.bean.SceneBean
import com.prirolia.sdk.bean.UserBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicServer
import com.prirolia.sdk.tool.Tool_Log4Trace
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.ui.activity.login.adapter.LoginAdapter
import com.prirolia.ui.activity.login.model.LoginModel
import com.prirolia.utils.Tool_Permission
import com.prirolia.utils.Tool_SharePreference
import com.prirolia.utils.Tool_Utlis
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @desc 页面功能描述:登录基类
 */
@SuppressLint("HandlerLeak")
abstract class BaseLoginActivity : BaseActivity() {

    //Model类
    private var model: LoginModel? = null
    /**
     * Created on the main looper the first time it is read. closeDialogOrMsg clears its callbacks,
     * which cancels a pending jump to the main page.
     */
    private var handler: Handler? = null
        get() {
            field = if (null != field) field else Handler(Looper.getMainLooper())
            return field
        }


    /**
     * Creates the LoginModel the first time it is needed, so every event branch below can reach it
     * through this call.
     */
    private fun getModel(): LoginModel? {
        this.model = if (null != this.model) this.model else LoginModel()
        return this.model
    }

    /**
     * Set only by `login` after the connection request, and cleared only by closeDialogOrMsg. It
     * decides whether a scene list leads to the main page and what the back button does.
     */
    private var isLogin = false//是否处于登陆状态

    //是否记住密码
    private var isremember = false
    internal var username = ""
    private var password = ""
    /**
     * A value of 1 selects tenant mode; any other value means a normal user. It decides which
     * password is restored, which record list is used and which login call is made.
     */
    private var loginModel = 0
    //普通用户记录列表
    private var userList: MutableList<UserBean> = mutableListOf()
    //租客用户记录列表
    private var tenantList: MutableList<UserBean> = mutableListOf()
    private var loginAdapter: LoginAdapter? = null
    /**
     * Stays null until setOnLoginListener is called. Every push uses `?.`, so values pushed before
     * then are dropped.
     */
    private var loginListener: LoginListener? = null


    /**
     * The layout is bound before the subclass `onCreate()` hook, so the hook can find views. The
     * hook runs before `initCurrent`, so a listener registered there receives the restored values.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBarState()
        setContentView(layoutID)//绑定布局
        onCreate()
        init()
        initCurrent(getLoginModel())
        initUserRecord()//初始化用户记录
    }

    /**
     * Pairs with the unregister in onPause, so results that arrive while the screen is paused are
     * not handled.
     */
    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
    }

    override fun onClick(view: View, id: Int) {
        onClick(id)
    }

    /**
     * The permission callback is empty, so nothing here waits for the user's answer.
     */
    private fun init() {
        Tool_Utlis.hideInputWindow(this)
        val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        Tool_Permission().checkPermission(this, permissions, object : Tool_Permission.CallBackListener {
            override fun CallBack() {}
        })
    }

    //初始化本地用户记录
    protected fun initCurrent(model: Int) {
        // The username is always kept when it exists. The password is restored only when
        // `isRemember` is true: in mode 1 it is the tenant password, otherwise the normal one. For
        // example, mode 0 with remember off pushes the username, an empty password and false.
        loginModel = model
        //当前登录的用户记录
        username = Tool_SharePreference.getUserName()
        // The stored string "no_value" is treated the same as an empty name.
        if (TextUtils.isEmpty(username) || "no_value" == username) {
            username = ""
            password = ""
            isremember = false

            loginListener?.onUserName("")
            loginListener?.onPassword("")
            loginListener?.onRemember(false)
        } else {
            isremember = Tool_SharePreference.isRemember()
            if (model != 1) {
                if (isremember) {
                    password = Tool_SharePreference.getPassWord()
                    loginListener?.onUserName(username)
                    loginListener?.onPassword(password)
                    loginListener?.onRemember(true)
                } else {
                    loginListener?.onUserName(username)
                    loginListener?.onPassword("")
                    loginListener?.onRemember(false)
                }
            } else {
                if (isremember) {
                    password = Tool_SharePreference.getTenantPassWord()
                    loginListener?.onUserName(username)
                    loginListener?.onPassword(password)
                    loginListener?.onRemember(true)
                } else {
                    loginListener?.onUserName(username)
                    loginListener?.onPassword("")
                    loginListener?.onRemember(false)
                }
            }
        }
    }

    /**
     * On a cached pool thread, this fills the record lists. Normal mode parses the JSON list from
     * preferences, falls back to the database list, and then to an empty list. Tenant mode splits
     * the database records: a record with an empty password but a tenant password goes to
     * `tenantList`, and every other record goes to `userList`. The tenant-mode lists are assigned
     * on the UI thread.
     */
    private fun initUserRecord() {
        Tool_ThreadPool.getCachedThreadPool().execute {
            // A string literal is interned, so every instance of this class locks on the same
            // object.
            synchronized("BaseLoginActivity-lock") {
                if (loginModel != 1) {
                    val user = Tool_SharePreference.getUserInfos()
                    userList =
                            if (!TextUtils.isEmpty(user) && "no_value" != user) {
                                Gson().fromJson<ArrayList<UserBean>>(user, object : TypeToken<ArrayList<UserBean>>() {

                                }.type)
                            } else {
                                PriroliaDBOperation.getInstance().queryUesrList()
                                        ?: ArrayList()
                            }
                } else {
                    val user = PriroliaDBOperation.getInstance().queryUesrList()
                    val all = user ?: ArrayList()
                    val newUserList: MutableList<UserBean> = mutableListOf()
                    val newTenantList: MutableList<UserBean> = mutableListOf()
                    for (userBean in all) {
                        val pwd = userBean.password
                        val tenantPwd = userBean.tenantPassword
                        if (TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(tenantPwd)) {
                            newTenantList.add(userBean)
                        } else {
                            newUserList.add(userBean)
                        }
                    }
                    Tool_Utlis.runOnUIThread {
                        userList = newUserList
                        tenantList = newTenantList
                    }
                }
            }
        }
    }

    /**
     * login
     */
    protected fun login(name: String, pwd: String) {
        // The fields are updated before validation, so they hold the typed values even when a
        // toast rejects them.
        username = name
        password = pwd
        if (TextUtils.isEmpty(username)) {
            Tool_Utlis.showToast(resources.getString(R.string.o_tip_input_username))
        } else if (TextUtils.isEmpty(password)) {
            Tool_Utlis.showToast(resources.getString(R.string.o_tip_input_password))
        } else {
            // Only the connection is opened here. The actual login request goes out when the
            // type-1 event arrives.
            PublicServer.getInstance().connect(host, port, "")
            Tool_Utlis.showLoading(this, getResString(R.string.o_loading))
            isLogin = true
        }
    }

    /**
     * Delivered on the main thread. `resultEvent.type` picks the step: 1 connected, 3 login
     * result, 53 scenes, 105 rooms, 106 room added, 5 devices, 255 error.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun initListener(resultEvent: ResultEvent) {
        when (resultEvent.type) {
            3 -> {//登录回调
                // Hands all the subclass configuration, together with the returned UserBean, to
                // the model.
                getModel()?.loginResult(host, port, username, password, suffix, remember, fileName, resultEvent.obj as UserBean)
            }
            53 -> {//获取到场景列表
                getModel()?.sceneListResult(resultEvent.obj as ArrayList<SceneBean>)
                // The jump happens only when a login was started from this screen. After 300 ms
                // the dialog is closed, the main page is opened and this activity finishes.
                if (isLogin) {
                    handler?.postDelayed({
                        closeDialogOrMsg()
                        onJumpMain()
                        finish()
                    }, 300)
                }
            }
            105 -> {//获取到房间
                val roomList = resultEvent.obj as MutableList<RoomBean>
                // An empty room list is passed as `(false, true, defaultRoomName)`; a non-empty
                // one is passed as `(true, false, "")`.
                if (roomList.size == 0) {
                    getModel()?.roomListResult(roomList, false, true, defaultRoomName)
                } else {
                    getModel()?.roomListResult(roomList, true, false, "")
                }
            }
            106 -> {//添加房间
                getModel()?.addRoomResult(resultEvent.obj as RoomBean)
            }
            1 -> {//按登录模式调用登录接口
                if (loginModel != 1) {//普通用户
                    getModel()?.loginFront(username, password, suffix)
                } else {
                    getModel()?.loginTenantFront(username, password, suffix)
                }
            }
            5 -> {
                getModel()?.deviceListResult(resultEvent.obj as MutableList<BaseBean>)
            }
            255 -> errorResult(resultEvent.obj as Int)
        }
    }

    /**
     * Codes 7, 623 and 109 each show their own toast, and any other code is only logged. Every
     * code closes the dialog and clears `isLogin`.
     */
    private fun errorResult(code: Int) {
        when (code) {
            7 //用户名或密码错误
            -> Tool_Utlis.showToast(getResString(R.string.o_tip_username_or_password_is_incorrect))
            623
            -> Tool_Utlis.showToast(getResString(R.string.o_tip_username_not_exist))
            109
            -> Tool_Utlis.showToast(getResString(R.string.o_tip_username_wrong_password))
            else -> Tool_Log4Trace.showError("Error:" + code.toString())
        }
        closeDialogOrMsg()
    }

    /**
     * Shows a generic failure toast and resets the loading state in the same way errorResult does.
     */
    private fun loginError() {
        Tool_Utlis.showToast(getResString(R.string.o_tip_username_login_failed_againt))
        closeDialogOrMsg()
    }

    /**
     * During a login, the first back press only cancels the loading and the pending jump. Because
     * that clears `isLogin`, the next press leaves the screen.
     */
    override fun onBackPressed() {
        if (isLogin) {
            closeDialogOrMsg()
        } else {
            super.onBackPressed()
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        // Runs first so that a delayed jump cannot fire after the activity is gone.
        closeDialogOrMsg()
        super.onDestroy()
    }

    //关闭消息和dialog
    private fun closeDialogOrMsg() {
        // Clears both the messages held by Tool_Utlis and this class's own handler callbacks
        // before hiding the loading view.
        Tool_Utlis.clearHanderMessage()
        handler?.removeCallbacksAndMessages(null)
        Tool_Utlis.hideLoading(this)
        isLogin = false
    }

    /**
     * Sets up the drop-down of saved accounts under the username field, its clear and more
     * buttons, and hides the list whenever either field is edited.
     */
    protected fun setUserAdapter(img_more: ImageView, img_clear: ImageView, recyclerView: RecyclerView, edit: EditText, pwd: EditText) {
        recyclerView.layoutManager = LinearLayoutManager(this)
        loginAdapter = LoginAdapter()
        loginAdapter?.setOnItemListener(object : LoginAdapter.onItemListener {
            override fun onSelector(userbean: UserBean) {
                username = userbean.username
                // In mode 1 this takes the tenant password, otherwise the normal password. A null
                // or empty value becomes "".
                password = if (loginModel == 1) (if (TextUtils.isEmpty(userbean.tenantPassword)) "" else userbean.tenantPassword) else if (TextUtils.isEmpty(userbean.password)) "" else userbean.password
                loginListener?.onUserName(username)
                loginListener?.onPassword(password)
                recyclerView.visibility = View.GONE
            }

            override fun onDelete(userbean: UserBean, position: Int) {
                recyclerView.visibility = View.GONE

                if (loginModel != 1) {
                    // Removal is by position, which relies on the adapter showing the same list
                    // object that setDatas received. Preferences are rewritten from `userList` in
                    // both modes, and the database row is deleted by username on a pool thread.
                    userList.removeAt(position)
                } else {
                    tenantList.removeAt(position)
                }
                Tool_Utlis.runOnUIThread {
                    Tool_SharePreference.setUserInfos(Gson().toJson(userList))
                }

                Tool_ThreadPool.getCachedThreadPool().execute {
                    PriroliaDBOperation.getInstance().delUser(userbean.username)
                }
            }

        })
        recyclerView.adapter = loginAdapter

        edit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable) {

            }

            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
                recyclerView.visibility = View.GONE
            }

        })

        pwd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable) {

            }

            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
                recyclerView.visibility = View.GONE
                val s = pwd.text.toString()
                // The check uses trimmed text, so a password of only spaces, such as "  ", hides
                // the clear icon.
                if (TextUtils.isEmpty(s.trim())) {
                    img_clear.visibility = View.GONE
                } else {
                    img_clear.visibility = View.VISIBLE
                }
            }

        })

        img_clear.setOnClickListener {
            pwd.setText("")
        }

        // Does nothing when the current mode's list is empty. Otherwise it toggles the drop-down
        // and reloads the list each time it is shown.
        img_more.setOnClickListener {
            if (loginModel != 1) {
                if (userList.size == 0) return@setOnClickListener
            } else {
                if (tenantList.size == 0) return@setOnClickListener
            }
            Tool_Utlis.runOnUIThread {
                if (recyclerView.visibility == View.VISIBLE) {
                    recyclerView.visibility = View.GONE
                } else {
                    if (loginModel != 1) {
                        loginAdapter?.setDatas(userList)
                    } else {
                        loginAdapter?.setDatas(tenantList)
                    }
                    recyclerView.visibility = View.VISIBLE
                }
            }
        }

    }

    /**
     * Must be called from the subclass `onCreate()` hook so that `initCurrent` can push the
     * restored values to it.
     */
    protected fun setOnLoginListener(ls: LoginListener) {
        loginListener = ls
    }

    abstract fun onLogin()

    /**
     * @desc 初始化绑定布局
     */
    abstract val layoutID: Int

    /**
     * @desc 状态栏设置
     */
    abstract fun onBarState()

    /**
     * @desc 初始化
     */
    abstract fun onCreate()

    /**
     * @desc 登录成功后跳转主页面
     */
    abstract fun onJumpMain()

    /**
     * @desc 事件处理
     */
    abstract fun onClick(id: Int)

    /**
     * @desc 默认房间名称
     */
    abstract val defaultRoomName: String

    /**
     * @desc 登录模式，1 为租客登录，其余为普通用户登录
     */
    abstract fun getLoginModel(): Int

    /**
     * @desc 服务器信息
     */
    abstract val host: String

    /**
     * @desc 端口号
     */
    abstract val port: Int

    /**
     * @desc 后缀
     */
    abstract val suffix: String

    /**
     * @desc 是否记住密码
     */
    abstract val remember: Boolean

    /**
     * @desc 数据文件文件夹名称
     */
    abstract val fileName: String
}
