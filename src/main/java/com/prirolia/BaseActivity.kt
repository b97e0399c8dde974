/*
 * Base for the app's screens: it binds a shared title bar after each setContentView, reports
 * resume and pause to Umeng analytics, and can cover the page with a four-digit code keypad. On
 * onCreate the class name is checked against OverLayerVerificationCode's list;
 * setContentView(layoutResID) then adds the overlay over the content frame. Digit and delete taps
 * move focus across four EditTexts, and focus is the only cursor state. The fourth digit joins the
 * boxes and compares them with currentPsw, removing the overlay on a match. Subclasses fill in
 * currentPsw, call reMovePswLayout when no code applies, and implement onClick(view, id).
 */
package com.prirolia

import android.os.Bundle
import android.support.annotation.ColorRes
import android.support.annotation.StringRes
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.umeng.analytics.MobclickAgent
import com.prirolia.other.R
import com.prirolia.screen.AutoActivity
import com.prirolia.utils.OverLayerVerificationCode
import com.prirolia.utils.Tool_Utlis

abstract class BaseActivity : AutoActivity(), View.OnClickListener {
    /**
     * Read by setCodeText's caller setup only when setContentView(layoutResID) runs, so it must be
     * set before that call.
     */
    var isHasVerificationCode: Boolean = false
    /**
     * Compared as a whole string with the four entered digits; while null, finishing the code only
     * shows a toast.
     */
    var currentPsw: String? = null
    var txt_title: TextView? = null
    var btn: ImageView? = null
    var txt: TextView? = null
        /**
         * The JVM name is changed because the default getter getTxt() would clash with the
         * explicit getTxt() below.
         */
        @JvmName("txtValue") get
    var img_return: ImageView? = null

    fun getTxt() = txt

