/*
 * It has two methods, so implementers must use an object rather than a lambda.
 */
package com.prirolia.interfaces

import android.view.View

interface CallBackListener_dialog {
    /**
     * 取消回调
     */
    fun onCancel(view: View)

    /**
     * 确认回调
     */
    fun onConfirm(view: View)
}
