/*
 * Implements a full-screen dialog anchored to the bottom with three modes: a hint asking the user
 * to fetch devices, a loading state with a spinner and a progress count, and a picker of two
 * linked wheels (outdoor unit, then one of its indoor units). Callers pass data through the public
 * setData before the dialog is shown, because onCreate calls init(), which picks the mode by
 * whether lists is null. initData turns lists into map on a background thread and hands the
 * outdoor keys to the internal setData on the UI thread. onClick uses tv_submit's current text as
 * the state to decide what a click does, and it reports start, end and final choice through
 * StateListener.
 */
package com.prirolia.ui.dialog

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.prirolia.bean.AirCentralZHAddressBean
import com.prirolia.interfaces.CallBackListener_dialog
import com.prirolia.other.R
import com.prirolia.screen.AutoDialog
import com.prirolia.screen.RudenessScreenHelper
import com.prirolia.utils.Tool_Utlis
import com.prirolia.view.CustomWheelView

class DialogWithAirCentralZH(context: Context) : AutoDialog(context, R.style.CustomDialog),
    View.OnClickListener {

    /**
     * Storing a value also moves cw_int to that value's index among its current items and redraws
     * it; if the wheel or its items do not exist yet, only the field changes.
     */
    var air_in = "0"
        set(value) {
            field = value
            if (cw_int != null) {
                val items = cw_int?.items
                if (items != null) {
                    cw_int?.let {
                        it.setInitPosition(items.indexOf(air_in))
                    }
                    cw_int?.refresh()
                }
            }
        }


    /**
     * Mirrors air_in, but moves cw_out.
     */
    var air_out = "0"
        set(value) {
            field = value
            if (cw_out != null) {
                val items = cw_out?.items
                if (items != null) {
                    cw_out?.let {
                        it.setInitPosition(items.indexOf(air_out))
                    }
                    cw_out?.refresh()
                }
            }
        }


    private var tv_title: TextView? = null

    var llt_data_show1: LinearLayout? = null

    var llt_data_show2: LinearLayout? = null

    var lists: List<AirCentralZHAddressBean>? = null

    var initValue:String?=null

    var initKey:String?=null

    var tv_hint: TextView? = null

    var iv_loading: ImageView? = null

    var tv_loading: TextView? = null
    var rlt_loading: RelativeLayout? = null

    var tv_submit: TextView? = null

    var tv_cancel: TextView? = null

    var tv_cancel1: TextView? = null

    var tv_confirm2: TextView? = null

    var cw_out: CustomWheelView? = null

    var cw_int: CustomWheelView? = null

    /**
     * Used only to measure the two unit labels for the wheel margins; initView sets its text size
     * before those measurements are read.
     */
    val paint= Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Maps each outdoor string to its indoor strings, in insertion order; cleared and filled by
     * initData's worker thread, then read on the UI thread by setData and the outdoor select
     * listener.
     */
    val map: MutableMap<String, List<String>> = LinkedHashMap()

    /**
     * Writes "current/max" into tv_loading, then updateUI styles the "/max" part; e.g. 3 with max
     * 10 gives "3/10".
     */
    var currentProgress=0
        set(value) { field=value
            tv_loading?.text="$currentProgress/$max"
            updateUI()
        }

    /**
     * Not displayed until currentProgress is next assigned, so set it first.
     */
    var max=0

    var listener:StateListener?=null


    var animator: ObjectAnimator?=null

    /**
     * initView runs init() itself, so lists, initKey and initValue must be supplied before the
     * first show for the picker to appear.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_aircentral_zh_layout)
        initView()
        initListener()
        val window = window!!
        val p = window.attributes
        // Full width and height with bottom gravity, so the layout's own background fills the
        // screen behind the panel.
        p.width = ViewGroup.LayoutParams.MATCH_PARENT
        p.height = ViewGroup.LayoutParams.MATCH_PARENT
        p.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        window.attributes = p
    }

    private fun initListener() {
        tv_submit?.setOnClickListener(this)
        tv_cancel?.setOnClickListener(this)
        tv_cancel1?.setOnClickListener(this)
        tv_confirm2?.setOnClickListener(this)
    }


    private fun initView() {
        tv_title=findViewById(R.id.tv_title)
        tv_loading= findViewById(R.id.tv_loading)
        iv_loading= findViewById(R.id.iv_loading)
        tv_hint = findViewById(R.id.tv_hint)
        tv_submit = findViewById(R.id.tv_submit)
        tv_cancel = findViewById(R.id.tv_cancel)
        tv_cancel1= findViewById(R.id.tv_cancel1)
        tv_confirm2= findViewById(R.id.tv_confirm2)
        rlt_loading= findViewById(R.id.rlt_loading)
        llt_data_show1= findViewById(R.id.llt_data_show1)
        llt_data_show2= findViewById(R.id.llt_data_show2)
        cw_out = findViewById(R.id.cw_out)
        cw_int = findViewById(R.id.cw_int)
        // Must come before the margin setters below, because _leftTxetWidth and _rightTxetWidth
        // measure with this paint.
        paint.textSize=RudenessScreenHelper._dp2px(14f)
        cw_out?.let {
            it.setIsSurface(true)
        }
        cw_out?.let {
            it.setItemsVisible(7)
        }
        cw_out?.let {
            it.setCenterScale(true)
        }
        cw_out?.let {
            // Right margin is half the outdoor label width plus 50dp; e.g. a 60px label and 50dp =
            // 150px gives 30 + 150 = 180px.
            it.setTextRightMargin((_leftTxetWidth/2 +RudenessScreenHelper._dp2px(50f)).toInt())
        }

        cw_int?.let {
            it.setIsSurface(true)
        }
        cw_int?.let {
            it.setItemsVisible(7)
        }
        cw_int?.let {
            it.setCenterScale(true)
        }
        cw_int?.let {
            // Same formula with the indoor label, applied as a left margin on the indoor wheel.
            it.setTextLeftMargin((_rightTxetWidth/2 +RudenessScreenHelper._dp2px(50f)).toInt())
        }
        init()
    }


    /**
     * Both branches set tv_submit to the obtain-device string, which onClick matches to start
     * fetching; a non-null lists shows the wheels with cancel1/confirm2, null shows the hint with
     * a single cancel.
     */
    fun init(){
        if (lists!=null){
            rlt_loading?.visibility=View.GONE
            tv_hint?.visibility=View.GONE
            llt_data_show1?.visibility=View.VISIBLE
            llt_data_show2?.visibility=View.VISIBLE
            tv_cancel?.visibility=View.GONE
            tv_cancel1?.visibility=View.VISIBLE
            tv_confirm2?.visibility=View.VISIBLE
            tv_submit?.text=Tool_Utlis.getResString(R.string.o_aircentral_zh_obtain_device)
            tv_title?.text=Tool_Utlis.getResString(R.string.o_aircentral_zh_switch_device)
            initData()
        }else{
            tv_hint?.visibility=View.VISIBLE
            rlt_loading?.visibility=View.GONE
            llt_data_show1?.visibility=View.GONE
            llt_data_show2?.visibility=View.GONE
            tv_cancel?.visibility=View.VISIBLE
            tv_cancel1?.visibility=View.GONE
            tv_confirm2?.visibility=View.GONE
            tv_title?.text=Tool_Utlis.getResString(R.string.o_aircentral_zh_find_device)
            tv_hint?.text=Tool_Utlis.getResString(R.string.o_aircentral_zh_hint1)
            tv_submit?.text=Tool_Utlis.getResString(R.string.o_aircentral_zh_obtain_device)

        }
    }


    private fun initData(){
        // Captures lists once so the worker thread iterates a fixed reference even if the field is
        // later set to null.
        val lists=lists
        map.clear()
        if (lists!=null) {

            // Build the outdoor -> indoor lists off the UI thread, then apply them on the UI thread
            Thread(object : Runnable {
                override fun run() {
                    val list=ArrayList<String>()
                    for (i in lists){
                        val temp=i.getOutdoor().toString()
                        val temp1=ArrayList<String>()
                        val indoorList=i.getIndoorList()
                        for (j in indoorList){
                            temp1.add(j.toString())
                        }

                        // Keys keep one entry per bean, while map keeps only the last indoor list
                        // for a repeated outdoor string.
                        list.add(temp)
                        map[temp]=temp1
                    }
                    Tool_Utlis.runOnUIThread(object : Runnable {
                        override fun run() {
                            // Non-empty map guarantees keys has an element for keys[0] in setData;
                            // an empty lists is cleared and init() falls back to the hint mode.
                            if (map.size>0){
                                setData(list)
                            }else{
                                this@DialogWithAirCentralZH.lists=null
                                init()
                            }
                        }
                    })
                }
            }).start()
        }

    }




    /**
     * Selects the outdoor start position from initKey when it is among keys, otherwise index 0,
     * resetting initKey to the first key. It then sets the indoor wheel from map[initKey],
     * positioned at initValue when given. It also fixes the looping rule and the outdoor select
     * listener.
     */
    internal fun setData(keys:List<String>){
        if (!TextUtils.isEmpty(initKey) && keys.contains(initKey)){
            cw_out?.let {
                it.setInitPosition(keys.indexOf(initKey))
            }
        }else{
            cw_out?.let {
                it.setInitPosition(0)
            }
            initKey=keys[0]
        }

        var values=map[initKey]
        if (TextUtils.isEmpty(initValue)||values==null){
            cw_int?.let {
                it.setInitPosition(0)
            }
        }else{
            cw_int?.let {
                it.setInitPosition(values.indexOf(initValue))
            }
        }

        cw_int?.let {
            it.items=values
        }


        val position=keys.indexOf(initKey)
        // Wheels loop only with five or more entries; e.g. four outdoor keys give a non-looping
        // wheel.
        if (keys.size>=5){
            cw_out?.let {
                it.setLoop()
            }
        }else{
            cw_out?.let {
                it.setNotLoop()
            }
        }
        cw_out?.let {
            it.items=keys
        }

        cw_out?.let {
            // On each outdoor change, the indoor wheel gets that key's list and the same
            // five-entry looping rule.
            it.setOnItemSelectListener(object : CustomWheelView.OnItemSelectListener{
                override fun onItemSelect(position: Int, text: String?) {
                    val values=map[text]
                    if (values!=null){
                        val size=values.size
                        if (size>=5){
                            cw_int?.let {
                                it.setLoop()
                            }
                        }else{
                            cw_int?.let {
                                it.setNotLoop()
                            }
                        }

                        // Falls back to 0 if cw_int or its items are null.
                        val inPosition=cw_int?.items?.indexOf(cw_int?.currentSelected)?:0
                        // Resets to the top when the old indoor index is past the new list; e.g.
                        // index 3 with a new list of 2 becomes 0.
                        if (size <= inPosition) {
                            cw_int?.let {
                                it.setInitPosition(0)
                            }
                        }

                        cw_int?.let {
                            it.items=values
                        }
                    }
                }
            })
        }

    }

    /**
     * Pixel width of the outdoor label in paint's 14dp text size.
     */
    private val _leftTxetWidth:Float
        get() {
            val tips = Tool_Utlis.getResString(R.string.o_aircentral_zh_outdoor_unit)
            return paint.measureText(tips, 0, tips.length)
        }

    private val _rightTxetWidth:Float
        get() {
            val tips = Tool_Utlis.getResString(R.string.o_aircentral_zh_indoor_unit)
            return paint.measureText(tips, 0, tips.length)
        }

    /**
     * Only stores the values; the views change on the next init(), from onCreate or from confirm
     * after a result.
     */
    fun setData(lists: List<AirCentralZHAddressBean>,initKey:String,initValue:String) {
        this.lists=lists
        this.initKey=initKey
        this.initValue=initValue
    }


    fun setTitle(title:String){
        if (tv_title!=null){
            tv_title?.text=title
        }
    }

    /**
     * Switching submit to the confirm string makes the next submit click run init(), which shows
     * the picker if lists has been set.
     */
    fun setSuccessState(){
        stopAnimation()
        tv_loading?.text=""
        iv_loading?.setBackgroundResource(R.drawable.ic_aircentral_zh_success)
        tv_hint?.text=Tool_Utlis.getResString(R.string.o_aircentral_zh_success_hint)
        tv_submit?.text=Tool_Utlis.getResString(R.string.o_confirm1)
        listener?.onEndObtain()
    }

    fun setFailureState(){
        stopAnimation()
        tv_loading?.text=""
        iv_loading?.setBackgroundResource(R.drawable.ic_aircentral_zh_failure)
        tv_hint?.text=Tool_Utlis.getResString(R.string.o_aircentral_zh_failure_hint)
        tv_submit?.text=Tool_Utlis.getResString(R.string.o_confirm1)
        // Clearing lists makes the following confirm click return to the hint mode; unlike
        // success, no listener is notified.
        lists=null
    }
    override fun onClick(v: View?) {
        val id=v?.id
        if(id == R.id.tv_submit){
            val txt=tv_submit?.text.toString().trim()
            // Enters the loading mode only when a listener exists and onStartObtain returns true.
            if (txt.equals(Tool_Utlis.getResString(R.string.o_aircentral_zh_obtain_device))){
                if (listener?.onStartObtain()?:false){
                    stopAnimation()
                    rlt_loading?.visibility=View.VISIBLE
                    tv_loading?.visibility=View.VISIBLE
                    tv_hint?.visibility=View.VISIBLE
                    llt_data_show1?.visibility=View.GONE
                    llt_data_show2?.visibility=View.GONE
                    tv_cancel?.visibility=View.VISIBLE
                    tv_cancel1?.visibility=View.GONE
                    tv_confirm2?.visibility=View.GONE
                    // Goes through the setter, so tv_loading shows "0/max" right away.
                    currentProgress=0
                    tv_hint?.text= Tool_Utlis.getResString(R.string.o_aircentral_zh_hint2)
                    tv_submit?.text=Tool_Utlis.getResString(R.string.o_aircentral_zh_obtaining)
                    iv_loading?.setBackgroundResource(R.drawable.ic_aircentral_zh_loading)
                    animation()
                }

            }else{
                // Compares only the text before the first "..." of the obtaining string, so clicks
                // are ignored while fetching; after success or failure the confirm string resets
                // the dialog.
                if (!txt.contains(Tool_Utlis.getResString(R.string.o_aircentral_zh_obtaining).split("...")[0])){
                    if (txt.equals(Tool_Utlis.getResString(R.string.o_confirm1))){
                        init()
                    }
                }

            }


        }else if(id == R.id.tv_cancel){
            val txt=tv_submit?.text.toString().trim()
            // While fetching, cancelling asks for confirmation in a second dialog; confirming
            // stops the spinner, drops lists and closes both dialogs.
            if(txt.contains(Tool_Utlis.getResString(R.string.o_aircentral_zh_obtaining).split("...")[0])){
                val dialog=DialogWithAirCentralZHTop(context)
                dialog.listener = object : CallBackListener_dialog {
                    override fun onCancel(view: View) {
                        dialog.dismiss()
                    }

                    override fun onConfirm(view: View) {
                        stopAnimation()
                        lists=null
                        dialog.dismiss()
                        dismiss()
                    }

                }
                dialog.show()
            }else{
                this.dismiss()
            }


        }else if(id == R.id.tv_cancel1){
            this.dismiss()
        } else if(id == R.id.tv_confirm2){
            // Passes the outdoor selection first, then the indoor one, matching onConfirm's
            // parameter order.
            listener?.onConfirm(cw_out?.currentSelected,cw_int?.currentSelected)
            this.dismiss()
        }
    }


    private fun updateUI(){

        val ct=tv_loading?.text.toString().trim()
        val indexOf = ct.indexOf("/")
        val length = ct.length
        val ss = SpannableString(ct)
        // The span covers from the slash to the end; for "3/10" that is indices 1 to 4, shrunk to
        // 60% and grayed.
        ss.setSpan(RelativeSizeSpan(0.6f), indexOf, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(ForegroundColorSpan(Color.parseColor("#888888")), indexOf, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv_loading?.text=ss
    }

    fun animation(){//Animation
        // One full counterclockwise turn every 1500 ms, repeating forever at constant speed; each
        // call replaces animator, so onClick stops any previous one first.
        animator=ObjectAnimator.ofFloat(iv_loading,"rotation",0f,-360f)
        animator?.duration=1500
        animator?.repeatCount= ObjectAnimator.INFINITE
        animator?.interpolator=LinearInterpolator()
        animator?.start()
    }

    fun stopAnimation(){
        // Does nothing when no animation was started.
        animator?.end()
        animator?.cancel()
    }

    interface StateListener{
        /**
         * Its return value decides whether the dialog switches into the loading mode.
         */
        fun onStartObtain():Boolean//Obtain device information
        fun onEndObtain()
        fun onConfirm(air_out:String?,air_in:String?)
    }

}
