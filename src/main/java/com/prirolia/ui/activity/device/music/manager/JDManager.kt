/*
 * Process-wide holder for the JD play SDK presenters that load music resources, control playback
 * and track devices. Each feature's view listener is stored here until its presenter is built.
 * Callers set a listener with initListener and then call the matching init method, which builds
 * the presenter with the listener held at that moment. Control methods only delegate and do
 * nothing while their presenter is null. The object is itself the device-list view: device changes
 * are matched to stored MusicJDBean records, and the updated records are posted on EventBus.
 */
package com.prirolia.ui.activity.device.music.manager

import android.app.Application

import com.judian.support.jdplay.api.data.JdDeviceInfo
import com.judian.support.jdplay.api.data.resource.BCategory
import com.judian.support.jdplay.api.data.resource.EglSong
import com.judian.support.jdplay.sdk.JdDeviceListContract
import com.judian.support.jdplay.sdk.JdDeviceListPresenter
import com.judian.support.jdplay.sdk.JdMusicResourceContract
import com.judian.support.jdplay.sdk.JdMusicResourcePresenter
import com.judian.support.jdplay.sdk.JdPlayControlContract
import com.judian.support.jdplay.sdk.JdPlayControlPresenter
import com.prirolia.database.PriroliaDBOperation
import com.prirolia.sdk.bean.device.MusicJDBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.tool.Tool_Log4Trace
import com.prirolia.sdk.tool.Tool_ThreadPool

import org.greenrobot.eventbus.EventBus

object JDManager : JdDeviceListContract.View {
    /**
     * Must be set through init before any presenter is built; otherwise the presenters receive a
     * null context.
     */
    private var context: Application? = null
    private var jdMusicResourcePresenter: JdMusicResourcePresenter? = null  //音乐媒体操作
    private var jdPlayControlPresenter: JdPlayControlPresenter? = null //播放控制操作
    private var jdDeviceListPresenter: JdDeviceListPresenter? = null //设备操作

    private var jdMusicResourceContractlistener: JdMusicResourceContract.View? = null  //音乐媒体监听事件
    private var jdPlayControlContractlistener: JdPlayControlContract.View? = null //播放控制监听事件
    private var jdDeviceListContractlistener: JdDeviceListContract.View? = null //设备操作监听事件

    /**
     * 初始化
     */
    fun init(context: Application) {
        this.context = context
        // Registers this object as the device-list view, so the presenter built by initDeviceList
        // reports to onJdDeviceInfoChange.
        initListener(this)
    }

    /**
     * Private, so only init chooses the device-list view.
     */
    private fun initListener(listener: JdDeviceListContract.View) {
        jdDeviceListContractlistener = listener
    }

    fun initListener(listener: JdMusicResourceContract.View) {
        jdMusicResourceContractlistener = listener
    }

    fun initListener(listener: JdPlayControlContract.View) {
        jdPlayControlContractlistener = listener
    }

    /**
     * 初始化设备
     */
    fun initDeviceList() {
        try {
            // Builds a new presenter on each call; if construction throws, the exception is
            // printed and the field keeps its previous value.
            jdDeviceListPresenter = JdDeviceListPresenter(context, jdDeviceListContractlistener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 初始化媒体
     */
    fun initResource() {
        try {
            // Builds a new presenter on every call, bound to the current resource listener, which
            // is how each CategoryFragment becomes the callback target. On failure the old
            // presenter stays.
            jdMusicResourcePresenter = JdMusicResourcePresenter(context, jdMusicResourceContractlistener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 初始化播放控制
     */
    fun initControl() {
        try {
            // The shared instance is fetched only once. Every later call still passes the current
            // listener to addJdPlayControlContractView.
            if (jdPlayControlPresenter == null)
                jdPlayControlPresenter = JdPlayControlPresenter.getInstance(context)
            jdPlayControlPresenter?.addJdPlayControlContractView(jdPlayControlContractlistener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 释放设备
     */
    fun destroyDeviceList() {
        jdDeviceListPresenter?.destroy()
    }

    /**
     * 释放媒体
     */
    fun destroyResource() {
        jdMusicResourcePresenter?.destroy()
    }

    /**
     * 释放播放控制
     */
    fun destroyControl() {
        jdPlayControlPresenter?.destroy()
    }

    /***
     * 所有音乐媒体
     */
    fun getAllResource() {
        // Passes null in place of a category, the form used here for the root level;
        // getResoucreDetails passes a category instead.
        jdMusicResourcePresenter?.getMusicResource(null)
    }

    /**
     * 根据传入的节点获取音乐媒体
     */
    fun getResoucreDetails(bCategory: BCategory) {
        jdMusicResourcePresenter?.getMusicResource(bCategory)
    }

    /**
     * Selects the device with this uuid through the device-list presenter; nothing is stored in
     * this object.
     */
    fun saveUUID(uuid: String) {
        jdDeviceListPresenter?.selectDevice(uuid)
    }

    /**
     * 暂停 播放
     */
    fun controlTogglePlay() {
        jdPlayControlPresenter?.togglePlay()
    }

    /**
     * 播放音乐列表
     */
    fun controlPlayList(list: List<EglSong>, postion: Int) {
        // Goes through the resource presenter rather than the control presenter, starting playback
        // at index postion of the list.
        jdMusicResourcePresenter?.play(list, postion)
    }

    /**
     * 播放音乐专辑
     */
    fun controlPlay(bCategory: BCategory) {
        jdMusicResourcePresenter?.play(bCategory)
    }

    /**
     * 下一首
     */
    fun controlNext() {
        jdPlayControlPresenter?.next()
    }

    /**
     * 上一首
     */
    fun controlPrev() {
        jdPlayControlPresenter?.prev()
    }

    /**
     * 切换循环模式
     */
    fun controlChangeMode() {
        jdPlayControlPresenter?.changePlayMode()

    }

    /**
     * 播放位置
     */
    fun controlplayPlaylistWithPos(postion: Int) {
        jdPlayControlPresenter?.playPlaylistWithPos(postion)
    }

    /**
     * 设置音量
     */
    fun controlVolume(postion: Int) {
        jdPlayControlPresenter?.setVolume(postion)
    }

    /**
     * 设置播放进度
     */
    fun controlSeekTo(postion: Int) {
        jdPlayControlPresenter?.seekTo(postion)
    }

    // 监听设备变化
    override fun onJdDeviceInfoChange(list: MutableList<JdDeviceInfo>?) {
        // Runs on a cached pool thread because each device costs a database query, so events are
        // posted from that background thread.
        Tool_ThreadPool.getCachedThreadPool().execute({
            list?.forEach {
                // The database key is "FE00" plus the uuid without its first character; for
                // example, uuid "A1B2" gives "FE001B2". Devices with no stored MusicJDBean are
                // skipped.
                val bean = PriroliaDBOperation.getInstance().queryBase("FE00" + it.uuid.substring(1)) as? MusicJDBean
                if (bean != null) {
                    bean.setUUid(it.uuid)
                    // Only an onlineStatus of 1 counts as online.
                    bean.isOnline = it.onlineStatus === 1
                    Tool_Log4Trace.showError("聚点背景音乐状态更新 : ${bean.isOnline}")
                    val event = ResultEvent()
                    // Subscribers recognise this update by type 252 and read the updated bean from
                    // obj.
                    event.type = 252
                    event.obj = bean
                    EventBus.getDefault().post(event)
                }
            }
        })
    }
}
