/*
 * Shows a centered dialog for choosing a bath heater's two warm stages, ventilation, blow and
 * lighting for a scene, and returns five flags through OnCallBackListener on confirm. onCreate
 * inflates the layout and calls initView. initView binds the views, makes each switch write
 * straight into its own flag, then calls refresh to load the starting values. The switches are
 * independent of each other, so any combination of the five can be on.
 */
package com.prirolia.ui.dialog.scene

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.kyleduo.switchbutton.SwitchButton
import com.prirolia.other.R
import com.prirolia.screen.AutoDialog
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.BathHeaterOrdinaryBean

class BathHeaterDialog: AutoDialog,View.OnClickListener {
    /**
     * When true, refresh starts all five flags off instead of reading baseBean.
     */
    private var isNew =false
    private var baseBean: BaseBean
    private var listener: OnCallBackListener
    private var txt_title:TextView?=null
    private var switch_warmone:SwitchButton?=null
    private var switch_warmtwo:SwitchButton?=null
    private var switch_ventilation:SwitchButton?=null
    private var switch_blow:SwitchButton?=null
    private var switch_lighting:SwitchButton?=null
    private var txt_cancel:TextView?=null
    private var txt_confirm:TextView?=null

    /**
     * These flags mirror the switches and are what save reports to the listener.
     */
    private var bathheater_warmone =false
    private var bathheater_warmtwo =false
    private var bathheater_ventilation =false
    private var bathheater_blow =false
    private var bathheater_lighting =false



    constructor(context: Context,isnew:Boolean,base:BaseBean,li:OnCallBackListener):super(context, R.style.dialog_sence) {
        this.isNew = isnew
        this.baseBean = base
        this.listener = li
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_scene_bathheater)
        val lp = window!!.attributes
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        initView()
    }

    fun initView(){
        txt_title = findViewById(R.id.txt_title)
        switch_warmone = findViewById(R.id.switch_warmone)
        switch_warmtwo = findViewById(R.id.switch_warmtwo)
        switch_ventilation = findViewById(R.id.switch_ventilation)
        switch_blow = findViewById(R.id.switch_blow)
        switch_lighting = findViewById(R.id.switch_lighting)
        txt_cancel = findViewById(R.id.txt_cancel)
        txt_confirm = findViewById(R.id.txt_confirm)
        txt_cancel?.setOnClickListener(this)
        txt_confirm?.setOnClickListener(this)

        // Each listener only copies its own switch's state into its flag; no switch changes
        // another.
        switch_warmone?.setOnCheckedChangeListener{ buttonView, isChecked ->
            bathheater_warmone =isChecked
        }

        switch_warmtwo?.setOnCheckedChangeListener{ buttonView, isChecked ->
            bathheater_warmtwo =isChecked
        }
        switch_ventilation?.setOnCheckedChangeListener{ buttonView, isChecked ->
            bathheater_ventilation =isChecked
        }
        switch_blow?.setOnCheckedChangeListener{ buttonView, isChecked ->
            bathheater_blow =isChecked
        }
        switch_lighting?.setOnCheckedChangeListener{ buttonView, isChecked ->
            bathheater_lighting =isChecked
        }

        refresh()
    }

    private fun refresh(){
        txt_title?.text = baseBean.name
        if(!isNew) {
            // For an existing device, baseBean must be a BathHeaterOrdinaryBean; any other type
            // makes this cast throw ClassCastException.
            var item = baseBean as BathHeaterOrdinaryBean
            bathheater_warmone = item.isWarmOneState
            bathheater_warmtwo = item.isWarmTwoState
            bathheater_ventilation = item.isVentilationState
            bathheater_blow = item.isBlowState
            bathheater_lighting = item.isLightState
        }else{
            bathheater_warmone =false
            bathheater_warmtwo =false
            bathheater_ventilation =false
            bathheater_blow =false
            bathheater_lighting =false
        }
        // setCheckedNoEvent shows the loaded values without running the listeners above, because
        // the flags were already set in the branch just before.
        switch_warmone?.setCheckedNoEvent(bathheater_warmone)
        switch_warmtwo?.setCheckedNoEvent(bathheater_warmtwo)
        switch_ventilation?.setCheckedNoEvent(bathheater_ventilation)
        switch_blow?.setCheckedNoEvent(bathheater_blow)
        switch_lighting?.setCheckedNoEvent(bathheater_lighting)
    }

    private fun save(){
        // The five flags go out in the order warm one, warm two, ventilation, blow, lighting,
        // matching callBack's parameters.
        listener.callBack(bathheater_warmone,bathheater_warmtwo,bathheater_ventilation,bathheater_blow,bathheater_lighting)
        dismiss()
    }

    /**
     * Only the cancel and confirm views are registered here; cancel closes without reporting
     * anything.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.txt_cancel->{dismiss()}
            R.id.txt_confirm->{save()
            }

        }
    }


    /**
     * Called once per confirm with the switch states as they stood at that moment.
     */
    interface OnCallBackListener{
        fun callBack(
            bathheater_warmone:Boolean,
            bathheater_warmtwo:Boolean,
            bathheater_ventilation:Boolean,
            bathheater_blow:Boolean,
            bathheater_lighting:Boolean)
    }
}
