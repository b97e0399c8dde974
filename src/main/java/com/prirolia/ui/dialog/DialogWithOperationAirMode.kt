/*
 * Shows a full-width bottom dialog of air-conditioner mode rows and returns the tapped mode as a
 * number. The type given at construction hides the rows that type does not offer. Each row click
 * goes through the single onClick. It maps the view id to one of the MODE_ constants, sends it to
 * SimpleOnCallBackListener and dismisses.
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

/**
 * The dialog is its own click listener for all five rows.
 */
class DialogWithOperationAirMode(context: Context, type: Int, private val callBackListener: SimpleOnCallBackListener) : AutoDialog(context, R.style.dialog_sence), View.OnClickListener {
    /**
     * These are the values sent to the callback, from 1 to 5.
     */
    val MODE_AUTO = 1               // 自动
    val MODE_COLD = 2               // 制冷
    val MODE_UN_WET = 3             // 除湿
    val MODE_WIND = 4               // 送风
    val MODE_HOT = 5                // 制热

    private var layout_auto: LinearLayout? = null
    private var layout_cold: LinearLayout? = null
    private var layout_hot: LinearLayout? = null
    private var layout_wet: LinearLayout? = null
    private var layout_wind: LinearLayout? = null

    /**
     * Device type that selects which rows are hidden in initView.
     */
    private var t: Int = 0
    private var layout_6: LinearLayout? = null

    init {
        this.t = type
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_operation_air_mode)
        // A missing window throws at once instead of the dialog showing unstyled.
        val window = window ?: throw NullPointerException()
        val lp = window!!.attributes
        if (lp != null) {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
        }
        if (lp != null) {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        if (lp != null) {
            lp.gravity = Gravity.BOTTOM
        }
        // Writes the changed parameters back, so the full width and bottom gravity take effect.
        window!!.setAttributes(lp)
        initView()
    }

    private fun initView() {
        layout_6 = findViewById<LinearLayout?>(R.id.layout)
        layout_auto = findViewById<LinearLayout?>(R.id.layout_auto)
        layout_cold = findViewById<LinearLayout?>(R.id.layout_cold)
        layout_hot = findViewById<LinearLayout?>(R.id.layout_hot)
        layout_wet = findViewById<LinearLayout?>(R.id.layout_wet)
        layout_wind = findViewById<LinearLayout?>(R.id.layout_wind)
        layout_auto?.setOnClickListener(this)
        layout_cold?.setOnClickListener(this)
        layout_hot?.setOnClickListener(this)
        layout_wet?.setOnClickListener(this)
        layout_wind?.setOnClickListener(this)

        // Types 0x02 and 0x03 hide both the auto and the dehumidify rows. Type 0x04 hides only
        // auto, and any other type keeps all five rows visible.
        when (t) {
            0x02 -> {
                layout_auto?.visibility = View.GONE
                layout_wet?.visibility = View.GONE
            }
            0x03 -> {
                layout_auto?.visibility = View.GONE
                layout_wet?.visibility = View.GONE
            }
            0x04 -> {
                layout_auto?.visibility = View.GONE
            }
        }
    }

    /**
     * A click on a view that is not one of the five rows matches no branch. It sends nothing and
     * leaves the dialog open.
     */
    override fun onClick(v: View?) {
        val id: Int? = v?.id
        if (id == R.id.layout_auto) {
            callBackListener?.callBack(MODE_AUTO)
            dismiss()
        } else if (id == R.id.layout_cold) {
            callBackListener?.callBack(MODE_COLD)
            dismiss()
        } else if (id == R.id.layout_hot) {
            callBackListener?.callBack(MODE_HOT)
            dismiss()
        } else if (id == R.id.layout_wet) {
            callBackListener?.callBack(MODE_UN_WET)
            dismiss()
        } else if (id == R.id.layout_wind) {
            callBackListener?.callBack(MODE_WIND)
            dismiss()
        }

    }

}
