/*
 * Drives the login flow and stores what comes back from it. The login methods first record the
 * account in the database and in a JSON list of remembered users held in shared preferences, then
 * send the login command through PublicCmd. loginResult saves the session settings and the
 * remembered password, and asks for the room list. The other result methods store rooms, devices
 * and scenes under the current user name, and chain the next request: a new room or a device
 * request leads to the device list, and the device list leads to the scenes. Database work runs on
 * the cached thread pool, while edits to the JSON list run on the UI thread.
 */
package com.prirolia.ui.activity.login.model

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prirolia.database.PriroliaDBOperation
import com.prirolia.protocol.`object`.GroupInfo
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.RoomBean
import com.prirolia.sdk.bean.SceneBean
import com.prirolia.sdk.bean.UserBean
import com.prirolia.sdk.interf.PublicCmd
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.ui.activity.home.main.model.MainSceneModel
import com.prirolia.utils.Tool_SharePreference
import com.prirolia.utils.Tool_Utlis

class LoginModel {

    /**
     * 前置 - 登录
     */
    fun loginFront(username: String, password: String, suffix: String) {
        // baseLogin only hands its work to the thread pool, so the login command goes out without
        // waiting for the save.
        baseLogin(username,suffix)
        PublicCmd.getInstance().receiveLogin(username, password, suffix, Tool_Utlis.getVersionCode())
    }

    /**
     * 前置 - 登录
     */
    fun loginTenantFront(username: String, password: String, suffix: String) {
        baseLogin(username,suffix)
        PublicCmd.getInstance().receiveLoginTenant(username, password, suffix, Tool_Utlis.getVersionCode())
    }

    /**
     * 基础登录信息，包括存入数据库，存入用户列表等
     */
    private fun baseLogin(username: String, suffix:String){
        //存入数据库中
        Tool_ThreadPool.getCachedThreadPool().execute {
            val bean = UserBean()
            bean.username = username
            bean.suffix = suffix
            bean.version = Tool_Utlis.getVersionCode()
            PriroliaDBOperation.getInstance().inserOrupdateUser(bean)
            //保存到列表中
            Tool_Utlis.runOnUIThread {
                // The read, change and write of the JSON list all happen on the UI thread, so this
                // edit and the one in loginResult run one after the other and do not overlap.
                val json = Tool_SharePreference.getUserInfos()
                var list = ArrayList<UserBean>()
                // The literal "no_value" is treated the same as an empty list.
                if (TextUtils.isEmpty(json) || "no_value" == json) {
                    list.add(bean)
                } else {
                    list = Gson().fromJson(json, object : TypeToken<ArrayList<UserBean>>() {}.type)
                    var index = -1
                    // If a name appears more than once, index ends up at the last match, and only
                    // that entry is replaced.
                    list.forEachIndexed { i, userBean ->
                        if (userBean.username == bean.username) {
                            index = i
                        }
                    }
                    if (index == -1) {
                        list.add(bean)
                    }else {
                        // Replacing the entry in place keeps the order. For example, [a,b,c] with
                        // b logging in stays [a,b',c], while a new user d is added at the end.
                        list.removeAt(index)
                        list.add(index,bean)
                    }
                }
                Tool_SharePreference.setUserInfos(Gson().toJson(list))
            }
        }
    }

