/*
 * Tracks one child device of a universal remote. Its group field is unpacked into 16 per-key
 * learned flags and sent to a listener, and key learn and clear commands go out through
 * publicControl. setCurrentStateListener must be called first, so that baseBean, the child bean
 * and the listener are set before events arrive. Incoming result events swap in the matching child
 * entry by sn, id and type, then re-read its state. A learn or clear sets a pending flag and a
 * 15-second timeout; a later controlled refresh reports the outcome from groupVersion and cancels
 * that timeout.
 */
package com.prirolia.ui.activity.device.omnipotent.model

import android.os.Handler

import com.prirolia.BaseDeviceModel
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.OmnipotentBean
import com.prirolia.sdk.bean.device.OmnipotentChildDeviceBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.tool.Tool_TypeTranslated

class OmnipotentTypeCustomModel : BaseDeviceModel() {
    private var currentStateListener: OnCurrentStateListener? = null
    private var omnipotentChildDeviceBean: OmnipotentChildDeviceBean? = null
    /**
     * One flag per key slot, overwritten in place by resolutionBeanState, so a listener holding
     * this list sees later updates.
     */
    private val booleanList = mutableListOf(false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false)
    private var isStudy = false
    private var isClear = false
    /**
     * Created lazily on first access; the no-argument Handler binds to the Looper of the calling
     * thread, so the first access decides where timeouts run.
     */
    private var handler: Handler? = null
        get() {
            field = if (field == null) Handler() else field
            return field
        }

    fun setCurrentStateListener(baseBean: BaseBean, omnipotentChildDeviceBean: OmnipotentChildDeviceBean, currentStateListener: OnCurrentStateListener) {
        this.baseBean = baseBean
        this.omnipotentChildDeviceBean = omnipotentChildDeviceBean
        this.currentStateListener = currentStateListener

        //检测状态
        resolutionBeanState(false)
    }

    override fun initListener(event: ResultEvent) {
        super.initListener(event)
        val obj = event.obj
        when (event.type) {
            // Type 9 refreshes with isControl true, so a pending learn or clear can be resolved;
            // type 252 only refreshes the flags.
            9 -> {
                val bean = obj as BaseBean
                resolutionChildDeviceState(bean, true)
            }
            252 -> {
                val bean = obj as BaseBean
                //查看是否是副控设备，刷新副控设备
                resolutionChildDeviceState(bean, false)
            }
        }
    }

    private fun resolutionBeanState(isControl: Boolean) {
        // Index i of the binary string maps to key i, e.g. "1000000000000001" marks keys 0 and 15
        // as learned; the string needs at least 16 characters or substring throws.
        val group = Tool_TypeTranslated.hexString2binaryString(omnipotentChildDeviceBean?.group)
        for (i in 0..15) {
            booleanList[i] = group.substring(i, i + 1) == "1"
        }
        currentStateListener?.onStudyState(booleanList)

        if (!isControl) return //非控制返回，只返回状态，退出后续操作
        // A pending learn resolves on groupVersion "B1" (success) or "B2" (failure); any other
        // value just drops the pending flag with no callback, and the same holds for clear with
        // "B3".
        if (isStudy) {
            if (omnipotentChildDeviceBean?.groupVersion == "B1") {
                currentStateListener?.onStudySuccess()
            } else if (omnipotentChildDeviceBean?.groupVersion == "B2") {
                currentStateListener?.onStudyFail()
            }
            isStudy = false
        } else if (isClear) {
            if (omnipotentChildDeviceBean?.groupVersion == "B3") {
                currentStateListener?.onClearSuccess()
            }
            isClear = false
        }
        // Runs on every controlled refresh, cancelling the timeout whether or not a learn or clear
        // was pending.
        handler?.removeCallbacksAndMessages(null)
    }

    private fun resolutionChildDeviceState(base: BaseBean, isControl: Boolean) {
        if (base.sn != baseBean?.sn) return //sn不一样
        if (base !is OmnipotentBean) return //非万能遥控设备
        var isRefresh = false
        // If several entries match id and type, the last one wins; with no match the stored bean
        // and flags stay unchanged.
        for (bean in base.omnipotentChildDeviceList) {
            if (bean.id != omnipotentChildDeviceBean?.id) continue
            if (bean.type != omnipotentChildDeviceBean?.type) continue
            this.omnipotentChildDeviceBean = bean
            isRefresh = true
        }

        if (isRefresh) {
            resolutionBeanState(isControl)
        }

    }

    fun control(position: Int) {
        // Key codes are one-based hex strings: position 0 sends "1", position 9 sends "a",
        // position 15 sends "10".
        publicControl?.omnipotentControlOtherDevice(baseBean, omnipotentChildDeviceBean, Integer.toHexString(position + 1))
    }

    fun studyKey(position: Int) {
        isStudy = true
        publicControl?.omnipotentStudyKey(baseBean, omnipotentChildDeviceBean, position)
        // Learn and clear share one handler, so starting either cancels any earlier timeout and
        // only the latest request can time out.
        handler?.removeCallbacksAndMessages(null)
        handler?.postDelayed({
            isStudy = false
            currentStateListener?.onStudyTimeout()
        }, 15000)
    }

    fun clearKey(position: Int) {
        isClear = true
        publicControl?.omnipotentClearKey(baseBean, omnipotentChildDeviceBean, position)
        handler?.removeCallbacksAndMessages(null)
        handler?.postDelayed({
            isClear = false
            currentStateListener?.onClearTimeout()
        }, 15000)
    }

    fun onClear() {
        isClear = false
        isStudy = false
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * onStudyState receives the shared booleanList itself, not a copy.
     */
    interface OnCurrentStateListener {
        fun onNotOnline()

        fun onStudyState(booleanList: MutableList<Boolean>)

        fun onStudySuccess()

        fun onStudyFail()

        fun onStudyTimeout()

        fun onClearSuccess()

        fun onClearTimeout()
    }

    fun getChildDeviceBean(): OmnipotentChildDeviceBean? {
        return omnipotentChildDeviceBean
    }
}
