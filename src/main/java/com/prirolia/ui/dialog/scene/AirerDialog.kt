/*
 * Shows a centered dialog where the user picks an airer's baking-dry, wind-dry and lighting states
 * for a scene, and returns the choice through OnCallBackListener. onCreate inflates the layout and
 * calls initView. initView wires the switches, hides the rows the subtype cannot use, then calls
 * refresh to load the starting flags. The three airer_ flags are the shared state that save
 * reports. Each set method updates one flag and its switch together without firing the switch
 * listeners.
 */
package com.prirolia.ui.dialog.scene

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.kyleduo.switchbutton.SwitchButton
import com.prirolia.other.R
import com.prirolia.screen.AutoDialog
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.AirerJuDoctorBean
import com.prirolia.sdk.bean.device.AirerLBestBean

class AirerDialog: AutoDialog,View.OnClickListener {
    /**
     * When true, the dialog starts with every function off instead of reading the device bean.
     */
    private var isNew =false
    private var baseBean: BaseBean
    private var listener:OnCallBackListener
    private var txt_title:TextView?=null
    private var layout_bakedry:RelativeLayout?=null
    private var layout_winddry:RelativeLayout?=null
    private var switch_bakedry:SwitchButton?=null
    private var switch_winddry:SwitchButton?=null
    private var switch_lighting:SwitchButton?=null
    private var txt_cancel:TextView?=null
    private var txt_confirm:TextView?=null

    /**
     * Working copy of the choices; save passes these to the listener, not the switches themselves.
     */
    private var airer_bakedry =false
    private var airer_winddry =false
    private var airer_lighting =false

    constructor(context: Context,isnew:Boolean,base:BaseBean,li:OnCallBackListener):super(context, R.style.dialog_sence) {
        this.isNew = isnew
        this.baseBean = base
        this.listener = li
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_scene_airer)
        val lp = window!!.attributes
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        initView()
    }

    fun initView(){
        txt_title = findViewById(R.id.txt_title)
        layout_bakedry = findViewById(R.id.layout_bakedry)
        layout_winddry = findViewById(R.id.layout_winddry)
        switch_bakedry = findViewById(R.id.switch_bakedry)
        switch_winddry = findViewById(R.id.switch_winddry)
        switch_lighting = findViewById(R.id.switch_lighting)
        txt_cancel = findViewById(R.id.txt_cancel)
        txt_confirm = findViewById(R.id.txt_confirm)
        txt_cancel?.setOnClickListener(this)
        txt_confirm?.setOnClickListener(this)

        // The three modes are mutually exclusive: turning one on turns the others off
        switch_bakedry?.setOnCheckedChangeListener{ buttonView, isChecked ->
            setWinddry(false)
            // Turning wind-dry on while baking-dry is on gives (false, true, false), and turning
            // any switch off leaves all three false. The set methods use setCheckedNoEvent, so
            // these updates do not re-enter the listeners.
            setBakedry(isChecked)
            setLight(false)

        }
        switch_winddry?.setOnCheckedChangeListener{ buttonView, isChecked ->
            setWinddry(isChecked)
            setBakedry(false)
            setLight(false)

        }
        switch_lighting?.setOnCheckedChangeListener{ buttonView, isChecked ->
            setWinddry(false)
            setBakedry(false)
            setLight(isChecked)

        }
        // Hide the functions the device subtype does not support
        when(baseBean.subtype){
            // Subtype 2 keeps only lighting, subtypes 3 and 4 keep wind-dry and lighting, and any
            // other subtype shows all three rows.
            2 -> {
                layout_bakedry?.visibility = View.GONE
                layout_winddry?.visibility = View.GONE
            }
            3, 4 -> {
                layout_bakedry?.visibility = View.GONE
            }
        }
        refresh()
    }

    private fun refresh(){
        txt_title?.text = baseBean.name
        // A new scene starts with all functions off; otherwise the flags come from the bean's type
        // and subtype.
        if(!isNew) {
            when (baseBean) {
                is AirerLBestBean -> {
                    val item = baseBean as AirerLBestBean
                    // Only subtypes 0, 2, 3 and 4 are read. Any other subtype, like any bean type
                    // not matched above, leaves the flags at their current values, which are false
                    // on first load.
                    when (baseBean.subtype) {
                        0 -> {
                            airer_bakedry = item.isBakedry
                            airer_winddry = item.isWinddry
                            airer_lighting = item.isLight
                        }
                        2 -> {
                            // Flags for the rows hidden in initView are forced off, so a function
                            // the user cannot see is not reported as on.
                            airer_bakedry = false
                            airer_winddry = false
                            airer_lighting = item.isLight
                        }
                        3, 4 -> {
                            airer_bakedry = false
                            airer_winddry = item.isWinddry
                            airer_lighting = item.isLight
                        }
                    }
                }
                is AirerJuDoctorBean -> {
                    val item = baseBean as AirerJuDoctorBean
                    airer_bakedry = item.isBakedry
                    airer_winddry = item.isWinddry
                    airer_lighting = item.isLight
                }
            }
        }else{
            airer_bakedry =false
            airer_winddry =false
            airer_lighting =false
        }
        // Exclusivity is enforced only by the switch listeners, so stored values with more than
        // one mode on are shown as they are.
        setBakedry(airer_bakedry)
        setWinddry(airer_winddry)
        setLight(airer_lighting)
    }

    private fun save(){
        // Arguments go in the order baking-dry, wind-dry, lighting, and the dialog closes only
        // after the listener returns.
        listener.callBack(airer_bakedry,airer_winddry,airer_lighting)
        dismiss()
    }
    private fun setBakedry(isOn:Boolean){
        airer_bakedry =isOn
        switch_bakedry?.setCheckedNoEvent(airer_bakedry)
    }
    private fun setWinddry(isOn:Boolean){
        airer_winddry =isOn
        switch_winddry?.setCheckedNoEvent(airer_winddry)
    }
    private fun setLight(isOn:Boolean){
        airer_lighting =isOn
        switch_lighting?.setCheckedNoEvent(airer_lighting)
    }
    /**
     * Cancel closes without calling the listener; confirm reports the flags and then closes.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.txt_cancel->{dismiss()}
            R.id.txt_confirm->{save()
            }

        }
    }


    /**
     * Receives the three final flags when the user confirms.
     */
    interface OnCallBackListener{
        fun callBack(bakedry:Boolean,winddry:Boolean,lighting:Boolean)
    }
}
