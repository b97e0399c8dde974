/*
 * Pairs a scanned remote controller, identified by the sn extra, with a smart controller, either
 * by a Bluetooth frame handshake or through the model's scanCodePair call. onCreate reads the
 * intent extras. initView then attaches two grid adapters, initData has TelecontrollerPairUtil
 * build the remote's button layout for the detected pairType, and initListener makes each grid a
 * single choice. Remote-button taps, grid taps and station picks all end in checkOptions, which
 * enables txt_save only when the required choices exist. Saving reads the adapters' "0"/"1"
 * selection arrays and, for pairType 1, the first entry of list_lightStattion.
 */
package com.prirolia.ui.activity.device.smartcontroller

import android.bluetooth.BluetoothDevice
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import com.prirolia.BaseActivity
import com.prirolia.bean.LightStationPairBean
import com.prirolia.bean.SmartControllerControlBean
import com.prirolia.bean.TelecontrollerPairBean
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.tool.Tool_TypeTranslated
import com.prirolia.ui.activity.device.lightstation.adapter.LightStationDevicePairAdapter
import com.prirolia.ui.activity.device.smartcontroller.adapter.SmartControllerPairAdapter
import com.prirolia.ui.activity.device.smartcontroller.model.SmartControllerModel
import com.prirolia.ui.activity.set.bluetooth.Bluetooth
import com.prirolia.ui.dialog.DialogWithLightStationDevicePair
import com.prirolia.ui.dialog.DialogWithTip
import com.prirolia.utils.TelecontrollerPairUtil
import com.prirolia.utils.Tool_Utlis
import kotlinx.android.synthetic.main.activity_smartcontroller_pair.*

class SmartControllerPairActivity : BaseActivity() {

    // Its sn opens the Bluetooth handshake in bluetoothPair, and it is handed to the model's
    // page-state listener; the cast in onCreate throws if the extra is missing.
    private lateinit var baseBean: BaseBean// 标准配置bean
    // Pairing sends only the part before the first "-", e.g. "ABC-1" gives "ABC"; the full value
    // goes to detectionType and the layout builder.
    private var sn = "" // 扫码使用sn码
    // Filled from the pair util's result. onClick reads indices 0 to 8 as TextViews whose Int tags
    // index into list, and lightStattion reads indices 1 and 2 as hint and RecyclerView, so the
    // layout built for pairType decides which reads hold.
    private var viewArrays: List<View> = ArrayList<View>()//配置遥控器UI返回View引用数组
    // 是否单选
    private val isSingleElection = true
    // 缓存按钮选中状态
    private val list = arrayListOf(
            false, false, false, false, false, false, false, false, false
            ,false, false, false, false, false, false, false, false, false
            ,false, false, false, false, false, false, false, false, false
            ,false, false, false, false, false)

    // 最后一个选中的tv
    private var currentSelectTextView: TextView? = null
    // 最后一个选中的条目
    private var currentSelectIndex = 0

    // Fixed from the intent; onClick uses it to choose between sending frames through
    // bluetoothPair and calling the model.
    private var isBluetooth = false

    // 当前的适配器
    private var adapter : SmartControllerPairAdapter? = null
    // Lazily created; the grid listener, checkOptions and onClick all go through this getter, so
    // they share one selection array.
    private fun getAdapter(): SmartControllerPairAdapter? {
        if (adapter == null)
            adapter = SmartControllerPairAdapter()
        return adapter
    }


    private var sub_adapter : SmartControllerPairAdapter? = null
    // Backs the four-entry function grid; an empty choice here is sent as "F" in the Bluetooth
    // pairing data.
    private fun getSub_adapter(): SmartControllerPairAdapter? {
        if (sub_adapter == null)
            sub_adapter = SmartControllerPairAdapter()
        return sub_adapter
    }

    private var model: SmartControllerModel? = null
    // Created on first use; initData registers it and onDestroy unregisters it.
    private fun getModel(): SmartControllerModel? {
        if (model == null) model = SmartControllerModel()
        return model
    }

