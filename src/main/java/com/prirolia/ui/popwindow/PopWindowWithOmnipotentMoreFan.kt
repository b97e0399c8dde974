/*
 * Shows a full-screen panel of four fan function buttons that slides up over a dimmed backdrop and
 * passes each press to the callback as an index. Construction inflates the views and hooks up the
 * buttons before init() configures the window, since init() needs the inflated view. Entry
 * animations start in showAtLocation. Closing always goes through the animated dismiss(), which is
 * triggered by a release above the panel or by the caller, and the window disappears when the
 * slide-down ends.
 */
package com.prirolia.ui.popwindow

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow

import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R

/**
 * 全能风扇更多功能
 * @property view View?
 * @property layout_6 LinearLayout?
 * @property btn_light Button?
 * @property btn_anion Button?
 * @property btn_mute Button?
 * @property btn_cold Button?
 * @property listener SimpleOnCallBackListener
 */
class PopWindowWithOmnipotentMoreFan(private val context: Context, callBackListener: SimpleOnCallBackListener) : PopupWindow(), View.OnClickListener {

    var view: View? = null
    private var layout_6: LinearLayout? = null
    private var btn_light: Button? = null
    private var btn_anion: Button? = null
    private var btn_mute: Button? = null
    private var btn_cold: Button? = null
    private val listener = callBackListener

    init {
        show()
        init()
    }

    fun show() {
        view = LayoutInflater.from(context)?.inflate(R.layout.popwindow_with_omnipotent_more_fan, null)
        layout_6 = view?.findViewById(R.id.layout) as LinearLayout?
        btn_light = view?.findViewById(R.id.btn_light) as Button?
        btn_anion = view?.findViewById(R.id.btn_anion) as Button?
        btn_mute = view?.findViewById(R.id.btn_mute) as Button?
        btn_cold = view?.findViewById(R.id.btn_cold) as Button?
        btn_light?.setOnClickListener(this)
        btn_anion?.setOnClickListener(this)
        btn_mute?.setOnClickListener(this)
        btn_cold?.setOnClickListener(this)
    }

    private fun init() {
        //设置弹出窗体的View
        this.setBackgroundDrawable(null)
        this.contentView = view
        //设置弹出窗体的宽
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        //设置弹出窗体的高
        this.height = ViewGroup.LayoutParams.MATCH_PARENT
        //设置弹出窗体可获取焦点
        this.isFocusable = true
        val dw = ColorDrawable(0x00000000)    //实例化一个ColorDrawable颜色为透明
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw)
        // The backdrop colour sits on the root view so that the fade animations applied to view
        // also fade the dim.
        view?.setBackgroundColor(0x70000000)
        // 点击内容区域上方的空白处时关闭
        view?.setOnTouchListener(View.OnTouchListener { view, motionEvent ->
            val top = this.view?.findViewById<LinearLayout>(R.id.layout)?.top
            val height = motionEvent.y.toInt()
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                if (height < top!!) {
                    dismiss()
                }
            }
            true
        })
    }

    /**
     * The root fades out while the panel slides down. The window itself is removed only after the
     * slide-down finishes.
     */
    override fun dismiss() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.anim_translate_down)

        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                //动画结束后再真正关闭窗口
                val handler = Handler()
                // The real removal is deferred to a posted message instead of happening inside
                // onAnimationEnd. super@ calls PopupWindow's dismiss directly, so this override is
                // not re-entered.
                handler.post(object : Runnable {
                    override fun run() {
                        super@PopWindowWithOmnipotentMoreFan.dismiss()
                    }
                })
            }

            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationStart(animation: Animation) {}
        })

        view?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_alpha_out))
        layout_6?.startAnimation(animation)
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        // The window is shown before the slide-up and fade-in start, so both animations run on
        // views that are already in a showing window.
        super.showAtLocation(parent, gravity, x, y)

        layout_6?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_translate_up))
        view?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_alpha_in))
    }

    /**
     * btn_light sends 0, btn_anion 1, btn_mute 2 and btn_cold 3. The popup stays open after any of
     * them.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.btn_light -> {
                listener.callBack(0)
            }
            R.id.btn_anion -> {
                listener.callBack(1)
            }
            R.id.btn_mute -> {
                listener.callBack(2)
            }
            R.id.btn_cold -> {
                listener.callBack(3)
            }
            else -> {
            }
        }
    }
}
