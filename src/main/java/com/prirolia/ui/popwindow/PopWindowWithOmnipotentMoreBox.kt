/*
 * Shows a full-screen panel of six function buttons that slides in over a dimmed backdrop and
 * reports which button was pressed through the callback. The constructor inflates and wires the
 * views and then configures the window, and showAtLocation plays the entry animations once the
 * window is up. Button taps only report an index and leave the panel open. A release above the
 * panel, or any dismiss() call, runs the exit animations, and the window closes only after the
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
 * 全能盒子更多功能
 * @property view View?
 * @property layout_6 LinearLayout?
 * @property btn_page_up Button?
 * @property btn_love Button?
 * @property btn_sound_avenue Button?
 * @property btn_page_down Button?
 * @property btn_information Button?
 * @property btn_news Button?
 * @property listener SimpleOnCallBackListener
 */
class PopWindowWithOmnipotentMoreBox(private val context: Context, callBackListener: SimpleOnCallBackListener) : PopupWindow(), View.OnClickListener {

    var view: View? = null
    private var layout_6: LinearLayout? = null
    private var btn_page_up: Button? = null
    private var btn_love: Button? = null
    private var btn_sound_avenue: Button? = null
    private var btn_page_down: Button? = null
    private var btn_information: Button? = null
    private var btn_news: Button? = null
    private val listener = callBackListener

    init {
        show()
        init()
    }

    fun show() {
        view = LayoutInflater.from(context)?.inflate(R.layout.popwindow_with_omnipotent_more_box, null)
        layout_6 = view?.findViewById(R.id.layout) as LinearLayout?
        btn_page_up = view?.findViewById(R.id.btn_page_up) as Button?
        btn_love = view?.findViewById(R.id.btn_love) as Button?
        btn_sound_avenue = view?.findViewById(R.id.btn_sound_avenue) as Button?
        btn_page_down = view?.findViewById(R.id.btn_page_down) as Button?
        btn_information = view?.findViewById(R.id.btn_information) as Button?
        btn_news = view?.findViewById(R.id.btn_news) as Button?
        btn_page_up?.setOnClickListener(this)
        btn_love?.setOnClickListener(this)
        btn_sound_avenue?.setOnClickListener(this)
        btn_page_down?.setOnClickListener(this)
        btn_information?.setOnClickListener(this)
        btn_news?.setOnClickListener(this)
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
        // The dim colour is painted on the root view rather than on the transparent window
        // background, so the alpha animations started on view fade the dim in and out together
        // with the content.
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
     * The exit animations run first: the root fades out and the panel slides down, and the window
     * is removed only from the slide-down's end callback.
     */
    override fun dismiss() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.anim_translate_down)

        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                //动画结束后再真正关闭窗口
                val handler = Handler()
                // The real removal is posted as a separate message rather than done inside the
                // animation callback. super@ bypasses this override so the animations don't start
                // again.
                handler.post(object : Runnable {
                    override fun run() {
                        super@PopWindowWithOmnipotentMoreBox.dismiss()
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
        // super runs first so the panel and root are in a showing window when the slide-up and
        // fade-in start.
        super.showAtLocation(parent, gravity, x, y)

        layout_6?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_translate_up))
        view?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_alpha_in))
    }

    /**
     * Each button sends a fixed index: btn_page_up 0, btn_love 1, btn_sound_avenue 2,
     * btn_page_down 3, btn_information 4 and btn_news 5. Nothing here dismisses the popup.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.btn_page_up -> {
                listener.callBack(0)
            }
            R.id.btn_love -> {
                listener.callBack(1)
            }
            R.id.btn_sound_avenue -> {
                listener.callBack(2)
            }
            R.id.btn_page_down -> {
                listener.callBack(3)
            }
            R.id.btn_information -> {
                listener.callBack(4)
            }
            R.id.btn_news -> {
                listener.callBack(5)
            }
            else -> {
            }
        }
    }
}
