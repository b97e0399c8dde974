/*
 * Opens the linkage-setting dialog for a device and reports the chosen action to the caller's
 * listener as a number. Only type-3 devices whose serial number starts with one fixed
 * six-character prefix get the dialog; all others get a not-supported toast.
 */
package com.prirolia.utils

import android.content.Context

import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.ui.dialog.scene.RoadSingleDialog

/*
* 设备联动选择工具类
*/
class DeviceLinkageSetUtil {

    // 显示对话框
    // isNew: true:添加 false:编辑
    fun showDialog(context: Context,type:Int,base:BaseBean,isNew:Boolean,li:SimpleOnCallBackListener){
        if(type != 3){ // 只支持类型3
            Tool_Utlis.showToast(context.resources.getString(R.string.o_tip_device_no_support))
            return
        }
        // The serial number must have at least six characters, or substring throws.
        val sub = base.sn.substring(0,6)
        if(sub == "035254"){
            val dialog = RoadSingleDialog(context,isNew,base,object : RoadSingleDialog.OnCallBackListener {
                override fun callBack(isOn: Boolean) {
                    // The linkage action is sent as a control type: 100 opens, 0 closes.
                    li.callBack(if (isOn) 100 else 0)
                }
            })
            dialog.show()
        }else{
            Tool_Utlis.showToast(context.resources.getString(R.string.o_tip_device_no_support))
        }
    }

}