    override fun onCreate(savedInstanceState: Bundle?) {
        // The screens of the devices a management password guards open under the code overlay; the
        // screen removes it itself when its device has no 4-digit password.
        isHasVerificationCode = javaClass.simpleName in OverLayerVerificationCode.getVerificationCodeActivity()
        // The flag is set before super.onCreate, so any setContentView call made from there on
        // already sees it.
        super.onCreate(savedInstanceState)
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        // Only the layout-id overload below adds the code overlay; passing a View just rebinds the
        // title-bar views.
        inieView()
    }

    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        super.setContentView(view, params)
        inieView()
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // The overlay is added before inieView, and findViewById returns the first match in child
        // order. The page's own txt_title and img_return win, and the overlay's copies are bound
        // only if the page has none.
        setOverLayerVerificationCode()
        inieView()
    }

    override fun onResume() {
        super.onResume()
        // Umeng session tracking needs onResume and onPause to be reported in pairs for each
        // activity.
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }


    // Covers the content with a keypad overlay that has to be passed with the verification code
    private fun setOverLayerVerificationCode() {
        if (isHasVerificationCode) {
            // android.R.id.content hosts the page layout, and adding the overlay last puts it on
            // top of the page.
            val context_layout = window.decorView.findViewById<View>(android.R.id.content) as ViewGroup
            val view_overlayer = LayoutInflater.from(this).inflate(R.layout.activity_verification_code, context_layout, false)
            // The fixed id is what reMovePswLayout looks up later.
            view_overlayer.id = R.id.layout_psw_view
            context_layout.addView(view_overlayer)

            // Returning true consumes every touch, so taps never reach the page underneath.
            view_overlayer.setOnTouchListener { _, _ -> true }

            val txt_title = view_overlayer.findViewById<TextView>(R.id.txt_title)
            val img_return = view_overlayer.findViewById<ImageView>(R.id.img_return)
            val tv_run = view_overlayer.findViewById<TextView>(R.id.tv_run)
            val et_code1 = view_overlayer.findViewById<EditText>(R.id.et_code1)
            val et_code2 = view_overlayer.findViewById<EditText>(R.id.et_code2)
            val et_code3 = view_overlayer.findViewById<EditText>(R.id.et_code3)
            val et_code4 = view_overlayer.findViewById<EditText>(R.id.et_code4)
            val et_list = listOf(et_code1, et_code2, et_code3, et_code4)
            val tv_num0 = view_overlayer.findViewById<TextView>(R.id.tv_num0)
            val tv_num1 = view_overlayer.findViewById<TextView>(R.id.tv_num1)
            val tv_num2 = view_overlayer.findViewById<TextView>(R.id.tv_num2)
            val tv_num3 = view_overlayer.findViewById<TextView>(R.id.tv_num3)
            val tv_num4 = view_overlayer.findViewById<TextView>(R.id.tv_num4)
            val tv_num5 = view_overlayer.findViewById<TextView>(R.id.tv_num5)
            val tv_num6 = view_overlayer.findViewById<TextView>(R.id.tv_num6)
            val tv_num7 = view_overlayer.findViewById<TextView>(R.id.tv_num7)
            val tv_num8 = view_overlayer.findViewById<TextView>(R.id.tv_num8)
            val tv_num9 = view_overlayer.findViewById<TextView>(R.id.tv_num9)
            val tv_delete = view_overlayer.findViewById<ImageView>(R.id.iv_delete)
            val v_line1 = view_overlayer.findViewById<View>(R.id.v_line1)
            val v_line2 = view_overlayer.findViewById<View>(R.id.v_line2)
            val v_line3 = view_overlayer.findViewById<View>(R.id.v_line3)
            val v_line4 = view_overlayer.findViewById<View>(R.id.v_line4)
            val v_line_list = listOf(v_line1, v_line2, v_line3, v_line4)

            view_overlayer.findViewById<View>(R.id.v_over_layer).setOnTouchListener { _, _ -> true }
            // Focus marks the next box to fill, and the blue underline follows it.
            et_code1.requestFocus()
            v_line1.setBackgroundResource(R.color.blue)
            txt_title.text = getResString(R.string.o_verification)
            img_return.setOnClickListener { onBackPressed() }
            tv_num0.setOnClickListener { setCodeText(context_layout, view_overlayer, tv_run, et_list, v_line_list, "0") }
            tv_num1.setOnClickListener { setCodeText(context_layout, view_overlayer, tv_run, et_list, v_line_list, "1") }
            tv_num2.setOnClickListener { setCodeText(context_layout, view_overlayer, tv_run, et_list, v_line_list, "2") }
            tv_num3.setOnClickListener { setCodeText(context_layout, view_overlayer, tv_run, et_list, v_line_list, "3") }
            tv_num4.setOnClickListener { setCodeText(context_layout, view_overlayer, tv_run, et_list, v_line_list, "4") }
            tv_num5.setOnClickListener { setCodeText(context_layout, view_overlayer, tv_run, et_list, v_line_list, "5") }
            tv_num6.setOnClickListener { setCodeText(context_layout, view_overlayer, tv_run, et_list, v_line_list, "6") }
            tv_num7.setOnClickListener { setCodeText(context_layout, view_overlayer, tv_run, et_list, v_line_list, "7") }
            tv_num8.setOnClickListener { setCodeText(context_layout, view_overlayer, tv_run, et_list, v_line_list, "8") }
            tv_num9.setOnClickListener { setCodeText(context_layout, view_overlayer, tv_run, et_list, v_line_list, "9") }
            tv_delete.setOnClickListener { deleteText(et_list, v_line_list) }
        }
    }

    /**
     * With focus on box 1, pressing "5" fills box 1, greys its line and moves focus and the blue
     * line to box 2. On box 3 (the last), the four trimmed texts are joined, for example
     * "1","2","3","4" to "1234". A match with currentPsw removes the overlay; a mismatch clears
     * every box and restarts at box 0 with an error toast.
     */
    internal fun setCodeText(root: ViewGroup, view: View, tv_run: TextView, et_list: List<EditText>, v_line_list: List<View>, s: String) {
        val cursor = obtainCursor(et_list)
        // -1 happens once the last box has lost focus and no reset refocused one, for example
        // after the null-password toast; further digits are then ignored until delete.
        if (cursor == -1) return
        if (cursor == et_list.size - 1) {
            val current = et_list[cursor]
            v_line_list[cursor].setBackgroundResource(R.color.text_default_8)
            // Focus is cleared first, so after a match no box holds it.
            current.clearFocus()
            current.setText(s)
                    val stringBuffer = StringBuffer()
                    et_list.forEach { stringBuffer.append(it.text.toString().trim()) }

                    if (currentPsw != null)
                        if (currentPsw.equals(stringBuffer.toString()))
                            root.removeView(view)
                        else {
                            et_list.forEach { it.setText("") }
                            et_list.first().requestFocus()
                            v_line_list.first().setBackgroundResource(R.color.blue)
                            Tool_Utlis.showToast(getResString(R.string.o_tip_verification_code_error))
                        }
                    else
                        Tool_Utlis.showToast("未获取到密码数据")
        } else {
            val cur = et_list[cursor]
            v_line_list[cursor].setBackgroundResource(R.color.text_default_8)
            cur.clearFocus()
            cur.setText(s)
            val next = et_list[cursor + 1]
            v_line_list[cursor + 1].setBackgroundResource(R.color.blue)
            next.requestFocus()
        }
    }

    /**
     * The focused box is already empty, so deleting steps back one box and clears that one. At box
     * 0 nothing happens. With no focus (all four filled), the last box is cleared and refocused.
     */
    private fun deleteText(et_list: List<EditText>, v_line_list: List<View>) {
        val cursor = obtainCursor(et_list)
        if (cursor > 0) {
            et_list[cursor].clearFocus()
            v_line_list[cursor].setBackgroundResource(R.color.text_default_8)
            val pre = et_list[cursor - 1]
            v_line_list[cursor - 1].setBackgroundResource(R.color.blue)
            pre.setText("")
            pre.requestFocus()
        } else if (cursor == -1) {
            val last = et_list.last()
            v_line_list.last().setBackgroundResource(R.color.blue)
            last.setText("")
            last.requestFocus()
        }
    }

    // Index of the focused input, or -1 if none has focus
    private fun obtainCursor(et_list: List<EditText>): Int {
        var index = 0
        et_list.forEach {
            if (it.hasFocus())
                // This return sits inside the inline forEach lambda, so it returns from
                // obtainCursor at the first focused box.
                return index
            index++
        }
        return -1
    }

    private fun defautCursor(et_list: List<EditText>) {
        et_list.forEach {
            it.clearFocus()
        }
    }

    /**
     * No-op when no overlay was added, since findViewById then returns null.
     */
    protected fun reMovePswLayout() {
        val view = findViewById<View>(R.id.layout_psw_view)
        val parent: ViewParent? = view?.parent
        if (parent is ViewGroup) {
            parent.removeView(view)
        }
    }

    /**
     * Each id may be absent from a layout, leaving the field null, so the helpers below use ?. and
     * do nothing then.
     */
    private fun inieView() {
        txt_title = findViewById<TextView>(R.id.txt_title)
        btn = findViewById<ImageView>(R.id.btn)
        txt = findViewById<TextView>(R.id.txt)
        img_return = findViewById<ImageView>(R.id.img_return)
    }

    protected fun initTitle(title: String) {
        txt_title?.setText(title)
    }

    protected fun initTxt(content: String) {
        // Text and image actions share the title bar's right slot, so showing one hides the other.
        btn?.setVisibility(View.GONE)
        txt?.setVisibility(View.VISIBLE)
        txt?.setText(content)
    }

    protected fun initImg(img: Int) {
        btn?.setVisibility(View.VISIBLE)
        txt?.setVisibility(View.GONE)
        btn?.setImageResource(img)
    }

    protected fun hideTxt() {
        txt?.setVisibility(View.GONE)
    }

    protected fun hideImg() {
        btn?.setVisibility(View.GONE)
    }

    protected fun showTxt() {
        txt?.setVisibility(View.VISIBLE)
    }

    protected fun showImg() {
        btn?.setVisibility(View.VISIBLE)
    }

    protected fun initReturn(isShow: Boolean = true) {
        if (isShow) {
            img_return?.setVisibility(View.VISIBLE)
        } else {
            img_return?.setVisibility(View.GONE)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // finish runs after the default back handling, so pressing back always ends this activity.
        finish()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.img_return -> {
                onBackPressed()
            }
        }
        // Every click is forwarded, including img_return after it has triggered back handling, so
        // subclasses see that id too.
        onClick(view, view.id)
    }

    abstract fun onClick(view: View, id: Int)
    fun getResString(@StringRes res: Int): String {
        // Strings come from the application's resources rather than this activity's, through
        // BaseApplication.instance.
        return BaseApplication.instance.resources.getString(res)
    }

    fun getResColor(@ColorRes res: Int): Int {
        return ContextCompat.getColor(BaseApplication.instance, res)
    }
}
