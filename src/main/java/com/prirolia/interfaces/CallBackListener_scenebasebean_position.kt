/*
 * Not a fun interface, so Kotlin callers implement it with an object, not a lambda.
 */
package com.prirolia.interfaces

import android.view.View
import com.prirolia.sdk.bean.SceneBaseBean

interface CallBackListener_scenebasebean_position {

    fun callBack(view: View, sceneBaseBean: SceneBaseBean, position: Int);
}
