/*
 * Offers two actions for a smart controller: open SmartControllerPairActivity with the same
 * extras, or send clear-pairing commands. The clear action branches on the isBluetooth extra. The
 * cloud branch calls PublicControl.clearPair once for each target serial. The Bluetooth branch
 * registers a listener on the Bluetooth singleton and runs a request/reply exchange of byte
 * frames. For serials whose first hex byte is 0x29, both branches derive six more targets by
 * adding 1 to 6 to the hex tail and swapping the two-character prefix for "C1", giving seven
 * targets. Bluetooth replies arrive in readCMD and are handled on the UI thread, where each reply
 * chooses the next frame to send.
 */
package com.prirolia.ui.activity.device.smartcontroller

import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import com.prirolia.BaseActivity
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.interf.PublicControl
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.sdk.tool.Tool_TypeTranslated
import com.prirolia.ui.activity.set.bluetooth.Bluetooth
import com.prirolia.utils.Tool_Utlis

/**
 * Takes all its input from the launching intent: BaseBean, sn and isBluetooth. The add action
 * forwards all three unchanged to the pairing screen.
 */
class SmartControllerPairMethodActivity : BaseActivity() {

    /**
     * 基础设备信息
     */
    private lateinit var baseBean: BaseBean// 设备基本信息

    /**
     * Raw serial from the intent. Clearing uses only the text before the first '-', e.g.
     * "29ABCD00000010-2" becomes "29ABCD00000010".
     */
    private var sn: String = ""
    /**
     * Chooses the clear branch in onClick. False sends through PublicControl and requires
     * baseBean.isOnline; true uses the Bluetooth exchange with no online check.
     */
    private var isBluetooth: Boolean = false // 是否通过蓝牙清码

    /**
     * Created on first read by the custom getter, so the ?. calls below always reach an instance.
     * The setter is public, and a null assigned later is replaced on the next read.
     */
    var publicControl: PublicControl? = null
        get() {
            if (field == null) {
                field = PublicControl()
            }
            return field
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_smartcontroller_pair_method)
        // A missing or differently typed BaseBean extra makes this cast throw, so the screen
        // cannot open without it. initData reads the other two extras.
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean

