/*
 * Lets the user rename one control of a smart controller and its four sub-controls, then saves the
 * whole control list through SmartControllerEditNameModel. onCreate reads the device, a JSON list
 * of controls and a target index from the intent, and initData fills five EditTexts and records
 * their starting values. On save, the trimmed field text is compared with those values. Only when
 * something changed are the names written into the matching list entries, a loading dialog shown
 * and the list passed to the model. The model's listener callbacks hide the dialog and, on
 * success, return the updated list as JSON.
 */
package com.prirolia.ui.activity.device.smartcontroller

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prirolia.BaseActivity
import com.prirolia.bean.SmartControllerControlBean
import com.prirolia.bean.SmartControllerSubControlBean
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.ui.activity.device.smartcontroller.model.SmartControllerEditNameModel
import com.prirolia.ui.dialog.DialogWithProgressLoading
import com.prirolia.utils.Tool_Utlis

class SmartControllerNameModifyActivity : BaseActivity() {

    private lateinit var baseBean: BaseBean
    var list: List<SmartControllerControlBean>? = null
    var index: Int? = null

    /**
     * The getter creates the model on first read, so the later model?. calls always reach an
     * instance.
     */
    var model: SmartControllerEditNameModel? = null
        get() {
            if (field == null) {
                field = SmartControllerEditNameModel()
            }
            return field
        }
    var bean: SmartControllerControlBean? = null

    /**
     * These hold the names shown when the screen opened, or stay empty if a name was absent;
     * onClick compares them with the trimmed input to decide whether a save is needed at all.
     */
    var old_control = ""
    var old_sub_control1 = ""
    var old_sub_control2 = ""
    var old_sub_control3 = ""
    var old_sub_control4 = ""

