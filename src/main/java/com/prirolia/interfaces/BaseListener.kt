/*
 * Receives one BaseBean, a list of them, or one with its view and position.
 */
package com.prirolia.interfaces

import android.view.View
import com.prirolia.sdk.bean.BaseBean

interface BaseListener {

    fun callBack(baseBean: BaseBean);

    fun callBack(datas: List<BaseBean>);

    fun callBack(view: View, baseBean: BaseBean, position: Int);

}
