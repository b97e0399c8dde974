/*
 * Creates an alarm-center linkage. onCreate reads the center's bean, its free keyCode and the
 * candidate trigger devices from the intent, then registers the model. Tapping the condition row
 * opens LinkageConditionActiviy, and its result fills safeID and triggerType. Saving checks the
 * name and the condition, then sends createLinkage and shows a loading dialog. The dialog closes
 * in onCreateSuccess or onCreateFail. The model is unregistered in onDestroy.
 */
package com.prirolia.ui.activity.device.safecenter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.prirolia.BaseActivity
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.ui.activity.device.safecenter.model.LinkageModel
import com.prirolia.utils.Tool_Utlis

/**
 * 新建联动: the name of the new linkage and its trigger (a device of "Devicelist" and its
 * trigger type, picked in LinkageConditionActiviy), sent with the free "keyCode" of the alarm
 * center in the "BaseBean" extra.
 */
class LinkageCreateActiviy : BaseActivity(), LinkageModel.OnLinkageCreateListener {
    private var linkageModel: LinkageModel? = null
    // Created lazily and kept, so register and unregister act on the same instance.
    fun getLinkageModel(): LinkageModel? {
        if (linkageModel == null) linkageModel = LinkageModel()
        return linkageModel
    }

    private lateinit var baseBean: BaseBean
    /**
     * Defaults to 1 when the "keyCode" extra is absent.
     */
    private var keyCode = 1
    private var devicelist = arrayListOf<BaseBean>()
    // The chosen trigger device's SN and trigger type; "" and -1 until one is picked.
    private var safeID = ""
    private var triggerType = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_safecenter_linkage_create)
        // The cast throws if the "BaseBean" extra is missing, so callers must always pass it.
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        keyCode = intent.getIntExtra("keyCode", 1)
        // Unchecked cast: it throws if "Devicelist" is absent. The list is passed on unchanged to
        // the condition picker.
        devicelist = intent.getSerializableExtra("Devicelist") as ArrayList<BaseBean>
        initView()
        // Registers first, then hands the model the center's bean and this listener, so its create
        // replies reach onCreateSuccess and onCreateFail.
        getLinkageModel()?.register()
        getLinkageModel()?.setLinkageCreateListener(baseBean, this)
    }

    private fun initView() {
        initTitle(getResString(R.string.o_linkage_create))
        initTxt(getResString(R.string.o_save))
    }

    override fun onDestroy() {
        getLinkageModel()?.unregister()
        super.onDestroy()
    }

    override fun onClick(view: View, id: Int) {
        // Hides the keyboard on every click before the id is checked.
        Tool_Utlis.hideInputWindow(this)
        when (id) {
            // Request code 1 is handled in onActivityResult.
            R.id.layout_condition -> startActivityForResult(Intent(this, LinkageConditionActiviy::class.java).putExtra("Devicelist", devicelist), 1)
            R.id.txt -> {
                // The name is trimmed, so a name of only spaces counts as empty and is refused.
                val name = findViewById<EditText>(R.id.edit_name).text.toString().trim()
                if (TextUtils.isEmpty(name)) {
                    Tool_Utlis.showToast(getResString(R.string.o_tip_input_linkage_name))
                    return
                }
                // safeID stays "" until a condition result arrives, so this refuses saving while
                // no trigger is chosen.
                if (TextUtils.isEmpty(safeID)) {
                    Tool_Utlis.showToast(getResString(R.string.o_tip_selector_linkage_condition))
                    return
                }
                // The loading dialog stays up until the model calls back with success or failure.
                getLinkageModel()?.createLinkage(keyCode, name, safeID, triggerType)
                Tool_Utlis.showLoading(this, getResString(R.string.o_adding))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, another request code or missing data leaves any earlier choice
        // untouched.
        if (resultCode != Activity.RESULT_OK || requestCode != 1 || data == null) return
        // A result without "id" resets safeID to "", so saving is refused again until a new pick.
        safeID = data.getStringExtra("id") ?: ""
        triggerType = data.getIntExtra("tType", -1)
        val stringBuffer = StringBuffer(data.getStringExtra("name") ?: "")
        stringBuffer.append("   ")
        // For example, name "Door" with tType 1 shows "Door   " followed by the trigger text. Any
        // type other than 0, 1 or 2 shows the name and three spaces only.
        when (triggerType) {
            0 -> stringBuffer.append(getResString(R.string.o_power_low))
            1 -> stringBuffer.append(getResString(R.string.o_trigger))
            2 -> stringBuffer.append(getResString(R.string.o_burstn))
        }
        findViewById<TextView>(R.id.txt_condition).text = stringBuffer.toString()
    }

    override fun onCreateSuccess() {
        Tool_Utlis.hideLoading(this)
        Tool_Utlis.showToast(getResString(R.string.o_tip_add_success))
        // The list screen below refreshes from the same reply (event 124).
        onBackPressed()
    }

    override fun onCreateFail() {
        Tool_Utlis.hideLoading(this)
        // The screen stays open with the name and condition kept, so the user can save again.
        Tool_Utlis.showToast(getResString(R.string.o_tip_add_fail))
    }
}