    private var dialogWithProgressLoading: DialogWithProgressLoading? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_smartcontroller_name_modify)

        // The caller must put a BaseBean under "BaseBean"; without it this cast fails and the
        // activity cannot start.
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        val jStr = Gson()
        list = jStr.fromJson(intent.getStringExtra("list"), object : TypeToken<List<SmartControllerControlBean>>() {}.type)
        // A missing extra gives -1, which initData treats as no control to edit.
        index = intent.getIntExtra("index", -1)

        initView()
        initData()
        initListener()
    }

    private fun initView() {
        initTitle(getResString(R.string.o_smartcontroller_edit_name))
        initTxt(getResString(R.string.o_save))
    }

    private fun initData() {
        model?.register()
        model?.setBaseDevice(baseBean)

        if (list != null && index != null && index != -1) {
            // The label shows a 1-based number, so index 0 is displayed as control 1.
            findViewById<TextView>(R.id.tv_control_label).text = getResString(R.string.o_smartcontroller_control) + (index!! + 1) + getResString(R.string.o_smartcontroller_name)
            // Fast path: the entry at position index is used if its own index field matches.
            val bean = list!!.getOrNull(index!!)
            if (bean != null && bean.index == index) {
                this.bean = bean
            } else {
                // The entry at this position may not be the control with this index; look it up by index
                val beans = list!!.filter { it -> it.index == index }
                if (beans.isNotEmpty()) {
                    this.bean = beans[0]
                } else {
                    // With no matching control, all fields and old_* values stay empty and bean
                    // stays null.
                    return
                }
            }

            val control_name = this.bean?.control_name
            if (!TextUtils.isEmpty(control_name)) {
                findViewById<EditText>(R.id.et_control).setText(control_name)
                old_control = control_name!!
            }

            val subs = this.bean?.subs
            if (subs != null) {
                for (subControl in subs) {
                    val sub_control_name = subControl.sub_control_name
                    if (TextUtils.isEmpty(sub_control_name)) {
                        continue
                    }
                    val sub_index = subControl.index
                    // Sub-control indexes 1 to 4 map to the four fields; any other value is
                    // skipped.
                    when (sub_index) {
                        1 -> {
                            findViewById<EditText>(R.id.et_sub_control1).setText(sub_control_name)
                            old_sub_control1 = sub_control_name
                        }
                        2 -> {
                            findViewById<EditText>(R.id.et_sub_control2).setText(sub_control_name)
                            old_sub_control2 = sub_control_name
                        }
                        3 -> {
                            findViewById<EditText>(R.id.et_sub_control3).setText(sub_control_name)
                            old_sub_control3 = sub_control_name
                        }
                        4 -> {
                            findViewById<EditText>(R.id.et_sub_control4).setText(sub_control_name)
                            old_sub_control4 = sub_control_name
                        }
                    }
                }
            }
        }
    }

    private fun initListener() {
        // The two lists share one order, so ivs[i] is the delete icon of ets[i].
        val ets = mutableListOf<EditText>(findViewById(R.id.et_control), findViewById(R.id.et_sub_control1), findViewById(R.id.et_sub_control2), findViewById(R.id.et_sub_control3), findViewById(R.id.et_sub_control4))
        val ivs = mutableListOf<ImageView>(findViewById(R.id.iv_delete0), findViewById(R.id.iv_delete1), findViewById(R.id.iv_delete2), findViewById(R.id.iv_delete3), findViewById(R.id.iv_delete4))

        for (et in ets) {
            // Watchers are attached after initData has filled the fields, so prefilled text does
            // not toggle the icons; their first visibility comes from the layout.
            et.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    when (et.id) {
                        R.id.et_control -> showAndHidden(s, findViewById(R.id.iv_delete0))
                        R.id.et_sub_control1 -> showAndHidden(s, findViewById(R.id.iv_delete1))
                        R.id.et_sub_control2 -> showAndHidden(s, findViewById(R.id.iv_delete2))
                        R.id.et_sub_control3 -> showAndHidden(s, findViewById(R.id.iv_delete3))
                        R.id.et_sub_control4 -> showAndHidden(s, findViewById(R.id.iv_delete4))
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                }

            })
        }

        for (i in ivs.indices) {
            val iv = ivs[i]
            iv.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Clearing the field fires its watcher, which then hides this same icon.
                    ets[i].setText("")
                }
            })
        }

        model?.listener = object : SmartControllerEditNameModel.OnPageStateListener {
            override fun onSaveSuccess() {
                hideLoading(this@SmartControllerNameModifyActivity)
                Tool_Utlis.showToast(getResString(R.string.o_save_success))

                // Code 200 with the list JSON under "data" returns the names that onClick already
                // wrote into list.
                setResult(200, Intent().putExtra("data", Gson().toJson(list)))
                finish()
            }

            override fun onSaveFail() {
                hideLoading(this@SmartControllerNameModifyActivity)
                Tool_Utlis.showToast(getResString(R.string.o_save_fail))
            }
        }
    }

    /**
     * Pairs with model.register in initData.
     */
    override fun onDestroy() {
        super.onDestroy()
        model?.unregister()
    }

    /**
     * Shows the delete icon for non-empty text and removes it from the layout for null or empty
     * text.
     */
    fun showAndHidden(s: CharSequence?, iv: ImageView) {
        if (!TextUtils.isEmpty(s)) {
            iv.visibility = View.VISIBLE
        } else {
            iv.visibility = View.GONE
        }
    }

    override fun onClick(view: View, ids: Int) {
        when (ids) {
            // Save action: fields are trimmed before comparing, so spaces alone never count as a
            // change.
            R.id.txt -> {
                val newControl = findViewById<EditText>(R.id.et_control).text.toString().trim()
                val newSubControl1 = findViewById<EditText>(R.id.et_sub_control1).text.toString().trim()
                val newSubControl2 = findViewById<EditText>(R.id.et_sub_control2).text.toString().trim()
                val newSubControl3 = findViewById<EditText>(R.id.et_sub_control3).text.toString().trim()
                val newSubControl4 = findViewById<EditText>(R.id.et_sub_control4).text.toString().trim()

                // Example: old_control "Fan" with field text " Fan " trims to "Fan"; if the sub
                // fields are also unchanged, the user sees the success toast and the screen closes
                // without calling the model.
                if (newControl != old_control
                        || newSubControl1 != old_sub_control1
                        || newSubControl2 != old_sub_control2
                        || newSubControl3 != old_sub_control3
                        || newSubControl4 != old_sub_control4) {
                    // All four sub-controls are rebuilt, empty names included, and replace the
                    // entry's subs completely.
                    val subControls = ArrayList<SmartControllerSubControlBean>()
                    subControls.add(SmartControllerSubControlBean(newSubControl1, 1))
                    subControls.add(SmartControllerSubControlBean(newSubControl2, 2))
                    subControls.add(SmartControllerSubControlBean(newSubControl3, 3))
                    subControls.add(SmartControllerSubControlBean(newSubControl4, 4))
                    // Every entry whose index equals index is updated; if none match, the
                    // unchanged list is still sent.
                    list?.forEach {
                        if (it.index == index) {
                            it.control_name = newControl
                            it.subs = subControls
                        }
                    }
                    // The dialog stays up until a model callback calls hideLoading.
                    showLoading(this@SmartControllerNameModifyActivity, "")
                    model?.setSaveData(list)
                } else {
                    Tool_Utlis.showToast(getResString(R.string.o_save_success))
                    finish()
                }
            }
        }
    }

    fun showLoading(context: Context?, msg: String) {
        if (context == null) {
            return
        }
        try {
            dialogWithProgressLoading = DialogWithProgressLoading(context, msg)
            dialogWithProgressLoading?.setCanceledOnTouchOutside(false)
            // Any way the dialog is dismissed also clears pending messages on the model's handler.
            dialogWithProgressLoading?.setOnDismissListener {
                model?.handler?.removeCallbacksAndMessages(null)
            }
            dialogWithProgressLoading?.show()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun hideLoading(context: Context?) {
        if (context == null) {
            return
        }
        try {
            if (dialogWithProgressLoading != null && dialogWithProgressLoading!!.isShowing) {
                // Dialog.cancel goes through dismiss, so the dismiss listener set in showLoading
                // runs here too.
                dialogWithProgressLoading?.cancel()
            }
            // Dropping the reference means the next showLoading always builds a fresh dialog.
            dialogWithProgressLoading = null
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
