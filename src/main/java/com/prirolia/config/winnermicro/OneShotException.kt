package com.prirolia.config.winnermicro

/**
 * Why a one-key send failed: [SEND_FAILED] (101) for a packet that could not go out, which the
 * gateway may still answer from earlier packets; [NO_WIFI] (103) when the phone is on no Wi-Fi
 * network, so there is nothing to send.
 */
class OneShotException(private val errorID: Int, message: String, cause: Throwable? = null) : Exception(message, cause) {

    fun getErrorID(): Int = errorID

    companion object {
        const val SEND_FAILED = 101
        const val NO_WIFI = 103
    }
}