    /**
     * 登录结果
     */
    fun loginResult(host: String, port: Int, username: String, password: String, suffix: String, isRemember: Boolean, fileName: String, user: UserBean) {
        // The room list is requested before any of the session values below are stored.
        PublicCmd.getInstance().receiveRoomGet()
        Tool_SharePreference.setUserName(username)
        Tool_SharePreference.setSuffix(suffix)
        Tool_SharePreference.setRemember(isRemember)
        Tool_SharePreference.setCataLogName(fileName)
        Tool_SharePreference.setPhone(user.phone)
        Tool_SharePreference.setUserId(user.userid)
        Tool_SharePreference.setEmail(user.email)
        Tool_SharePreference.setSuffix(suffix)
        Tool_SharePreference.setHost(host)
        Tool_SharePreference.setPort(port.toString())
        Tool_SharePreference.setLogin(true)
        val loginBean = UserBean()
        loginBean.username = username
        loginBean.suffix = suffix
        loginBean.version = Tool_Utlis.getVersionCode()
        // Both passwords start out blank. Only the one that matches the login mode is filled in,
        // and only when isRemember is true, so a login that is not remembered stores no password
        // in the list or in the database.
        loginBean.tenantPassword = ""
        loginBean.password = ""
        // A loginModel of 1 is the tenant login. Any other value takes the normal-password branch.
        if (user.loginModel == 1) {
            Tool_SharePreference.setLoginModel("1")
            Tool_SharePreference.setTenantPassWord(password)
            if (isRemember) {
                loginBean.tenantPassword = password
            }
        } else {
            Tool_SharePreference.setLoginModel("0")
            Tool_SharePreference.setPassWord(password)
            if (isRemember) {
                loginBean.password = password
            }
        }
        //存入数据库中
        Tool_ThreadPool.getCachedThreadPool().execute {
            PriroliaDBOperation.getInstance().inserOrupdateUser(loginBean)
        }
        //保存到列表中
        Tool_Utlis.runOnUIThread {
            // This is the same merge as in baseLogin. It replaces the entry saved at the start of
            // login with one that carries the remembered password, if there is one.
            val json = Tool_SharePreference.getUserInfos()
            var list = ArrayList<UserBean>()
            if (TextUtils.isEmpty(json) || "no_value" == json) {
                list.add(loginBean)
            } else {
                list = Gson().fromJson(json, object : TypeToken<ArrayList<UserBean>>() {}.type)
                var index = -1
                list.forEachIndexed { i, userBean ->
                    if (userBean.username == loginBean.username) {
                        index = i
                    }
                }
                if (index == -1) {
                    list.add(loginBean)
                }else{
                    list.removeAt(index)
                    list.add(index,loginBean)
                }
            }
            Tool_SharePreference.setUserInfos(Gson().toJson(list))
        }
    }

    /**
     * 房间列表结果
     */
    fun roomListResult(roomList: List<RoomBean>,isRequest:Boolean,isAddDefaultRoom:Boolean,name:String) {
        Tool_ThreadPool.getCachedThreadPool().execute {
            PriroliaDBOperation.getInstance().insertAllRoom(roomList as ArrayList<RoomBean>, Tool_SharePreference.getUserName())
            // Devices are requested only after the rooms are stored, because both steps run in
            // order on the same thread.
            if (isRequest) {
                PublicCmd.getInstance().receiveDeviceList()
            }
            // The default room is added with the given name, and its result is expected to come
            // back through addRoomResult.
            if (isAddDefaultRoom) {
                // 请求添加默认房间
                PublicCmd.getInstance().receiveRoomAdd(GroupInfo(null,name,0))
            }
        }
    }

    /**
     * 添加房间结果
     */
    fun addRoomResult(room :RoomBean) {
        Tool_ThreadPool.getCachedThreadPool().execute {
            PriroliaDBOperation.getInstance().insertRoom(room, Tool_SharePreference.getUserName())
            // A new room also leads to a fresh device list request.
            PublicCmd.getInstance().receiveDeviceList()
        }
    }

    /**
     * 设备列表结果
     */
    fun deviceListResult(baseList :List<BaseBean>) {
        Tool_ThreadPool.getCachedThreadPool().execute {
            PriroliaDBOperation.getInstance().insertAllBase(baseList as ArrayList<BaseBean>,Tool_SharePreference.getUserName())
            // Scenes are requested only after the devices are saved, which keeps the chain going:
            // rooms, then devices, then scenes.
            PublicCmd.getInstance().receiveSceneGet()
        }
    }

    /**
     * 情景列表结果
     */
    fun sceneListResult(sceneList :List<SceneBean>) {
        Tool_ThreadPool.getCachedThreadPool().execute {
            // Locking on the MainSceneModel class keeps this delete-and-insert from interleaving
            // with any other code that locks on the same class.
            synchronized(MainSceneModel::class.java) {
            // All scenes are deleted before the new ones are inserted, so an empty sceneList
            // leaves the user with no scenes.
            PriroliaDBOperation.getInstance().delAllScene(Tool_SharePreference.getUserName())
            sceneList.forEach { s ->
                PriroliaDBOperation.getInstance().insertScene(s,Tool_SharePreference.getUserName())
            }
            }
        }
    }
}
