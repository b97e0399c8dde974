/*
 * Shows a full-screen popup number keypad over a dimmed backdrop and echoes the typed digits in a
 * text field. Construction runs show, which inflates the layout and wires all twelve keys, and
 * then init, which makes that view the window content. Each digit key appends to the shared
 * `content` string, refreshes the text view and passes the digit to the callback listener. The
 * delete key only trims the text. The confirm key and a tap above the keypad both close through
 * dismiss, which animates before the window really closes.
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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R

/** 万能数字键盘 */
class PopWindowWithOmnipotentNumber(private val context: Context, private val callBackListener: SimpleOnCallBackListener) : PopupWindow(), View.OnClickListener {
    /**
     * Root of the inflated layout. It stays null until show runs, and every other view field is
     * looked up from it.
     */
    var view: View? = null
    private var layout_6: LinearLayout? = null
    private var txt_content: TextView? = null
    private var img_number_one: ImageView? = null
    private var img_number_two: ImageView? = null
    private var img_number_three: ImageView? = null
    private var img_number_four: ImageView? = null
    private var img_number_five: ImageView? = null
    private var img_number_six: ImageView? = null
    private var img_number_seven: ImageView? = null
    private var img_number_eight: ImageView? = null
    private var img_number_nine: ImageView? = null
    private var img_number_del: ImageView? = null
    private var img_number_zero: ImageView? = null
    private var img_number_sure: ImageView? = null
    /**
     * Digits typed so far. setText grows it and the delete key shrinks it, and nothing here resets
     * it, so showing the same instance again keeps earlier text.
     */
    private var content: String = ""

    /**
     * The order matters: show must inflate `view` before init hands it to setContentView.
     */
    init {
        show()
        init()
    }

    /**
     * Despite its name, this does not display the window; it only inflates the layout and binds
     * the key listeners.
     */
    fun show() {
        view = LayoutInflater.from(context)?.inflate(R.layout.popwindow_with_omnipotent_number, null)
        layout_6 = view?.findViewById(R.id.layout)
        txt_content = view?.findViewById(R.id.txt_content)
        img_number_one = view?.findViewById(R.id.img_number_one)
        img_number_two = view?.findViewById(R.id.img_number_two)
        img_number_three = view?.findViewById(R.id.img_number_three)
        img_number_four = view?.findViewById(R.id.img_number_four)
        img_number_five = view?.findViewById(R.id.img_number_five)
        img_number_six = view?.findViewById(R.id.img_number_six)
        img_number_seven = view?.findViewById(R.id.img_number_seven)
        img_number_eight = view?.findViewById(R.id.img_number_eight)
        img_number_nine = view?.findViewById(R.id.img_number_nine)
        img_number_del = view?.findViewById(R.id.img_number_del)
        img_number_zero = view?.findViewById(R.id.img_number_zero)
        img_number_sure = view?.findViewById(R.id.img_number_sure)
        img_number_one?.setOnClickListener(this)
        img_number_two?.setOnClickListener(this)
        img_number_three?.setOnClickListener(this)
        img_number_four?.setOnClickListener(this)
        img_number_five?.setOnClickListener(this)
        img_number_six?.setOnClickListener(this)
        img_number_seven?.setOnClickListener(this)
        img_number_eight?.setOnClickListener(this)
        img_number_nine?.setOnClickListener(this)
        img_number_del?.setOnClickListener(this)
        img_number_zero?.setOnClickListener(this)
        img_number_sure?.setOnClickListener(this)
    }

    private fun init() {
        setBackgroundDrawable(null)
        setContentView(view)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        // The window background is fully transparent, so the dimming comes only from the
        // half-transparent black set on the root view below.
        val dw = ColorDrawable(0x00000000)
        setBackgroundDrawable(dw)
        view?.setBackgroundColor(0x70000000)
        // Touching above the keypad layout closes the window
        view?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // This is the keypad's top edge in root coordinates, and the event y is relative
                // to the same root view. With a top of 1200, a tap at y 800 lands on the dimmed
                // area and dismisses, while a tap at 1500 is inside the keypad and is ignored.
                val height = view?.findViewById<LinearLayout>(R.id.layout)?.getTop()
                val y = event.getY().toInt()
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (height == null){
                        throw NullPointerException()
                    }
                    if (y < height){
                        dismiss()
                    }
                }
                // Returning true consumes every touch on the backdrop, including presses that do
                // not close the window.
                return true
            }

        })
    }

    /**
     * Every close path (the confirm key or a tap outside) goes through this, so the exit animation
     * always plays first.
     */
    override fun dismiss() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.anim_translate_down)
        animation.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                // The real dismissal waits until the slide-down ends and is posted so it runs
                // after this animation callback returns.
                Handler().post { super@PopWindowWithOmnipotentNumber.dismiss() }
            }
        })
        // The backdrop fades out at the same time as the keypad slides down.
        view?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_alpha_out))
        layout_6?.startAnimation(animation)
    }

    /**
     * The entry animations mirror the exit ones and start only after super has attached the views
     * to the window.
     */
    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        layout_6?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_translate_up))
        view?.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_alpha_in))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_number_one -> {
                setText("1")
                // The listener receives the single digit pressed, not the accumulated `content`.
                callBackListener?.callBack(1)
            }
            R.id.img_number_two -> {
                setText("2")
                callBackListener?.callBack(2)
            }
            R.id.img_number_three -> {
                setText("3")
                callBackListener?.callBack(3)
            }
            R.id.img_number_four -> {
                setText("4")
                callBackListener?.callBack(4)
            }
            R.id.img_number_five -> {
                setText("5")
                callBackListener?.callBack(5)
            }
            R.id.img_number_six -> {
                setText("6")
                callBackListener?.callBack(6)
            }
            R.id.img_number_seven -> {
                setText("7")
                callBackListener?.callBack(7)
            }
            R.id.img_number_eight -> {
                setText("8")
                callBackListener?.callBack(8)
            }
            R.id.img_number_nine -> {
                setText("9")
                callBackListener?.callBack(9)
            }
            R.id.img_number_del -> {
                // The guard keeps substring from being called with an end index of -1 when there
                // is nothing to remove.
                if (content.isEmpty()){
                    return
                }
                // This drops the last character, for example "123" becomes "12". No callback is
                // sent, so the listener is not told about deletions.
                content = content.substring(0,content.length-1)
                txt_content?.text = content
            }
            R.id.img_number_zero -> {
                setText("0")
                callBackListener?.callBack(0)
            }
            R.id.img_number_sure -> {
                // Confirming only closes the window; `content` is not handed to the listener.
                dismiss()
            }
        }
    }

    private fun setText(string: String) {
        // Each digit is appended to the end, for example "12" plus "3" gives "123".
        content = content + string
        txt_content?.text = content
    }

}
