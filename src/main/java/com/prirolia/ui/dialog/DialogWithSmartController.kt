/*
 * Provides a bottom-anchored dialog whose content container callers fill with rows or cells after
 * it is created. onCreate inflates the layout and looks up the title and container, so until then
 * setTitle does nothing and the setView methods return null. setView adds stacked text rows.
 * setView1 and setView2 switch the container to horizontal and add equally weighted cells. Each
 * method returns the view it added to the caller.
 */
package com.prirolia.ui.dialog

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.prirolia.other.R
import com.prirolia.screen.AutoDialog
import com.prirolia.screen.RudenessScreenHelper

class DialogWithSmartController(context: Context) : AutoDialog(context, R.style.CustomDialogStyle) {
    private var tv_title: TextView? = null
    /**
     * It has a public getter and a private setter, and stays null until onCreate has looked it up.
     */
    var layout_contain: LinearLayout? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_add_view_layout)
        // initView runs before the window is resized, and window!! asserts that the dialog has a
        // window at this point.
        initView()
        val window = getWindow()
        val attr = window!!.attributes
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT
        attr.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attr.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        window.attributes = attr

    }

    private fun initView() {
        tv_title = findViewById(R.id.tv_title)
        layout_contain = findViewById(R.id.layout_contain)
    }

    fun setTitle(title: String) {
        if (tv_title != null) {
            tv_title!!.text = title
        }
    }

    /**
     * Adds a centred row holding one 18dp text, with 10dp side padding and 16dp top and bottom
     * padding, on a selector background, and returns the row.
     */
    fun setView(itemStr: String): LinearLayout? {

        if (layout_contain != null) {
            val layout = LinearLayout(context)
            layout.gravity = Gravity.CENTER
            val textView = TextView(context)
            textView.text = itemStr
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            val left_dp = RudenessScreenHelper.dp2px(context, 10f).toInt()
            val top_dp = RudenessScreenHelper.dp2px(context, 16f).toInt()
            textView.setTextColor(context.resources.getColorStateList(R.color.text_default_1))
            textView.setPadding(left_dp, top_dp, left_dp, top_dp)
            layout.addView(textView)
            layout.setBackgroundResource(R.drawable.selector_white_to_gary)
            layout_contain!!.addView(layout)
            return layout
        } else {
            return null
        }


    }


    /**
     * Orientation applies to the whole container, so after this call any rows already added by
     * setView are also laid out side by side. Each call adds a 45dp square of centred text inside
     * a wrapper with 30dp vertical padding. The wrapper takes width 0 and weight 1, so n calls
     * split the width into n equal cells. The method returns the text view, not the wrapper.
     */
    fun setView1(itemStr: String): TextView? {

        if (layout_contain != null) {
            layout_contain!!.orientation = LinearLayout.HORIZONTAL
            val layout = LinearLayout(context)
            layout.gravity = Gravity.CENTER
            val textView = TextView(context)
            textView.text = itemStr
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            textView.setTextColor(context.resources.getColorStateList(R.color.text_default_1))
            textView.setBackgroundResource(R.drawable.selector_round_white_line_to_gray)
            val width_hight = RudenessScreenHelper.dp2px(context, 45f).toInt()
            val margin = RudenessScreenHelper.dp2px(context, 30f).toInt()
            layout.addView(textView, ViewGroup.LayoutParams(width_hight, width_hight))
            layout.setPadding(0, margin, 0, margin)
            textView.gravity = Gravity.CENTER
            layout_contain!!.addView(layout, params)

            return textView
        } else {
            return null
        }


    }

    fun setView2(itemStr1: String, itemStr2: String, backgroundRes: Int): LinearLayout? {

        if (layout_contain != null) {
            layout_contain!!.orientation = LinearLayout.HORIZONTAL
            val top_dp = RudenessScreenHelper.dp2px(context, 6f).toInt()
            val margin1 = RudenessScreenHelper.dp2px(context, 15f).toInt()
            // Sets the container's padding to 15dp on every side on each call, so repeated calls
            // apply the same value.
            this.layout_contain!!.setPadding(margin1, margin1, margin1, margin1)
            val layout = LinearLayout(context)
            layout.orientation = LinearLayout.VERTICAL
            val textView = getTextView(itemStr1)
            val textView1 = getTextView(itemStr2)
            textView.gravity = Gravity.CENTER
            textView1.gravity = Gravity.CENTER
            // params1 gives each text full width, height 0 and weight 1, so the two lines split
            // the column's height equally.
            layout.addView(textView, params1)
            layout.addView(textView1, params1)
            if (backgroundRes != 0) {
                layout.setBackgroundResource(backgroundRes)
            }
            // The local shadows the property and holds a fresh LayoutParams from its getter, so
            // the size and margins set here affect only this column. The column gets a height of
            // 120dp, 6dp side margins and 15dp top and bottom margins, with weight 1 sharing the
            // row.
            val params = params
            params.width = RudenessScreenHelper.dp2px(context, 0f).toInt()
            params.height = RudenessScreenHelper.dp2px(context, 120f).toInt()
            params.setMargins(top_dp, margin1, top_dp, margin1)
            layout_contain!!.addView(layout, params)

            return layout
        } else {
            return null
        }


    }

    private fun getTextView(itemStr1: String): TextView {
        val textView = TextView(context)
        textView.text = itemStr1
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        textView.setTextColor(context.resources.getColorStateList(R.color.text_default_1))
        textView.gravity = Gravity.CENTER
        return textView
    }

    /**
     * Both getters build a new LayoutParams on every read, so no two added views share one
     * instance.
     */
    private val params: LinearLayout.LayoutParams
        get() = LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT, 1f)

    private val params1: LinearLayout.LayoutParams
        get() = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)

}
