/*
 * Lets the user set an air purifier's power, mode and child lock for a scene, and returns them
 * through OnCallBackListener. refresh loads state from an AirPurifierBean and turns its windGear
 * into a mode index from 0 to 4. The left and right arrows step through that index, setModel shows
 * it as text, and save turns it back into a gear value. Power lives in type, which only selectorOp
 * sets, and the lock lives in airpurifier_lock, which the switch's listener keeps in step. Confirm
 * sends all three and closes; cancel just closes.
 */
package com.prirolia.ui.dialog.scene

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.kyleduo.switchbutton.SwitchButton
import com.prirolia.other.R
import com.prirolia.screen.AutoDialog
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.AirPurifierBean

class AirPurifierDialog(context: Context, isnew: Boolean, base: BaseBean, li: OnCallBackListener) : AutoDialog(context, R.style.dialog_sence), View.OnClickListener {
    private var isNew = false //false：修改 true：添加
    private lateinit var baseBean: BaseBean

    /**
     * save turns this into the boolean it sends, as type == 0.
     */
    private var type = 0 // 0：开 1：关
    /**
     * This is the index shown in the model row, not the gear value sent to the listener.
     */
    private var airpurifier_model = 0 //模式
    private var airpurifier_lock = false  //锁
    private var txt_open:TextView? = null
    private var txt_close:TextView? = null
    private var txt_cancel:TextView? = null
    private var txt_confirm:TextView? = null
    private var txt_title:TextView? = null
    private var txt_model:TextView? = null
    private var img_model_left:ImageView? = null
    private var img_model_right:ImageView? = null

    private lateinit var listener: OnCallBackListener
    private var switchButton_lock:SwitchButton? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_scene_airpurifier)

        val dialogWindow: Window = window ?: throw NullPointerException()
        val lp: WindowManager.LayoutParams = dialogWindow.attributes

        lp.width = WindowManager.LayoutParams.WRAP_CONTENT // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT // 高度
        lp.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL

        initView()
    }

    init {
        isNew = isnew
        baseBean = base
        listener = li
    }

    private fun initView() {
        txt_title = findViewById(R.id.txt_title)
        txt_open = findViewById(R.id.txt_open)
        txt_close = findViewById(R.id.txt_close)
        txt_cancel = findViewById(R.id.txt_cancel)
        txt_confirm = findViewById(R.id.txt_confirm)
        txt_model = findViewById(R.id.txt_model)

        img_model_left = findViewById(R.id.img_model_left)
        img_model_right = findViewById(R.id.img_model_right)
        switchButton_lock = findViewById(R.id.switchButton_lock)

        txt_cancel?.setOnClickListener(this)
        txt_confirm?.setOnClickListener(this)
        txt_open?.setOnClickListener(this)
        txt_close?.setOnClickListener(this)
        img_model_left?.setOnClickListener(this)
        img_model_right?.setOnClickListener(this)
        // Every user toggle is copied here, so save reads the lock without querying the view.
        switchButton_lock?.setOnCheckedChangeListener(object:CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                airpurifier_lock = isChecked
            }
        })
        refresh()
    }

    private fun refresh() {
        txt_title?.text = baseBean.name

        var beanReal = baseBean
        // A bean of another type skips this block: type stays 0, neither on nor off is marked, the
        // switch keeps its layout state, and the model row shows index 0.
        if(beanReal is AirPurifierBean) {
            if(!isNew) {
                if(beanReal.isON) {
                    selectorOp(0)
                } else {
                    selectorOp(1)
                }
                // Gears 8 to 11 map to indices, and any other gear maps to 0. For example,
                // windGear 9 loads as index 3 and save sends 9 again, while a gear of 7 loads as 0
                // and is saved as 7.
                airpurifier_model = when(beanReal.windGear) {
                    8 -> 2
                    9 -> 3
                    10 -> 4
                    11 -> 1
                    else -> 0
                }
                airpurifier_lock = beanReal.isChildLock
            } else {
                selectorOp(0)
                airpurifier_model = 0
                airpurifier_lock = false
            }
            // setCheckedNoEvent moves the switch without firing the listener from initView; the
            // field already holds this value.
            setLock(airpurifier_lock)
        }

        setModel()
    }

    //保存
    private fun save() {
        // This is the inverse of the table in refresh, except that index 0 saves as 7.
        val model = when (airpurifier_model) {
            1 -> 11
            2 -> 8
            3 -> 9
            4 -> 10
            else -> 7
        }
        // Mode and lock are sent even when power is off.
        listener.callBack(type == 0, model, airpurifier_lock)
        dismiss()
    }

    //显示开关OnOff
    private fun selectorOp(op: Int) {
        when (op) {
            0 -> {
                txt_open?.isSelected = true
                txt_close?.isSelected = false
                // The mode and lock area is looked up on each call and hidden with GONE while off,
                // so it takes no space.
                findViewById<LinearLayout>(R.id.layout_airpurifier)?.visibility = View.VISIBLE
                type = 0
            }
            1 -> {
                txt_open?.isSelected = false
                txt_close?.isSelected = true
                findViewById<LinearLayout>(R.id.layout_airpurifier)?.visibility = View.GONE
                type = 1
            }
        }
    }

    //滚轮选择
    private fun selectorModel(isLeft:Boolean = false) {
        // Steps clamp at the ends: left at 0 or right at 4 leaves the index unchanged, though
        // setModel still redraws.
        if(isLeft) {
            if(airpurifier_model > 0)
                airpurifier_model--
        } else {
            if(airpurifier_model < 4)
                airpurifier_model++
        }

        setModel()
    }

    //童锁
    private fun setLock(isLock: Boolean) {
        switchButton_lock?.setCheckedNoEvent(isLock)
    }

    //设置模式
    private fun setModel() {
        when(airpurifier_model) {
            // These cover indices 0 to 4, the only values that refresh and selectorModel produce.
            0 -> txt_model?.text = context?.resources?.getString(R.string.o_airpurifier_model_auto)
            1 -> txt_model?.text = context?.resources?.getString(R.string.o_airpurifier_model_mute)
            2 -> txt_model?.text = context?.resources?.getString(R.string.o_airpurifier_model_speed_low)
            3 -> txt_model?.text = context?.resources?.getString(R.string.o_airpurifier_model_speed_mid)
            4 -> txt_model?.text = context?.resources?.getString(R.string.o_airpurifier_model_speed_hight)
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.txt_open -> selectorOp(op = 0)
            R.id.txt_close -> selectorOp(op = 1)
            R.id.img_model_left -> selectorModel(isLeft = true)
            R.id.img_model_right -> selectorModel()
            // Closes without calling the listener, so changes here are dropped.
            R.id.txt_cancel -> dismiss()
            R.id.txt_confirm -> save()
        }
    }

    interface OnCallBackListener {
        fun callBack(isOn: Boolean, airpurifier_model:Int, airpurifier_lock:Boolean)
    }
}
