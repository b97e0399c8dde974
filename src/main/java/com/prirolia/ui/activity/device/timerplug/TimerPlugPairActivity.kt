/*
 * Pairs a remote code, taken from the intent's sn, with the device described by baseBean, either
 * through the shared Bluetooth connection or through TimerPlugPairModel. initCheckType reads the
 * code to decide whether the screen shows single-key toggles or a light-station selection list.
 * The save button in onClick then takes one of four paths, chosen by isBluetooth and pairType. Key
 * toggles fill the 32-entry list, the dialog fills list_lightStattion, and getBluetoothData turns
 * either one into a hex payload per SN. The Bluetooth paths run a two-step exchange that is driven
 * by the replies arriving in readCMD.
 */
package com.prirolia.ui.activity.device.timerplug

import android.bluetooth.BluetoothDevice
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.kyleduo.switchbutton.SwitchButton
import com.prirolia.BaseActivity
import com.prirolia.bean.LightStationPairBean
import com.prirolia.bean.TelecontrollerPairBean
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.tool.Tool_TypeTranslated
import com.prirolia.ui.activity.device.lightstation.adapter.LightStationDevicePairAdapter
import com.prirolia.ui.activity.device.timerplug.model.TimerPlugPairModel
import com.prirolia.ui.activity.set.bluetooth.Bluetooth
import com.prirolia.ui.dialog.DialogWithLightStationDevicePair
import com.prirolia.ui.dialog.DialogWithTip
import com.prirolia.utils.TelecontrollerPairUtil
import com.prirolia.utils.Tool_Utlis

/**
 * Implements the model's pair listener, and passes itself to the model in initData through
 * setCurrentPairListener.
 */
class TimerPlugPairActivity : BaseActivity() , TimerPlugPairModel.OnTimerPlugPairListener{

    private lateinit var baseBean: BaseBean
    /**
     * Comes from the intent. When true, saving runs the Bluetooth exchange; when false, saving
     * goes through TimerPlugPairModel.
     */
    private var isBluetooth:Boolean = false
    /**
     * Mirrors the switch and is only read at save time. It becomes the "01"/"00" prefix in
     * getBluetoothData, or is passed as-is to the model calls.
     */
    private var isReversal:Boolean = false
    /**
     * Set by initCheckType. The value 1 selects the light-station layout and list; any other value
     * uses the key toggles backed by list.
     */
    private var pairType:Int = 0
    /**
     * One flag per key slot, 32 in all. setBtnState writes the slot whose index is the clicked
     * view's Int tag, so every tag must fall in 0..31.
     */
    private val list = arrayListOf(false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false,
            false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false)

    private var sn :String = ""
    private var timerPlugPairModel:TimerPlugPairModel? = null
    /**
     * Views returned by the pair util. In key mode, index 0..8 are the toggle TextViews. In
     * light-station mode, lightStattion takes index 1 as the hint and index 2 as the RecyclerView.
     */
    private var viewArrays: List<View> = arrayListOf<View>()
    private var recyclerView: RecyclerView? = null
    private var txt_hint: TextView? = null
    private var adapter: LightStationDevicePairAdapter? = null
    /**
     * Light-station selections. The dialog callback swaps in the list object it passes, and a
     * confirmed long press removes an entry by position.
     */
    var list_lightStattion: MutableList<LightStationPairBean> = ArrayList<LightStationPairBean>()

