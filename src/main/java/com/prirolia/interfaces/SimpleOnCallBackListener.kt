/*
 * Open CallBackListener whose six overloads all do nothing, so subclasses override just the ones
 * they use; the overloads differ only by parameter types.
 */
package com.prirolia.interfaces

open class SimpleOnCallBackListener : CallBackListener {
    override fun callBack() {

    }

    override fun callBack(value: Int) {

    }

    override fun callBack(index: Int, vaule: Int) {

    }

    override fun callBack(text: String, index: Int) {

    }

    override fun callBack(text: String) {

    }

    override fun callBack(index: Int, isSelect: Boolean) {
    }
}
