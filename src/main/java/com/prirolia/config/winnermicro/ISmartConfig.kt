package com.prirolia.config.winnermicro

/**
 * A one-key Wi-Fi configuration sender: it tells a gateway that is not yet on the network the
 * name and password of the Wi-Fi the phone is on. The gateway answers on its own (see
 * GateWayOneKeyConfig, which listens for the answer).
 */
interface ISmartConfig {

    /**
     * Sends the Wi-Fi name and [pwd] once. The caller repeats it until the gateway answers.
     *
     * @return true when it was sent
     * @throws OneShotException when it cannot be sent
     */
    fun startConfig(pwd: String?): Boolean

    /**
     * Releases what sending holds; a later startConfig sends again.
     */
    fun stopConfig()
}
