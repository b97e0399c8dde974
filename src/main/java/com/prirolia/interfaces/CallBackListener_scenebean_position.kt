/*
 * Functional interface; a lambda receives the view, SceneBean and position.
 */
package com.prirolia.interfaces

import android.view.View
import com.prirolia.sdk.bean.SceneBean

fun interface CallBackListener_scenebean_position {


    fun callBack(view: View, scenebean: SceneBean, position: Int);
}