        // baseBean is assigned before the listeners are attached, so a click never reads the
        // lateinit field before it is set.
        initView()
        initData()
        initListener()
    }

    private fun initView() {
        initTitle(getResString(R.string.o_smartcontroller_pair_method))
    }

    private fun initData() {
        sn = intent.getStringExtra("sn")
        isBluetooth = intent.getBooleanExtra("isBluetooth", false)
    }

    private fun initListener() {
        // Both views report their ids, tv_add and tv_clear, which are the two cases handled in
        // onClick.
        findViewById<TextView>(R.id.tv_add).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_clear).setOnClickListener(this)
    }

    override fun onClick(v: View, id: Int) {
        when (id) {
            R.id.tv_add -> {
                val intent = Intent(this, SmartControllerPairActivity::class.java)
                // Forwards the three extras under the same keys this screen read them from.
                startActivity(intent.putExtra("BaseBean", baseBean)
                        .putExtra("sn", sn)
                        .putExtra("isBluetooth", isBluetooth))
            }

            R.id.tv_clear -> {
                // 清码，设备离线时给予提示
                if (!isBluetooth) {//云端清码
                    // The cloud branch sends only while the device reports online; otherwise the
                    // offline toast is the only result.
                    if (baseBean.isOnline) {
                        // Keeps the text before the first '-', or the whole sn when it has no '-'.
                        // With an empty sn, substring(0, 2) below throws.
                        val s_sn = StringBuffer(sn.split("-")[0])
                        // zl168C3配对
                        val code = Integer.parseInt(s_sn.substring(0, 2), 16)
                        if (code == 0x29) {
                            // Keeps the first six characters and replaces characters 0-1 with
                            // "C1": "29ABCD00000010" gives "C1ABCD".
                            val sn_sub = StringBuffer(s_sn.substring(0, 6)).replace(0, 2, "C1")
                            // S1
                            val s_1 = Integer.parseInt(StringBuffer(s_sn.substring(6)).toString(), 16) + 1
                            // Each derived target is the "C1" prefix followed by the offset value
                            // passed through decimal2hex with width argument 8. The unchanged s_sn
                            // remains the first target.
                            val s_1_later = StringBuffer(sn_sub).append(Tool_TypeTranslated.decimal2hex(s_1, 8))
                            // S2
                            val s_2 = Integer.parseInt(StringBuffer(s_sn.substring(6)).toString(), 16) + 2
                            val s_2_later = StringBuffer(sn_sub).append(Tool_TypeTranslated.decimal2hex(s_2, 8))
                            // S3
                            val s_3 = Integer.parseInt(StringBuffer(s_sn.substring(6)).toString(), 16) + 3
                            val s_3_later = StringBuffer(sn_sub).append(Tool_TypeTranslated.decimal2hex(s_3, 8))
                            // S4
                            val s_4 = Integer.parseInt(StringBuffer(s_sn.substring(6)).toString(), 16) + 4
                            val s_4_later = StringBuffer(sn_sub).append(Tool_TypeTranslated.decimal2hex(s_4, 8))
                            // S5
                            val s_5 = Integer.parseInt(StringBuffer(s_sn.substring(6)).toString(), 16) + 5
                            val s_5_later = StringBuffer(sn_sub).append(Tool_TypeTranslated.decimal2hex(s_5, 8))
                            // S6
                            val s_6 = Integer.parseInt(StringBuffer(s_sn.substring(6)).toString(), 16) + 6
                            val s_6_later = StringBuffer(sn_sub).append(Tool_TypeTranslated.decimal2hex(s_6, 8))
                            // The loading dialog stays up until the background task posts back.
                            // Seven sends separated by six 200 ms pauses take at least 1.2 s,
                            // which is why they run on the cached pool instead of the UI thread.
                            Tool_Utlis.showLoading(this, getResString(R.string.o_send_data_doing))
                            Tool_ThreadPool.getCachedThreadPool().execute(Runnable {
                                // Sends in a fixed order: the original serial first, then offsets
                                // 1 through 6, each clearPair running on the pool thread.
                                publicControl?.clearPair(baseBean, s_sn.toString())
                                Thread.sleep(200)
                                publicControl?.clearPair(baseBean, s_1_later.toString())
                                Thread.sleep(200)
                                publicControl?.clearPair(baseBean, s_2_later.toString())
                                Thread.sleep(200)
                                publicControl?.clearPair(baseBean, s_3_later.toString())
                                Thread.sleep(200)
                                publicControl?.clearPair(baseBean, s_4_later.toString())
                                Thread.sleep(200)
                                publicControl?.clearPair(baseBean, s_5_later.toString())
                                Thread.sleep(200)
                                publicControl?.clearPair(baseBean, s_6_later.toString())
                                // Dialog and toast calls return to the UI thread only after all
                                // seven sends have returned.
                                runOnUiThread {
                                    Tool_Utlis.hideLoading(this)
                                    Tool_Utlis.showToast(getResString(R.string.o_tip_clear_pair_instructions_have_been_sent))
                                }
                            })
                        } else {
                            // 单键发送
                            publicControl?.clearPair(baseBean, s_sn.toString())
                            // Any other prefix sends one clearPair for the original serial on the
                            // UI thread, then shows the sent toast immediately, with no loading
                            // dialog.
                            Tool_Utlis.showToast(getResString(R.string.o_tip_clear_pair_instructions_have_been_sent))
                        }
                    } else {
                        Tool_Utlis.showToast(getResString(R.string.o_tip_device_no_online))
                    }
                } else {//蓝牙清码
                    // Uses the same split, prefix test and target derivation as the cloud branch,
                    // but skips the online check. bluetoothPir shows the dialog when it sends the
                    // first frame.
                    val s_sn = StringBuffer(sn.split("-")[0])
                    val code = Integer.parseInt(s_sn.substring(0, 2), 16)
                    // zl168C3配对
                    if (code == 0x29) {
                        val sn_sub = StringBuffer(s_sn.substring(0, 6)).replace(0, 2, "C1")
                        // S1
                        val s_1 = Integer.parseInt(StringBuffer(s_sn.substring(6)).toString(), 16) + 1
                        val s_1_later = StringBuffer(sn_sub).append(Tool_TypeTranslated.decimal2hex(s_1, 8))
                        // S2
                        val s_2 = Integer.parseInt(StringBuffer(s_sn.substring(6)).toString(), 16) + 2
                        val s_2_later = StringBuffer(sn_sub).append(Tool_TypeTranslated.decimal2hex(s_2, 8))
                        // S3
                        val s_3 = Integer.parseInt(StringBuffer(s_sn.substring(6)).toString(), 16) + 3
                        val s_3_later = StringBuffer(sn_sub).append(Tool_TypeTranslated.decimal2hex(s_3, 8))
                        // S4
                        val s_4 = Integer.parseInt(StringBuffer(s_sn.substring(6)).toString(), 16) + 4
                        val s_4_later = StringBuffer(sn_sub).append(Tool_TypeTranslated.decimal2hex(s_4, 8))
                        // S5
                        val s_5 = Integer.parseInt(StringBuffer(s_sn.substring(6)).toString(), 16) + 5
                        val s_5_later = StringBuffer(sn_sub).append(Tool_TypeTranslated.decimal2hex(s_5, 8))
                        // S6
                        val s_6 = Integer.parseInt(StringBuffer(s_sn.substring(6)).toString(), 16) + 6
                        val s_6_later = StringBuffer(sn_sub).append(Tool_TypeTranslated.decimal2hex(s_6, 8))
                        // The seven targets keep the cloud order. The list overload works through
                        // them one at a time, starting at index 0.
                        bluetoothPir(listOf("$s_sn", "$s_1_later", "$s_2_later", "$s_3_later", "$s_4_later", "$s_5_later", "$s_6_later"))
                    } else {
                        // Any other prefix uses the single-target overload with the original
                        // serial.
                        bluetoothPir(s_sn.toString())
                    }
                }
            }
        }
    }

    /**
     * Runs a multi-target exchange with one listener for the whole list. Counter i selects the
     * entry placed in the next 0x54 frame. It changes only inside the readCMD body posted to the
     * UI thread, so it is read and written on one thread. After each 0x57 result for an entry
     * other than the last, i advances and the opening 0x52 frame is sent again, restarting the
     * exchange for the next target. The result for the last entry ends the exchange.
     */
    private fun bluetoothPir(list: List<String>) {
        var i = 0
        val bluetooth = Bluetooth.getInstance()
        bluetooth.clearListener()
        // The listener stays registered until a final result or a disconnect unregisters it.
        bluetooth.registerRemoteNotifyListener(object : Bluetooth.RemoteNotifyListener {

            override fun connectedWithDevice(mBluetoothDevice: BluetoothDevice?) {}

            override fun scanDeviceResult(mBluetoothDevice: BluetoothDevice?) {}

            // A disconnect at any step ends the exchange: the dialog is hidden and the listener
            // removes itself, so it handles no further replies.
            override fun disConnectWithDevice(mBluetoothDevice: BluetoothDevice?) {
                runOnUiThread {
                    Tool_Utlis.showToast("蓝牙与设备连接已断开，请重新操作")
                    Tool_Utlis.hideLoading(this@SmartControllerPairMethodActivity)
                    bluetooth.unregisterRemoteNotifyListener(this)
                }
            }

            override fun readCMD(bleMessage: ByteArray?, device: BluetoothDevice?) {
                // Ignores a null payload. Otherwise bytes 0, 1 and 3 are read, so a reply shorter
                // than four bytes throws inside the posted block.
                if (bleMessage == null) {
                    return
                } else {
                    // Posted to the UI thread because the handling touches dialogs, toasts,
                    // onBackPressed and the counter i.
                    runOnUiThread {
                        // Ignores replies whose first byte is not 0xA5. The second byte selects
                        // the step and byte 3 holds its status.
                        if (bleMessage[0].toInt() and 0xff == 0xA5) {
                            when (bleMessage[1].toInt() and 0xff) {
                                0x53 -> {
                                    Log.e("zl", "扫码配对:" + (bleMessage[3].toInt() and 0xff))
                                    when (bleMessage[3].toInt() and 0xff) {
                                        // Status 0x00 is only logged and nothing is resent, so the
                                        // dialog stays up until a later reply or a disconnect.
                                        0x00 -> {
                                            // 接收失败
                                            Log.e("zl", "第一步---接收失败")
                                        }
                                        0x01 -> {
                                            // 接收成功
                                            Log.e("zl", "第一步---接收成功")
                                            // Reads the current target. An entry that is not
                                            // exactly 14 characters sends nothing, which leaves
                                            // the exchange waiting.
                                            val sn = list[i]
                                            if (sn.length == 14) {
                                                // Indices 0 to 6 of the result are read, so the
                                                // conversion must yield at least seven bytes.
                                                val bytesSN = Tool_TypeTranslated.hexStringToBytes(sn)
                                                // Builds a 15-byte frame: 0xA5, 0x54, then 0x01,
                                                // 0x13, 0xFF, 0xFF, 0x00, the seven target bytes at
                                                // indices 7 to 13, and 0x5A last.
                                                val bytes = ByteArray(15)
                                                bytes[0] = 0xA5.toByte()
                                                bytes[1] = 0x54.toByte()
                                                bytes[2] = 0x01
                                                bytes[3] = 0x13
                                                bytes[4] = 0xFF.toByte()
                                                // Copies byte 4, so indices 4 and 5 both hold 0xFF.
                                                bytes[5] = bytes[4]
                                                bytes[6] = 0x00
                                                // 后面七个是 SN码
                                                bytes[7] = bytesSN[0]
                                                bytes[8] = bytesSN[1]
                                                bytes[9] = bytesSN[2]
                                                bytes[10] = bytesSN[3]
                                                bytes[11] = bytesSN[4]
                                                bytes[12] = bytesSN[5]
                                                bytes[13] = bytesSN[6]
                                                bytes[14] = 0x5A.toByte()
                                                // On API levels below 18 the frame is built but not
                                                // sent at this step.
                                                if (Build.VERSION.SDK_INT >= 18) {
                                                    // 发送sn码，进行绑定
                                                    bluetooth.sendData(bytes)
                                                }
                                            }
                                        }
                                    }
                                }
                                // Answers a successful 0x55 with a 13-byte 0x56 frame. This step
                                // does not depend on i, so it is the same for every target.
                                0x55 -> {
                                    when (bleMessage[3].toInt() and 0xff) {
                                        0x00 -> {
                                            // 接收失败
                                            Log.e("zl", "第二步---接收失败")
                                        }
                                        0x01 -> {
                                            // 接收成功
                                            val str = "FF0000000000000000"
                                            if (str.length == 18) {
                                                val bytes = Tool_TypeTranslated.hexStringToBytes(str)
                                                val bytesSend = ByteArray(13)
                                                bytesSend[0] = 0xA5.toByte()
                                                bytesSend[1] = 0x56.toByte()
                                                bytesSend[2] = 0x02
                                                bytesSend[3] = bytes[0]
                                                bytesSend[4] = bytes[1]
                                                bytesSend[5] = bytes[2]
                                                bytesSend[6] = bytes[3]
                                                bytesSend[7] = bytes[4]
                                                bytesSend[8] = bytes[5]
                                                bytesSend[9] = bytes[6]
                                                bytesSend[10] = bytes[7]
                                                bytesSend[11] = bytes[8]
                                                bytesSend[12] = 0x5A.toByte()
                                                if (Build.VERSION.SDK_INT >= 18) {
                                                    bluetooth.sendData(bytesSend)
                                                }
                                            }
                                        }
                                    }
                                }
                                0x57 -> {
                                    when (bleMessage[3].toInt() and 0xff) {
                                        // Status 0x01 is only logged; the exchange then waits for
                                        // a final 0x02 or 0x03 status.
                                        0x01 -> {
                                            Log.e("zl", "第三步接收成功")
                                        }
                                        0x02 -> {
                                            // 配对失败
                                            Log.e("zl", "配对失败")
                                            // Only the last entry ends the exchange; with seven
                                            // targets, the result for i = 6 finishes it. The fail
                                            // toast therefore reflects only the last target, and
                                            // failures on earlier entries move on without a
                                            // message.
                                            if (i == list.size - 1) {
                                                Tool_Utlis.hideLoading(this@SmartControllerPairMethodActivity)
                                                Tool_Utlis.showToast(getResString(R.string.o_tip_pair_fail))
                                                bluetooth.unregisterRemoteNotifyListener(this)
                                                // Leaves the screen only after the listener is
                                                // removed, so later replies are not handled for a
                                                // closing activity.
                                                onBackPressed()
                                            } else {
                                                // Advances before resending, so the next 0x53
                                                // success places the following list entry in the
                                                // 0x54 frame.
                                                i++
                                                val bytesSN = Tool_TypeTranslated.hexStringToBytes(baseBean.getSn())
                                                val bytes = byteArrayOf(0xA5.toByte(), 0x52.toByte(), 0x00.toByte(),
                                                        bytesSN[0], bytesSN[1], bytesSN[2], bytesSN[3], bytesSN[4], bytesSN[5], bytesSN[6],
                                                        0x5A.toByte())
                                                if (Build.VERSION.SDK_INT >= 18) {
                                                    bluetooth.sendData(bytes)
                                                }
                                            }
                                        }
                                        0x03 -> {
                                            // 配对成功
                                            Log.e("zl", "配对成功")
                                            // Success follows the same rule as failure: earlier
                                            // entries advance and restart the exchange, and only
                                            // the last entry shows the sent toast and closes the
                                            // screen.
                                            if (i == list.size - 1) {
                                                Tool_Utlis.hideLoading(this@SmartControllerPairMethodActivity)
                                                Tool_Utlis.showToast(getResString(R.string.o_tip_send_success))
                                                bluetooth.unregisterRemoteNotifyListener(this)
                                                onBackPressed()
                                            } else {
                                                i++
                                                val bytesSN = Tool_TypeTranslated.hexStringToBytes(baseBean.getSn())
                                                val bytes = byteArrayOf(0xA5.toByte(), 0x52.toByte(), 0x00.toByte(),
                                                        bytesSN[0], bytesSN[1], bytesSN[2], bytesSN[3], bytesSN[4], bytesSN[5], bytesSN[6],
                                                        0x5A.toByte())
                                                if (Build.VERSION.SDK_INT >= 18) {
                                                    bluetooth.sendData(bytes)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })
        // Sends the first frame only when baseBean's serial has 14 characters. Any other length
        // sends nothing and leaves the listener registered with no dialog shown.
        when (baseBean.getSn().length) {
            14 -> {
                val bytesSN = Tool_TypeTranslated.hexStringToBytes(baseBean.getSn())
                // Builds an 11-byte opening frame: 0xA5, 0x52, 0x00, the seven serial bytes, then
                // 0x5A. The device's 0x53 reply starts the readCMD sequence.
                val bytes = byteArrayOf(0xA5.toByte(), 0x52.toByte(), 0x00.toByte(), bytesSN[0], bytesSN[1],
                        bytesSN[2], bytesSN[3], bytesSN[4], bytesSN[5], bytesSN[6], 0x5A.toByte())
                if (Build.VERSION.SDK_INT >= 18) {
                    // The dialog is shown just before sending and hidden by a final 0x57 result or
                    // a disconnect.
                    Tool_Utlis.showLoading(this, getResString(R.string.o_bluetooth_pairing))
                    bluetooth.sendData(bytes)
                }
            }
        }
    }

    /**
     * Single-target form of the same exchange with identical frames. c_sn fills the 0x54 frame,
     * and the first 0x02 or 0x03 result ends the exchange, with no counter or restart.
     */
    private fun bluetoothPir(c_sn: String) {
        val bluetooth = Bluetooth.getInstance()
        bluetooth.clearListener()
        bluetooth.registerRemoteNotifyListener(object : Bluetooth.RemoteNotifyListener {

            override fun connectedWithDevice(mBluetoothDevice: BluetoothDevice?) {}

            override fun scanDeviceResult(mBluetoothDevice: BluetoothDevice?) {}

            // As in the list form, a disconnect hides the dialog and the listener removes itself.
            override fun disConnectWithDevice(mBluetoothDevice: BluetoothDevice?) {
                runOnUiThread {
                    Tool_Utlis.showToast("蓝牙与设备连接已断开，请重新操作")
                    Tool_Utlis.hideLoading(this@SmartControllerPairMethodActivity)
                    bluetooth.unregisterRemoteNotifyListener(this)
                }
            }

            override fun readCMD(bleMessage: ByteArray?, device: BluetoothDevice?) {
                // Applies the same guards as the list form: null is ignored, and a reply needs at
                // least four bytes.
                if (bleMessage == null) {
                    return
                } else {
                    runOnUiThread {
                        if (bleMessage[0].toInt() and 0xff == 0xA5) {
                            when (bleMessage[1].toInt() and 0xff) {
                                0x53 -> {
                                    Log.e("zl", "扫码配对:" + (bleMessage[3].toInt() and 0xff))
                                    when (bleMessage[3].toInt() and 0xff) {
                                        0x00 -> {// 接收失败
                                            Log.e("zl", "第一步---接收失败")
                                        }
                                        0x01 -> {// 接收成功
                                            Log.e("zl", "第一步---接收成功")
                                            // A c_sn that is not exactly 14 characters sends
                                            // nothing here and leaves the exchange waiting.
                                            if (c_sn.length == 14) {
                                                val bytesSN = Tool_TypeTranslated.hexStringToBytes(c_sn)
                                                val bytes = ByteArray(15)
                                                bytes[0] = 0xA5.toByte()
                                                bytes[1] = 0x54.toByte()
                                                bytes[2] = 0x01
                                                bytes[3] = 0x13
                                                bytes[4] = 0xFF.toByte()
                                                bytes[5] = bytes[4]
                                                bytes[6] = 0x00
                                                // 后面七个是 SN码
                                                bytes[7] = bytesSN[0]
                                                bytes[8] = bytesSN[1]
                                                bytes[9] = bytesSN[2]
                                                bytes[10] = bytesSN[3]
                                                bytes[11] = bytesSN[4]
                                                bytes[12] = bytesSN[5]
                                                bytes[13] = bytesSN[6]
                                                bytes[14] = 0x5A.toByte()
                                                if (Build.VERSION.SDK_INT >= 18) {// 发送sn码，进行绑定
                                                    bluetooth.sendData(bytes)
                                                }
                                            }
                                        }
                                    }
                                }
                                0x55 -> {
                                    when (bleMessage[3].toInt() and 0xff) {
                                        0x00 -> {// 接收失败
                                            Log.e("zl", "第二步---接收失败")
                                        }
                                        0x01 -> {// 接收成功
                                            // Sends the same nine fixed bytes as the list form, so
                                            // step two is identical in both overloads.
                                            val str = "FF0000000000000000"
                                            if (str.length == 18) {
                                                val bytes = Tool_TypeTranslated.hexStringToBytes(str)
                                                val bytesSend = ByteArray(13)
                                                bytesSend[0] = 0xA5.toByte()
                                                bytesSend[1] = 0x56.toByte()
                                                bytesSend[2] = 0x02
                                                bytesSend[3] = bytes[0]
                                                bytesSend[4] = bytes[1]
                                                bytesSend[5] = bytes[2]
                                                bytesSend[6] = bytes[3]
                                                bytesSend[7] = bytes[4]
                                                bytesSend[8] = bytes[5]
                                                bytesSend[9] = bytes[6]
                                                bytesSend[10] = bytes[7]
                                                bytesSend[11] = bytes[8]
                                                bytesSend[12] = 0x5A.toByte()
                                                if (Build.VERSION.SDK_INT >= 18) {
                                                    bluetooth.sendData(bytesSend)
                                                }
                                            }
                                        }
                                    }
                                }
                                0x57 -> {
                                    when (bleMessage[3].toInt() and 0xff) {
                                        0x01 -> Log.e("zl", "第三步接收成功")
                                        // Failure and success both show a toast and leave the
                                        // screen.
                                        0x02 -> {// 配对失败
                                            Log.e("zl", "配对失败")
                                            Tool_Utlis.hideLoading(this@SmartControllerPairMethodActivity)
                                            Tool_Utlis.showToast(getResString(R.string.o_tip_pair_fail))
                                            bluetooth.unregisterRemoteNotifyListener(this)
                                            onBackPressed()
                                        }
                                        0x03 -> {// 配对成功
                                            Log.e("zl", "配对成功")
                                            Tool_Utlis.hideLoading(this@SmartControllerPairMethodActivity)
                                            Tool_Utlis.showToast(getResString(R.string.o_tip_send_success))
                                            bluetooth.unregisterRemoteNotifyListener(this)
                                            onBackPressed()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })
        // The opening frame uses baseBean's serial even though c_sn is the target. Lengths other
        // than 14 send nothing and show no dialog.
        when (baseBean.getSn().length) {
            14 -> {
                val bytesSN = Tool_TypeTranslated.hexStringToBytes(baseBean.getSn())
                val bytes = byteArrayOf(0xA5.toByte(), 0x52.toByte(), 0x00.toByte(),
                        bytesSN[0], bytesSN[1], bytesSN[2], bytesSN[3], bytesSN[4], bytesSN[5], bytesSN[6],
                        0x5A.toByte())
                if (Build.VERSION.SDK_INT >= 18) {
                    Tool_Utlis.showLoading(this, getResString(R.string.o_bluetooth_pairing))
                    bluetooth.sendData(bytes)
                }
            }
        }
    }
}
