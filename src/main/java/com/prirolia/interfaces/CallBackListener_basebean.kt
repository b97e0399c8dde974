/*
 * Single callback that hands one BaseBean to the implementer.
 */
package com.prirolia.interfaces

import com.prirolia.sdk.bean.BaseBean

interface CallBackListener_basebean {

    fun callBack(baseBean: BaseBean);

}
