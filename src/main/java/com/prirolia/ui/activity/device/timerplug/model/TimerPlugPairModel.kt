/*
 * Keeps the current device bean up to date from SDK result events and sends remote-pairing
 * commands for a timer plug. setCurrentPairListener must run first so that baseBean names the
 * device, since events for any other sn are ignored. addRemote sends one pairing command directly,
 * while addRemoteLightStattion groups pairings by sn and sends one command per sn from a pool
 * thread.
 */
package com.prirolia.ui.activity.device.timerplug.model

import com.prirolia.BaseDeviceModel
import com.prirolia.bean.LightStationPairBean
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.tool.Tool_ThreadPool

class TimerPlugPairModel : BaseDeviceModel() {

    //设备状态设置监听
    interface OnTimerPlugPairListener {

    }

    private var listener: OnTimerPlugPairListener? = null

    fun setCurrentPairListener(base: BaseBean, listener: OnTimerPlugPairListener) {
        this.baseBean = base
        this.listener = listener
    }


    /**
     * Event types 9 and 252 are handled the same way, and any other type reaches only the base
     * handler.
     */
    override fun initListener(event: ResultEvent) {
        super.initListener(event)
        val obj = event.obj
        when (event.type) {
            9 -> {
                result(obj)
            }

            252 -> {
                result(obj)
            }
        }
    }

    private fun result(obj: Any?) {
        if (obj is BaseBean) {
            // Only an update whose sn matches the current device replaces baseBean, so updates for
            // other devices are dropped.
            if (obj.sn == baseBean?.sn) {
                this.baseBean = obj
            }
        }
    }

    /**
     * @param key   是否配对对应的输出通道
     */
    fun addRemote(isReversal: Boolean, sn: String, key: ArrayList<Boolean>) {
        publicControl?.timerPlugAddRemote(baseBean, isReversal, sn, key)
    }


    /**
     * @param key 配对列表
     */
    fun addRemoteLightStattion(isReversal: Boolean, key: List<LightStationPairBean>) {

        val list = removeDuplicate(key)//去重

        // Order of first appearance is kept, so commands go out in the same sn order as the input.
        val name = ArrayList<String>()//取出不重复的sn
        list.forEach { item ->
            var found = false
            name.forEach { sn ->
                if (item.sn == sn) found = true
            }
            if (!found) name.add(item.sn)
        }

        // Example: input (A,0), (A,0), (A,3), (B,1) dedupes to three pairs, giving sn list [A, B];
        // A is sent with slots 0 and 3 true and B with slot 1 true.
        Tool_ThreadPool.getCachedThreadPool().execute(Runnable {
            name.forEach { sn ->
                var list2 = arrayListOf(
                    false, false, false, false, false, false, false, false,
                    false, false, false, false, false, false, false, false,
                    false, false, false, false, false, false, false, false,
                    false, false, false, false, false, false, false, false,
                )

                // num must lie in 0..31, because any other value makes the indexed set throw on
                // the pool thread.
                list.forEach { item ->
                    if (sn == item.sn) list2[item.num] = true
                }
                // The 100 ms pause comes before every send, so successive commands to the device
                // are spaced out.
                Thread.sleep(100)
                publicControl?.timerPlugAddRemote(baseBean, isReversal, sn, list2)
            }
        })

    }

    /**
     * Two items count as duplicates only when both sn and num match, and the first of them is
     * kept.
     */
    private fun removeDuplicate(list: List<LightStationPairBean>): List<LightStationPairBean> {
        val newList = ArrayList<LightStationPairBean>()
        list.forEach { item ->
            var found = false
            newList.forEach { item2 ->
                if (item.sn == item2.sn && item.num == item2.num) found = true
            }
            if (!found) newList.add(item)
        }
        return newList
    }


}
