package com.prirolia.config.ykan

import java.io.Serializable

/**
 * A brand of one kind of device, as the IR-code service lists it.
 */
class Brand : Serializable {
    var bid: Int = 0
    var name: String = ""
}
