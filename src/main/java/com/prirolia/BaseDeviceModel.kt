/*
 * Routes device events from the default EventBus to subclasses and fills in device details before
 * handing them on. onMessge receives each ResultEvent on the main thread, picks a branch by
 * event.type, and for most known types moves the work to a cached thread pool. There,
 * DeviceInfoSupplyUtil.supply and PriroliaDBOperation lookups fill in or filter the payload, and
 * the result goes back to the UI thread through initListener, which subclasses override. Events
 * arrive only between register and unregister. The class also holds the device's BaseBean and a
 * PublicControl that is created on first read.
 */
package com.prirolia

import com.prirolia.database.PriroliaDBOperation
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.HistoryBean
import com.prirolia.sdk.bean.LinkageBean
import com.prirolia.sdk.bean.LinkageTriggerActionBean
import com.prirolia.sdk.bean.LinkageTriggerBean
import com.prirolia.sdk.bean.NormalBean
import com.prirolia.sdk.bean.SceneBaseBean
import com.prirolia.sdk.bean.TimerBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicControl
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.utils.DeviceInfoSupplyUtil
import com.prirolia.utils.Tool_Utlis
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class BaseDeviceModel {

    // 设备基础信息
    var baseBean: BaseBean? = null
        /**
         * The JvmName on both accessors keeps them from clashing on the JVM with the explicit
         * getBaseBean and setBaseBean functions below, which would otherwise compile to the same
         * signatures.
         */
        @JvmName("baseBeanValue") get
        @JvmName("baseBeanValue") protected set

    /**
     * getBaseBean, getBaseData and baseData all return the same baseBean field, so a subclass that
     * sets it through setBaseBean changes what all three return.
     */
    fun getBaseBean() = baseBean

    protected fun setBaseBean(baseBean: BaseBean?) {
        this.baseBean = baseBean
    }


    // 首次读取时创建
    var publicControl: PublicControl? = null
        /**
         * The JvmName here keeps these accessors apart from the explicit getPublicControl at the
         * end of the class.
         */
        @JvmName("publicControlValue") set
        @JvmName("publicControlValue") get() {
            // The first read creates a PublicControl, and later reads return that same instance.
            // Setting null makes the next read create a fresh one.
            if (field == null) {
                field = PublicControl()
            }
            return field
        }

    /**
     * onMessge receives nothing until this is called. EventBus throws if the same object is
     * registered twice, so calls must pair with unregister.
     */
    fun register() {
        EventBus.getDefault().register(this)
    }

    fun unregister() {
        EventBus.getDefault().unregister(this)
    }

    // 子类重写以处理事件
    open fun initListener(event: ResultEvent) {

    }

    fun getBaseData() = baseBean

    val baseData: BaseBean?
        @JvmName("baseDataValue") get() = baseBean

    fun getPublicControl() = publicControl

    /** ------------------------------------方法区------------------------------------ */

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessge(event: ResultEvent) {
        // This catch covers only the main-thread dispatch and the else branch. The pool tasks run
        // later on their own threads, outside it.
        try {
            when (event.type) {
                // Payloads that are not a BaseBean are dropped silently. When supply returns null,
                // initListener is never called for this event.
                9 -> {
                    Tool_ThreadPool.getCachedThreadPool().execute {
                        val obj = event.obj
                        if (obj !is BaseBean) {
                            return@execute
                        }
                        val supply = DeviceInfoSupplyUtil.supply(obj)
                        if (null != supply) {
                            // A new event carries the supplied bean, so the caller's event object
                            // is left unchanged.
                            val newEvent = ResultEvent()
                            newEvent.type = 9
                            newEvent.obj = supply
                            // Handing back to the UI thread keeps every initListener call on the
                            // main thread, whichever branch produced it.
                            Tool_Utlis.runOnUIThread { initListener(newEvent) }
                        }
                    }
                }

                // Same flow as type 9, with the new event keeping type 252.
                252 -> {
                    Tool_ThreadPool.getCachedThreadPool().execute {
                        val obj = event.obj
                        if (obj !is BaseBean) {
                            return@execute
                        }
                        val supply = DeviceInfoSupplyUtil.supply(obj)
                        if (null != supply) {
                            val newEvent = ResultEvent()
                            newEvent.type = 252
                            newEvent.obj = supply
                            Tool_Utlis.runOnUIThread { initListener(newEvent) }
                        }
                    }

                }

                // The payload must be a BaseBean, or the cast throws inside the pool task. supply
                // is called with true here. The incoming name, place and groupid are copied onto
                // the result, so user-set values survive. For example, a device named "Hall" keeps
                // that name even if supply returns another.
                19 -> {
                    Tool_ThreadPool.getCachedThreadPool().execute {
                        val baseBean = event.obj as BaseBean
                        val name = baseBean.name
                        val place = baseBean.place
                        val groupid = baseBean.groupid
                        val mTemp = DeviceInfoSupplyUtil.supply(baseBean, true)
                        if (mTemp != null) {
                            mTemp.name = name
                            mTemp.place = place
                            mTemp.groupid = groupid
                            // Unlike types 9 and 252, this branch reuses and mutates the original
                            // event.
                            event.obj = mTemp
                            Tool_Utlis.runOnUIThread { initListener(event) }

                        }
                    }
                }

                // The list is copied, but the TimerBean items are shared, so replacing
                // bean.baseBean is also visible through the caller's list. Items whose baseBean is
                // null pass through unchanged.
                37 -> {
                    Tool_ThreadPool.getCachedThreadPool().execute {
                        val list = ArrayList<TimerBean>()
                        list.addAll(event.obj as ArrayList<TimerBean>)
                        for (bean in list) {
                            if (bean.baseBean is BaseBean) {
                                val supply = DeviceInfoSupplyUtil.supply(bean.baseBean!!)
                                if (null != supply) {
                                    bean.baseBean = supply
                                }
                            }
                        }
                        event.obj = list
                        Tool_Utlis.runOnUIThread { initListener(event) }
                    }
                }

                // Only beans that have a baseBean and a database record for devid reach list2. For
                // example, three beans where one devid has no record deliver two. A kept bean
                // keeps its old baseBean when supply returns null.
                45 -> {
                    Tool_ThreadPool.getCachedThreadPool().execute {
                        val list2 = ArrayList<NormalBean>()
                        val list = ArrayList<NormalBean>()
                        list.addAll(event.obj as MutableList<NormalBean>)
                        for (bean in list) {
                            if (bean.baseBean is BaseBean) {
                                val baseBean1 = bean.baseBean!!
                                val temp = PriroliaDBOperation.getInstance().queryBase(bean.devid)
                                if (temp != null) {
                                    val supply = DeviceInfoSupplyUtil.supply(baseBean1)
                                    if (null != supply) {
                                        bean.baseBean = supply
                                    }
                                    list2.add(bean)
                                }
                            }
                        }
                        event.obj = list2
                        Tool_Utlis.runOnUIThread { initListener(event) }
                    }
                }

                // Same handling as type 37, applied to scene items.
                61 -> {
                    Tool_ThreadPool.getCachedThreadPool().execute {
                        val list = ArrayList<SceneBaseBean>()
                        list.addAll(event.obj as ArrayList<SceneBaseBean>)
                        for (bean in list) {
                            if (bean.baseBean is BaseBean) {
                                val supply = DeviceInfoSupplyUtil.supply(bean.baseBean!!)
                                if (null != supply) {
                                    bean.baseBean = supply
                                }
                            }
                        }
                        event.obj = list
                        Tool_Utlis.runOnUIThread { initListener(event) }
                    }
                }

                // Every history item takes the subtype of the database record for bean.id, if one exists.
                95 //查询历史
                -> {
                    // When no record exists, the items keep their subtype and the event is still
                    // delivered.
                    Tool_ThreadPool.getCachedThreadPool().execute {
                        val bean = event.obj as HistoryBean
                        val temp = PriroliaDBOperation.getInstance().queryBase(bean.id)
                        val hisrotyList = bean.hisrotyList
                        if (temp != null) {
                            for (item in hisrotyList) {
                                item.subtype = temp.subtype
                            }
                        }
                        event.obj = bean
                        Tool_Utlis.runOnUIThread { initListener(event) }
                    }
                }

                // All five linkage types share this rebuild of the device, trigger and action
                // lists from database records.
                123, 124, 125, 126, 127 -> {
                    Tool_ThreadPool.getCachedThreadPool().execute {
                        val bean = event.obj as LinkageBean
                        val devicelist = ArrayList<BaseBean>()
                        // The device list is rebuilt from database records looked up by sn.
                        // Entries with no record, or whose record type is not 26, are dropped.
                        for (baseBean1 in bean.devicelist) {
                            val temp = PriroliaDBOperation.getInstance().queryBase(baseBean1.sn)
                            if (temp != null && temp.type == 26) {
                                devicelist.add(temp)
                            }
                        }
                        bean.devicelist = devicelist
                        val tlist = ArrayList<LinkageTriggerBean>()
                        // A trigger is kept only if its condition sn matches a rebuilt device, and
                        // it is added once per match. Two device records with the same sn would
                        // add the trigger twice.
                        for (linkageTriggerBean in bean.triggerlist) {
                            for (baseBean in devicelist) {
                                if (baseBean.sn == linkageTriggerBean.condition.baseBean.sn) {
                                    linkageTriggerBean.condition.baseBean.name = baseBean.name
                                    linkageTriggerBean.condition.baseBean.type = baseBean.type
                                    linkageTriggerBean.condition.baseBean.groupid = baseBean.groupid
                                    linkageTriggerBean.condition.baseBean.pid = baseBean.pid
                                    linkageTriggerBean.condition.baseBean.place = baseBean.place
                                    linkageTriggerBean.condition.baseBean.subtype = baseBean.subtype
                                    // The condition device is marked online here, while action
                                    // devices take isOnline from their record.
                                    linkageTriggerBean.condition.baseBean.isOnline = true
                                    val alist = ArrayList<LinkageTriggerActionBean>()
                                    // Actions whose sn has no database record are removed from the
                                    // trigger.
                                    for (triggerActionBean in linkageTriggerBean.actionlist) {
                                        val temp = PriroliaDBOperation.getInstance().queryBase(triggerActionBean.baseBean.sn)
                                        if (temp != null) {
                                            triggerActionBean.baseBean.name = temp.name
                                            triggerActionBean.baseBean.type = temp.type
                                            triggerActionBean.baseBean.groupid = temp.groupid
                                            triggerActionBean.baseBean.pid = temp.pid
                                            triggerActionBean.baseBean.place = temp.place
                                            triggerActionBean.baseBean.subtype = temp.subtype
                                            triggerActionBean.baseBean.isOnline = temp.isOnline
                                            alist.add(triggerActionBean)
                                        }
                                    }
                                    linkageTriggerBean.actionlist = alist
                                    tlist.add(linkageTriggerBean)
                                }
                            }
                        }
                        bean.triggerlist = tlist
                        event.obj = bean
                        Tool_Utlis.runOnUIThread { initListener(event) }
                    }
                }

                else -> {
                    // Any other type reaches initListener directly and synchronously on the main
                    // thread, with its payload unchanged.
                    initListener(event)
                }
            }
        } catch (e: Exception) {
            // Exceptions are printed and swallowed, so the subscriber stays registered for later
            // events.
            e.printStackTrace()
        }
    }


}
