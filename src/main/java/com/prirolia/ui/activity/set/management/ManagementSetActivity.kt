/*
 * Shows a password page with an on-screen digit keypad for one device and sends the entered code
 * to the device-type-specific model. The device arrives as a serialized BaseBean, and its type
 * picks which model is registered, wired with a callback, asked for the stored password, and
 * unregistered on destroy. Keypad taps and deletions keep currentString in step with the password
 * field. Save sends currentString only when it is four characters or empty, and the page closes
 * only when the model's callback reports success.
 */
package com.prirolia.ui.activity.set.management

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.prirolia.BaseActivity
import com.prirolia.bean.RoadNameBean
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.ElectricBoxYYAlertBean
import com.prirolia.sdk.bean.device.ElectricBoxYYChildBean
import com.prirolia.sdk.bean.device.ElectricBoxYYEelectricBean
import com.prirolia.ui.activity.device.electricbox.model.ElectricBoxModel
import com.prirolia.ui.activity.set.management.model.ManagementModel
import com.prirolia.utils.Tool_Utlis

import java.lang.reflect.InvocationTargetException

/**
 *  管理密码设置页面
 *  设备类型 16 使用 ManagementModel，
 *  46 使用 ElectricBoxModel
 */
class ManagementSetActivity : BaseActivity() {
    /**
     * Read from the "baseBean" intent extra in onCreate, before any other step, because every
     * later step reads its type, sn or name.
     */
    private lateinit var baseBean:BaseBean
    private val model: ManagementModel = ManagementModel()
    private val electric_model: ElectricBoxModel = ElectricBoxModel()
    /**
     * Trimmed copy of the password field's text. deleteText shortens this string, not the field,
     * and save sends this string, so each path that changes the field also updates it.
     */
    private var currentString = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_management_set)
        baseBean =  intent.getSerializableExtra("baseBean") as BaseBean
        initView()
        initListener()
        initData()
    }

    /**
     * Registers the chosen model, then asks it for the stored password. onCreate calls
     * initListener first, so the callback that fills the field is already attached when the answer
     * comes back.
     */
    private fun initData() {
        when(baseBean.type){
            16 ->{
                model.register()
                // sn is set on the model before the read, and the same sn is also passed in the
                // call.
                model.sn = baseBean.sn
                model.readSaveData( baseBean.sn)
            }
            46 ->{
                electric_model.register()
                electric_model.readPassword()
            }
        }
    }

    private fun initListener() {
        // Each digit key appends its character through setCodeText. Input can only come from these
        // keys because initView suppresses the system keyboard.
        findViewById<TextView>(R.id.tv_num0).setOnClickListener { setCodeText("0") }
        findViewById<TextView>(R.id.tv_num1).setOnClickListener { setCodeText("1") }
        findViewById<TextView>(R.id.tv_num2).setOnClickListener { setCodeText("2") }
        findViewById<TextView>(R.id.tv_num3).setOnClickListener { setCodeText("3") }
        findViewById<TextView>(R.id.tv_num4).setOnClickListener { setCodeText("4") }
        findViewById<TextView>(R.id.tv_num5).setOnClickListener { setCodeText("5") }
        findViewById<TextView>(R.id.tv_num6).setOnClickListener { setCodeText("6") }
        findViewById<TextView>(R.id.tv_num7).setOnClickListener { setCodeText("7") }
        findViewById<TextView>(R.id.tv_num8).setOnClickListener { setCodeText("8") }
        findViewById<TextView>(R.id.tv_num9).setOnClickListener { setCodeText("9") }
        findViewById<ImageView>(R.id.iv_delete).setOnClickListener { deleteText() }
        findViewById<EditText>(R.id.et_password).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Moves the caret to the end after each non-empty change, so text set by code or by
            // the keypad never leaves it in the middle.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s)) {
                    findViewById<EditText>(R.id.et_password).setSelection(s?.length ?: 0)

                }
            }
        })
        // Only the model matching the device type gets a callback, mirroring the branches in
        // initData and onDestroy.
        when(baseBean.type){
            16 ->{
                model.set_listener = object :ManagementModel.ManagementSetListener{
                    override fun onSave() {
                        Tool_Utlis.showToast(getResString(R.string.o_save_success))
                        finish()
                    }

                    // A non-empty stored value fills the field and currentString. Null or empty
                    // leaves both as they are.
                    override fun onSaveData(data: String?) {
                        if (!TextUtils.isEmpty(data)) {
                            findViewById<EditText>(R.id.et_password).setText(data)
                            currentString = findViewById<EditText>(R.id.et_password).text.toString().trim()
                        }
                    }
                }
            }
            46 ->{
                // baseBean is passed along with the listener. Only the save result and the
                // password callbacks act. The others are empty.
                electric_model.setPageStateListener(baseBean,object : ElectricBoxModel.OnPageStateListener {
                    override fun onPwdResult(isPwdResult: Boolean) {
                        if (isPwdResult){
                            Tool_Utlis.showToast(getResString(R.string.o_save_success))
                            finish()
                        }else{
                            Tool_Utlis.showToast(getResString(R.string.o_save_fail))
                        }

                    }

                    override fun onAlerlResult(isAlerlResult: Boolean) {
                    }

                    /**
                     * 密码回调
                     */
                    override fun onPwd(pwd: String) {
                        if (!TextUtils.isEmpty(pwd)) {
                            findViewById<EditText>(R.id.et_password).setText(pwd)
                            currentString = findViewById<EditText>(R.id.et_password).text.toString().trim()
                        }
                    }
                    override fun onHomeData(list: List<ElectricBoxYYChildBean>) {
                    }

                    override fun onNameData(list: List<RoadNameBean>) {

                    }

                    override fun onChildData(electricData: ElectricBoxYYEelectricBean, alertData: ElectricBoxYYAlertBean) {

                    }
                })

            }
        }
    }


    /**
     * Appends to the trimmed field text with no length limit. For example, "123" plus "4" gives
     * "1234". A fifth digit gives "12345", which save then rejects.
     */
    fun setCodeText(num: String) {
        val text = findViewById<EditText>(R.id.et_password).text.toString().trim()
        findViewById<EditText>(R.id.et_password).setText(text + num)
        currentString = findViewById<EditText>(R.id.et_password).text.toString().trim()
    }

    /**
     * Drops the last character of currentString and writes it back to the field. For example,
     * "1234" becomes "123". On an empty string, nothing happens.
     */
    fun deleteText() {
        if (currentString.length > 0) {
            currentString = currentString.substring(0, currentString.length - 1)
            findViewById<EditText>(R.id.et_password).setText(currentString)
        }
    }

    private fun initView() {
        // The system keyboard is suppressed before the field takes focus, so focusing it does not
        // bring the keyboard up.
        hideSoftInputMethod(findViewById<EditText>(R.id.et_password))
        findViewById<EditText>(R.id.et_password).requestFocus()
        initTitle(getResString(R.string.o_management_set_password))
        findViewById<TextView>(R.id.tv_device_name).text = baseBean.name
        initTxt(getResString(R.string.o_save))
    }

    /**
     * Unregisters the same model that initData registered for this type.
     */
    override fun onDestroy() {
        super.onDestroy()
        when(baseBean.type){
            16 ->{
                model.unregister()
            }
            46 ->{
                electric_model.unregister()
            }
        }
    }

    /**
     * 保存
     */
    override fun onClick(view: View, id: Int) {
        when (id) {
            R.id.txt ->{
                // Accepts exactly four characters or an empty string. "123" shows the toast and
                // sends nothing, while "" is sent as an empty password. Nothing closes here,
                // because finish happens in the model callbacks.
                if (currentString.length == 4||""==currentString) {
                    when(baseBean.type){
                        16 ->{
                            model.setSaveData(baseBean.sn, currentString)
                        }
                        46 ->{
                            electric_model.setPassword(currentString)
                        }
                    }

                } else {
                    Tool_Utlis.showToast("请输入4位数密码")
                    return
                }
            }
        }
    }

    /**
     * 软键盘屏蔽原有键盘
     */
    fun hideSoftInputMethod(ed: EditText) {
        // Keeps the window's soft keyboard hidden, whichever branch below runs.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        val methodName: String?
        if (Build.VERSION.SDK_INT >= 16) {
            methodName = "setShowSoftInputOnFocus"
        } else if (Build.VERSION.SDK_INT >= 14) {
            methodName = "setSoftInputShownOnFocus"
        } else {
            methodName = null
        }
        if (methodName == null) {
            ed.inputType = InputType.TYPE_NULL
        } else {
            try {
                // Looks the method up by reflection and calls it with false, so focus stops
                // opening the keyboard while the field still shows text and a caret.
                val setShowSoftInputOnFocus = EditText::class.java.getMethod(methodName, Boolean::class.java)
                setShowSoftInputOnFocus.isAccessible = true
                setShowSoftInputOnFocus.invoke(ed, false)
            } catch (e: NoSuchMethodException) {
                ed.inputType = InputType.TYPE_NULL
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }

        }
    }

}
