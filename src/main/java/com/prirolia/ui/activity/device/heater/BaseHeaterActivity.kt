/*
 * Base screen for an infrared heater remote with six learnable keys: subclasses supply the layout
 * and hooks, and this class wires the shared buttons to a HeaterModel. onCreate reads the device
 * bean, binds views, then registers the model with this activity as its listener, so the model's
 * callbacks drive the switch, mode layout, key labels and learned flags. A tap on a key sends it
 * if learned, or else opens a learn dialog; a long press offers rename or relearn. Rename goes
 * through EditActivity and returns in onActivityResult using the key saved by showOperation.
 */
package com.prirolia.ui.activity.device.heater

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.prirolia.BaseActivity
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.ui.activity.device.DeviceInfoActivity
import com.prirolia.ui.activity.device.heater.model.HeaterModel
import com.prirolia.ui.activity.publics.EditActivity
import com.prirolia.ui.dialog.DialogWithSelectOperation
import com.prirolia.ui.dialog.DialogWithStudy
import com.prirolia.ui.dialog.DialogWithStudyCustom
import com.prirolia.utils.Tool_Utlis

/**
 * 取暖器设备基类
 */
abstract class BaseHeaterActivity : BaseActivity(), HeaterModel.OnCurrencyListener, View.OnLongClickListener {

    /**
     * Set once in onCreate from the intent extra "BaseBean", so the launching intent must carry
     * one; it is the fallback device data when the model has none.
     */
    private lateinit var baseBean: BaseBean

    // 首次读取时创建
    protected var heaterModel: HeaterModel? = null
        get() {
            // Any read creates the model if absent, so the heaterModel?. calls below always reach
            // a model.
            field = field ?: HeaterModel()
            return field
        }

    // 6个遥控按钮的状态
    /**
     * 是否有学习
     */
    private var isOneState = false
    /**
     * Flags for keys two to six, same meaning as isOneState; onStudyState writes all six at once
     * and onClick reads them to choose between sending a key and learning it.
     */
    private var isTwoState = false
    private var isThreeState = false
    private var isFourState = false
    private var isFiveState = false
    private var isSixState = false

    /**
     * Position 0 is rename and position 1 is relearn; showOperation's callback matches on these
     * positions, so the order must stay.
     */
    val arrays = mutableListOf(getResString(R.string.o_heater_modify_the_key_name),
            getResString(R.string.o_heater_relearn))

    // 当前操作的按键 (1-6)
    private var currentOPKey = -1
    // 当前操作的按键名,用于重新学习命名
    private var currentOPKeyName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initBaseView, since it looks up views by id.
        setContentView(getLayoutId())
        // baseBean must be assigned before initBaseView and initBaseData, which both read it.
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean

        initBaseView()
        initBaseData()

