/*
 * Shows a bath heater's state and sends switch commands through a BathHeaterModel. Each of five
 * switches passes its checked value to a matching model control call. The model reports room
 * temperature, heater temperature and switch states back through the listener methods, which write
 * them into the views. initData registers the model and binds it to the BaseBean from the
 * launching intent, and onDestroy unregisters it, so the model is registered only while the screen
 * exists. Tapping the header text or the three action texts opens device info, settings or the
 * timer, or starts pairing.
 */
package com.prirolia.ui.activity.device.bathheater

import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.CompoundButton

import com.prirolia.BaseActivity
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.ui.activity.device.DeviceInfoActivity
import com.prirolia.ui.activity.device.bathheater.model.BathHeaterModel
import com.prirolia.ui.activity.timer.TimerActivity
import kotlinx.android.synthetic.main.activity_bathheater_main.*

/**
 * 浴霸控制主界面
 */
class BathHeaterMainActivity : BaseActivity(), BathHeaterModel.OnBathHeaterStateListener {
    //BaseBean
    private lateinit var baseBean: BaseBean

    // 浴霸模型
    private var model: BathHeaterModel? = null
        get() {
            // Creates the model on first read and keeps it in the backing field, so every later
            // read returns that same instance and the safe calls on model always get an object.
            field = if (field == null) {
                BathHeaterModel()
            } else {
                field
            }
            return field
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_bathheater_main)

        // The launching intent must carry a BaseBean under the key BaseBean; if the extra is
        // missing, this cast throws and the screen fails on start.
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean

        // initView reads baseBean for the title, so the bean must be set before this call;
        // initData then binds the model to it.
        initView()
        initData()
    }

    /**
     * 初始化UI控件
     */
    private fun initView() {
        initTitle(baseBean.name)
        initTxt(getResString(R.string.o_device_info))

        // Each listener sends the new checked state straight to the model with no guard, so any
        // change to isChecked sends a command.
        switchButton_warm_one.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(view: CompoundButton, isChecked: Boolean) {
                model?.controlWarmOne(isChecked)
            }
        })
        switchButton_warm_two.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(view: CompoundButton, isChecked: Boolean) {
                model?.controlWarmTow(isChecked)
            }
        })
        switchButton_ventilation.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(view: CompoundButton, isChecked: Boolean) {
                model?.controlVentilation(isChecked)
            }
        })
        switchButton_blow.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(view: CompoundButton, isChecked: Boolean) {
                model?.controlWarmBlow(isChecked)
            }
        })
        switchButton_light.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(view: CompoundButton, isChecked: Boolean) {
                model?.controlWarmLight(isChecked)
            }
        })
    }

    /**
     * 初始化 Model 数据
     */
    private fun initData() {
        model?.register()

        // 返回等待设备上传的当前状态
        model?.setCurrentPageListener(baseBean, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the model registered in initData; here it runs after super.onDestroy.
        model?.unregister()
    }

    override fun onClick(view: View, id: Int) {
        when (id) {
        // 设备信息
            R.id.txt -> {
                var intent = Intent(this, DeviceInfoActivity::class.java)
                // Uses the model's current data and falls back to the bean from the intent when
                // getBaseData returns null.
                intent.putExtra("BaseBean", model?.getBaseData() ?: baseBean)
                startActivity(intent)
            }

        // 设备配对
            R.id.txt_matching -> {
                model?.math()
            }
        // 设置
            R.id.txt_set -> {
                var intent = Intent(this, BathHeaterSetActivity::class.java)
                intent.putExtra("BaseBean", model?.getBaseData())
                startActivity(intent)
            }
        // 定时
            R.id.txt_timer -> {
                var intent = Intent(this, TimerActivity::class.java)
                intent.putExtra("BaseBean", model?.getBaseData() ?: baseBean)
                startActivity(intent)
            }
        }
    }

    /**
     * 获取到房间温度
     * @param temp
     */
    override fun onRoomTemp(temp: Int) {
        // Shows the temperature as a whole number with a Celsius sign, so 24 becomes 24°C.
        txt_room_temp.text = "$temp°C"
    }

    /**
     * 获取到设备温度
     * @param temp 浴霸温度
     * @param isExceed 是否超出安全温度
     */
    override fun onDeviceTemp(temp: Int, isExceed: Boolean) {
        txt_temp.text = "$temp°C"
        // The text turns red while isExceed is true and goes back to the default color otherwise,
        // so every report resets the color.
        txt_temp.setTextColor(
                if (isExceed) ContextCompat.getColor(this, R.color.red) else
                    ContextCompat.getColor(this, R.color.text_default_1))
    }

    /**
     * 获取到取暖1的开关状态
     * @param isON
     */
    override fun onWarmOneSwitch(isON: Boolean) {
        // Device reports go through setCheckedNoEvent rather than isChecked, while the listeners
        // in initView react to every checked change.
        switchButton_warm_one.setCheckedNoEvent(isON)
    }

    /**
     * 获取到取暖2的开关状态
     * @param isON
     */
    override fun onWarmTwoSwitch(isON: Boolean) {
        switchButton_warm_two.setCheckedNoEvent(isON)
    }

    /**
     * 获取到通风的开关状态
     * @param isON
     */
    override fun onVentilationSwitch(isON: Boolean) {
        switchButton_ventilation.setCheckedNoEvent(isON)
    }

    /**
     * 获取到吹淋的开关状态
     * @param isON
     */
    override fun onBlowSwitch(isON: Boolean) {
        switchButton_blow.setCheckedNoEvent(isON)
    }

    /**
     * 获取到灯光的开关状态
     * @param isON
     */
    override fun onLightSwitch(isON: Boolean) {
        switchButton_light.setCheckedNoEvent(isON)
    }
}
