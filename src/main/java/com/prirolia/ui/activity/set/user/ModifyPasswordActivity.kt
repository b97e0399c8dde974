/*
 * Screen for changing the account password, with fields for the old, new and confirmed new
 * password. Each field has an eye icon that toggles between masked and visible text. Tapping the
 * save text sends the three trimmed values to UserModel.modifyPwd, which answers through
 * ModifyPasswordListener callbacks that show toasts. As on the email screen, the model is created
 * lazily, gets this listener before register in onCreate, and is unregistered in onDestroy. A
 * successful change closes the screen.
 */
package com.prirolia.ui.activity.set.user

import android.os.Bundle
import android.text.InputType
import android.text.Selection
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import com.prirolia.BaseActivity
import com.prirolia.other.R
import com.prirolia.ui.activity.set.user.model.UserModel
import com.prirolia.ui.activity.set.user.model.UserModel.ModifyPasswordListener
import com.prirolia.utils.Tool_Utlis
import kotlinx.android.synthetic.main.activity_modify_password.*

class ModifyPasswordActivity : BaseActivity(), ModifyPasswordListener {

    private var userModel: UserModel? = null

    // The lazy getter makes every use of model share one UserModel instance for the screen's
    // lifetime.
    private val model: UserModel?
        get() {
            if (null == userModel) {
                userModel = UserModel()
            }
            return userModel
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modify_password)

        initView()
        initData()

        model?.register()
    }

    private fun initView() {
        initTitle(resources.getString(R.string.o_modify_password))
        initTxt(resources.getString(R.string.o_save))

        Tool_Utlis.hideInputWindow(this)
    }

    private fun initData() {
        // The model is given this listener before register is called in onCreate.
        model?.setModifyPasswordListener(this, 1, this)
    }

    override fun onDestroy() {
        model?.unregister()
        super.onDestroy()
    }

    override fun onBackPressed() {
        Tool_Utlis.hideInputWindow(this)
        super.onBackPressed()
    }

    override fun onClick(v: View, id: Int) {
        when (id) {
            R.id.txt -> modifyPwd()

            // Each eye icon's isSelected flag records whether its field is currently visible.
            // Passing the negated flag flips the state, so tapping twice returns the field to
            // masked.
            R.id.img_password_old_show_hide_pwd -> setShowPwd(edit_password_old,
                    img_password_old_show_hide_pwd,
                    !img_password_old_show_hide_pwd.isSelected)

            R.id.img_password_new_show_hide_pwd -> setShowPwd(edit_password_new,
                    img_password_new_show_hide_pwd,
                    !img_password_new_show_hide_pwd.isSelected)

            R.id.img_password_confirm_new_show_hide_pwd -> setShowPwd(edit_password_confirm_new,
                    img_password_confirm_new_show_hide_pwd,
                    !img_password_confirm_new_show_hide_pwd.isSelected)
        }
    }

    // Changes only the named field and icon. The three fields toggle independently.
    private fun setShowPwd(edit: EditText, img: ImageView, isShow: Boolean) {
        if (isShow) {
            // The visible-password variation is combined with TYPE_CLASS_TEXT, so the field stays
            // a text input while showing plain characters.
            edit.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            img.isSelected = true
        } else {
            // Restores masked entry. The icon's deselected state keeps the next tap showing the
            // text again.
            edit.inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            img.isSelected = false
        }
        // After the input type changes, the cursor is moved back to the end of the text so editing
        // continues where the user left off.
        Selection.setSelection(edit.text, edit.text.length)
    }

    private fun modifyPwd() {
        Tool_Utlis.hideInputWindow(this)

        // All three values are trimmed, so leading and trailing spaces are never part of the
        // password sent. A field holding only spaces is sent as empty.
        val pwdOld = edit_password_old.text.toString().trim()
        val pwdNew = edit_password_new.text.toString().trim()
        val pwdConfirm = edit_password_confirm_new.text.toString().trim()

        // The model does all the checks and reports the outcome through one of the tip callbacks
        // below or through modifySuccess.
        model?.modifyPwd(pwdOld, pwdNew, pwdConfirm)
    }

    override fun tipPwdOldIsNull() {
        Tool_Utlis.showToast(resources.getString(R.string.o_tip_password_old_not_null))
    }

    override fun tipPwdNewIsNull() {
        Tool_Utlis.showToast(resources.getString(R.string.o_tip_password_new_not_null))
    }

    override fun tipPwdConfirmNewIsNull() {
        Tool_Utlis.showToast(resources.getString(R.string.o_tip_input_password_confirm_new))
    }

    override fun tipNconsistencyOfCiphers() {
        Tool_Utlis.showToast(resources.getString(R.string.o_tip_nconsistency_of_ciphers))
    }

    override fun tipPwdOldError() {
        Tool_Utlis.showToast(resources.getString(R.string.o_tip_password_old_error))
    }

    // The toast is shown before onBackPressed hides the keyboard and leaves the screen.
    override fun modifySuccess() {
        Tool_Utlis.showToast(resources.getString(R.string.o_tip_modify_success))
        onBackPressed()
    }

}
