/*
 * Functional interface, so a lambda can receive the view, BaseBean and position.
 */
package com.prirolia.interfaces

import android.view.View
import com.prirolia.sdk.bean.BaseBean

fun interface CallBackListener_basebean_position {

    fun callBack(view: View, baseBean: BaseBean, position: Int);

}
