/*
 * Shows a full-width bottom dialog of fan-speed rows and returns the tapped speed as a number. The
 * type given at construction can hide the auto row. All row clicks go through onClick. It sends
 * the code for the tapped row to SimpleOnCallBackListener and then dismisses.
 */
package com.prirolia.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout

import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R
import com.prirolia.screen.AutoDialog

class DialogWithOperationAirSpeed(context: Context, type: Int, private val callBackListener: SimpleOnCallBackListener) : AutoDialog(context, R.style.dialog_sence), View.OnClickListener {

    private var layout_auto: LinearLayout? = null
    private var layout_high: LinearLayout? = null
    private var layout_middle: LinearLayout? = null
    private var layout_low: LinearLayout? = null

    /**
     * Device type. Only 0x04 changes the layout, by hiding auto.
     */
    private var t: Int = 0
    private var layout_6: LinearLayout? = null

    init {
        this.t = type
    }

    /**
     * The content view is set before initView so the row lookups find their views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_operation_air_speed)
        val window = window ?: throw NullPointerException()
        val lp = window.attributes
        if (lp != null) {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
        }
        if (lp != null) {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        if (lp != null) {
            lp.gravity = Gravity.BOTTOM
        }
        // The attributes are applied back to the window, making it span the width and sit at the
        // bottom.
        window.setAttributes(lp)
        initView()
    }

    private fun initView() {
        layout_6 = findViewById<LinearLayout?>(R.id.layout)
        layout_auto = findViewById<LinearLayout?>(R.id.layout_auto)
        layout_high = findViewById<LinearLayout?>(R.id.layout_high)
        layout_middle = findViewById<LinearLayout?>(R.id.layout_middle)
        layout_low = findViewById<LinearLayout?>(R.id.layout_low)
        layout_auto?.setOnClickListener(this)
        layout_high?.setOnClickListener(this)
        layout_middle?.setOnClickListener(this)
        layout_low?.setOnClickListener(this)

        // Every type other than 0x04 shows all four rows.
        when (t) {
            0x04 -> {
                layout_auto?.visibility = View.GONE
            }
        }
    }

    // Speed codes passed back: 1 auto, 2 low, 3 middle, 4 high
    override fun onClick(v: View?) {
        // If v is null, id is null and matches no branch. Nothing is sent and the dialog stays
        // open.
        val id: Int? = v?.id
        if (id == R.id.layout_auto) {
            callBackListener?.callBack(1)
            dismiss()
        } else if (id == R.id.layout_high) {
            // The row order in the code does not match the numbers sent: high sends 4 and low
            // sends 2.
            callBackListener?.callBack(4)
            dismiss()
        } else if (id == R.id.layout_middle) {
            callBackListener?.callBack(3)
            dismiss()
        } else if (id == R.id.layout_low) {
            callBackListener?.callBack(2)
            dismiss()
        }

    }

}
