/*
 * Functional interface, so a lambda can receive the view, RoomBean and position.
 */
package com.prirolia.interfaces

import android.view.View
import com.prirolia.sdk.bean.RoomBean

fun interface CallBackListener_roombean_position {

    fun callBack(view: View, roomBean: RoomBean, position: Int);

}
