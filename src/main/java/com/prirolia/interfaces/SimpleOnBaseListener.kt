/*
 * No-op BaseListener; it is open so subclasses override only the callbacks they need.
 */
package com.prirolia.interfaces

import android.view.View
import com.prirolia.sdk.bean.BaseBean

open class SimpleOnBaseListener : BaseListener {

    override fun callBack(baseBean: BaseBean) {}

    override fun callBack(datas: List<BaseBean>) {}

    override fun callBack(view: View, baseBean: BaseBean, position: Int) {}

}
