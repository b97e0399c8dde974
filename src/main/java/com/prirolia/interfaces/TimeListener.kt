/*
 * Two overloads deliver either year, month and day or hour and minute.
 */
package com.prirolia.interfaces

interface TimeListener {

    fun callBack(year: Int, month: Int, day: Int);

    fun callBack(hour: Int, minute: Int);

}
