/*
 * Keeps one listener per callback group in static volatile fields of the companion, and every
 * dispatch function forwards its arguments unchanged to that group's listener through a safe call.
 * A screen joins a group by calling the group's setter and leaves by passing null. A callback that
 * arrives while its group has no listener is dropped, not queued, so a listener sees only what
 * comes after it is set. Because the dispatchers are @JvmStatic, they are static methods of
 * BridgeService to Java and native callers, and no instance of the service is needed to reach
 * them.
 */
package com.prirolia.config.wsdk

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * The camera SDK's side of the app. The screens start this service while they use a camera and
 * register, group by group, what listens for the SDK's callbacks; the SDK (vstc2.nativecaller)
 * calls the functions of the companion on its own threads, and each hands its callback to the
 * listener registered for its group, if any. The camera's clock goes to the playback listener.
 */
class BridgeService : Service() {

    /**
     * Returns no binder, so a client that binds to this service gets no interface to call;
     * everything goes through the companion's static members instead.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    /** The results of the search for cameras on the LAN. */
    interface AddCameraInterface {
        /**
         * Each call carries one found camera; nothing on the way drops repeats, so a listener that
         * builds a list must handle a device id it already has.
         */
        fun callBackSearchResultData(cameraType: Int, strMac: String, strName: String, strDeviceID: String,
                strIpAddr: String, port: Int)
    }

    /** The live picture and sound, and the picture settings. */
    interface PlayInterface {
        fun callBackCameraParamNotify(did: String, resolution: Int, brightness: Int, contrast: Int, hue: Int,
                saturation: Int, flip: Int, mode: Int)
        fun callBackVideoData(videobuf: ByteArray, h264Data: Int, len: Int, width: Int, height: Int)
        fun callBackMessageNotify(did: String, msgType: Int, param: Int)
        /**
         * pcm holds len bytes; AudioPlayer writes at most head.length bytes of each
         * CustomBufferData, so a listener feeding it sets head.length to len, puts the bytes in
         * data, and adds the frame to the CustomBuffer that AudioPlayer was given.
         */
        fun callBackAudioData(pcm: ByteArray, len: Int)
        fun callBackH264Data(h264: ByteArray, type: Int, size: Int)
    }

    /** The connection's state, snapshots and the camera's users. */
    interface IpcamClientInterface {
        fun BSMsgNotifyData(did: String, type: Int, param: Int)
        fun BSSnapshotNotify(did: String, bImage: ByteArray, len: Int)
        fun callBackUserParams(did: String, user1: String, pwd1: String, user2: String, pwd2: String,
                user3: String, pwd3: String)
        fun CameraStatus(did: String, status: Int)
        fun callBackPPPPMsgNotifyData(did: String, type: Int, param: Int)
    }

    /** The SD card's state and recording schedule, and the result of a setting. */
    interface SDCardInterface {
        /**
         * Thirty parameters: did, four record settings, three schedule values for each day from
         * Sunday to Saturday (21), then record_sd_status, sdtotal, sdfree and enable_audio.
         */
        fun callBackRecordSchParams(did: String, record_cover_enable: Int, record_timer: Int, record_size: Int,
                record_time_enable: Int, record_schedule_sun_0: Int, record_schedule_sun_1: Int,
                record_schedule_sun_2: Int, record_schedule_mon_0: Int, record_schedule_mon_1: Int,
                record_schedule_mon_2: Int, record_schedule_tue_0: Int, record_schedule_tue_1: Int,
                record_schedule_tue_2: Int, record_schedule_wed_0: Int, record_schedule_wed_1: Int,
                record_schedule_wed_2: Int, record_schedule_thu_0: Int, record_schedule_thu_1: Int,
                record_schedule_thu_2: Int, record_schedule_fri_0: Int, record_schedule_fri_1: Int,
                record_schedule_fri_2: Int, record_schedule_sat_0: Int, record_schedule_sat_1: Int,
                record_schedule_sat_2: Int, record_sd_status: Int, sdtotal: Int, sdfree: Int, enable_audio: Int)
        /**
         * Any setting's result goes to the SD card group's listener, whatever paramType is, so
         * with no SDCardInterface set the result of every setting is dropped.
         */
        fun callBackSetSystemParamsResult(did: String, paramType: Int, result: Int)
    }

