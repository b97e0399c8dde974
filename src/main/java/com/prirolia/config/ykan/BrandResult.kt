package com.prirolia.config.ykan

import java.io.Serializable

/**
 * The brands of one kind of device.
 */
class BrandResult : Serializable {
    var rs: List<Brand> = ArrayList()
}
