/*
 * Open TimeListener whose date and time callbacks both do nothing.
 */
package com.prirolia.interfaces

open class SimpleOnTimeListener : TimeListener {
    override fun callBack(hour: Int, minute: Int) {

    }

    override fun callBack(year: Int, month: Int, day: Int) {

    }

}
