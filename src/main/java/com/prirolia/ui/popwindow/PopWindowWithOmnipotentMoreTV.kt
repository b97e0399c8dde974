/*
 * Builds the TV counterpart of the remote's extra-keys popup, with eight buttons whose presses
 * reach the listener as indexes 0 to 7. Construction inflates the layout and wires the buttons
 * before the window settings read the inflated view. The full-screen root closes the window when a
 * touch is released above the inner panel. Showing or dismissing pairs a fade of the root with a
 * slide of the panel, and the real dismissal is held until the slide finishes.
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
 * 万能遥控——电视的更多的弹出窗口
 */
class PopWindowWithOmnipotentMoreTV(private val context: Context, private val listener: SimpleOnCallBackListener) : PopupWindow(), View.OnClickListener {

    /**
     * Full-screen root that serves as the content view, the fading layer and the surface that
     * detects outside taps.
     */
    var view: View? = null
    private var btn_sleep: Button? = null//定时
    private var btn_avtv: Button? = null//av/tv
    private var btn_nicam: Button? = null//nicam
    private var btn_sound: Button? = null//声音
    private var btn_painted: Button? = null//检信号
    private var btn_standard: Button? = null//标准
    private var btn_normal: Button? = null//正常
    private var btn_screen_display: Button? = null//副画面

    /**
     * Panel found by id layout; it slides up and down, and its top is the cut-off line for closing
     * taps.
     */
    private var layout_6: LinearLayout? = null

    init {
        show()
        // Relies on show() having set view; reversing the two calls would give the window a null
        // content view.
        init()
    }

    fun show() {
        val mInflater = LayoutInflater.from(context)
        view = mInflater?.inflate(R.layout.popwindow_with_omnipotent_more_tv, null)

        layout_6 = view?.findViewById(R.id.layout) as LinearLayout?
        btn_sleep = view?.findViewById(R.id.btn_sleep) as Button?
        btn_avtv = view?.findViewById(R.id.btn_avtv) as Button?
        btn_nicam = view?.findViewById(R.id.btn_nicam) as Button?
        btn_sound = view?.findViewById(R.id.btn_sound) as Button?
        btn_painted = view?.findViewById(R.id.btn_painted) as Button?
        btn_standard = view?.findViewById(R.id.btn_standard) as Button?
        btn_normal = view?.findViewById(R.id.btn_normal) as Button?
        btn_screen_display = view?.findViewById(R.id.btn_screen_display) as Button?

        btn_sleep?.setOnClickListener(this)
        btn_avtv?.setOnClickListener(this)
        btn_nicam?.setOnClickListener(this)
        btn_sound?.setOnClickListener(this)
        btn_painted?.setOnClickListener(this)
        btn_standard?.setOnClickListener(this)
        btn_normal?.setOnClickListener(this)
        btn_screen_display?.setOnClickListener(this)
    }

    private fun init() {
        //设置PopupWindow透明背景
        this.setBackgroundDrawable(null)

        //设置视图
        this.setContentView(this.view)
        //设置弹出窗体的宽
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        //设置弹出窗体的高
        this.height = ViewGroup.LayoutParams.MATCH_PARENT
        //设置弹出窗体可获得焦点
        this.isFocusable = true
        //实例化一个ColorDrawable颜色为全透明
        val dw = ColorDrawable(0x00000000)
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw)

        //设置背景
        view?.setBackgroundColor(0x70000000)

        //触摸外部取消
        view?.setOnTouchListener(object : View.OnTouchListener {
            // Only ACTION_UP is tested, so a press that ends inside the panel keeps the window
            // open. With the panel top at 600, a release at y 250 closes it and a release at 650
            // does not.
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                val layout = this@PopWindowWithOmnipotentMoreTV.view?.findViewById(R.id.layout) as LinearLayout?
                val height = layout?.top
                val y = event.y.toInt()
                if (event.action == MotionEvent.ACTION_UP) {
                    if (y < height!!) {
                        dismiss()
                    }
                }
                return true
            }
        })
    }

    override fun dismiss() {
        //动画
        val anim_translate_down = AnimationUtils.loadAnimation(context, R.anim.anim_translate_down)
        // Only the slide listener finishes the dismissal; the fade started alongside it has no
        // listener.
        anim_translate_down.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                val h = Handler()
                // Queued on the handler so the superclass dismissal runs after this callback
                // rather than during the animation's end handling.
                h.post(object : Runnable {
                    override fun run() {
                        // The qualified super call skips this override, which would otherwise just
                        // replay the animations.
                        super@PopWindowWithOmnipotentMoreTV.dismiss()
                    }
                })
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })

        val anim_alpha_out = AnimationUtils.loadAnimation(context, R.anim.anim_alpha_out)
        view?.startAnimation(anim_alpha_out)
        layout_6?.startAnimation(anim_translate_down)
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        // The base class shows the window first, so the entry animations start on views that are
        // already attached.
        super.showAtLocation(parent, gravity, x, y)
        val anim_translate_up = AnimationUtils.loadAnimation(context, R.anim.anim_translate_up)
        val anim_alpha_in = AnimationUtils.loadAnimation(context, R.anim.anim_alpha_in)
        layout_6?.startAnimation(anim_translate_up)
        view?.startAnimation(anim_alpha_in)
    }

    override fun onClick(v: View?) {
        // Each branch maps one button to a fixed code in declaration order from 0 to 7; unknown
        // ids and a null view fall through with no callback.
        when (v?.id) {
            R.id.btn_sleep//定时
            -> listener.callBack(0)
            R.id.btn_avtv//AV/TV
            -> listener.callBack(1)
            R.id.btn_nicam//NICAM
            -> listener.callBack(2)
            R.id.btn_sound//声音
            -> listener.callBack(3)
            R.id.btn_painted//检信号
            -> listener.callBack(4)
            R.id.btn_standard//标准
            -> listener.callBack(5)
            R.id.btn_normal//正常
            -> listener.callBack(6)
            R.id.btn_screen_display//副画面
            -> listener.callBack(7)
        }
    }
}
