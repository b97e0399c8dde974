/*
 * Loads and exposes the scene linkages configured on a door lock. readArgs asks the device for its
 * additional info and shows loading; the reply arrives in initListener as event type 103. That
 * reply is parsed, scene names are filled in from the local scene database off the UI thread, and
 * each user record gets the scene of the linkage with the same number. Back on the UI thread, one
 * linkage entry per trigger type is stored and reported to the listeners. The get…SceneKeyBean
 * methods read those stored entries, so they return an empty scene until a type-103 reply has been
 * handled.
 */
package com.prirolia.ui.activity.device.lock.model

import com.prirolia.BaseDeviceModel
import com.prirolia.bean.LockDoorBean
import com.prirolia.bean.LockDoorLinkageBean
import com.prirolia.bean.SceneKeyBean
import com.prirolia.database.PriroliaDBOperation
import com.prirolia.sdk.bean.AdditionalInfoBean
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.SceneBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.utils.DeviceAdditionalUtil
import com.prirolia.utils.Tool_SharePreference
import com.prirolia.utils.Tool_Utlis

/**
 * 以下操作时联动
 */
class LockDoorLinkageModel : BaseDeviceModel() {

    /**
     * Created on the first type-103 event and reused for later ones.
     */
    private var deviceAdditionalUtil : DeviceAdditionalUtil? = null

    private var listener : OnCurrentStateListener? = null

    private var openDoor_listener : OnOpenDoorDataListener? = null

    /**
     * These four fields are written only on the UI thread while a reply is handled, one per
     * trigger type. They stay null until then.
     */
    private var badkeyBean: LockDoorLinkageBean? = null
    private var dooropenBean : LockDoorLinkageBean? = null
    private var hijackBean : LockDoorLinkageBean? = null
    private var lockpickBean : LockDoorLinkageBean? = null

    interface OnOpenDoorDataListener{
        fun onData(lockDoorBean: LockDoorBean)
    }

    interface OnCurrentStateListener{
        fun showLoading()
        fun hideLoading()

        fun lockpick(sceneName:String)
        fun dooropen(sceneName:String)
        fun hijack(sceneName:String)
        fun badkey(sceneName:String)
    }

    /**
     * Both setters also replace the base bean, so the base bean from the later call is the one
     * used.
     */
    fun setCurrentStateListener(base: BaseBean , listener :OnCurrentStateListener){
        setBaseBean(base)
        this.listener = listener
    }

    fun setOpenDoorDataListener(base: BaseBean , listener :OnOpenDoorDataListener){
        setBaseBean(base)
        this.openDoor_listener = listener
    }

    override fun initListener(event: ResultEvent) {
        super.initListener(event)
        val obj = event.obj
        val type = event.type
        // Only type 103 is handled here; every event still reaches the superclass first.
        when (type) {
            // additional lock data received
            103 -> {

                if (null == deviceAdditionalUtil) {
                    deviceAdditionalUtil = DeviceAdditionalUtil()
                }
                // Without a base bean there is no serial number to parse against, so the event is
                // dropped.
                var baseBean = getBaseBean()?:return
                val analysisLock = deviceAdditionalUtil?.analysisLock(baseBean.sn, obj as AdditionalInfoBean)


                analysisLock?: return

                // The database query runs on a pooled background thread; listener calls and field
                // writes are moved back to the UI thread below.
                Tool_ThreadPool.getCachedThreadPool().execute(object : Runnable{
                    override fun run() {
                        // Only scenes saved under the user name stored in shared preferences are
                        // searched.
                        var sceneList = PriroliaDBOperation.getInstance().querySceneList(Tool_SharePreference.getUserName())
                        val linkageList = analysisLock.getLinkageList()
                        val userList = analysisLock.getUserList()

                        linkageList?.run {
                            for(bean in linkageList){
                                val sceneId = bean.sceneId
                                // The first scene whose id equals the linkage's sceneId supplies
                                // the name. With sceneId "5" and a stored scene whose id is "5",
                                // the linkage takes that scene's name; with no match the existing
                                // name is kept.
                                val list: List<SceneBean> = sceneList.filter { sceneId == it.id }
                                if(list.size > 0){
                                    bean.sceneName = list[0].name
                                }
                            }
                        }
                        // This runs after the name-filling loop, so each user copies a scene name
                        // that is already filled in. A user takes the first linkage whose number
                        // equals its own.
                        for(bean in userList){
                            val number = bean.number
                            val list: List<LockDoorLinkageBean> = linkageList.filter { number.equals(it.number) }
                            if(list.size > 0){
                                val linkageBean = list[0]
                                bean.sceneId = linkageBean.sceneId
                                bean.sceneName = linkageBean.sceneName
                            }
                        }


                        Tool_Utlis.runOnUIThread(object : Runnable{
                            override fun run() {
                                listener?.hideLoading()
                                if(listener != null){
                                    // Types other than the four below are skipped. If two entries
                                    // share a type, the later one overwrites the stored bean and
                                    // the callback fires twice.
                                    val iterator = analysisLock.linkageList?.iterator()
                                    while (iterator!!.hasNext()){
                                        val next = iterator.next()
                                        val sceneName = next.sceneName
                                        when(next.type){
                                            "lockpick"->{
                                                lockpickBean = next
                                                listener?.lockpick(sceneName)
                                            }
                                            "dooropen"->{
                                                dooropenBean = next
                                                listener?.dooropen(sceneName)
                                            }
                                            "hijack"->{
                                                hijackBean = next
                                                listener?.hijack(sceneName)
                                            }
                                            "badkey"->{
                                                badkeyBean = next
                                                listener?.badkey(sceneName)
                                            }
                                        }
                                    }
                                }
                                // The open-door listener gets the whole parsed result whether or
                                // not the state listener is set.
                                openDoor_listener?.run {
                                    onData(analysisLock)
                                }
                            }

                        })
                    }
                })
            }
        }
    }