    /**
     * Creates the model on first access and returns that same instance afterwards, so register,
     * send and unregister all reach one object.
     */
    private val getTimerPlugPairModel: TimerPlugPairModel?
        get() {
            if (timerPlugPairModel == null) {
                timerPlugPairModel = TimerPlugPairModel()
            }
            return timerPlugPairModel
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_timerplug_pair)
        // Both extras must be present: a missing BaseBean fails the cast, and a missing sn makes
        // trim throw.
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        sn = intent.getStringExtra("sn").trim()
        isBluetooth = intent.getBooleanExtra("isBluetooth",false)
        // initView must run before initData. It fixes pairType and may already have started
        // closing the screen for an unrecognised code.
        initView()
        initData()
    }

    private fun initView() {
        val title = resources.getString(R.string.o_timerplug_scancode_pair)
        initTitle(title)
        initCheckType(sn)
        (findViewById<View>(R.id.switchButton) as SwitchButton).setOnCheckedChangeListener { buttonView, isChecked -> isReversal = isChecked }

    }

    private fun initData() {
        if (getTimerPlugPairModel != null) {
            getTimerPlugPairModel!!.register()
        }
        if (getTimerPlugPairModel != null) {
            getTimerPlugPairModel!!.setCurrentPairListener(baseBean, this)
        }
    }

    private fun initCheckType(sn: String) {
        var num_sn = sn
        val telecontrollerPairUtil = TelecontrollerPairUtil()
        // The returned type decides which builder lays out the pairing views below.
        pairType = telecontrollerPairUtil.detectionType(num_sn)
        var telecontrollerPairBean: TelecontrollerPairBean?
        telecontrollerPairBean = if(pairType == 1){
            telecontrollerPairUtil.typeLightStattion(this, findViewById<View>(R.id.layout_root) as LinearLayout, num_sn, "TimerPlug",this)
        }else {
            telecontrollerPairUtil.type(this, findViewById<View>(R.id.layout_root) as LinearLayout, num_sn, "TimerPlug",this)
        }
        // On an unrecognised code, nothing is added to the layout; the screen shows an error toast
        // and backs out.
        if (telecontrollerPairBean.isCorrect) {
            viewArrays = telecontrollerPairBean.viewArray
            (findViewById<View>(R.id.layout_root) as LinearLayout).addView(telecontrollerPairBean.viewRoot)
            if (pairType == 1) {
                lightStattion()
            }
        } else {
            Tool_Utlis.showToast(getResString(R.string.o_tip_remote_control_code_error))
            onBackPressed()
        }
    }

    override fun onClick(view: View, id: Int) {
        if(id == R.id.txt_save){
            if (isBluetooth) {
                if(pairType != 1) {
                    // Only the part before the first "-" is sent. For "AB12-3" the pair SN is
                    // "AB12"; without a dash, the whole sn is used.
                    val pair_sn1 = sn.split("-")[0]
                    bluetoothPir(getBluetoothData(pair_sn1,list))
                }else {
                    if (list_lightStattion.size == 0) {
                        Tool_Utlis.showToast(getResString(R.string.o_tip_selector_pair_cmd_please))
                        return
                    }

                    // Drops repeats of the same sn and num pair before grouping, so each slot is
                    // marked once per SN.
                    val arrayList = removeDuplicate(list_lightStattion)
                    val data = arrayList

                    // 所有数据去重遍历，获取所有SN
                    val temporaryList = ArrayList<String>()
                    // Collects each distinct SN in first-seen order. The payloads, and therefore
                    // the Bluetooth pairing order, follow this order.
                    for (bean in data) {
                        var isAdded = false
                        for (s in temporaryList) {
                            if (bean.sn == s) {
                                isAdded = true
                            }
                        }

                        if (!isAdded) {
                            temporaryList.add(bean.sn)
                        }
                    }

                    // 遍历SN后符合条件的进行组装
                    val data_list = ArrayList<String>()
                    for (s in temporaryList) {
                        // 遍历所有数据找到对应的值进行赋值
                        val list = arrayListOf(false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false,
                                false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false)

                        for (bean in data) {
                            if (s == bean.sn) {
                                // bean.num is used as the slot index, so it must be in 0..31.
                                list[bean.num] = true
                            }
                        }
                        data_list.add(getBluetoothData(s, list))
                    }

                    Log.e("zl", "data_list:" + data_list.size + ",temporaryList:" + temporaryList.size)

                    bluetoothPir(data_list)
                }
            } else {
                val baseData = getTimerPlugPairModel?.baseData
                // Blocks sending only when the model has device data that says offline. If
                // baseData is null, sending goes ahead.
                if (baseData != null && !baseData.isOnline) {
                    Tool_Utlis.showToast(getResString(R.string.o_tip_device_no_online))
                    return
                }
                if(pairType != 1){
                    // Shows success as soon as the call returns, without waiting for any reply
                    // from the device.
                    getTimerPlugPairModel?.addRemote(isReversal,sn.split("-")[0],this.list);
                    Tool_Utlis.showToast(getResString(R.string.o_tip_send_success))
                    onBackPressed()
                } else {
                    if (list_lightStattion.size == 0) {
                        Tool_Utlis.showToast(getResString(R.string.o_tip_selector_pair_cmd_please))
                        return
                    }

                    Tool_Utlis.showLoading(this, getResString(R.string.o_send_data_doing))
                    getTimerPlugPairModel?.addRemoteLightStattion(isReversal, list_lightStattion)
                    // The light-station path waits a fixed 2000 ms after handing off the list,
                    // then reports success and leaves, whatever the outcome.
                    Handler().postDelayed({
                        Tool_Utlis.hideLoading(this)
                        Tool_Utlis.showToast(getResString(R.string.o_tip_send_success))
                        onBackPressed()
                    }, 2000)
                }
            }
        } else if(id == R.id.txt_one){
            // Each key button toggles the view in the matching viewArrays slot, and that view's
            // tag picks the flag in list.
            setBtnState(viewArrays[0].tag as Int, viewArrays[0] as TextView)
        }else if(id == R.id.txt_two){
            setBtnState(viewArrays[1].tag as Int, viewArrays[1] as TextView)
        }else if(id == R.id.txt_three){
            setBtnState(viewArrays[2].tag as Int, viewArrays[2] as TextView)
        }else if(id == R.id.txt_four){
            setBtnState(viewArrays[3].tag as Int, viewArrays[3] as TextView)
        }else if(id == R.id.txt_fiv){
            setBtnState(viewArrays[4].tag as Int, viewArrays[4] as TextView)
        }else if(id == R.id.txt_six){
            setBtnState(viewArrays[5].tag as Int, viewArrays[5] as TextView)
        }else if(id == R.id.txt_seven){
            setBtnState(viewArrays[6].tag as Int, viewArrays[6] as TextView)
        }else if(id == R.id.txt_eight){
            setBtnState(viewArrays[7].tag as Int, viewArrays[7] as TextView)
        }else if(id == R.id.txt_nine){
            setBtnState(viewArrays[8].tag as Int, viewArrays[8] as TextView)
        } else if (id == R.id.layout) {
            val split_sn = sn.split("-")[0]
            // Replaces the first two characters of the SN prefix with "C1", for example "AB12"
            // becomes "C112", before passing it to the selection dialog.
            val add_sn = StringBuffer(split_sn).replace(0,2,"C1").toString()
            val pair = DialogWithLightStationDevicePair(this,add_sn,33,"TimerPlug")
            pair.setSelectListener(object :DialogWithLightStationDevicePair.LightStationSelectListener{
                override fun callBack(list: MutableList<LightStationPairBean>) {
                    recyclerView?.visibility=View.VISIBLE
                    txt_hint?.visibility=View.VISIBLE

                    // Replaces the whole selection with the dialog's list, so earlier picks are
                    // dropped rather than merged.
                    list_lightStattion = list
                    adapter?.setData(list)
                }
            })
            pair.show()
        }
    }

    /**
     * 蓝牙配对
     *
     * @param data 各SN的配对数据
     */
    private fun bluetoothPir(data:List<String>) {
        // Index into data of the SN currently being paired. It only moves forward after a step-two
        // outcome of 2 or 3.
        var foot = 0
        val bluetooth = Bluetooth.getInstance()
        // Clears any earlier listeners first, so replies are not also handled by a listener from a
        // previous screen or attempt.
        bluetooth.clearListener()
        bluetooth.registerRemoteNotifyListener(object : Bluetooth.RemoteNotifyListener {
            override fun connectedWithDevice(device: BluetoothDevice?) {}

            override fun disConnectWithDevice(device: BluetoothDevice?) {
                runOnUiThread {
                    Tool_Utlis.hideLoading(this@TimerPlugPairActivity)
                    Tool_Utlis.showToast("蓝牙与设备连接已断开，请重新操作")
                    bluetooth.unregisterRemoteNotifyListener(this)
                }
            }

            override fun readCMD(value: ByteArray?, mDevices: BluetoothDevice?) {
                if (value == null) return
                runOnUiThread {
                    // Only frames whose first byte is 0xA5 are handled. The second byte selects
                    // the step, and the fourth byte carries its result.
                    if (value[0].toInt() and 0xff == 0xA5) {
                        when (value[1].toInt() and 0xff) {
                            0x59 -> {
                                Log.e("zl", "扫码配对:" + (value[3].toInt() and 0xff))
                                when (value[3].toInt() and 0xff) {
                                    0x0 -> Log.e("zl", "第一步---接收失败")
                                    0x1 -> {
                                        Log.e("zl", "第一步---接收成功")
                                        // The step-one acknowledgement sends the payload for the
                                        // current foot. Because foot has already been advanced
                                        // before step one is resent, the next SN's data goes out.
                                        val pairData = data[foot]
                                        // A payload is sent only when it is exactly 24 hex
                                        // characters, which makes 12 bytes. The frame is 18 bytes:
                                        // five leading bytes, the 12 payload bytes, and a closing
                                        // 0x5A. Any other length leaves the exchange waiting.
                                        if(pairData.length == 24){
                                        val encodeUserSN = Tool_TypeTranslated.hexStringToBytes(pairData)
                                        val codes = byteArrayOf(
                                                0xA5.toByte(), 0x5A.toByte(), 0x1,
                                            0xD, 0x87.toByte(), encodeUserSN[0], encodeUserSN[1], encodeUserSN[2], encodeUserSN[3], encodeUserSN[4],
                                            encodeUserSN[5], encodeUserSN[6], encodeUserSN[7], encodeUserSN[8], encodeUserSN[9], encodeUserSN[10],
                                            encodeUserSN[11], 0x5A.toByte()
                                    )
                                        if (Build.VERSION.SDK_INT >= 18) {
                                            bluetooth.sendData(codes)
                                        }
                                        }
                                    }
                                }
                            }
                            0x5B -> when (value[3].toInt() and 0xff) {
                                1 -> Log.e("zl", "第二步接收成功")
                                2 -> {
                                    Log.e("zl", "配对失败")

                                    // Outcome 2 and outcome 3 both move on to the next SN. The
                                    // last one closes the screen, with a failure toast for
                                    // outcome 2 and the send-success toast for outcome 3.
                                    if(foot == data.size-1){
                                        Tool_Utlis.hideLoading(this@TimerPlugPairActivity)
                                        Tool_Utlis.showToast(getResString(R.string.o_tip_pair_fail))
                                        bluetooth.unregisterRemoteNotifyListener(this)
                                        onBackPressed()
                                    } else {
                                        //发送第一步
                                        val encodeUserSN = Tool_TypeTranslated.hexStringToBytes(baseBean.sn)
                                        val codes = byteArrayOf(
                                                0xA5.toByte(), 0x58, 0x0, encodeUserSN[0], encodeUserSN[1], encodeUserSN[2], encodeUserSN[3], encodeUserSN[4],
                                                encodeUserSN[5], encodeUserSN[6], 0x5A.toByte()
                                        )
                                        // foot must advance before step one is resent, so that the
                                        // device's next 0x59 acknowledgement picks up the
                                        // following SN.
                                        foot += 1
                                        if (Build.VERSION.SDK_INT >= 18) {
                                            bluetooth.sendData(codes)
                                        }
                                    }
                                }
                                3 -> {
                                    Log.e("zl", "配对成功")
                                    if(foot == data.size-1){
                                        Tool_Utlis.hideLoading(this@TimerPlugPairActivity)
                                        Tool_Utlis.showToast(getResString(R.string.o_tip_send_success))
                                        bluetooth.unregisterRemoteNotifyListener(this)
                                        onBackPressed()
                                    } else {
                                        //发送第一步
                                        val encodeUserSN = Tool_TypeTranslated.hexStringToBytes(baseBean.sn)
                                        val codes = byteArrayOf(
                                                0xA5.toByte(), 0x58, 0x0, encodeUserSN[0], encodeUserSN[1], encodeUserSN[2], encodeUserSN[3], encodeUserSN[4],
                                                encodeUserSN[5], encodeUserSN[6], 0x5A.toByte()
                                        )
                                        foot += 1
                                        if (Build.VERSION.SDK_INT >= 18) {
                                            bluetooth.sendData(codes)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            override fun scanDeviceResult(device: BluetoothDevice?) {}
        })

        //发送第一步
        if (baseBean.sn.length == 14) {
            val encodeUserSN = Tool_TypeTranslated.hexStringToBytes(baseBean.sn)
                val codes = byteArrayOf(
                    0xA5.toByte(), 0x58, 0x0, encodeUserSN[0], encodeUserSN[1], encodeUserSN[2], encodeUserSN[3], encodeUserSN[4],
                    encodeUserSN[5], encodeUserSN[6], 0x5A.toByte()
                )
            // Below API 18, neither the loading dialog nor the frame is sent, so the screen simply
            // stays open.
            if (Build.VERSION.SDK_INT >= 18) {
                Tool_Utlis.showLoading(this, getResString(R.string.o_bluetooth_pairing))
                bluetooth.sendData(codes)
            }
        }
    }
    /**
     * 蓝牙配对
     *
     * @param data 配对数据
     */
    private fun bluetoothPir(data:String) {
        // Single-SN form of the exchange above: the same two frames, but both step-two outcomes
        // end the screen straight away.
        val bluetooth = Bluetooth.getInstance()
        bluetooth.clearListener()
        bluetooth.registerRemoteNotifyListener(object : Bluetooth.RemoteNotifyListener {
            override fun connectedWithDevice(device: BluetoothDevice?) {}

            override fun disConnectWithDevice(device: BluetoothDevice?) {
                runOnUiThread {
                    Tool_Utlis.hideLoading(this@TimerPlugPairActivity)
                    Tool_Utlis.showToast("蓝牙与设备连接已断开，请重新操作")
                    bluetooth.unregisterRemoteNotifyListener(this)
                }
            }

            override fun readCMD(value: ByteArray?, mDevices: BluetoothDevice?) {
                if (value == null) return
                runOnUiThread {
                    if (value[0].toInt() and 0xff == 0xA5) {
                        when (value[1].toInt() and 0xff) {
                            0x59 -> {
                                Log.e("zl", "扫码配对:" + (value[3].toInt() and 0xff))
                                when (value[3].toInt() and 0xff) {
                                    0x0 -> Log.e("zl", "第一步---接收失败")
                                    0x1 -> {
                                        Log.e("zl", "第一步---接收成功")
                                        // The payload from getBluetoothData is only sent when it
                                        // is 24 characters long: "00"/"01", then the SN, then the
                                        // converted mask.
                                        if(data.length == 24){
                                            val encodeUserSN = Tool_TypeTranslated.hexStringToBytes(data)
                                            val codes = byteArrayOf(
                                                    0xA5.toByte(), 0x5A.toByte(), 0x1,
                                                    0xD, 0x87.toByte(), encodeUserSN[0], encodeUserSN[1], encodeUserSN[2], encodeUserSN[3], encodeUserSN[4],
                                                    encodeUserSN[5], encodeUserSN[6], encodeUserSN[7], encodeUserSN[8], encodeUserSN[9], encodeUserSN[10],
                                                    encodeUserSN[11], 0x5A.toByte()
                                            )
                                            if (Build.VERSION.SDK_INT >= 18) {
                                                bluetooth.sendData(codes)
                                            }
                                        }
                                    }
                                }
                            }
                            // Reply 1 only logs. Outcome 2 reports failure and outcome 3 reports
                            // success; each removes the listener and closes the screen.
                            0x5B -> when (value[3].toInt() and 0xff) {
                                1 -> Log.e("zl", "第二步接收成功")
                                2 -> {
                                    Log.e("zl", "配对失败")

                                    Tool_Utlis.hideLoading(this@TimerPlugPairActivity)
                                    Tool_Utlis.showToast(getResString(R.string.o_tip_pair_fail))
                                    bluetooth.unregisterRemoteNotifyListener(this)
                                    onBackPressed()
                                }
                                3 -> {
                                    Log.e("zl", "配对成功")
                                    Tool_Utlis.hideLoading(this@TimerPlugPairActivity)
                                    Tool_Utlis.showToast(getResString(R.string.o_tip_send_success))
                                    bluetooth.unregisterRemoteNotifyListener(this)
                                    onBackPressed()
                                }
                            }
                        }
                    }
                }
            }

            override fun scanDeviceResult(device: BluetoothDevice?) {}
        })

        //发送第一步
        if (baseBean.sn.length == 14) {
            val encodeUserSN = Tool_TypeTranslated.hexStringToBytes(baseBean.sn)
            val codes = byteArrayOf(
                    0xA5.toByte(), 0x58, 0x0, encodeUserSN[0], encodeUserSN[1], encodeUserSN[2], encodeUserSN[3], encodeUserSN[4],
                    encodeUserSN[5], encodeUserSN[6], 0x5A.toByte()
            )
            if (Build.VERSION.SDK_INT >= 18) {
                Tool_Utlis.showLoading(this, getResString(R.string.o_bluetooth_pairing))
                bluetooth.sendData(codes)
            }
        }
    }

    override fun onDestroy() {
        // Unregisters before the superclass teardown, pairing with the register call in initData.
        getTimerPlugPairModel?.unregister()
        super.onDestroy()
    }

    private fun setBtnState(num : Int, txt :TextView){
        // Toggles the view's selected state and stores the new state, so a second tap clears the
        // slot again.
        txt.isSelected = !txt.isSelected
        list[num] = txt.isSelected
    }

    private fun lightStattion() {
        //灯站配对列表及提示视图
        txt_hint = viewArrays[1] as TextView
        recyclerView = viewArrays[2] as RecyclerView
        recyclerView?.layoutManager = GridLayoutManager(this,3)
        adapter = LightStationDevicePairAdapter(true, false, 1)
        adapter?.setOnItemListener(object: LightStationDevicePairAdapter.OnLightStationDevicePairListener{
            override fun onLongCallBack(position: Int, select: Boolean) {
                val tipDialog = DialogWithTip(this@TimerPlugPairActivity)
                tipDialog.show()

                tipDialog.setMessage(Tool_Utlis.context.resources.getString(R.string.o_tip_is_delete_this_cmd))
                // A callback type of 1 means the confirm button; any other value leaves the list
                // unchanged.
                tipDialog.setTypeTwo(Tool_Utlis.context.resources.getString(R.string.o_cancel), Tool_Utlis.context.resources.getString(R.string.o_confirm), object : SimpleOnCallBackListener() {
                    override fun callBack(type: Int) {
                        if (type == 1) {
                            // position comes from the adapter and is used directly as an index
                            // into list_lightStattion.
                            list_lightStattion.removeAt(position)
                            if(list_lightStattion.size > 0) {
                                recyclerView?.visibility = View.VISIBLE
                                txt_hint?.visibility = View.VISIBLE
                                adapter?.setData(list_lightStattion)
                            } else {
                                recyclerView?.visibility = View.GONE
                                txt_hint?.visibility = View.GONE
                            }
                        }
                    }
                })
            }

            override fun onCallBack(position: Int, select: Boolean) {
            }
        })
        recyclerView?.adapter = adapter
    }

    /**
     * Keeps the first bean for each sn and num pair and preserves the input order. Each bean is
     * compared with all kept beans, so the cost is quadratic in list size.
     */
    private fun removeDuplicate(oldList: List<LightStationPairBean>): List<LightStationPairBean> {
        val newList = ArrayList<LightStationPairBean>()

        for (bean in oldList) {
            var isAdded = false
            for (bean1 in newList) {
                if (bean.sn == bean1.sn && bean.num == bean1.num) {
                    isAdded = true
                }
            }

            if (!isAdded) {
                newList.add(bean)
            }
        }
        return newList
    }

    private fun getBluetoothData(sn:String,list :ArrayList<Boolean>) :String {
        val sb = StringBuffer()

        // The reversal flag is read at call time, so the switch position at the moment of saving
        // decides the prefix.
        if (isReversal) {
            sb.append("01")
        } else {
            sb.append("00")
        }

        // 不足32位时补齐
        if (list.size < 32) {
            for (i in list.size..31) {
                list[i] = false
            }
        }

        var data1 = ""
        // Builds one '1' or '0' character per flag, in list order.
        for (b in list) {
            if (b) {
                data1 += 1
            } else {
                data1 += 0
            }
        }

        // Reverses each 8-flag group so that a group's first flag becomes its lowest bit. With
        // only list[0] and list[9] set, the groups read 00000001, 00000010, 00000000, 00000000.
        data1 = (StringBuffer(data1.substring(0, 8)).reverse().toString())
            .plus(StringBuffer(data1.substring(8, 16)).reverse().toString())
            .plus(StringBuffer(data1.substring(16, 24)).reverse().toString())
            .plus(StringBuffer(data1.substring(24, 32)).reverse().toString())

        // The result is the reversal prefix, then the SN, then the mask converted to hex. The
        // Bluetooth senders require this whole string to be exactly 24 characters.
        return sb.append(sn).append(Tool_TypeTranslated.binaryString2hexString(data1)).toString()
    }
}
