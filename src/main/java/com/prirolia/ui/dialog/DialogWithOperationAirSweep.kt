/*
 * Shows a full-width sheet along the bottom of the screen offering sweep choices, and reports the
 * chosen one as a number through the callback passed in. The constructor type decides which rows
 * stay visible. That choice is made once, in initView, after onCreate inflates the layout. onClick
 * then maps each row to a fixed code and closes the dialog.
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

class DialogWithOperationAirSweep(context: Context, type: Int, callBackListener: SimpleOnCallBackListener) : AutoDialog(context, R.style.dialog_sence), View.OnClickListener {

    private val callBackListener: SimpleOnCallBackListener = callBackListener
    /**
     * Read only in initView, so it settles the visible rows once, when the dialog first builds its
     * views.
     */
    private var t: Int = type

    private var layout_6:LinearLayout? = null
    private var layout_auto:LinearLayout? = null
    private var layout_manual:LinearLayout? = null
    private var layout_around:LinearLayout? = null
    private var layout_stop:LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_operation_air_sweep)
        val window = window
        val lp = window!!.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.gravity = Gravity.BOTTOM
        // Assigning the edited attributes back through window.attributes is what applies the size
        // and bottom gravity to the window.
        window.attributes = lp

        initView()
    }

    private fun initView() {
        layout_6 = findViewById(R.id.layout)
        layout_auto = findViewById(R.id.layout_auto)
        layout_manual = findViewById(R.id.layout_manual)
        layout_around = findViewById(R.id.layout_around)
        layout_stop = findViewById(R.id.layout_stop)
        layout_auto?.setOnClickListener(this)
        layout_manual?.setOnClickListener(this)
        layout_around?.setOnClickListener(this)
        layout_stop?.setOnClickListener(this)

        // Type 0 offers auto/manual only; other types offer auto/around/stop
        when(t){
            // Example: type 0 leaves the auto and manual rows. Type 5, or any other nonzero value,
            // leaves the auto, around and stop rows.
            0 ->{
                layout_around?.visibility = View.GONE
                layout_stop?.visibility = View.GONE
            }else ->{
                layout_manual?.visibility = View.GONE
            }
        }
    }

    /**
     * Codes are fixed per row: auto 1, manual 2, around 3, stop 4. Each calls back before
     * dismissing; clicks on any other view do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layout_auto ->{
                callBackListener?.callBack(1)
                dismiss()
            }
            R.id.layout_manual ->{
                callBackListener?.callBack(2)
                dismiss()
            }
            R.id.layout_around ->{
                callBackListener?.callBack(3)
                dismiss()
            }
            R.id.layout_stop ->{
                callBackListener?.callBack(4)
                dismiss()
            }
            else -> {
            }
        }

    }
}
