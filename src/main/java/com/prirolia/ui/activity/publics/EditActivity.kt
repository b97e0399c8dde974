/*
 * Shows one text field for editing a single value, picked by an integer code in the launching
 * intent, and returns the edited text to the caller as an activity result. onCreate reads the code
 * and copies the matching string extra into a field. initView then sets the title, text, hint and
 * keyboard type for that code. A click on the save control passes the trimmed text to result,
 * which validates it, puts it under the same extra key it came in on, sets RESULT_OK and closes
 * with a slide-out animation. Code -1 closes at once; codes outside 100 to 114 get no title and no
 * save action.
 */
package com.prirolia.ui.activity.publics

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import com.prirolia.BaseActivity
import com.prirolia.other.R
import com.prirolia.utils.Tool_Utlis
import kotlinx.android.synthetic.main.activity_edit.*

class EditActivity : BaseActivity() {

    // Code read once in onCreate and read again by both initView and result, so both switches must
    // list the same codes; -1 means the intent carried no code.
    private var type: Int = -1
    // Each string field holds the incoming value for one code and stays empty for every other
    // code; only the field matching type is filled.
    private var price: String = ""
    private var deviceName: String = ""
    private var roomName: String = ""
    private var keyName: String = ""
    private var frontTimeOut: String = ""
    private var backTimeOut: String = ""
    private var linkageName: String = ""
    private var noteName: String = ""
    private var wifiPassWord: String = ""
    private var limitedPower: String = ""
    private var remainingBattery: String = ""
    private var overProtection: String = ""
    private var electricityWarning: String = ""
    private var leakageProtection: String = ""
    private var electricName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit)
        // "type" selects which value is edited and handed back as the result
        type = intent.getIntExtra("type", -1)
        // Each branch reads a string extra whose key matches the field name, and result writes the
        // edited value back under that same key, so the caller uses one key per code for both
        // directions.
        when (type) {
            100 -> price = intent.getStringExtra("price")
            101 -> keyName = intent.getStringExtra("keyName")
            102 -> frontTimeOut = intent.getStringExtra("frontTimeOut")
            103 -> backTimeOut = intent.getStringExtra("backTimeOut")
            104 -> linkageName = intent.getStringExtra("linkageName")
            105 -> deviceName = intent.getStringExtra("deviceName")
            106 -> roomName = intent.getStringExtra("roomName")
            107 -> noteName = intent.getStringExtra("noteName")
            108 -> wifiPassWord = intent.getStringExtra("wifiPassWord")
            109 -> limitedPower = intent.getStringExtra("limitedPower")
            110 -> remainingBattery = intent.getStringExtra("remainingBattery")
            111 -> overProtection = intent.getStringExtra("overProtection")
            112 -> electricityWarning = intent.getStringExtra("electricityWarning")
            113 -> leakageProtection = intent.getStringExtra("leakageProtection")
            114 -> electricName = intent.getStringExtra("electricName")
        }
        // initView must run after type and the value field are set, because it fills the edit box
        // from them.
        initView()
    }

    private fun initView() {
        // The save label is set before the switch, so it appears for every code, unknown ones
        // included.
        initTxt(resources.getString(R.string.o_save))
        when (type) {
            -1 -> onBackPressed()
            100 -> {
                initTitle(resources.getString(R.string.o_electricity_price))
                editText.setText(price)
                editText.hint = getResString(R.string.o_tip_input_price)
                // The number class plus the decimal flag lets the keyboard accept a decimal point,
                // so a price such as 0.58 can be typed.
                editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            }
            101 -> {
                initTitle(resources.getString(R.string.o_heater_modify_the_key_name))
                editText.setText(keyName)
                editText.hint = getResString(R.string.o_tip_input_key_name)
                editText.inputType = InputType.TYPE_CLASS_TEXT
            }
            102 -> {
                initTitle(resources.getString(R.string.o_front_end_point_timeout))
                editText.setText(frontTimeOut)
                editText.hint = getResString(R.string.o_tip_input_time_out)
                // This keyboard allows a decimal point, but result parses the text with
                // toIntOrNull, so a typed 12.5 is answered with the range toast; code 103 offers
                // digits only.
                editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            }
            103 -> {
                initTitle(resources.getString(R.string.o_back_end_point_timeout))
                editText.setText(backTimeOut)
                editText.hint = getResString(R.string.o_tip_input_time_out)
                editText.inputType = InputType.TYPE_CLASS_NUMBER
            }
            104 -> {
                initTitle(resources.getString(R.string.o_linkage_name))
                editText.setText(linkageName)
                editText.hint = getResString(R.string.o_range_3)
                editText.inputType = InputType.TYPE_CLASS_TEXT
            }
            105 -> {
                initTitle(resources.getString(R.string.o_device_name_change))
                editText.setText(deviceName)
                editText.hint = getResString(R.string.o_tip_input_device_name)
                editText.inputType = InputType.TYPE_CLASS_TEXT
            }
            106 -> {
                initTitle(resources.getString(R.string.o_room_name_change))
                editText.setText(roomName)
                editText.hint = getResString(R.string.o_tip_input_room_name)
                editText.inputType = InputType.TYPE_CLASS_TEXT
            }
            107 -> {
                initTitle(resources.getString(R.string.o_modify_note))
                editText.setText(noteName)
                editText.hint = getResString(R.string.o_tip_input_note)
                editText.inputType = InputType.TYPE_CLASS_TEXT
            }
            108 -> {
                initTitle(resources.getString(R.string.o_camera_wifi_password))
                editText.setText(wifiPassWord)
                editText.hint = getResString(R.string.o_tip_input_wifi_pwd)
                editText.inputType = InputType.TYPE_CLASS_TEXT
            }
            109 -> {
                initTitle(resources.getString(R.string.o_electric_box_l_p))
                editText.setText(limitedPower)
                // The 100W-16000W range is shown only as a hint; result checks only that the text
                // is not empty, so a value such as 50 is returned unchanged.
                editText.hint = "100W-16000W"
                editText.inputType = InputType.TYPE_CLASS_NUMBER
            }
            110 -> {
                initTitle(resources.getString(R.string.o_electric_box_r_b))
                editText.setText(remainingBattery)
                editText.hint = getResString(R.string.o_tip_input)
                editText.inputType = InputType.TYPE_CLASS_NUMBER
            }
            111 -> {
                initTitle(resources.getString(R.string.o_electric_box_o_p))
                editText.setText(overProtection)
                editText.hint = getResString(R.string.o_tip_input)
                editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL

                // The watcher only logs each change under the tag zl; it neither alters nor
                // validates the input.
                editText.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {

                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        Log.e("zl", s.toString())
                    }

                })

            }
            112 -> {
                initTitle(resources.getString(R.string.o_electric_box_e_w))
                editText.setText(electricityWarning)
                editText.hint = getResString(R.string.o_tip_input)
                editText.inputType = InputType.TYPE_CLASS_NUMBER
            }
            113 -> {
                initTitle(resources.getString(R.string.o_electric_box_l_p1))
                editText.setText(leakageProtection)
                editText.hint = getResString(R.string.o_tip_input)
                editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            }
            // Shares the device-name title with code 105 but returns its text under the
            // electricName key.
            114->{
                initTitle(resources.getString(R.string.o_device_name_change))
                editText.setText(electricName)
                editText.hint = getResString(R.string.o_tip_input_name)
                editText.inputType = InputType.TYPE_CLASS_TEXT
            }
        }
    }

    // Every exit path ends here: finish closes the screen, and the pending transition uses no
    // enter animation and slides the closing screen out to the right.
    override fun onBackPressed() {
        finish()
        overridePendingTransition(0, R.anim.anim_out_to_right)
    }

    override fun onClick(v: View, id: Int) {
        when (id) {
            // The text is trimmed first, so input made only of spaces becomes empty and fails the
            // emptiness check in result.
            R.id.txt -> result(editText.text.toString().trim())
        }
    }

    // Validates content for the current code and, on success, sends it back under that code's
    // extra key. On failure a toast is shown and the screen stays open so the text can be
    // corrected. Codes outside -1 and 100 to 114 match no branch, so nothing happens beyond hiding
    // the keyboard.
    fun result(content: String) {
        // The keyboard is hidden before any check, so it also closes when validation fails.
        Tool_Utlis.hideInputWindow(this)
        when (type) {
            -1 -> onBackPressed()
            100 -> {
                if (TextUtils.isEmpty(content)) {
                    Tool_Utlis.showToast(getResString(R.string.o_tip_input_price))
                    return
                }
                // A fresh Intent carries only this one extra, so the caller receives just the
                // edited value, not the extras it sent in.
                val intent = Intent()
                intent.putExtra("price", content)
                // setResult is called before onBackPressed so the result is already in place when
                // finish ends the screen.
                setResult(Activity.RESULT_OK, intent)
                onBackPressed()
            }
            101 -> {
                if (TextUtils.isEmpty(content)) {
                    // This toast reuses the title string for this code instead of a separate input
                    // prompt.
                    Tool_Utlis.showToast(getResString(R.string.o_heater_modify_the_key_name))
                    return
                }
                val intent = Intent()
                intent.putExtra("keyName", content)
                setResult(Activity.RESULT_OK, intent)
                onBackPressed()
            }
            102 -> {
                if (TextUtils.isEmpty(content)) {
                    Tool_Utlis.showToast(getResString(R.string.o_tip_input_time_out))
                    return
                }
                // toIntOrNull yields null for anything that is not a whole Int, such as 12.5 or a
                // number past Int range, and both cases get the range toast. Only the bound of
                // 10000 is compared: 10000 passes, 10001 fails.
                val timeOut = content.toIntOrNull()
                if (timeOut == null || timeOut > 10000) {
                    Tool_Utlis.showToast(getResString(R.string.o_range_2))
                    return
                }
                val intent = Intent()
                // The trimmed text is returned, not the parsed number, so 0500 passes the check as
                // 500 but comes back to the caller as 0500.
                intent.putExtra("frontTimeOut", content)
                setResult(Activity.RESULT_OK, intent)
                onBackPressed()
            }
            103 -> {
                if (TextUtils.isEmpty(content)) {
                    Tool_Utlis.showToast(getResString(R.string.o_tip_input_time_out))
                    return
                }
                // Same check as code 102: 3000 is accepted, while 20000 or text that does not
                // parse is rejected with the range toast.
                val timeOut = content.toIntOrNull()
                if (timeOut == null || timeOut > 10000) {
                    Tool_Utlis.showToast(getResString(R.string.o_range_2))
                    return
                }
                val intent = Intent()
                intent.putExtra("backTimeOut", content)
                setResult(Activity.RESULT_OK, intent)
                onBackPressed()
            }
            104 -> {
                if (TextUtils.isEmpty(content)) {
                    Tool_Utlis.showToast(getResString(R.string.o_tip_input_linkage_name))
                    return
                }
                val intent = Intent()
                intent.putExtra("linkageName", content)
                setResult(Activity.RESULT_OK, intent)
                onBackPressed()
            }
            105 -> {
                if (TextUtils.isEmpty(content)) {
                    Tool_Utlis.showToast(getResString(R.string.o_tip_input_device_name))
                    return
                }
                val intent = Intent()
                intent.putExtra("deviceName", content)
                setResult(Activity.RESULT_OK, intent)
                onBackPressed()
            }
            106 -> {
                if (TextUtils.isEmpty(content)) {
                    Tool_Utlis.showToast(getResString(R.string.o_tip_input_room_name))
                    return
                }
                val intent = Intent()
                intent.putExtra("roomName", content)
                setResult(Activity.RESULT_OK, intent)
                onBackPressed()
            }
            107 -> {
                if (TextUtils.isEmpty(content)) {
                    Tool_Utlis.showToast(getResString(R.string.o_tip_input_note))
                    return
                }
                val intent = Intent()
                intent.putExtra("noteName", content)
                setResult(Activity.RESULT_OK, intent)
                onBackPressed()
            }
            108 -> {
                if (TextUtils.isEmpty(content)) {
                    Tool_Utlis.showToast(getResString(R.string.o_tip_input_wifi_pwd))
                    return
                }
                val intent = Intent()
                intent.putExtra("wifiPassWord", content)
                setResult(Activity.RESULT_OK, intent)
                onBackPressed()
            }
            109 -> {
                if (TextUtils.isEmpty(content)) {
                    // Codes 109 to 113 share the generic value prompt and check only emptiness; no
                    // numeric range is compared here, even though the keyboard is numeric.
                    Tool_Utlis.showToast(getResString(R.string.o_tip_input_value))
                    return
                }
                val intent = Intent()
                intent.putExtra("limitedPower", content)
                setResult(Activity.RESULT_OK, intent)
                onBackPressed()
            }
            110 -> {
                if (TextUtils.isEmpty(content)) {
                    Tool_Utlis.showToast(getResString(R.string.o_tip_input_value))
                    return
                }
                val intent = Intent()
                intent.putExtra("remainingBattery", content)
                setResult(Activity.RESULT_OK, intent)
                onBackPressed()
            }
            111 -> {
                if (TextUtils.isEmpty(content)) {
                    Tool_Utlis.showToast(getResString(R.string.o_tip_input_value))
                    return
                }
                val intent = Intent()
                intent.putExtra("overProtection", content)
                setResult(Activity.RESULT_OK, intent)
                onBackPressed()
            }
            112 -> {
                if (TextUtils.isEmpty(content)) {
                    Tool_Utlis.showToast(getResString(R.string.o_tip_input_value))
                    return
                }
                val intent = Intent()
                intent.putExtra("electricityWarning", content)
                setResult(Activity.RESULT_OK, intent)
                onBackPressed()
            }
            113 -> {
                if (TextUtils.isEmpty(content)) {
                    Tool_Utlis.showToast(getResString(R.string.o_tip_input_value))
                    return
                }
                val intent = Intent()
                intent.putExtra("leakageProtection", content)
                setResult(Activity.RESULT_OK, intent)
                onBackPressed()
            }
            114 -> {
                if (TextUtils.isEmpty(content)) {
                    // Code 114 uses the generic name prompt, while code 105 uses the device-name
                    // prompt.
                    Tool_Utlis.showToast(getResString(R.string.o_tip_input_name))
                    return
                }
                val intent = Intent()
                intent.putExtra("electricName", content)
                setResult(Activity.RESULT_OK, intent)
                onBackPressed()
            }
        }
    }
}
