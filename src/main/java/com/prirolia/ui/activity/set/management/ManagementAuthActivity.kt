/*
 * Verifies the user with a code sent by SMS or email, then opens ManagementListActivity. initData
 * picks the channel from the stored user name or email and shows the address. A tap on the
 * get-code view asks the model to send a code. The model's obtainToken callback stores a token and
 * starts a 60-second countdown before another code can be requested. Submitting sends the typed
 * code with that token, and authResults hides the loading view and either opens the list or shows
 * an error. The model is registered in initData and unregistered in onDestroy.
 */
package com.prirolia.ui.activity.set.management

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View

import com.prirolia.BaseActivity
import com.prirolia.other.R
import com.prirolia.ui.activity.set.management.model.ManagementModel
import com.prirolia.utils.Tool_SharePreference
import com.prirolia.utils.Tool_Utlis

import kotlinx.android.synthetic.main.activity_management_auth.*

class ManagementAuthActivity : BaseActivity() {

    // phone, email and unkonw are fixed channel values compared against current; current stays
    // phone until initData decides.
    private var phone = 1
    private var email = 2
    private var unkonw = 3
    private var current = phone
    private val handler = Handler()
    private var time = 60
    // Stays empty until obtainToken delivers a token; until then the verify tap returns without
    // feedback, so a code must be requested first.
    private var currentToken = ""
    // Created on first access
    var model: ManagementModel? = null
        get() {
            field = field ?: ManagementModel()
            return field
        }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_management_auth)
        initView()
        initData()
        initListener()
    }

    private fun initListener() {
        // The model getter assigns a new ManagementModel when the field is null, so these safe
        // calls always reach an instance.
        model?.listener = object :ManagementModel.ManagementAuthListener{
            override fun authResults(b: Boolean) {
                Tool_Utlis.hideLoading(this@ManagementAuthActivity)
                if (b){
                    startActivity(Intent(this@ManagementAuthActivity, ManagementListActivity::class.java))
                }else{
                    Tool_Utlis.showToast(getResString(R.string.o_tip_verification_code_error))
                }
            }

            override fun obtainToken(token: String) {
                currentToken = token
                Tool_Utlis.showToast(getResString(R.string.o_tip_send_success))
                timer()
            }

        }
    }

    private fun initData() {
        model?.register()
        val userName = Tool_SharePreference.getUserName()
        val email = Tool_SharePreference.getEmail()
        // A mobile-number user name wins; the stored email is used only when the user name is not
        // a mobile number; otherwise the user name is shown and code requests are refused.
        if(Tool_Utlis.isMobileNO(userName)){
            current = phone
            tv_username.text = userName
        }else if(Tool_Utlis.isEmail(email)){
            current = this.email
            tv_username.text = email
        }else{
            current = unkonw
            tv_username.text = userName
        }
    }

    private fun initView() {
        initTitle(getResString(R.string.o_management_authentication))
    }

    override fun onDestroy() {
        super.onDestroy()
        model?.unregister()
        // Drops any pending countdown runnable so it cannot update views after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null)
    }

    // Counts down once per second before the code can be requested again
    private fun timer(){
        time = 60
        txt_get_code.isClickable = false
        // Clearing first keeps a second obtainToken from running two countdowns at once.
        handler.removeCallbacksAndMessages(null)
        handler.post(object :Runnable{
            override fun run() {
                if (time > 0){
                    time -= 1
                    // Trace: the first run turns 60 into 59 and shows "59s"; the run that sees 1
                    // shows "0s"; the next run sees 0 and restores the label, about 60 seconds
                    // after the first run.
                    txt_get_code.text = "${time}s"
                    handler.postDelayed(this,1000)
                }else{
                    handler.removeCallbacksAndMessages(null)
                    txt_get_code.text = getResString(R.string.o_get_verification_code)
                    txt_get_code.isClickable = true
                }
            }
        })
    }

    override fun onClick(view: View, id: Int) {
        when(id){
            R.id.txt_get_code -> {
                if (current == phone){
                    // The address sent to is whatever initData put in tv_username.
                    model?.obtainSmsCode(tv_username.text.toString().trim())
                }else if(current == email){
                    model?.obtainEmail(tv_username.text.toString().trim())
                }else if(current == unkonw){
                    Tool_Utlis.showToast("当前账号没有绑定邮箱！")
                }
            }
            R.id.txt_verification -> {
                val code = edit_code.text.toString().trim()
                if(TextUtils.isEmpty(code)){
                    Tool_Utlis.showToast(getResString(R.string.o_tip_input_verification_code))
                    return
                }
                if(TextUtils.isEmpty(currentToken)){
                    return
                }
                Tool_Utlis.showLoading(this, "")
                // The outcome comes back through authResults, which hides this loading view.
                model?.sendSmsCode(code,currentToken)
            }
        }
    }
}
