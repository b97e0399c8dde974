/*
 * Runs a Bluetooth LE screen that scans for a device, connects to it and then lists the serial
 * numbers that device reports. scanner() starts the scan and a ten-second timeout. The listener
 * registered in onResume connects to each scanned device, shows the connection prompt and sends
 * search commands. readCMD turns 14-byte replies into rows for BluetoothSNAdapter. Tapping a row
 * either adds the device through PublicDeviceAddDistinguish and the add screens, or pairs it,
 * which sends a pair frame, asks BluetoothModel for a subtype or opens ScanCodeActivity. Most
 * commands reuse the shared sends buffer by rewriting byte 1, and byte 2 for distance, so bytes
 * set by one command stay in place for later sends.
 */
package com.prirolia.ui.activity.set.bluetooth

import android.annotation.TargetApi
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.gyf.barlibrary.ImmersionBar
import com.prirolia.BaseActivity
import com.prirolia.database.PriroliaDBOperation
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.DeviceTypeBean
import com.prirolia.sdk.bean.RoomBean
import com.prirolia.sdk.means.PublicDeviceAddDistinguish
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.sdk.tool.Tool_TypeTranslated
import com.prirolia.ui.activity.set.add.AddDeviceActivity
import com.prirolia.ui.activity.set.add.AddSafeDeviceActivity
import com.prirolia.ui.activity.set.add.AddSingleDeviceActivity
import com.prirolia.ui.activity.set.add.ConfigCameraActivity
import com.prirolia.ui.activity.set.add.ScanCodeActivity
import com.prirolia.ui.activity.set.bluetooth.adapter.BluetoothSNAdapter
import com.prirolia.ui.activity.set.bluetooth.model.BluetoothModel
import com.prirolia.ui.dialog.DialogWithBluetoothPrompt
import com.prirolia.ui.dialog.DialogWithSelectNumber
import com.prirolia.ui.dialog.DialogWithSelectOperation
import com.prirolia.utils.Tool_SharePreference
import com.prirolia.utils.Tool_Utlis

