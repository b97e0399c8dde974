/*
 * Shows a full-screen popup of eight projector remote keys and reports each press to the listener
 * as an index from 0 to 7. The constructor inflates the layout and finds the buttons first, then
 * configures the window from that inflated view, so the two steps must stay in this order. The
 * root view fills the screen and closes the popup when a touch is released above the inner panel.
 * On show and on dismiss the panel slides while the root fades, and the real dismissal waits until
 * the slide-down ends.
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
 * 万能遥控——投影机的更多的弹出窗口
 */
class PopWindowWithOmnipotentMoreProjector(private val context: Context, private val listener: SimpleOnCallBackListener) : PopupWindow(), View.OnClickListener {

    /**
     * Root of the inflated layout; it becomes the content view and receives the touches that close
     * the popup.
     */
    var view: View? = null
    private var btn_page_previous: Button? = null//上一页
    private var btn_gradient_plus: Button? = null//梯形+
    private var btn_gradient: Button? = null//梯形校正
    private var btn_pc: Button? = null//pc
    private var btn_page_next: Button? = null//下一页
    private var btn_gradient_reduce: Button? = null//梯形-
    private var btn_brightness: Button? = null//亮度
    private var btn_video: Button? = null//视频

    /**
     * Inner panel with id layout; it is animated on its own, and its top edge separates the panel
     * from the backdrop.
     */
    private var layout_6: LinearLayout? = null

    init {
        // show() must come first, because init() passes view to setContentView and would get null
        // otherwise.
        show()
        init()
    }

    fun show() {
        val mInflater = LayoutInflater.from(context)
        // A null parent means the layout is inflated without being attached to any root.
        view = mInflater?.inflate(R.layout.popwindow_with_omnipotent_more_projector, null)

        layout_6 = view?.findViewById(R.id.layout) as LinearLayout?
        btn_page_previous = view?.findViewById(R.id.btn_page_previous) as Button?
        btn_gradient_plus = view?.findViewById(R.id.btn_gradient_plus) as Button?
        btn_gradient = view?.findViewById(R.id.btn_gradient) as Button?
        btn_pc = view?.findViewById(R.id.btn_pc) as Button?
        btn_page_next = view?.findViewById(R.id.btn_page_next) as Button?
        btn_gradient_reduce = view?.findViewById(R.id.btn_gradient_reduce) as Button?
        btn_brightness = view?.findViewById(R.id.btn_brightness) as Button?
        btn_video = view?.findViewById(R.id.btn_video) as Button?

        //设置点击事件
        btn_page_previous?.setOnClickListener(this)
        btn_gradient_plus?.setOnClickListener(this)
        btn_gradient?.setOnClickListener(this)
        btn_pc?.setOnClickListener(this)
        btn_page_next?.setOnClickListener(this)
        btn_gradient_reduce?.setOnClickListener(this)
        btn_brightness?.setOnClickListener(this)
        btn_video?.setOnClickListener(this)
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
            // Returns true for every event, so the backdrop consumes all touches it gets. Example:
            // with the panel top at 800, a release at y 500 gives 500 < 800 and dismisses, while a
            // release at 900 is ignored.
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                val layout = this@PopWindowWithOmnipotentMoreProjector.view?.findViewById(R.id.layout) as LinearLayout?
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
        // Window removal is tied to the end of the panel's slide, not the fade, so the panel is
        // seen leaving before the window goes.
        anim_translate_down.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                // Posting defers removal until after the animation callback returns, instead of
                // tearing the window down inside it.
                val h = Handler()
                h.post(object : Runnable {
                    override fun run() {
                        // Calls the PopupWindow version directly; calling dismiss() here would
                        // only restart the animations and never close the window.
                        super@PopWindowWithOmnipotentMoreProjector.dismiss()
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
        // The window is shown before the animations start, so the views are attached when the
        // animations begin.
        super.showAtLocation(parent, gravity, x, y)
        val anim_translate_up = AnimationUtils.loadAnimation(context, R.anim.anim_translate_up)
        val anim_alpha_in = AnimationUtils.loadAnimation(context, R.anim.anim_alpha_in)
        layout_6?.startAnimation(anim_translate_up)
        view?.startAnimation(anim_alpha_in)
    }

    override fun onClick(v: View?) {
        // Codes follow the order of the branches, 0 through 7; a click with any other id or a null
        // view sends nothing.
        when (v?.id) {
            R.id.btn_page_previous//上一页
            -> listener.callBack(0)
            R.id.btn_gradient_plus//梯形+
            -> listener.callBack(1)
            R.id.btn_gradient//梯形校正
            -> listener.callBack(2)
            R.id.btn_pc//pc
            -> listener.callBack(3)
            R.id.btn_page_next//下一页
            -> listener.callBack(4)
            R.id.btn_gradient_reduce//梯形-
            -> listener.callBack(5)
            R.id.btn_brightness//亮度
            -> listener.callBack(6)
            R.id.btn_video//视频
            -> listener.callBack(7)
        }
    }
}
