/*
 * Overloaded callbacks passing nothing, ints, text with an index, or an index with a selection
 * flag.
 */
package com.prirolia.interfaces

interface CallBackListener {

    fun callBack();

    fun callBack(value: Int);

    fun callBack(index: Int, vaule: Int);

    fun callBack(text: String, index: Int);

    fun callBack(text: String);

    fun callBack(index: Int, isSelect: Boolean);

}