/**
 * The annotation covers the LE scan calls, but scanner() still checks SDK_INT at runtime and only
 * shows a toast below JELLY_BEAN_MR2.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
class BluetoothPairActivity : BaseActivity() {

    /**
     * Created in onCreate before initListener assigns its listener. It shows the
     * connection-succeeded, connection-failure or pair-succeeded state and reports the connection
     * result back through that listener.
     */
    private lateinit var prompt: DialogWithBluetoothPrompt
    var scanner: BluetoothAdapter.LeScanCallback? = null //扫描回调
    val handler = Handler()
    val bluetooth = Bluetooth.getInstance()
    /**
     * Stays true until the first connectedWithDevice call. Only that first connection cancels the
     * scan timeout and shows the success prompt; later reconnects just update the state text and
     * resend 0xB5.
     */
    var isFrist: Boolean = true
    val adapter = BluetoothSNAdapter()
    /**
     * A 14-byte command frame reused for most sends. Callers overwrite byte 1 with the command,
     * and byte 2 for the distance, and then send the whole array. Earlier writes persist: after
     * distance 5 is chosen, byte 2 is 5 in every later frame.
     */
    val sends = byteArrayOf(0xA5.toByte(), 0xB0.toByte(), 0x01, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x5A)
    /**
     * Checked in readCMD before 0xA0 rows are added. It is cleared on disconnect and when a new
     * search starts.
     */
    var isStop = false // 停止搜索后不再显示搜索结果
    var model = BluetoothModel()
    /**
     * Holds the full row text, SN plus dash plus type, of the last row chosen for pairing.
     */
    var currentSn = ""

    /**
     * The prompt must exist before initListener sets its listener. Views and listeners are ready
     * before initData starts the scan whose callbacks touch them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.colorPrimary)
                .init()
        setContentView(R.layout.activity_bluetooth_pair)
        prompt = DialogWithBluetoothPrompt(this)
        initView()
        initListener()
        initData()
    }

    /**
     * The model is registered before scanning so that its subtype replies reach the listener set
     * in initListener. The prompt also receives this activity's handler.
     */
    private fun initData() {
        model.register()
        prompt.handler = handler
        scanner()
    }

    /**
     * 开启扫描
     */
    fun scanner() {
        //--开启蓝牙
        if (!bluetooth.isBleEnable(this)) {
            // With Bluetooth off, this shows a hint and starts neither a scan nor a timeout.
            Tool_Utlis.showToast(getResString(R.string.o_bluetooth_hint_2))
            return
        }
        //--开启扫描
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // The returned callback is kept so that the timeout and onDestroy can pass it to
            // stopScanner.
            scanner = bluetooth.scanner(this)
            // If no device connects within 10000 ms, the ripple stops, the scan ends and the
            // failure prompt appears. The first connectedWithDevice removes this pending callback.
            handler.postDelayed({
                findViewById<View>(R.id.v_anima).clearAnimation()
                bluetooth.stopScanner(scanner)
                prompt.show()
                prompt.setConnectionFailure()
            }, 10000)
        } else {
            Tool_Utlis.showToast(getResString(R.string.o_bluetooth_hint))
        }
    }

    private fun initListener() {
        // Success reveals the data layout hidden in initView and retitles the screen. Failure
        // swaps the hint for the retry button, which onClick uses to scan again.
        prompt.listener = object : DialogWithBluetoothPrompt.CallBackListener {
            override fun callback(flag: Int) {
                if (flag == DialogWithBluetoothPrompt.FLAG_CONN_SUCCEED) {
                    findViewById<LinearLayout>(R.id.llt_layout_data).visibility = View.VISIBLE
                    initTitle(getResString(R.string.o_bluetooth_search_title))
                } else if (flag == DialogWithBluetoothPrompt.FLAG_CONN_FAILURE) {
                    findViewById<TextView>(R.id.tv_retry).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_hint).visibility = View.GONE
                }
            }
        }

        adapter.listener = object : BluetoothSNAdapter.OnClickListener {
            override fun onClick(v: View, sn: String) {
                when (v.id) {
                    R.id.tv_operating -> {
                        // Position 0 adds the device and position 1 pairs it, matching the when in
                        // callBack below.
                        val list = arrayListOf(getResString(R.string.o_add_current_device),
                                getResString(R.string.o_pair1))
                        val operation = DialogWithSelectOperation(this@BluetoothPairActivity, getResString(R.string.o_operating), list, object : SimpleOnCallBackListener() {
                            override fun callBack(content: String, position: Int) {
                                when (position) {
                                    0 -> {
                                        addDevice(sn)
                                    }
                                    1 -> {
                                        currentSn = sn
                                        // Row text is SN-type, as built in readCMD, and its first
                                        // two hex characters give the type. For example, "0B…"
                                        // gives 11 (0x0B), which is in the list below, so the SN
                                        // is sent to pair().
                                        val sn2 = sn.substring(0, 2)
                                        val type = Integer.valueOf(sn2, 16)
                                        if ((type == 0x01) || (type == 0x02) || (type == 0x03)
                                                || (type == 0x04) || (type == 0x0B) || (type == 0x0C)
                                                || (type == 0x0D) || (type == 0x0F) || (type == 0x10)
                                                || (type == 0x14) || (type == 0x17) || (type == 0x19)
                                                || (type == 0x1C) || (type == 0x1E) || (type == 0x27)
                                                || (type == 0x28) || (type == 0x2A)) {
                                            // Only the part before the dash is passed, and pair()
                                            // sends nothing unless it has 14 characters.
                                            pair(sn.split("-")[0])
                                        } else if (type == 0x2b) { //智能遥控器
                                            val spilt = sn.split("-")
                                            Tool_Utlis.showLoading(this@BluetoothPairActivity, getResString(R.string.o_loading))
                                            // Shows loading until the model's obtainDevice hides
                                            // it. That callback then chooses between pairing and
                                            // the scan screen from the subtype.
                                            model.queryDeviceType(spilt[0], spilt[1])
                                        } else if (type == 0x23) { //定时插座
                                            val bean = BaseBean()
                                            bean.sn = sn.split("-")[0]
                                            bean.type = type
                                            // Instead of pairing here, this opens the scan-code
                                            // screen with OPType TimerPlug, isBluetooth true and a
                                            // BaseBean holding the SN and type.
                                            startActivity(Intent(this@BluetoothPairActivity, ScanCodeActivity::class.java).putExtra("OPType", "TimerPlug").putExtra("isBluetooth", true).putExtra("BaseBean", bean)) //扫码界面
                                        } else {
                                            Tool_Utlis.showToast(getResString(R.string.o_bluetooth_no_pair))
                                        }
                                    }
                                }
                            }
                        })
                        operation.show()
                        operation.setCancelable(true)
                    }
                    R.id.tv_position -> { //定位
                        // Only 14-character SNs, which make 7 bytes, are located.
                        if (sn.split("-")[0].length == 14) {
                            // Only the first seven converted bytes are used. They sit between
                            // 0xA5, 0x5C, 0x00 and the trailing 0x5A in an 11-byte frame.
                            val hexStringToBytes = Tool_TypeTranslated.hexStringToBytes(sn)
                            val bytes = byteArrayOf(0xA5.toByte(), 0x5C.toByte(), 0x00, hexStringToBytes[0], hexStringToBytes[1], hexStringToBytes[2], hexStringToBytes[3], hexStringToBytes[4], hexStringToBytes[5], hexStringToBytes[6], 0x5A)
                            bluetooth.sendData(bytes)
                            Tool_Utlis.showToast(getResString(R.string.o_bluetooth_positioning))
                        }
                    }
                }
            }
        }

        // obtainDevice acts only while isQuerySubtype is true, which onResume sets and onPause
        // clears. A reply that arrives while the screen is paused therefore only hides the loading
        // dialog.
        model.listener = object : BluetoothModel.PageStateListener {
            override fun obtainDevice(sn: String, type: Int, subtype: Int) {
                Tool_Utlis.hideLoading(this@BluetoothPairActivity)
                if (isQuerySubtype) {
                    if (type == 0x2b) {
                        // Subtype 2 pairs directly with the SN. Any other subtype goes to the
                        // scan-code screen with OPType SmartController.
                        if (subtype == 2) {
                            pair(sn)
                        } else {
                            val baseBean = BaseBean()
                            baseBean.sn = sn
                            baseBean.type = type
                            baseBean.subtype = subtype
                            startActivity(Intent(this@BluetoothPairActivity, ScanCodeActivity::class.java).putExtra("OPType", "SmartController").putExtra("isBluetooth", true).putExtra("BaseBean", baseBean)) //扫码界面
                        }
                    }
                }
            }

        }
        // These three ids are handled by this activity's onClick(view, id) override.
        findViewById<TextView>(R.id.tv_retry).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_read).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_distance).setOnClickListener(this)
    }

    /**
     * 发送配对指令
     * @param sn
     */
    fun pair(sn:String){
        // A 14-character hex SN gives 7 bytes, which are placed after 0xA5, 0x50, 0x00 and before
        // 0x5A, making 11 bytes. Any other length sends nothing and shows no prompt.
        if (sn.length == 14) {
            val hexStringToBytes = Tool_TypeTranslated.hexStringToBytes(sn)
            val bytes = byteArrayOf(0xA5.toByte(), 0x50.toByte(), 0x00, hexStringToBytes[0], hexStringToBytes[1], hexStringToBytes[2], hexStringToBytes[3], hexStringToBytes[4], hexStringToBytes[5], hexStringToBytes[6], 0x5A)
            bluetooth.sendData(bytes)
            // The pair-succeeded prompt appears right after sending, without waiting for a reply;
            // readCMD only logs the 0x51 pair responses.
            prompt.show()
            prompt.setPairSucceeded()
        }
    }

    /**
     * 添加设备
     */
    internal fun addDevice(sn: String) {
        // A null result means the SN was not recognised, so only a toast is shown.
        val deviceDistinguish = PublicDeviceAddDistinguish().getDeviceDistinguish(sn)
        if (deviceDistinguish != null) {
            // The room list is read on a pooled thread. The first room is then handed to
            // scanresult back on the UI thread.
            Tool_ThreadPool.getCachedThreadPool().execute {
                val list = PriroliaDBOperation.getInstance().queryRoomList(Tool_SharePreference.getUserName())
                runOnUiThread { scanresult(deviceDistinguish, list[0]) }
            }
        } else {
            Tool_Utlis.showToast(getResString(R.string.o_bluetooth_sn_error))
        }
    }

    /**
     * Chooses the add screen from the type. Types 1 and 5 go to AddDeviceActivity, 2 to
     * AddSingleDeviceActivity and 4 to AddSafeDeviceActivity, each with sn, pwd and the room. Type
     * 3 goes to ConfigCameraActivity with uid instead, and any other type starts nothing.
     */
    internal fun scanresult(deviceType: DeviceTypeBean, roomBean: RoomBean?) {
        when (deviceType.type) {
            1, 5 -> {
                intent = Intent(this, AddDeviceActivity::class.java)
                intent.putExtra("sn", deviceType.sn)
                intent.putExtra("pwd", deviceType.pwd)
                intent.putExtra("Roombean", roomBean)
                startActivity(intent)
            }
            2 -> {
                intent = Intent(this, AddSingleDeviceActivity::class.java)
                intent.putExtra("sn", deviceType.sn)
                intent.putExtra("pwd", deviceType.pwd)
                intent.putExtra("Roombean", roomBean)
                startActivity(intent)
            }
            3 -> {
                intent = Intent(this, ConfigCameraActivity::class.java)
                intent.putExtra("uid", deviceType.uid)
                intent.putExtra("Roombean", roomBean)
                startActivity(intent)
            }
            4 -> {
                intent = Intent(this, AddSafeDeviceActivity::class.java)
                intent.putExtra("sn", deviceType.sn)
                intent.putExtra("pwd", deviceType.pwd)
                intent.putExtra("Roombean", roomBean)
                startActivity(intent)
            }
        }
    }

    private fun initView() {
        initTitle(getResString(R.string.o_bluetooth_pair_title))
        // The data area stays hidden until the connection-succeeded callback shows it. The ripple
        // starts at once and is cleared on the first connection or when the timeout runs.
        findViewById<LinearLayout>(R.id.llt_layout_data).visibility = View.GONE
        val vout = findViewById<View>(R.id.v_anima)
        setLightExpendAni(vout)
        findViewById<RecyclerView>(R.id.rv_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
    }

    /**
     * 展开效果
      */
    fun setLightExpendAni(v: View) {
        // Scales from 0.1 to 3.5 around the centre while fading from 1 to 0.05. Both run 1200 ms
        // and repeat forever, so the pulse continues until clearAnimation.
        val ani = AnimationSet(true)

        //放大
        var scale: Animation = ScaleAnimation(0.1f, 3.5f, 0.1f, 3.5f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scale.duration = 1200
        scale.repeatMode = Animation.RESTART
        scale.repeatCount = Animation.INFINITE
        ani.addAnimation(scale)

        //渐变消失
        var alpha: Animation = AlphaAnimation(1f, .05f)
        alpha.duration = 1200
        alpha.repeatMode = Animation.RESTART
        alpha.repeatCount = Animation.INFINITE
        ani.addAnimation(alpha)

        ani.interpolator = AccelerateDecelerateInterpolator()
        v.startAnimation(ani)
    }

    /**
     * 让View旋转
     */
    fun setRotate(v: View) {
        // Makes one counter-clockwise linear turn every 500 ms, without end. It runs on iv_out
        // while a search is active and is cleared when searching stops or the link drops.
        val rotate = RotateAnimation(0f, -360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        val lin = LinearInterpolator()
        rotate.interpolator = lin

        rotate.duration = 500//设置动画持续周期
        rotate.repeatCount = -1//设置重复次数
        rotate.fillAfter = true//动画执行完后是否停留在执行完的状态
        v.startAnimation(rotate)
    }

    /**
     * Listeners are cleared before registering so that this screen's listener is the one left
     * after resuming. isQuerySubtype re-enables model results.
     */
    override fun onResume() {
        super.onResume()
        isQuerySubtype = true
        bluetooth.clearListener()
        bluetooth.registerRemoteNotifyListener(listener)
    }

    /**
     * Scan, connect and read callbacks reach this screen only between onResume and onPause.
     */
    override fun onPause() {
        super.onPause()
        isQuerySubtype = false
        bluetooth.unregisterRemoteNotifyListener(listener)
        bluetooth.clearListener()
    }

    /**
     * Sends 0xB4, stop search, first. It then drops all pending handler work so that no timeout or
     * delayed 0xB5 send runs after close, stops the scan if one was started and closes the link.
     */
    override fun onDestroy() {
        super.onDestroy()
        sends[1] = 0xB4.toByte()
        bluetooth.sendData(sends)
        model.unregister()
        handler.removeCallbacksAndMessages(null)
        ImmersionBar.with(this).destroy();
        if (scanner != null) {
            bluetooth.stopScanner(scanner)
        }
        bluetooth.close()
    }

    /**
     * Gates obtainDevice results and is toggled by onResume and onPause.
     */
    private var isQuerySubtype = true
    val listener: Bluetooth.RemoteNotifyListener = object : Bluetooth.RemoteNotifyListener {
        override fun scanDeviceResult(device: BluetoothDevice?) {//有设备被扫描到
            // Every scanned device triggers connect on the UI thread, with no filtering by name or
            // address here.
            runOnUiThread(Runnable {
                if (device != null) {
                    bluetooth.connect(this@BluetoothPairActivity, device.address)
                }
            })
        }

        override fun connectedWithDevice(device: BluetoothDevice?) {//连接上设备
            runOnUiThread(Runnable {
                if (isFrist) {
                    isFrist = !isFrist
                    // Clears the scan timeout along with any other pending handler messages.
                    handler.removeCallbacksAndMessages(null)
                    findViewById<View>(R.id.v_anima).clearAnimation()
                    prompt.show()
                    prompt.setConnectionSucceeded()
                }
                findViewById<TextView>(R.id.tv_state).text = getResString(R.string.o_bluetooth_connected_state)
                // 0xB5 goes out on every connection and again 1000 ms later through the handler.
                sends[1] = 0xB5.toByte()
                bluetooth.sendData(sends)
                handler.postDelayed({
                    sends[1] = 0xB5.toByte()
                    bluetooth.sendData(sends)
                }, 1000)
            })
        }

        override fun disConnectWithDevice(device: BluetoothDevice?) {//与设备断开连接
            runOnUiThread(Runnable {
                // Returns the search button to its idle text, so the next tap in onClick takes the
                // start-search branch.
                findViewById<TextView>(R.id.tv_state).text = getResString(R.string.o_bluetooth_no_connected_state)
                findViewById<TextView>(R.id.tv_read).isSelected = false
                findViewById<TextView>(R.id.tv_read).text = getResString(R.string.o_bluetooth_search)
                findViewById<ImageView>(R.id.iv_out).clearAnimation()
                isStop = false
            })
        }

        /**
         * 返回蓝牙指令
         */
        override fun readCMD(bytes: ByteArray?, device: BluetoothDevice?) {
            if (bytes == null) {
                return
            }
            Log.e("zl", "bytes[1].toInt() and 0xff：" + (bytes[1].toInt() and 0xff))
            // 14-byte frames starting with 0xA5 are read as search data. Other lengths starting
            // with 0xA5 are read as pair or response replies.
            if (bytes.size == 14) {
                if ((bytes[0].toInt() and 0xff) == 0xA5) {
                    when (bytes[1].toInt() and 0xff) {
                        0xA0 -> {
                            // Bytes 3 to 9 form the 7-byte SN as hex, bytes 10 to 12 a
                            // three-character type as text, and byte 2 the distance in metres. The
                            // row becomes SN plus dash plus type.
                            val sn = Tool_TypeTranslated.bytesToHexString(byteArrayOf(bytes[3], bytes[4], bytes[5], bytes[6], bytes[7], bytes[8], bytes[9]))
                            val type = String(byteArrayOf(bytes[10], bytes[11], bytes[12]))
                            Log.e("zl", "搜索sn的距离(${bytes[2].toInt() and 0xff}m)")
                            Log.e("zl", "$sn-$type")
                            Log.e("zl", "bluetooth.listeners.size:${bluetooth.listeners.size}")
                            // The row is added on the UI thread and dropped once the user has
                            // stopped the search.
                            runOnUiThread(Runnable {
                                if (!isStop) {
                                    adapter.addData("$sn-$type")
                                }
                            })
                        }

                        0xA1 -> {
                            runOnUiThread(Runnable {
                                // Shows byte 2 after the label, for example 5 gives label plus
                                // 5(m). The distance click parses that number back out, so this
                                // format must be kept.
                                findViewById<TextView>(R.id.tv_distance).text = "${getResString(R.string.o_bluetooth_read_distance)}${bytes[2].toInt() and 0xff}(m)"
                            })
                        }

                        //暂停搜索
                        0xA3 -> {
                            // Marks searching as active: the button switches to its stop text and
                            // iv_out spins.
                            runOnUiThread(Runnable {
                                findViewById<TextView>(R.id.tv_read).isSelected = true
                                findViewById<TextView>(R.id.tv_read).text = getResString(R.string.o_bluetooth_stop_search)
                                setRotate(findViewById<ImageView>(R.id.iv_out))
                            })
                        }

                        0xA5 -> {
                            Log.e("zl", "连接成功")
                        }
                    }
                }
            } else {
                if ((bytes[0].toInt() and 0xff) == 0xA5) {
                    when (bytes[1].toInt() and 0xff) {
                        0x51 -> { //一键配对指令
                            Log.e("zl", "一键配对:${bytes[3].toInt() and 0xff}")
                            // Byte 3 holds the pair result. Only 0x03 is logged as success, and
                            // the UI is not changed.
                            if ((bytes[3].toInt() and 0xff) == 0x03) {
                                Log.e("zl", "配对成功")
                            }
                        }
                        0x5d -> { //响应指令
                            // States 1, 2 and 3 are only logged.
                            val state = bytes[3].toInt() and 0xff
                            when (state) {
                                1 -> {
                                    Log.e("zl", "5d接收成功")
                                }
                                2 -> {
                                    Log.e("zl", "5d执行失败")
                                }
                                3 -> {
                                    Log.e("zl", "5d执行成功")
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    override fun onClick(view: View, id: Int) {
        // Retry restores the hint, restarts the ripple and scans again.
        if (id == R.id.tv_retry) {
            findViewById<TextView>(R.id.tv_hint).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_retry).visibility = View.GONE
            setLightExpendAni(findViewById<View>(R.id.v_anima))
            scanner()
        } else if (id == R.id.tv_read) {
            var text = findViewById<TextView>(R.id.tv_read).text.toString()
            text = text.trim()
            // The branch is chosen by comparing the button text with the same strings that readCMD
            // and the disconnect callback set.
            if (text == getResString(R.string.o_bluetooth_search)) {
                // Three frames go out back to back from one buffer, with byte 1 rewritten before
                // each send: stop, start, then pause/continue. The list is emptied and isStop
                // cleared so that new 0xA0 rows show.
                sends[1] = 0xB4.toByte()//停止搜索
                bluetooth.sendData(sends)
                sends[1] = 0xB2.toByte()//开始搜索(已经连接上的设备返回信息，A5 A0 距离 类型码/后三位)
                bluetooth.sendData(sends)
                sends[1] = 0xB3.toByte()//暂停搜索/继续搜索
                bluetooth.sendData(sends)
                adapter.list.clear()
                adapter.notifyDataSetChanged()
                isStop = false
            } else if (text == getResString(R.string.o_bluetooth_stop_search)) { //停止搜索
                // Stopping sends no command. It stops the spin and sets isStop so that further
                // rows are ignored.
                findViewById<TextView>(R.id.tv_read).isSelected = false
                findViewById<TextView>(R.id.tv_read).text = getResString(R.string.o_bluetooth_search)
                findViewById<ImageView>(R.id.iv_out).clearAnimation()
                isStop = true
            }
        } else if (id == R.id.tv_distance) {
            //选择距离
            val hint = getResString(R.string.o_bluetooth_read_distance)
            val text = findViewById<TextView>(R.id.tv_distance).text.toString()
            val trim = text.trim()
            // Takes the number between the label and "(" in the text readCMD wrote; for example,
            // label plus "5(m)" gives 5. That value becomes the dialog's preselection.
            val spilt = trim.split(hint)[1].split("(")[0].toInt()
            Log.e("zl", "spilt:$spilt")
            // Offers the choices "01" to "17" within the range 1 to 17.
            val numberDialog = DialogWithSelectNumber(this, "${hint}1-17", Array(17, {
                return@Array String.format("%02d", it + 1)
            }
            ), 1, 17, spilt, "", object : SimpleOnCallBackListener() {
                override fun callBack(checkedValue: Int) {
                    // The chosen value goes into byte 2 with command 0xB1, and it stays in byte 2
                    // for later frames.
                    sends[1] = 0xB1.toByte()
                    sends[2] = checkedValue.toByte()
                    bluetooth.sendData(sends)
                }
            })
            numberDialog.show()
            numberDialog.setCancelable(true)
            numberDialog.setLoop()
        }
    }

    override fun onBackPressed() {
        // Stops the device search before leaving; onDestroy then sends the same 0xB4 frame again.
        sends[1] = 0xB4.toByte()//停止搜索
        bluetooth.sendData(sends)
        super.onBackPressed()
    }

}
