/*
 * Screen for editing the account email. UserModel supplies the user name and current email through
 * ModifyInfoListener callbacks, and tapping the save text sends the trimmed email back to it. The
 * model is created lazily by the model getter, gets this listener in initData, is registered
 * afterwards in onCreate, and is unregistered in onDestroy. Validation outcomes come back as
 * callbacks that show toasts. Success or a user-info error closes the screen through
 * onBackPressed, which hides the keyboard first.
 */
package com.prirolia.ui.activity.set.user

import android.os.Bundle
import android.text.Selection
import android.text.TextUtils
import android.view.View

import com.prirolia.BaseActivity
import com.prirolia.other.R
import com.prirolia.ui.activity.set.user.model.UserModel
import com.prirolia.ui.activity.set.user.model.UserModel.ModifyInfoListener
import com.prirolia.utils.Tool_Utlis
import kotlinx.android.synthetic.main.activity_modify_info.*

class ModifyInfodActivity : BaseActivity(), ModifyInfoListener {

    private var userModel: UserModel? = null

    // Every access goes through this getter, so the whole screen shares one UserModel instance.
    private val model: UserModel?
        get() {
            if (null == userModel) {
                userModel = UserModel()
            }
            return userModel
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modify_info)

        initView()
        initData()

        // The listener is attached in initData before register, so it is in place by the time the
        // model is registered.
        model?.register()
    }

    private fun initView() {
        initTitle(resources.getString(R.string.o_modify_info))
        initTxt(resources.getString(R.string.o_save))

        Tool_Utlis.hideInputWindow(this)
    }

    private fun initData() {
        model?.setModifyInfoListener(this, 2, this)
    }

    override fun onBackPressed() {
        Tool_Utlis.hideInputWindow(this)
        super.onBackPressed()
    }

    override fun onDestroy() {
        model?.unregister()
        super.onDestroy()
    }

    override fun onClick(v: View, id: Int) {
        when (id) {
            R.id.txt -> modifyEmail()
        }
    }

    private fun modifyEmail() {
        Tool_Utlis.hideInputWindow(this)

        // The value is trimmed, so an all-space entry is sent as empty. The model answers with
        // tipEmailIsNull, tipEmailFormatError or modifySuccess.
        model?.modiyfEmail(edit_email.text.toString().trim())
    }

    override fun setUserName(userName: String) {
        txt_username.text = userName
    }

    override fun setEmail(email: String) {
        // Both an empty value and the literal "no_value" clear the field rather than showing text.
        if (TextUtils.isEmpty(email) || "no_value" == email) {
            edit_email.setText("")
        } else {
            edit_email.setText(email)
            // Puts the cursor at the end of the loaded email so typing continues from there.
            Selection.setSelection(edit_email.text, edit_email.text.length)
        }
    }

    override fun tipEmailIsNull() {
        Tool_Utlis.showToast(resources.getString(R.string.o_tip_input_email))
    }

    override fun tipEmailFormatError() {
        Tool_Utlis.showToast(resources.getString(R.string.o_tip_email_format_error))
    }

    override fun modifySuccess() {
        Tool_Utlis.showToast(resources.getString(R.string.o_tip_modify_success))
        onBackPressed()
    }

    override fun userInfoError() {
        onBackPressed()
    }

}