        // The subclass hook runs last, after the views and model are ready.
        onCreate()
    }

    override fun onDestroy() {
        // Clears and unregisters the model before the activity is torn down.
        heaterModel?.clear()
        heaterModel?.unregister()
        super.onDestroy()
    }

    override fun onClick(view: View, id: Int) {
        when (id) {
            R.id.img_switch -> {
                // Sends the opposite of the current selected state and flips the icon right away;
                // onSwitchState later sets it to the state the model reports.
                heaterModel?.power(!findViewById<ImageView>(R.id.img_switch).isSelected)
                findViewById<ImageView>(R.id.img_switch).isSelected = !findViewById<ImageView>(R.id.img_switch).isSelected
            }
            R.id.img_study_one -> {
                // Keys 1 to 3 learn under fixed names; keys 4 to 6 below use the custom dialog
                // seeded with their current label.
                if (isOneState) heaterModel?.controlKey(1)
                else showStudyDialog(getResString(R.string.o_heater_power_key), 1)
            }
            R.id.img_study_two -> {
                if (isTwoState) heaterModel?.controlKey(2)
                else showStudyDialog(getResString(R.string.o_heater_temp_plus), 2)
            }
            R.id.img_study_three -> {
                if (isThreeState) heaterModel?.controlKey(3)
                else showStudyDialog(getResString(R.string.o_heater_temp_reduce), 3)
            }
            R.id.img_study_four -> {
                if (isFourState) heaterModel?.controlKey(4)
                else showCustomStudyDialog(findViewById<TextView>(R.id.txt_study_four).text.toString().trim(), 4)
            }
            R.id.img_study_five -> {
                if (isFiveState) heaterModel?.controlKey(5)
                else showCustomStudyDialog(findViewById<TextView>(R.id.txt_study_five).text.toString().trim(), 5)
            }
            R.id.img_study_six -> {
                if (isSixState) heaterModel?.controlKey(6)
                else showCustomStudyDialog(findViewById<TextView>(R.id.txt_study_six).text.toString().trim(), 6)
            }

            // Prefers the model's data over the bean from the intent when the model has any.
            R.id.txt -> startActivity(Intent(this, DeviceInfoActivity::class.java).putExtra("BaseBean", heaterModel?.baseData ?: baseBean))
        }
        // Every click is forwarded to the subclass, including the ones handled above.
        onClick(id)
    }

    /**
     * 初始化基础控件
     */
    private fun initBaseView() {
        initTitle(baseBean.name)
        initTxt("${resources.getString(R.string.o_device_info)}")

        // All six key buttons share onLongClick, which opens the rename/relearn menu.
        findViewById<ImageView>(R.id.img_study_one).setOnLongClickListener(this)
        findViewById<ImageView>(R.id.img_study_two).setOnLongClickListener(this)
        findViewById<ImageView>(R.id.img_study_three).setOnLongClickListener(this)
        findViewById<ImageView>(R.id.img_study_four).setOnLongClickListener(this)
        findViewById<ImageView>(R.id.img_study_five).setOnLongClickListener(this)
        findViewById<ImageView>(R.id.img_study_six).setOnLongClickListener(this)
    }

    /**
     * 初始化设备数据
     */
    private fun initBaseData() {
        // The model gets the device bean and this activity as listener, so the callbacks below
        // come from it.
        heaterModel?.register()
        heaterModel?.setCurrencyListener(baseBean, this)
    }

    override fun showLoading() {
        // Wrapped so the model can call these from any thread.
        Tool_Utlis.runOnUIThread { Tool_Utlis.showLoading(this, getResString(R.string.o_loading)) }
    }

    override fun hideLoading() {
        Tool_Utlis.runOnUIThread { Tool_Utlis.hideLoading(this) }
    }

    override fun onModeType(type: Boolean) {
        Tool_Utlis.runOnUIThread {
            when (type) {
                true -> {
                    // true shows the multi-key layout_many; false shows layout_simple.
                    findViewById<RelativeLayout>(R.id.layout_simple).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.layout_many).visibility = View.VISIBLE
                }
                false -> {
                    findViewById<RelativeLayout>(R.id.layout_simple).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.layout_many).visibility = View.GONE
                }
            }
        }
        // Called outside the UI-thread block, so the subclass may run before the layout switch and
        // on the caller's thread.
        onMode(type)
    }

    abstract fun onMode(type: Boolean)


    override fun onStudySuccess() {
        // Unlike the other callbacks, these toasts are not posted through runOnUIThread.
        Tool_Utlis.showToast(getResString(R.string.o_tip_study_success))
    }

    override fun onStudyFail() {
        Tool_Utlis.showToast(getResString(R.string.o_tip_study_fail))
    }

    override fun onSwitchState(isOn: Boolean) {
        Tool_Utlis.runOnUIThread { findViewById<ImageView>(R.id.img_switch).isSelected = isOn }
        onSwitch(isOn)
    }

    abstract fun onSwitch(isOn: Boolean)

    override fun onStudyState(one: Boolean, two: Boolean, three: Boolean, four: Boolean, five: Boolean, six: Boolean) {
        // Flags change at once on the calling thread, while the icons below update later on the UI
        // thread.
        isOneState = one
        isTwoState = two
        isThreeState = three
        isFourState = four
        isFiveState = five
        isSixState = six
        Tool_Utlis.runOnUIThread {
            // Learned keys get the "activition" drawable and text_default_1; unlearned ones the
            // plain drawable and text_default_8.
            if (one) {
                findViewById<ImageView>(R.id.img_study_one).setImageResource(R.drawable.selector_ic_heater_power_activition)
                findViewById<TextView>(R.id.txt_study_one).setTextColor(getResColor(R.color.text_default_1))
            } else {
                findViewById<ImageView>(R.id.img_study_one).setImageResource(R.drawable.selector_ic_heater_power)
                findViewById<TextView>(R.id.txt_study_one).setTextColor(getResColor(R.color.text_default_8))
            }

            if (two) {
                findViewById<ImageView>(R.id.img_study_two).setImageResource(R.drawable.selector_ic_heater_temp_plus_activition)
                findViewById<TextView>(R.id.txt_study_two).setTextColor(getResColor(R.color.text_default_1))
            } else {
                findViewById<ImageView>(R.id.img_study_two).setImageResource(R.drawable.selector_ic_heater_temp_plus)
                findViewById<TextView>(R.id.txt_study_two).setTextColor(getResColor(R.color.text_default_8))
            }

            if (three) {
                findViewById<ImageView>(R.id.img_study_three).setImageResource(R.drawable.selector_ic_heater_temp_reduce_activition)
                findViewById<TextView>(R.id.txt_study_three).setTextColor(getResColor(R.color.text_default_1))
            } else {
                findViewById<ImageView>(R.id.img_study_three).setImageResource(R.drawable.selector_ic_heater_temp_reduce)
                findViewById<TextView>(R.id.txt_study_three).setTextColor(getResColor(R.color.text_default_8))
            }

            if (four) {
                findViewById<ImageView>(R.id.img_study_four).setImageResource(R.drawable.selector_ic_heater_custom_activition)
                findViewById<TextView>(R.id.txt_study_four).setTextColor(getResColor(R.color.text_default_1))
            } else {
                findViewById<ImageView>(R.id.img_study_four).setImageResource(R.drawable.selector_ic_heater_custom)
                findViewById<TextView>(R.id.txt_study_four).setTextColor(getResColor(R.color.text_default_8))
            }

            if (five) {
                findViewById<ImageView>(R.id.img_study_five).setImageResource(R.drawable.selector_ic_heater_custom_activition)
                findViewById<TextView>(R.id.txt_study_five).setTextColor(getResColor(R.color.text_default_1))
            } else {
                findViewById<ImageView>(R.id.img_study_five).setImageResource(R.drawable.selector_ic_heater_custom)
                findViewById<TextView>(R.id.txt_study_five).setTextColor(getResColor(R.color.text_default_8))
            }

            if (six) {
                findViewById<ImageView>(R.id.img_study_six).setImageResource(R.drawable.selector_ic_heater_custom_activition)
                findViewById<TextView>(R.id.txt_study_six).setTextColor(getResColor(R.color.text_default_1))
            } else {
                findViewById<ImageView>(R.id.img_study_six).setImageResource(R.drawable.selector_ic_heater_custom)
                findViewById<TextView>(R.id.txt_study_six).setTextColor(getResColor(R.color.text_default_8))
            }
        }
    }

    override fun onIRState(name1: String, name2: String, name3: String, name4: String, name5: String, name6: String) {
        Tool_Utlis.runOnUIThread {
            // An empty name falls back to a default label; keys 4 to 6 share o_heater_custom.
            // These labels are what onLongClick and onClick pass on as the key's current name.
            if (TextUtils.isEmpty(name1)) findViewById<TextView>(R.id.txt_study_one).text = getResString(R.string.o_heater_power_key)
            else findViewById<TextView>(R.id.txt_study_one).text = name1
            if (TextUtils.isEmpty(name2)) findViewById<TextView>(R.id.txt_study_two).text = getResString(R.string.o_heater_temp_plus)
            else findViewById<TextView>(R.id.txt_study_two).text = name2
            if (TextUtils.isEmpty(name3)) findViewById<TextView>(R.id.txt_study_three).text = getResString(R.string.o_heater_temp_reduce)
            else findViewById<TextView>(R.id.txt_study_three).text = name3
            if (TextUtils.isEmpty(name4)) findViewById<TextView>(R.id.txt_study_four).text = getResString(R.string.o_heater_custom)
            else findViewById<TextView>(R.id.txt_study_four).text = name4
            if (TextUtils.isEmpty(name5)) findViewById<TextView>(R.id.txt_study_five).text = getResString(R.string.o_heater_custom)
            else findViewById<TextView>(R.id.txt_study_five).text = name5
            if (TextUtils.isEmpty(name6)) findViewById<TextView>(R.id.txt_study_six).text = getResString(R.string.o_heater_custom)
            else findViewById<TextView>(R.id.txt_study_six).text = name6
        }
    }

    override fun onLongClick(v: View?): Boolean {

        // Reads the label shown now, so a renamed key opens the menu with its custom name.
        when (v?.id) {
            R.id.img_study_one -> showOperation(1, findViewById<TextView>(R.id.txt_study_one).text.toString().trim())
            R.id.img_study_two -> showOperation(2, findViewById<TextView>(R.id.txt_study_two).text.toString().trim())
            R.id.img_study_three -> showOperation(3, findViewById<TextView>(R.id.txt_study_three).text.toString().trim())
            R.id.img_study_four -> showOperation(4, findViewById<TextView>(R.id.txt_study_four).text.toString().trim())
            R.id.img_study_five -> showOperation(5, findViewById<TextView>(R.id.txt_study_five).text.toString().trim())
            R.id.img_study_six -> showOperation(6, findViewById<TextView>(R.id.txt_study_six).text.toString().trim())
        }
        // Returning true consumes the long press, so no click is fired for the same touch.
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled edit or a missing name changes nothing.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            101 -> {// 修改按键名称
                val keyName = data?.getStringExtra("keyName")
                keyName?.let {
                    // Uses currentOPKey saved by showOperation before EditActivity started; the
                    // loading dialog is shown here on the main thread.
                    heaterModel?.changeKeyName(it, currentOPKey)
                    Tool_Utlis.showLoading(this, getResString(R.string.o_modifying))
                }
            }
        }
    }

    /**
     * 抽象方法：控制点击事件响应
     * @param id View对应的Id
     */
    abstract fun onClick(id: Int?)

    /**
     * 抽象方法onCreate后需要实现的方法
     */
    abstract fun onCreate()

    /**
     * 抽象方法获取当前ui布局
     */
    abstract fun getLayoutId(): Int

    /**
     * 显示通用的弹出学习Dialog
     * @param content 显示的内容
     * @param currentKey 当前需要学习的红外按键
     */
    private fun showStudyDialog(content: String, currentKey: Int) {
        // On confirm the key is learned with no name, keeping the fixed label.
        DialogWithStudy(this, content, object : DialogWithStudy.CallBackListener {
            override fun CallBack() {
                heaterModel?.studyKey(currentKey)
            }
        }).show()
    }

    /**
     * 显示自定义的弹出学习Dialog
     * @param name 输入的名称
     * @param currentKey 当前操作的红外Key
     */
    private fun showCustomStudyDialog(name: String, currentKey: Int) {
        DialogWithStudyCustom(this, name, object : DialogWithStudyCustom.CallBackListener {
            override fun CallBack(name: String) {
                // An empty name only shows a toast; learning does not start.
                if (TextUtils.isEmpty(name)) {
                    Tool_Utlis.showToast(getResString(R.string.o_tip_input_key_name))
                    return
                }
                heaterModel?.studyKey(currentKey, name)
            }
        }).show()
    }

    /**
     * 显示可操作的对话框(修改名称/重新学习)
     */
    private fun showOperation(key: Int, name: String) {
        // Saved in fields because the menu callback and onActivityResult run later and need the
        // key; e.g. long-pressing key 5 labelled "Fan" stores 5 and "Fan", so relearn calls
        // showCustomStudyDialog("Fan", 5).
        currentOPKey = key
        currentOPKeyName = name
        DialogWithSelectOperation(this, resources.getString(R.string.o_selection_operation), arrays, object : SimpleOnCallBackListener() {
            override fun callBack(text: String, position: Int) {
                when (position) {
                    // Request code 101 is the one onActivityResult handles as a rename.
                    0 -> startActivityForResult(Intent(this@BaseHeaterActivity, EditActivity::class.java).putExtra("type", 101).putExtra("keyName", currentOPKeyName), 101)
                    1 -> {
                        // Keys 1 to 3 relearn under their fixed labels; every other key goes to
                        // the custom dialog with its current name.
                        when (currentOPKey) {
                            1 -> showStudyDialog(getResString(R.string.o_heater_power_key), currentOPKey)
                            2 -> showStudyDialog(getResString(R.string.o_heater_temp_plus), currentOPKey)
                            3 -> showStudyDialog(getResString(R.string.o_heater_temp_reduce), currentOPKey)
                            else -> showCustomStudyDialog(currentOPKeyName, currentOPKey)
                        }
                    }
                }
            }
        }).apply {
            show()
            // The menu can be dismissed with back, leaving the saved key and name in place.
            setCancelable(true)
        }
    }


}
