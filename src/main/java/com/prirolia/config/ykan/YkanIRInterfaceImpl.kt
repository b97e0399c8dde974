package com.prirolia.config.ykan

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.prirolia.ConfigPlatfrom
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.net.URLEncoder

/**
 * The client of the IR-code service at ConfigPlatfrom.irCodeRoot: registers the device, lists the
 * brands of a kind of device, the remotes a brand may use with the codes of the keys that try
 * them, and a remote's full set of codes. Each call blocks its thread on one HTTP GET (with the app
 * and device ids of YkanSDKManager), so call it off the main thread; the answer reaches the
 * listener on the main thread.
 */
class YkanIRInterfaceImpl(private val listener: OnPairDataListener) {

    private val gson = Gson()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The answers. A request that fails reports onTimeOut or onError with which one it was
     * (1 register, 2 brands, 3 match, 4 remote's codes); a device id the service refuses (not
     * registered, or past its number of downloads) reports onInvalidID.
     */
    interface OnPairDataListener {
        fun onRegisterResult(isSuccess: Boolean)

        fun onTypeList()

        fun onBrandsByType(list: BrandResult)

        fun onRemoteMatched(matchRemoteControlResult: MatchRemoteControlResult)

        fun onRemoteDetails(detailsList: List<RemoteControl>)

        fun onInvalidID()

        fun onError(type: Int)

        fun onTimeOut(type: Int)
    }

    /**
     * Registers YkanSDKManager's device id; a refusal gives onRegisterResult(false).
     */
    fun registerDevice() {
        val answer = get(REGISTER, "register", emptyMap(), true) ?: return
        post { listener.onRegisterResult(answer.isNotEmpty()) }
    }

    /**
     * The brands of a kind of device (the universal remote's child type).
     */
    fun getBrandsByType(type: Int) {
        val answer = get(BRANDS, "brands", mapOf("type" to type)) ?: return
        val result = parse(BRANDS, answer, BrandResult::class.java) ?: return
        post { listener.onBrandsByType(result) }
    }

    /**
     * The remotes of brand [bid] for the kind [type] whose codes are of [version] or older and in
     * the form [zip].
     */
    fun getRemoteMatched(bid: Int, type: Int, version: Int, zip: Int) {
        val answer = get(MATCH, "match", mapOf("bid" to bid, "type" to type, "v" to version, "zip" to zip)) ?: return
        val result = parse(MATCH, answer, MatchRemoteControlResult::class.java) ?: return
        post { listener.onRemoteMatched(result) }
    }

    /**
     * All the codes of remote [rcId] in the form [zip]; an empty list if there is no such remote.
     */
    fun getRemoteDetails(rcId: String, zip: Int) {
        val answer = get(DETAILS, "remote", mapOf("rid" to rcId, "zip" to zip)) ?: return
        val result = parse(DETAILS, answer, RemoteControlList::class.java) ?: return
        post { listener.onRemoteDetails(result.rs) }
    }

    /**
     * The body of a 200 answer, or null after reporting the failure. With [refusalIsEmpty] a 4xx
     * answer gives "" instead.
     */
    private fun get(type: Int, path: String, params: Map<String, Any>, refusalIsEmpty: Boolean = false): String? {
        val query = StringBuilder()
        val all = mapOf("appid" to YkanSDKManager.appId, "deviceid" to YkanSDKManager.deviceId) + params
        for ((name, value) in all) {
            query.append(if (query.isEmpty()) "?" else "&").append(name).append('=')
                    .append(URLEncoder.encode(value.toString(), "UTF-8"))
        }
        var connection: HttpURLConnection? = null
        try {
            connection = URL(ConfigPlatfrom.irCodeRoot + "/" + path + query).openConnection() as HttpURLConnection
            connection.connectTimeout = TIMEOUT
            connection.readTimeout = TIMEOUT
            val status = connection.responseCode
            when {
                status == HttpURLConnection.HTTP_OK -> return connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
                refusalIsEmpty && status in 400..499 -> return ""
                status == HttpURLConnection.HTTP_UNAUTHORIZED || status == HttpURLConnection.HTTP_FORBIDDEN -> post { listener.onInvalidID() }
                else -> post { listener.onError(type) }
            }
        } catch (e: SocketTimeoutException) {
            post { listener.onTimeOut(type) }
        } catch (e: IOException) {
            e.printStackTrace()
            post { listener.onError(type) }
        } finally {
            connection?.disconnect()
        }
        return null
    }

    private fun <T> parse(type: Int, json: String, of: Class<T>): T? {
        try {
            return gson.fromJson(json, of)
        } catch (e: Exception) {
            e.printStackTrace()
            post { listener.onError(type) }
            return null
        }
    }

    private fun post(callback: () -> Unit) {
        mainHandler.post(callback)
    }

    private class RemoteControlList {
        var rs: List<RemoteControl> = ArrayList()
    }

    companion object {
        private const val REGISTER = 1
        private const val BRANDS = 2
        private const val MATCH = 3
        private const val DETAILS = 4
        private const val TIMEOUT = 10000
    }
}