    /**
     * The matching result comes back later through initListener as event 103, which hides the
     * loading indicator.
     */
    fun readArgs() {
        PublicCmd.getInstance().receiveDeviceAdditionalInfoLoad(getBaseBean()?.sn)
        listener?.showLoading()
    }

    /*劫持SceneKey*/
    fun getHijackSceneKeyBean() : SceneKeyBean{
        // A null sceneName or sceneId on the stored bean, or no stored bean at all, leaves that
        // value empty.
        var sceneName = ""
        var sceneId = ""
        hijackBean?.run {
            if(this.sceneName != null){
                sceneName = this.sceneName
            }
            if(this.sceneId != null){
                sceneId = this.sceneId
            }
        }
        // The key pairs the trigger name with the hijack scene stored from the last reply.
        return getSceneKeyBean("TRIGGER_hijack",sceneId,sceneName)
    }

    /*撬锁SceneKey*/
    fun getLockpickSceneKeyBean() : SceneKeyBean{
        var sceneName = ""
        var sceneId = ""
        lockpickBean?.run {
            if(this.sceneName != null){
                sceneName = this.sceneName
            }
            if(this.sceneId != null){
                sceneId = this.sceneId
            }
        }
        return getSceneKeyBean("TRIGGER_lockpick",sceneId,sceneName)
    }

    /*密码错误SceneKey*/
    fun getBadkeySceneKeyBean() : SceneKeyBean{
        var sceneName = ""
        var sceneId = ""
        badkeyBean?.run {
            if(this.sceneName != null){
                sceneName = this.sceneName
            }
            if(this.sceneId != null){
                sceneId = this.sceneId
            }
        }
        return getSceneKeyBean("TRIGGER_badkey",sceneId,sceneName)
    }

    /*开门SceneKey*/
    fun getDooropenSceneKeyBean() : SceneKeyBean{
        var sceneName = ""
        var sceneId = ""
        dooropenBean?.run {
            if(this.sceneName != null){
                sceneName = this.sceneName
            }
            if(this.sceneId != null){
                sceneId = this.sceneId
            }
        }
        return getSceneKeyBean("TRIGGER_dooropen",sceneId,sceneName)
    }

    /**
     * The serial number comes from the current base bean and is null when none has been set.
     */
    fun getSceneKeyBean(key : String , sceneId : String , sceneName : String) : SceneKeyBean{

        var sceneKeyBean = SceneKeyBean()

        sceneKeyBean.key = key
        sceneKeyBean.sn = getBaseBean()?.sn

        sceneKeyBean.sceneID = sceneId
        sceneKeyBean.sceneName = sceneName
        return sceneKeyBean
    }


}
