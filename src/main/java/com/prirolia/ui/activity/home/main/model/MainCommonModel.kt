/*
 * Keeps a per-user list of NormalBean entries in step between the local database and the device
 * command channel. Setting a listener loads the stored list on a pool thread. If nothing is
 * stored, a fetch is requested, and the reply event (45) replaces the stored list and goes to the
 * listener. Delete and sort requests set flags that the next list reply reports and clears.
 */
package com.prirolia.ui.activity.home.main.model

import com.prirolia.BaseDeviceModel
import com.prirolia.database.PriroliaDBOperation
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.NormalBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.utils.Tool_SharePreference
import com.prirolia.utils.Tool_Utlis

class MainCommonModel : BaseDeviceModel() {
    private var listener: OnCommonListener? = null
    /**
     * Set by delete and cleared by the next type-45 reply, which then calls onDeleteResult;
     * isModity does the same for save and onModityResult.
     */
    private var isDelete: Boolean = false
    private var isModity: Boolean = false

    fun setCommonListener(ls: OnCommonListener) {
        listener = ls
        getDatas()
    }

    override fun initListener(event: ResultEvent) {
        event.let {
            when (it.type) {
                // Events 39, 41 and 43 only request a new list; the list itself arrives as event
                // 45.
                39 -> {
                    refresh()
                }

                41 -> {
                    refresh()
                }


                43 -> {
                    refresh()
                }

                45 -> {
                    // Store the received list, then report any pending delete or sort
                    Tool_Utlis.runOnUIThread {
                        queryResult(it.obj as ArrayList<NormalBean>)
                        if (isDelete) {
                            listener?.onDeleteResult()
                            isDelete = false
                        }
                        if (isModity) {
                            listener?.onModityResult()
                            isModity = false
                        }
                    }
                }
            }
        }
    }

    fun getDatas() {
        Tool_ThreadPool.getCachedThreadPool().execute {
            val list: ArrayList<NormalBean>? = PriroliaDBOperation.getInstance().queryNormalList(Tool_SharePreference.getUserName())
            // With no stored rows, onDatas is not called here; the data arrives later through
            // event 45.
            if (list == null || list.size == 0) {
                refresh()
                return@execute
            }
            try {
                val datas = ArrayList<NormalBean>()
                for (normalBean in list) {
                    val bean = PriroliaDBOperation.getInstance().queryBase(normalBean.getDevid())
                    // Entries whose device id has no base record are dropped, so onDatas may get
                    // fewer items than were stored.
                    bean?.let {
                        normalBean.baseBean = bean
                        datas.add(normalBean)
                    }
                }
                // Runs on the pool thread, not the UI thread.
                listener?.onDatas(datas)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun refresh() {
        PublicCmd.getInstance().receiveNormalGet()
    }

    /**
     * Renames only when no base record of the user already has this name; otherwise nothing is
     * sent and no callback follows.
     */
    fun modityDeviceName(baseBean: BaseBean?, name: String) {
        baseBean?.let {
            Tool_ThreadPool.getCachedThreadPool().execute {
                val datas: ArrayList<BaseBean> = PriroliaDBOperation.getInstance().queryBaseList(Tool_SharePreference.getUserName())
                val nameDatas: List<BaseBean> = datas.filter { bean ->
                    bean.name == name
                }
                if (nameDatas.isEmpty()) {
                    it.setName(name)
                    PublicCmd.getInstance().receiveDeviceModify(it)
                }
            }
        }
    }

    /**
     * Runs asynchronously, so the delete or sort callback in initListener can fire before onDatas.
     */
    private fun queryResult(li: ArrayList<NormalBean>) {
        Tool_ThreadPool.getCachedThreadPool().execute {
            PriroliaDBOperation.getInstance().delAllNormal(Tool_SharePreference.getUserName())
            val userName: String = Tool_SharePreference.getUserName()
            for (bean in li) {
                PriroliaDBOperation.getInstance().insertNormal(bean, userName)
            }
            listener?.onDatas(li)
        }
    }

    /**
     * The flag is set before the command so that the reply is reported as a delete result.
     */
    fun delete(sn: String?, order: Int) {
        isDelete = true
        PublicCmd.getInstance().receiveNormalDelete(sn, order)
    }

    fun save(datas: ArrayList<NormalBean>) {
        isModity = true
        PublicCmd.getInstance().receiveNormalSort(datas)
    }

    interface OnCommonListener {
        fun onDatas(datas: ArrayList<NormalBean>)
        fun onDeleteResult()
        fun onModityResult()
    }
}
