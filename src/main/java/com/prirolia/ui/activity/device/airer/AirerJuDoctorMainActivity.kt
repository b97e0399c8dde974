/*
 * Shows the state of one device, passed in as a serialized BaseBean under the "BaseBean" extra,
 * and forwards taps as commands. An AirerJuDoctorModel is created lazily, registered, and given
 * the bean with this activity as listener. Every state it reports comes back through onState and
 * updates the icons. The layout must be set before initData, because setting the listener reports
 * state at once and onState looks up views.
 */
package com.prirolia.ui.activity.device.airer

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.prirolia.BaseActivity
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.ui.activity.device.DeviceInfoActivity
import com.prirolia.ui.activity.device.airer.model.AirerJuDoctorModel

class AirerJuDoctorMainActivity : BaseActivity(), AirerJuDoctorModel.OnCurrentAirerStateListener,View.OnClickListener {
    /**
     * initData hands the model this same reference, so commands that the model writes into its
     * bean also change this object, until an update event replaces the model's copy.
     */
    private var baseBean: BaseBean? = null
    private var model: AirerJuDoctorModel? = null
    /**
     * These stay false until the first onState, so a tap before then sends true.
     */
    private var isWinddry = false
    private var isDisinfection = false
    private var isLight = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_airer_judoctor_main)

        baseBean = intent?.getSerializableExtra("BaseBean") as BaseBean
        initView()
        initData()
        initListener()
    }

    /**
     * Creates the model on first use and returns the same instance afterwards, so register, the
     * listener and unregister all reach one object.
     */
    private fun getModel(): AirerJuDoctorModel? {
        if(model==null){
            model = AirerJuDoctorModel()
        }
        return model
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.iv_air_dried).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_antivirus).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_illumination).setOnClickListener(this)
    }

    private fun initView() {
        val name = baseBean?.name
        // The bean must carry a name, or the !! throws.
        initTitle(name!!)
        val deviceInfo = resources.getString(R.string.o_device_info)
        initTxt(deviceInfo)
    }

    private fun initData() {
        // Registration comes first; the next call reports the current bean state at once, so
        // onState runs during onCreate.
        getModel()?.register()
        getModel()?.setCurrentPageListener(baseBean!!,this)
    }

    override fun onDestroy() {
        getModel()?.unregister()
        super.onDestroy()
    }

    override fun onState(airerType: Int, isWinddry: Boolean, isBakedry: Boolean, isDisinfection: Boolean, isLight: Boolean) {
        // 3: up, 4: down, 5: paused
        findViewById<ImageView>(R.id.iv_up).isSelected = airerType == 3
        findViewById<ImageView>(R.id.iv_down).isSelected = airerType == 4
        findViewById<ImageView>(R.id.iv_pause).isSelected = airerType == 5
        // The next tap flips the device's own state.
        this.isWinddry = isWinddry
        this.isDisinfection = isDisinfection
        this.isLight = isLight
        findViewById<ImageView>(R.id.iv_air_dried).isSelected = isWinddry
        findViewById<ImageView>(R.id.iv_antivirus).isSelected = isDisinfection
        findViewById<ImageView>(R.id.iv_illumination).isSelected = isLight
    }

    /**
     * Dispatches on the view id. The details entry opens DeviceInfoActivity with the model's
     * baseData, or with the intent bean when that is null. A toggle flips its flag before sending
     * it, so with isLight false a tap sends lightSwitch(true).
     */
    override fun onClick(view: View, id: Int) {
        if(id==R.id.txt){ // 跳转详情
            startActivity(Intent(this@AirerJuDoctorMainActivity,DeviceInfoActivity::class.java).putExtra("BaseBean", getModel()?.baseData ?: baseBean))
        }else if(id==R.id.iv_up){ // 上升
            getModel()?.up()
        }else if(id==R.id.iv_pause){ // 停止
            getModel()?.stop()
        }else if(id==R.id.iv_down){ // 下降
            getModel()?.down()
        }else if(id==R.id.iv_air_dried){ // 风干
            isWinddry = !isWinddry
            getModel()?.winddryMode(isWinddry)
        }else if(id==R.id.iv_antivirus){ // 除菌
            isDisinfection = !isDisinfection
            getModel()?.disinfectionSwitch(isDisinfection)
        }else if(id==R.id.iv_illumination){ // 照明
            isLight = !isLight
            getModel()?.lightSwitch(isLight)
        }

    }
}
