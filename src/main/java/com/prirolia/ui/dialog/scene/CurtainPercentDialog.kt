/*
 * Builds a dialog for picking a curtain proportion in steps from 0 to 10, shown as a percentage.
 * onCreate inflates the layout and calls initView, which binds the views, sends their clicks to
 * onClick and then calls refresh to load the starting value. The left and right images step
 * proportion down or up through selectorOp, which redraws the label. Confirm passes the final
 * proportion to the OnCallBackListener and dismisses, while cancel dismisses without calling it.
 */
package com.prirolia.ui.dialog.scene

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.prirolia.other.R
import com.prirolia.screen.AutoDialog
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.CurtainPercentBean

class CurtainPercentDialog(context: Context, private var isNew: Boolean, private var baseBean: BaseBean, listener: OnCallBackListener) : AutoDialog(context, R.style.dialog_sence), View.OnClickListener {

    private var txt_title: TextView? = null
    private var txt_percent: TextView? = null
    private var img_percent_left: ImageView? = null
    private var img_percent_right: ImageView? = null
    private var txt_cancel: TextView? = null
    private var txt_confirm: TextView? = null

    /**
     * Current step, which selectorOp keeps between 0 and 10; the default 5 shows as 50.
     */
    private var proportion = 5

    private var listener: OnCallBackListener = listener

    interface OnCallBackListener {
        fun callBack(proportion: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_scene_curtain_percent)
        val window = this.window ?: throw NullPointerException()
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        initView()
    }

    fun initView() {
        txt_title = findViewById(R.id.txt_title)
        txt_percent = findViewById(R.id.txt_percent)
        img_percent_left = findViewById(R.id.img_percent_left)
        img_percent_right = findViewById(R.id.img_percent_right)

        txt_cancel = findViewById(R.id.txt_cancel)
        txt_confirm = findViewById(R.id.txt_confirm)

        txt_cancel?.setOnClickListener(this)
        txt_confirm?.setOnClickListener(this)

        img_percent_left?.setOnClickListener(this)
        img_percent_right?.setOnClickListener(this)

        refresh()
    }

    private fun refresh() {
        txt_title?.text = baseBean.name
        if (!isNew) {
            // Only an existing entry reads its stored value, so baseBean must be a
            // CurtainPercentBean whenever isNew is false, or the cast throws.
            proportion = (baseBean as CurtainPercentBean).proportion
        } else {
            proportion = 5
        }
        showProportion()
    }

    private fun save() {
        listener.callBack(proportion)
        dismiss()
    }

    /**
     * iso true steps down and false steps up. The limits only stop a step past 0 or 10, so
     * pressing left at 0 leaves 0 and pressing right at 10 leaves 10.
     */
    private fun selectorOp(iso: Boolean) {
        if (iso) {
            if (proportion > 0) {
                proportion--
            }
        } else if (proportion < 10) {
            proportion++
        }
        showProportion()
    }

    private fun showProportion() {
        // The step is shown as a percentage: 7 becomes "70".
        txt_percent?.text = "${proportion * 10}"
    }

    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.txt_cancel -> dismiss()
            R.id.txt_confirm -> save()
            R.id.img_percent_left -> selectorOp(true)
            R.id.img_percent_right -> selectorOp(false)
        }
    }
}
