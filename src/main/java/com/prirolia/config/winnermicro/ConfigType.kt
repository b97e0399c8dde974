package com.prirolia.config.winnermicro

/**
 * How the one-key sender carries the Wi-Fi name and password to the gateway.
 */
enum class ConfigType {
    /** One UDP packet to the gateway's configuration port. */
    UDP
}
