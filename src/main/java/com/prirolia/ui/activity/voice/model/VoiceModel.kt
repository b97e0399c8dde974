/*
 * Drives the voice screen through one lazily created IflytekConfig. setVoiceListener reads the
 * user's base list, scenes, road names and smart-controller keys from the database on a cached
 * pool thread, then switches to the UI thread to initialise the config with them and apply
 * dictation settings from shared preferences. Start, stop and clear calls go straight to that same
 * config. Result events from the base model feed back in: types 9 and 252 update the smart
 * controller's cold and warm values, and type 61 sends a scene device list back out as a scene
 * control command.
 */
package com.prirolia.ui.activity.voice.model

import android.content.Context

import com.prirolia.BaseDeviceModel
import com.prirolia.config.iflytek.IflytekConfig
import com.prirolia.config.iflytek.util.SmartControllerUtil
import com.prirolia.database.PriroliaDBOperation
import com.prirolia.sdk.bean.SceneBaseBean
import com.prirolia.sdk.bean.SceneBean
import com.prirolia.sdk.bean.device.SmartControllerBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.utils.Tool_SharePreference
import com.prirolia.utils.Tool_Utlis

class VoiceModel : BaseDeviceModel() {
    private var iflytekConfig: IflytekConfig? = null

    private fun getIflytekConfig(): IflytekConfig? {
        iflytekConfig = iflytekConfig ?: IflytekConfig()
        return iflytekConfig
    }

    //设定语音助手监听
    fun setVoiceListener(context: Context, li: IflytekConfig.OnVoiceListener) {
        Tool_ThreadPool.getCachedThreadPool().execute {
            val userName = Tool_SharePreference.getUserName()
            // A null query result becomes an empty list, so init always receives four non-null
            // lists.
            val list = PriroliaDBOperation.getInstance().queryBaseList(userName) ?: arrayListOf()
            val sceneBeans = PriroliaDBOperation.getInstance().querySceneList(userName) ?: arrayListOf()
            val roadNames = PriroliaDBOperation.getInstance().queryAllRoadName() ?: arrayListOf()
            val smartControllerKeyBeans = PriroliaDBOperation.getInstance().queryAllSmartControllerKey() ?: arrayListOf()
            Tool_Utlis.runOnUIThread {
                getIflytekConfig()?.init(context, list, sceneBeans, roadNames, smartControllerKeyBeans, li)
                setVoiceParam(context)
            }
        }
    }

    override fun initListener(event: ResultEvent) {
        super.initListener(event)
        when (event.type) {
            9 -> result(event.obj)
            // Type 61 must carry an ArrayList of SceneBaseBean, because any other object makes
            // this cast throw ClassCastException.
            61 -> sendSceneDevice(event.obj as ArrayList<SceneBaseBean>)
            252 -> result(event.obj)
        }
    }

    private fun result(obj: Any?) = when (obj) {
        is SmartControllerBean -> {
            val whiteLight = obj.whiteLight
            val yellowLight = obj.yellowLight
            // A reading with both values at zero is ignored and the stored values stay unchanged;
            // for example, white 0 and yellow 40 still updates both.
            if (whiteLight == 0 && yellowLight == 0) Unit
            else {
                SmartControllerUtil.cold = whiteLight
                SmartControllerUtil.warm = yellowLight
            }
        }
        else -> Unit
    }

    //设置听写参数
    fun setVoiceParam(context: Context) {
        getIflytekConfig()?.let {
            val language = Tool_SharePreference.getIflytekLanguage()//设置语言
            val vadbos = Tool_SharePreference.getIflytekVadbos()//设置前端点检测
            val vadeos = Tool_SharePreference.getIflytekVadeos()//设置后端点检测
            val iflytekPunc = Tool_SharePreference.getIflytekPunc()//设置标点符号
            it.setParam(language, vadbos, vadeos, iflytekPunc)
        }
    }

    //开启听写
    fun setVoiceStart() {
        getIflytekConfig()?.setVoiceStart()
    }

    //关闭听写
    fun setVoiceStop() {
        getIflytekConfig()?.setVoiceStop()
    }

    //停止监听讯飞语音
    fun clear() {
        getIflytekConfig()?.clear()
    }

    //点击情景
    fun sendScene(scene: SceneBean) {
        PublicCmd.getInstance().receiveSceneDeviceGet(scene.id)
    }

    //执行情景模拟发送
    private fun sendSceneDevice(data: MutableList<SceneBaseBean>) {
        PublicCmd.getInstance().receiveSceneControl(data)
    }
}