    // Set from detectionType(sn). A value of 1 selects the light-station layout and flow, where
    // the pairing target comes from list_lightStattion instead of sn; any other value uses the
    // plain remote layout.
    private var pairType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_smartcontroller_pair)

        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        // getStringExtra yields null when the extra is absent, and trim on it then throws.
        sn = intent.getStringExtra("sn").trim()
        isBluetooth = intent.getBooleanExtra("isBluetooth", false)

        // Order matters: initData adds the remote layout and fills adapters that initView has
        // already attached to the grids.
        initView()
        initData()
        initListener()
    }

    private fun initView() {
        initTitle(getResString(R.string.o_timerplug_scancode_pair))
        // Save stays disabled until checkOptions finds the required selections.
        txt_save.isEnabled = false

        gv_control.adapter = getAdapter()
        gv_sub_control.adapter = getSub_adapter()
        // Transparent selectors remove the grids' default press highlight.
        gv_control.selector = ColorDrawable(Color.TRANSPARENT)
        gv_sub_control.selector = ColorDrawable(Color.TRANSPARENT)
    }

    private fun initData() {
        getModel()?.register()
        // Both callbacks are empty, so page-state events leave this screen unchanged.
        getModel()?.setPageStateListener(baseBean, object : SmartControllerModel.OnPageStateListener{
            override fun busy() {}
            override fun onSaveData(list: List<SmartControllerControlBean>?) {}
        })

        val util = TelecontrollerPairUtil()
        pairType = util.detectionType(sn)
        val telecontrollerPairBean: TelecontrollerPairBean
        if (pairType == 1){
            telecontrollerPairBean = util.typeLightStattion(this, layout_root, sn, "SmartController", this)
        }else{
            telecontrollerPairBean = util.type(this, layout_root, sn, "SmartController", this)
        }
        // An sn that yields no valid layout shows an error toast and leaves the screen; onCreate
        // still goes on to initListener afterwards.
        if (telecontrollerPairBean.isCorrect()){
            // The !! throws if isCorrect holds while viewArray is null.
            viewArrays = telecontrollerPairBean.viewArray!!
            layout_root.addView(telecontrollerPairBean.viewRoot)
            // 灯控站
            if (pairType == 1) lightStattion()
            // 初始化
            val list1 = listOf(getResString(R.string.o_one), getResString(R.string.o_two), getResString(R.string.o_three),
                    getResString(R.string.o_four), getResString(R.string.o_five), getResString(R.string.o_six),
                    getResString(R.string.o_seven), getResString(R.string.o_eight), getResString(R.string.o_nine),
                    getResString(R.string.o_ten), getResString(R.string.o_eleven), getResString(R.string.o_twelve),
                    getResString(R.string.o_thirteen), getResString(R.string.o_fourteen), getResString(R.string.o_fifteen),
                    getResString(R.string.o_sixteen))
            // Sixteen light entries at positions 0 to 15, so each position prints as a single hex
            // digit in the second Bluetooth frame.
            getAdapter()?.setDatas(list1)
            val list2 = listOf(getResString(R.string.o_one), getResString(R.string.o_two),getResString(R.string.o_three), getResString(R.string.o_four))
            // Function position p is sent as hex digit p + 1, so 1 to 4, which keeps "F" free to
            // mean no function.
            getSub_adapter()?.setDatas(list2)
        }else{
            // 不符合
            Tool_Utlis.showToast(getResString(R.string.o_tip_remote_control_code_error))
            onBackPressed()
        }

    }

    private fun initListener() {
        // 灯光切换
        gv_control.onItemClickListener = object : AdapterView.OnItemClickListener{
            override fun onItemClick(parent: AdapterView<*>?, view: View?, i: Int, id: Long) {
                // One-hot selection: every entry is reset to "0", then the tapped one is set to
                // "1", e.g. tapping position 3 leaves "1" only at index 3.
                val array = getAdapter()?.getS_select()
                array?.forEachIndexed { index, _ -> array[index] = "0" }
                array?.set(i, "1")
                getAdapter()?.notifyDataSetChanged()
                checkOptions()
            }
        }

        // 揽光、功能切换
        gv_sub_control.onItemClickListener = object : AdapterView.OnItemClickListener{
            // Same one-hot rule as the light grid; checkOptions does not require a choice in this
            // grid.
            override fun onItemClick(parent: AdapterView<*>?, view: View?, i: Int, id: Long) {
                val array = getSub_adapter()?.getS_select()
                array?.forEachIndexed { index, _ -> array[index] = "0" }
                array?.set(i, "1")
                getSub_adapter()?.notifyDataSetChanged()
                checkOptions()
            }
        }

        // 滑动到顶部
        scrollview.post { scrollview.fullScroll(View.FOCUS_UP) }
    }

    override fun onDestroy() {
        // Unregisters the model before the activity is torn down.
        getModel()?.unregister()
        super.onDestroy()
    }

    override fun onClick(view: View, id: Int) {
        when(id){
            // 保存
            R.id.txt_save->{
                // These are the adapters' live arrays. bluetoothPair reads them only when the
                // second reply arrives, so grid taps made in between change what is sent.
                val lightArray = getAdapter()?.getS_select()
                val fuctionArray = getSub_adapter()?.getS_select()
                // 蓝牙
                if (isBluetooth) {
                    if (lightArray != null && fuctionArray != null){
                        if (pairType != 1)
                            // numberCode is currentSelectIndex + 1, so the button tagged 0 gives
                            // 1.
                            bluetoothPair(sn.split("-")[0], currentSelectIndex + 1, lightArray, fuctionArray)
                        else{
                            // Light-station mode pairs only with the first chosen station; with
                            // none chosen it prompts and stops.
                            if (list_lightStattion.size == 0){
                                Tool_Utlis.showToast(getResString(R.string.o_tip_selector_pair_cmd_please))
                                return
                            }
                            bluetoothPair(list_lightStattion[0].sn, list_lightStattion[0].num + 1, lightArray, fuctionArray)
                        }
                    }
                    // The Bluetooth path ends here; its outcome arrives later through the listener
                    // registered in bluetoothPair.
                    return
                }
                // wifi
                if (getModel()?.getBaseData()?.isOnline == false){
                    Tool_Utlis.showToast(getResString(R.string.o_tip_device_no_online))
                    return
                }
                if (lightArray != null && fuctionArray != null){
                    if (pairType != 1) {
                        getModel()?.scanCodePair(sn.split("-")[0], currentSelectIndex + 1, lightArray, fuctionArray)
                    }else{
                        if (list_lightStattion.size == 0){
                            Tool_Utlis.showToast(getResString(R.string.o_tip_selector_pair_cmd_please))
                            return
                        }
                        getModel()?.scanCodePair(list_lightStattion[0].sn, list_lightStattion[0].num + 1, lightArray, fuctionArray)
                    }
                    // The success toast and leaving the screen follow the call directly, without
                    // waiting for any reply.
                    Tool_Utlis.showToast(getResString(R.string.o_tip_send_success))
                    onBackPressed()
                }
            }
            // 灯光相关
            R.id.txt_one-> setBtnState((viewArrays[0]).tag as Int, viewArrays[0] as TextView)
            // Each button maps to a fixed viewArrays index and passes that view's Int tag as its
            // index into list; the casts throw if the layout placed another view type or tag
            // there.
            R.id.txt_two-> setBtnState((viewArrays[1]).tag as Int, viewArrays[1] as TextView)
            R.id.txt_three-> setBtnState((viewArrays[2]).tag as Int, viewArrays[2] as TextView)
            R.id.txt_four-> setBtnState((viewArrays[3]).tag as Int, viewArrays[3] as TextView)
            R.id.txt_fiv-> setBtnState((viewArrays[4]).tag as Int, viewArrays[4] as TextView)
            R.id.txt_six-> setBtnState((viewArrays[5]).tag as Int, viewArrays[5] as TextView)
            R.id.txt_seven-> setBtnState((viewArrays[6]).tag as Int, viewArrays[6] as TextView)
            R.id.txt_eight-> setBtnState((viewArrays[7]).tag as Int, viewArrays[7] as TextView)
            R.id.txt_nine-> setBtnState((viewArrays[8]).tag as Int, viewArrays[8] as TextView)
            // 灯控站无线配对
            R.id.layout->{
                val sn = sn.split("-")[0]
                // The dialog gets the remote code with its first two characters replaced by "C1",
                // e.g. "AB1234" becomes "C11234".
                val dialog = DialogWithLightStationDevicePair(this, StringBuffer(sn).replace(0,2, "C1").toString(), 1, "SmartController")
                dialog.setSelectListener(object : DialogWithLightStationDevicePair.LightStationSelectListener {
                    override fun callBack(list: MutableList<LightStationPairBean>) {
                        // The picked stations replace list_lightStattion wholesale. The views
                        // exist only after lightStattion ran, hence the ?. calls.
                        recyclerView?.visibility = View.VISIBLE
                        txt_hint?.visibility = View.VISIBLE
                        list_lightStattion = list
                        adapterLightStation?.setData(list_lightStattion)
                        checkOptions()
                    }
                })
                dialog.show()
            }
        }
    }

    /**
     * 灯控站数量编码写入
     */
    fun lightGroupNumber(number: Int, data: String): String{
        // Builds sixteen hex characters, eight bytes. data overwrites characters number*2-2 up to
        // number*2, e.g. number 3 with "2F" gives "00002F0000000000". Number 9 is placed in the
        // slot of 2, and numbers from 10 up put start past the end, so replace throws. data of a
        // length other than two changes the result's length.
        val stringBuffer = StringBuffer("0000000000000000")
        val start = if (number == 9) 2 * 2 - 2 else number * 2 - 2
        val end = if (number == 9) 2 * 2 else number * 2
        stringBuffer.replace(start, end, data)
        return stringBuffer.toString()
    }

    /**
     * @param c_sn     遥控器SN码
     * @param numberCode  位组号
     * @param s_select   选择灯
     * @param sub_select    选择功能
     */
    fun bluetoothPair(c_sn: String, numberCode: Int, s_select: Array<String>, sub_select: Array<String>) {
        // 1.先绑定遥控器--->发送第一条指令
        val bluetooth = Bluetooth.getInstance()
        // Existing listeners are cleared before this one is registered. Each successful reply
        // triggers the next frame: 0x52 is answered by 0x53, 0x54 by 0x55 and 0x56 by 0x57.
        bluetooth.clearListener()
        bluetooth.registerRemoteNotifyListener(object : Bluetooth.RemoteNotifyListener {
            override fun connectedWithDevice(device: BluetoothDevice?) {}
            // Null frames are ignored. Handling runs on the UI thread so toasts, loading and
            // onBackPressed can touch views. cmd[1] selects the reply type and cmd[3] carries its
            // status.
            override fun readCMD(cmd: ByteArray?, device: BluetoothDevice?) {
                if (cmd == null) return
                runOnUiThread {
                    if ((cmd[0].toInt() and 0xFF) != 0xA5) return@runOnUiThread
                    // A5 53 01 01 00 19 5A (回应绑定成功--->发送第二条指令)
                    // A5 53 01 00 00 18 5A
                    // A5 55 02 01 1A F1 AB 00 01 00 5A  (回应绑定第二步成功-->发送第三条指令)
                    // A5 55 02 00 1A F2 AB 00 01 F5 5A
                    // A5 57 03 01 00 5A (收到遥控器配对回应)
                    // A5 57 03 02 01 5A (配对失败)
                    // A5 57 03 03 01 5A (配对成功)
                    when (cmd[1].toInt() and 0xFF) {
                        0x53 -> {// 第一步回复
                            Log.e("zl", "扫码配对:" + (cmd[3].toInt() and 0xFF))
                            when(cmd[3].toInt() and 0xFF){
                                0x00 ->Log.e("zl", "第一步---接收失败")
                                0x01 -> {
                                    Log.e("zl", "第一步---接收成功")
                                    // The second frame is a fixed header, then the seven bytes of
                                    // c_sn, then 0x5A. A c_sn that is not 14 hex characters sends
                                    // nothing, and loading then stays until a disconnect.
                                    if (c_sn.length == 14) {
                                        val hexStringToBytes1 = Tool_TypeTranslated.hexStringToBytes(c_sn)
                                        val array = byteArrayOf(0xA5.toByte(), 0x54, 0x01, 0x13, 0xFF.toByte(), 0xFF.toByte(), 0x00
                                                ,hexStringToBytes1[0], hexStringToBytes1[1], hexStringToBytes1[2]
                                                ,hexStringToBytes1[3], hexStringToBytes1[4], hexStringToBytes1[5],hexStringToBytes1[6], 0x5A)
                                        if (Build.VERSION.SDK_INT >= 18) bluetooth.sendData(array)
                                    }
                                }
                            }
                        }
                        0x55 -> {// 第二步回复
                            when(cmd[3].toInt() and 0xFF){
                                0x00 -> Log.e("zl", "第二步---接收失败")
                                0x01 -> {
                                    Log.e("zl", "第二步---接收成功")
                                    // s is "0" followed by numberCode, e.g. "03" for 3. A
                                    // numberCode of 10 or more gives three characters, which makes
                                    // totalNumber 19 long, so no frame is sent.
                                    val s = StringBuffer("0").append(numberCode)
                                    // Collects the first selected light position in hex, then the
                                    // first selected function's position + 1, or "F" when there is
                                    // none. Light 2 with function 0 gives "21".
                                    val stringBuffer = StringBuffer()
                                    for (indexLight in 0 until s_select.size){
                                        if ("1" == s_select[indexLight]){
                                            stringBuffer.append(Integer.toHexString(indexLight))
                                            break
                                        }
                                    }
                                    var haveSub = false
                                    for (indexSub in 0 until sub_select.size){
                                        if ("1" == sub_select[indexSub]){
                                            haveSub = true
                                            stringBuffer.append(Integer.toHexString(1 + indexSub))
                                            break
                                        }
                                    }
                                    if (!haveSub) stringBuffer.append("F")
                                    // Worked example: numberCode 3 and "21" give "03" +
                                    // "0000210000000000", 18 characters, i.e. nine bytes placed
                                    // between header 0xA5 0x56 0x02 and trailer 0x5A.
                                    val totalNumber = s.append(lightGroupNumber(numberCode, stringBuffer.toString())).toString()
                                    // The length check skips the send when any piece has an
                                    // unexpected size. For example, with no light selected, data
                                    // is one character and totalNumber ends up 17 long.
                                    if (totalNumber.length == 18) {
                                        val hexStringToBytes = Tool_TypeTranslated.hexStringToBytes(totalNumber)
                                        val array = byteArrayOf(0xA5.toByte(), 0x56, 0x02, hexStringToBytes[0],
                                                hexStringToBytes[1], hexStringToBytes[2], hexStringToBytes[3], hexStringToBytes[4],
                                                hexStringToBytes[5], hexStringToBytes[6], hexStringToBytes[7],
                                                hexStringToBytes[8], 0x5A)
                                        if (Build.VERSION.SDK_INT >= 18)  bluetooth.sendData(array)
                                    }
                                }
                            }
                        }
                        // Status 01 only logs. Statuses 02 and 03 hide loading, unregister, toast
                        // and leave the screen. Other statuses are ignored.
                        0x57 -> {
                            when(cmd[3].toInt() and 0xFF){
                                0x01 -> Log.e("zl", "第三步接收成功")
                                0x02 -> {
                                    Log.e("zl", "配对失败")
                                    Tool_Utlis.hideLoading(this@SmartControllerPairActivity)
                                    // Inside the lambda, this refers to the listener object, so
                                    // the listener unregisters itself.
                                    bluetooth.unregisterRemoteNotifyListener(this)
                                    Tool_Utlis.showToast(getResString(R.string.o_tip_pair_fail))
                                    onBackPressed()
                                }
                                0x03 -> {
                                    Log.e("zl", "配对成功")
                                    Tool_Utlis.hideLoading(this@SmartControllerPairActivity)
                                    bluetooth.unregisterRemoteNotifyListener(this)
                                    Tool_Utlis.showToast(getResString(R.string.o_tip_send_success))
                                    onBackPressed()
                                }
                            }
                        }
                    }
                }
            }

            // A disconnect hides loading and unregisters, but the screen stays open so Save can be
            // pressed again.
            override fun disConnectWithDevice(device: BluetoothDevice?) {
                runOnUiThread {
                    Tool_Utlis.hideLoading(this@SmartControllerPairActivity)
                    Tool_Utlis.showToast("蓝牙与设备连接已断开，请重新操作")
                    bluetooth.unregisterRemoteNotifyListener(this)
                }
            }

            override fun scanDeviceResult(device: BluetoothDevice?) {}
        })
        // This check comes before loading is shown. A baseBean sn that is not 14 characters
        // returns with the listener already registered and nothing sent.
        if (baseBean.getSn().length != 14) return
        // The first frame is 0xA5 0x52 0x00, the seven bytes of the sn, then 0x5A.
        val bytes = Tool_TypeTranslated.hexStringToBytes(baseBean.getSn())
        val array = byteArrayOf(0xA5.toByte(), 0x52, 0x00, bytes[0], bytes[1], bytes[2], bytes[3],
                bytes[4], bytes[5], bytes[6], 0x5A)
        if (Build.VERSION.SDK_INT >= 18){
            // Loading is shown only when the first frame is sent. It is hidden by a 0x57 reply
            // with status 02 or 03, or when the connection drops.
            Tool_Utlis.showLoading(this, getResString(R.string.o_bluetooth_pairing))
            // Bluetooth LE needs API 18; below it nothing is sent and no loading appears.
            bluetooth.sendData(array)
        }
    }

    /**
     * 设置按钮         ---点击选中
     */
    private fun setBtnState(num: Int, txt: TextView) {
        // Single choice: the previous button is deselected and its flag cleared, so at most one
        // flag in list is true. currentSelectIndex then feeds numberCode on save.
        if (isSingleElection) {
            if (currentSelectTextView != null) {
                currentSelectTextView?.isSelected = false
                list[currentSelectIndex] = false
            }
            txt.isSelected = true
            list[num] = txt.isSelected
            currentSelectTextView = txt
            currentSelectIndex = num
        } else {
            txt.isSelected = !txt.isSelected
            list[num] = txt.isSelected
        }
        checkOptions()
    }

    /**
     * 检查按钮
     */
    private fun checkOptions() {
        // In plain remote mode, Save needs one remote button flag and one light position; the
        // function grid is optional.
        if (pairType != 1){
            val stringBuffer = StringBuffer()
            for (item in list) {
                if (item) {
                    stringBuffer.append("1")
                } else {
                    stringBuffer.append("0")
                }
            }

            // Thirty-two zeros means no remote button is selected.
            if (stringBuffer.toString() == "00000000000000000000000000000000") {
                txt_save.isEnabled = false
                return
            }
            var typeSelect = false
            // return@forEach only moves on to the next element; once typeSelect is set it stays
            // true.
            getAdapter()?.getS_select()?.forEach {
                if ("1" == it) {
                    typeSelect = true
                    return@forEach
                }
            }
            if (!typeSelect) {
                txt_save.isEnabled = false
                return
            }
            txt_save.isEnabled = true
        }else{
            // In light-station mode, Save needs a light position and at least one station; remote
            // button flags are not checked.
            var typeSelect = false
            getAdapter()?.getS_select()?.forEach {
                if ("1" == it) {
                    typeSelect = true
                    return@forEach
                }
            }
            if (!typeSelect) {
                txt_save.isEnabled = false
                return
            }
            // With no station yet, the user is prompted and txt_save keeps its previous state.
            if (list_lightStattion.size == 0){
                Tool_Utlis.showToast(getResString(R.string.o_tip_selector_pair_cmd_please))
                return
            }
            txt_save.isEnabled = true
        }
    }

    /*灯控站*/
    var list_lightStattion: MutableList<LightStationPairBean> = ArrayList<LightStationPairBean>()
    // Set by lightStattion from viewArrays; these stay null outside light-station mode.
    private var txt_hint: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var adapterLightStation: LightStationDevicePairAdapter? = null

    // Binds the station hint and list from the built layout and shows stations in a three-column
    // grid. A long press asks for confirmation and removes that station from list_lightStattion.
    private fun lightStattion() {
        txt_hint = viewArrays[1] as TextView
        recyclerView = viewArrays[2] as RecyclerView
        recyclerView?.layoutManager = GridLayoutManager(this, 3)
        adapterLightStation = LightStationDevicePairAdapter(true, false, 1)
        adapterLightStation?.setOnItemListener(object : LightStationDevicePairAdapter.OnLightStationDevicePairListener{
            override fun onCallBack(position: Int, isDelete: Boolean) {}

            override fun onLongCallBack(position: Int, isDelete: Boolean) {
                val mDialogWithTip = DialogWithTip(this@SmartControllerPairActivity)
                mDialogWithTip.show()
                mDialogWithTip.setMessage(Tool_Utlis.context.resources.getString(R.string.o_tip_is_delete_this_cmd))
                mDialogWithTip.setTypeTwo(Tool_Utlis.context.resources.getString(R.string.o_cancel), Tool_Utlis.context.resources.getString(R.string.o_confirm), object : SimpleOnCallBackListener() {
                    override fun callBack(type: Int) {
                        // Only type 1 removes the entry at position; any other result leaves the
                        // list unchanged.
                        if (type == 1) {
                            list_lightStattion.removeAt(position)
                            // A non-empty list is handed back to the adapter and shown; an empty
                            // list hides both the list and the hint.
                            if (list_lightStattion.size > 0) {
                                recyclerView?.setVisibility(View.VISIBLE)
                                txt_hint?.setVisibility(View.VISIBLE)
                                adapterLightStation?.setData(list_lightStattion)
                            } else {
                                recyclerView?.setVisibility(View.GONE)
                                txt_hint?.setVisibility(View.GONE)
                            }
                        }
                    }
                })
            }
        })
        // The adapter is attached only after its listener is set, so long presses are handled from
        // the first display.
        recyclerView?.adapter = adapterLightStation
    }

}