    /** The camera's Wi-Fi scan and settings. */
    interface WifiInterface {
        /**
         * ssid and mac are nullable, so a Kotlin listener must handle null for them; did is not,
         * and a null did is stopped by Kotlin's parameter check before it reaches the listener.
         */
        fun callBackWifiScanResult(did: String, ssid: String?, mac: String?, security: Int, dbm0: Int,
                dbm1: Int, mode: Int, channel: Int, bEnd: Int)
        /**
         * Carries the same values, in the same order, as the fields of WSDKCameraWifiParamsBean,
         * except dbm0, which this call does not have.
         */
        fun callBackWifiParams(did: String, enable: Int, ssid: String?, channel: Int, mode: Int, authtype: Int,
                encryp: Int, keyformat: Int, defkey: Int, key1: String?, key2: String?, key3: String?,
                key4: String?, key1_bits: Int, key2_bits: Int, key3_bits: Int, key4_bits: Int, wpa_psk: String?)
    }

    /** The firmware's version. */
    interface Firmware {
        fun CallBack_UpdateFirmware(did: String?, sysver: String?, appver: String?, oemid: String?)
    }

    /** The recordings on the SD card. */
    interface PlayBackTFInterface {
        fun callBackRecordFileSearchResult(did: String?, filename: String?, size: Int, recordcount: Int,
                pagecount: Int, pageindex: Int, pagesize: Int, bEnd: Int)
    }

    /** The camera's clock. */
    interface DateTimeInterface {
        /**
         * The companion keeps no field of this type; the clock reaches only a PlayBackInterface,
         * which extends this one, so a listener that implements DateTimeInterface alone receives
         * nothing.
         */
        fun callBackDatetimeParams(did: String?, now: Int, tz: Int, ntp_enable: Int, ntp_svr: String?)
    }

    /** A recording's picture as it plays, and the camera's clock. */
    interface PlayBackInterface : DateTimeInterface {
        fun callBackPlaybackVideoData(videobuf: ByteArray?, h264Data: Int, len: Int, width: Int, height: Int,
                time: Int, frameType: Int, originGrameLen: Int)
    }

