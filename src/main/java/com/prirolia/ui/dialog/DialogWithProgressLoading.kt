/*
 * Shows a small centered dialog with an animated spinner and a message. The constructor text
 * appears once the views are built, and setMsg can replace it afterwards.
 */
package com.prirolia.ui.dialog

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.prirolia.other.R
import com.prirolia.screen.AutoDialog

class DialogWithProgressLoading(context: Context, c: String) : AutoDialog(context, R.style.dialog) {

    private var content: String = c

    private var txt_content: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_progress_loading)
        val lp = window!!.attributes
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        initView()
    }

    private fun initView() {
        // txt_content stays null until onCreate has run on the first show, so a setMsg call before
        // that changes nothing.
        txt_content = findViewById(R.id.txt_msg)

        findViewById<ImageView>(R.id.img_loading).setImageResource(R.drawable.loading_anim)
        (findViewById<ImageView>(R.id.img_loading).drawable as AnimationDrawable).start()
        txt_content?.text = content
    }


    fun setMsg(msg: String) {
        txt_content?.text = msg
    }

}
