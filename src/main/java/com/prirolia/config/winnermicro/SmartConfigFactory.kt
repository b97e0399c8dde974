package com.prirolia.config.winnermicro

import android.content.Context

/**
 * Makes the one-key sender of a kind.
 */
class SmartConfigFactory {

    fun createSmartConfig(type: ConfigType, context: Context): ISmartConfig = when (type) {
        ConfigType.UDP -> UdpSmartConfig(context)
    }
}