    /**
     * Every field is a single slot, and a setter replaces whatever was there. If two screens
     * register for the same group, only the later one receives callbacks, and a null from the
     * earlier screen then cuts off the later one.
     */
    companion object {
        @Volatile
        private var addCameraInterface: AddCameraInterface? = null
        @Volatile
        private var playInterface: PlayInterface? = null
        @Volatile
        private var ipcamClientInterface: IpcamClientInterface? = null
        @Volatile
        private var sdCardInterface: SDCardInterface? = null
        @Volatile
        private var wifiInterface: WifiInterface? = null
        @Volatile
        private var firmware: Firmware? = null
        @Volatile
        private var playBackTFInterface: PlayBackTFInterface? = null
        @Volatile
        private var playBackInterface: PlayBackInterface? = null

        @JvmStatic
        fun setAddCameraInterface(addCameraInterface: AddCameraInterface?) {
            this.addCameraInterface = addCameraInterface
        }

        @JvmStatic
        fun setPlayInterface(playInterface: PlayInterface?) {
            this.playInterface = playInterface
        }

        @JvmStatic
        fun setIpcamClientInterface(ipcamClientInterface: IpcamClientInterface?) {
            this.ipcamClientInterface = ipcamClientInterface
        }

        @JvmStatic
        fun setSDCardInterface(sdCardInterface: SDCardInterface?) {
            this.sdCardInterface = sdCardInterface
        }

        @JvmStatic
        fun setWifiInterface(wifiInterface: WifiInterface?) {
            this.wifiInterface = wifiInterface
        }

        @JvmStatic
        fun setFirmware(firmware: Firmware?) {
            this.firmware = firmware
        }

        @JvmStatic
        fun setPlayBackTFInterface(playBackTFInterface: PlayBackTFInterface?) {
            this.playBackTFInterface = playBackTFInterface
        }

        @JvmStatic
        fun setPlayBackInterface(playBackInterface: PlayBackInterface?) {
            this.playBackInterface = playBackInterface
        }

        /**
         * Non-null String parameters such as strMac get Kotlin's parameter check, so a null from
         * the caller throws NullPointerException on the calling thread and no listener sees that
         * result.
         */
        @JvmStatic
        fun callBackSearchResultData(cameraType: Int, strMac: String, strName: String, strDeviceID: String,
                strIpAddr: String, port: Int) {
            addCameraInterface?.callBackSearchResultData(cameraType, strMac, strName, strDeviceID, strIpAddr,
                port)
        }

        @JvmStatic
        fun callBackCameraParamNotify(did: String, resolution: Int, brightness: Int, contrast: Int, hue: Int,
                saturation: Int, flip: Int, mode: Int) {
            playInterface?.callBackCameraParamNotify(did, resolution, brightness, contrast, hue, saturation,
                flip, mode)
        }

        /**
         * videobuf is passed on as the same array, not a copy; MyRender.writeSample copies what it
         * needs into its own buffers before it returns.
         */
        @JvmStatic
        fun callBackVideoData(videobuf: ByteArray, h264Data: Int, len: Int, width: Int, height: Int) {
            playInterface?.callBackVideoData(videobuf, h264Data, len, width, height)
        }

        @JvmStatic
        fun callBackMessageNotify(did: String, msgType: Int, param: Int) {
            playInterface?.callBackMessageNotify(did, msgType, param)
        }

        @JvmStatic
        fun callBackAudioData(pcm: ByteArray, len: Int) {
            playInterface?.callBackAudioData(pcm, len)
        }

        @JvmStatic
        fun callBackH264Data(h264: ByteArray, type: Int, size: Int) {
            playInterface?.callBackH264Data(h264, type, size)
        }

        @JvmStatic
        fun BSMsgNotifyData(did: String, type: Int, param: Int) {
            ipcamClientInterface?.BSMsgNotifyData(did, type, param)
        }

        @JvmStatic
        fun BSSnapshotNotify(did: String, bImage: ByteArray, len: Int) {
            ipcamClientInterface?.BSSnapshotNotify(did, bImage, len)
        }

        @JvmStatic
        fun callBackUserParams(did: String, user1: String, pwd1: String, user2: String, pwd2: String,
                user3: String, pwd3: String) {
            ipcamClientInterface?.callBackUserParams(did, user1, pwd1, user2, pwd2, user3, pwd3)
        }

        @JvmStatic
        fun CameraStatus(did: String, status: Int) {
            ipcamClientInterface?.CameraStatus(did, status)
        }

        @JvmStatic
        fun callBackPPPPMsgNotifyData(did: String, type: Int, param: Int) {
            ipcamClientInterface?.callBackPPPPMsgNotifyData(did, type, param)
        }

        @JvmStatic
        fun callBackRecordSchParams(did: String, record_cover_enable: Int, record_timer: Int, record_size: Int,
                record_time_enable: Int, record_schedule_sun_0: Int, record_schedule_sun_1: Int,
                record_schedule_sun_2: Int, record_schedule_mon_0: Int, record_schedule_mon_1: Int,
                record_schedule_mon_2: Int, record_schedule_tue_0: Int, record_schedule_tue_1: Int,
                record_schedule_tue_2: Int, record_schedule_wed_0: Int, record_schedule_wed_1: Int,
                record_schedule_wed_2: Int, record_schedule_thu_0: Int, record_schedule_thu_1: Int,
                record_schedule_thu_2: Int, record_schedule_fri_0: Int, record_schedule_fri_1: Int,
                record_schedule_fri_2: Int, record_schedule_sat_0: Int, record_schedule_sat_1: Int,
                record_schedule_sat_2: Int, record_sd_status: Int, sdtotal: Int, sdfree: Int, enable_audio: Int) {
            // Passes every argument through in declaration order; all 29 after did are Int, so a
            // swapped pair here would still compile and quietly move values between fields.
            sdCardInterface?.callBackRecordSchParams(did, record_cover_enable, record_timer, record_size,
                record_time_enable, record_schedule_sun_0, record_schedule_sun_1, record_schedule_sun_2,
                record_schedule_mon_0, record_schedule_mon_1, record_schedule_mon_2, record_schedule_tue_0,
                record_schedule_tue_1, record_schedule_tue_2, record_schedule_wed_0, record_schedule_wed_1,
                record_schedule_wed_2, record_schedule_thu_0, record_schedule_thu_1, record_schedule_thu_2,
                record_schedule_fri_0, record_schedule_fri_1, record_schedule_fri_2, record_schedule_sat_0,
                record_schedule_sat_1, record_schedule_sat_2, record_sd_status, sdtotal, sdfree, enable_audio)
        }

        @JvmStatic
        fun callBackSetSystemParamsResult(did: String, paramType: Int, result: Int) {
            sdCardInterface?.callBackSetSystemParamsResult(did, paramType, result)
        }

        @JvmStatic
        fun callBackWifiScanResult(did: String, ssid: String?, mac: String?, security: Int, dbm0: Int,
                dbm1: Int, mode: Int, channel: Int, bEnd: Int) {
            // Forwards the nullable ssid and mac untouched, so a null reaches the listener as
            // null.
            wifiInterface?.callBackWifiScanResult(did, ssid, mac, security, dbm0, dbm1, mode, channel, bEnd)
        }

        @JvmStatic
        fun callBackWifiParams(did: String, enable: Int, ssid: String?, channel: Int, mode: Int, authtype: Int,
                encryp: Int, keyformat: Int, defkey: Int, key1: String?, key2: String?, key3: String?,
                key4: String?, key1_bits: Int, key2_bits: Int, key3_bits: Int, key4_bits: Int, wpa_psk: String?) {
            wifiInterface?.callBackWifiParams(did, enable, ssid, channel, mode, authtype, encryp, keyformat,
                defkey, key1, key2, key3, key4, key1_bits, key2_bits, key3_bits, key4_bits, wpa_psk)
        }

        @JvmStatic
        fun CallBack_UpdateFirmware(did: String?, sysver: String?, appver: String?, oemid: String?) {
            // All four strings are nullable, so unlike the live-view and client dispatchers this
            // one has no parameter check and passes nulls on.
            firmware?.CallBack_UpdateFirmware(did, sysver, appver, oemid)
        }

        @JvmStatic
        fun callBackRecordFileSearchResult(did: String?, filename: String?, size: Int, recordcount: Int,
                pagecount: Int, pageindex: Int, pagesize: Int, bEnd: Int) {
            playBackTFInterface?.callBackRecordFileSearchResult(did, filename, size, recordcount, pagecount,
                pageindex, pagesize, bEnd)
        }

        @JvmStatic
        fun callBackDatetimeParams(did: String?, now: Int, tz: Int, ntp_enable: Int, ntp_svr: String?) {
            // The clock goes to playBackInterface; with no playback listener set it is dropped,
            // even if another group's listener is set.
            playBackInterface?.callBackDatetimeParams(did, now, tz, ntp_enable, ntp_svr)
        }

        @JvmStatic
        fun callBackPlaybackVideoData(videobuf: ByteArray?, h264Data: Int, len: Int, width: Int, height: Int,
                time: Int, frameType: Int, originGrameLen: Int) {
            // videobuf may be null here, unlike in callBackVideoData, so the playback listener
            // must handle a call with a null buffer.
            playBackInterface?.callBackPlaybackVideoData(videobuf, h264Data, len, width, height, time,
                frameType, originGrameLen)
        }
    }
}
