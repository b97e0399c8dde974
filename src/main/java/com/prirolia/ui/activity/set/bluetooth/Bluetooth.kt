package com.prirolia.ui.activity.set.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.support.v4.app.Fragment
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 蓝牙(BLE)客户端: scans for the devices, keeps one GATT connection, writes the command frames
 * (0xA5 … 0x5A) to the device's serial characteristic and hands every notification of it to the
 * registered RemoteNotifyListeners. One instance is shared by all screens; listener callbacks come
 * on the Bluetooth threads, not the UI thread.
 */
class Bluetooth private constructor() {

    companion object {
        // The serial service of the devices, its characteristic (write and notify) and the
        // descriptor that turns the notifications on.
        private val SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb")
        private val CHARACTERISTIC_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb")
        private val CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

        private val instance = Bluetooth()

        @JvmStatic
        fun getInstance(): Bluetooth = instance
    }

    interface RemoteNotifyListener {
        // 扫描到设备
        fun scanDeviceResult(device: BluetoothDevice?)

        // 连接上设备 (its serial characteristic is ready for sendData)
        fun connectedWithDevice(device: BluetoothDevice?)

        // 与设备断开连接
        fun disConnectWithDevice(device: BluetoothDevice?)

        // 设备发来的指令
        fun readCMD(cmd: ByteArray?, device: BluetoothDevice?)
    }

    val listeners: MutableList<RemoteNotifyListener> = CopyOnWriteArrayList()

    private var gatt: BluetoothGatt? = null
    private var characteristic: BluetoothGattCharacteristic? = null

    private fun getAdapter(context: Context?): BluetoothAdapter? =
            (context?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter

    fun isSupportBle(context: Context?): Boolean =
            context?.packageManager?.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) == true && getAdapter(context) != null

    fun isBleEnable(context: Context?): Boolean = getAdapter(context)?.isEnabled == true

    /**
     * Asks the user to turn Bluetooth on; the answer comes to the fragment's onActivityResult with
     * requestCode.
     */
    fun enableBle(fragment: Fragment, requestCode: Int) {
        fragment.startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), requestCode)
    }

    /**
     * Starts a scan and returns its callback, the handle stopScanner takes. Each device is reported
     * once per scan, although the scan sees it again and again.
     */
    fun scanner(context: Context): BluetoothAdapter.LeScanCallback {
        val found = HashSet<String>()
        val callback = BluetoothAdapter.LeScanCallback { device, _, _ ->
            if (found.add(device.address)) listeners.forEach { it.scanDeviceResult(device) }
        }
        getAdapter(context)?.startLeScan(callback)
        return callback
    }

    fun stopScanner(callback: BluetoothAdapter.LeScanCallback?) {
        BluetoothAdapter.getDefaultAdapter()?.stopLeScan(callback)
    }

    /**
     * Connects to the device at address, closing any earlier connection first.
     */
    fun connect(context: Context, address: String) {
        val device = getAdapter(context)?.getRemoteDevice(address) ?: return
        close()
        gatt = device.connectGatt(context, false, gattCallback)
    }

    /**
     * Writes one frame to the connected device; without a connection the frame is dropped.
     */
    fun sendData(data: ByteArray) {
        val c = characteristic ?: return
        c.value = data
        gatt?.writeCharacteristic(c)
    }

    fun close() {
        gatt?.disconnect()
        gatt?.close()
        gatt = null
        characteristic = null
    }

    fun clearListener() {
        listeners.clear()
    }

    fun registerRemoteNotifyListener(listener: RemoteNotifyListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun unregisterRemoteNotifyListener(listener: RemoteNotifyListener) {
        listeners.remove(listener)
    }

    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                g.discoverServices()
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                if (g == gatt) {
                    characteristic = null
                    gatt = null
                }
                g.close()
                listeners.forEach { it.disConnectWithDevice(g.device) }
            }
        }

        override fun onServicesDiscovered(g: BluetoothGatt, status: Int) {
            val c = g.getService(SERVICE_UUID)?.getCharacteristic(CHARACTERISTIC_UUID)
            if (status != BluetoothGatt.GATT_SUCCESS || c == null) {
                g.disconnect()
                return
            }
            g.setCharacteristicNotification(c, true)
            c.getDescriptor(CLIENT_CONFIG_UUID)?.let {
                it.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                g.writeDescriptor(it)
            }
            characteristic = c
            listeners.forEach { it.connectedWithDevice(g.device) }
        }

        override fun onCharacteristicChanged(g: BluetoothGatt, c: BluetoothGattCharacteristic) {
            val value = c.value
            listeners.forEach { it.readCMD(value, g.device) }
        }
    }
}
