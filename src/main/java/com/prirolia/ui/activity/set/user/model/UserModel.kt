/*
 * Validates password, tenant password and email changes, reports the first failed check to a view
 * listener, and otherwise builds a UserBean from stored preference values and sends it through
 * PublicCmd. The reply comes back through initListener as a type 21 ResultEvent. The actionType
 * left by the most recent set*Listener call picks which result path runs. Each setter overwrites
 * context and actionType, so only one flow can be routed at a time. The new password is kept in a
 * field between request and reply, so preferences are written only when the reply arrives.
 */
package com.prirolia.ui.activity.set.user.model

import android.content.Context
import android.text.TextUtils
import com.prirolia.BaseDeviceModel
import com.prirolia.sdk.bean.UserBean
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd
import com.prirolia.sdk.tool.Tool_EmailFormat
import com.prirolia.utils.Tool_SharePreference

class UserModel : BaseDeviceModel() {

    private var modifyPasswordListener : ModifyPasswordListener? = null
    private var modifyInfoListener : ModifyInfoListener? = null
    private var modifyTenanlPasswordListener : ModifyTenanlPasswordListener? = null
    private var context : Context? = null
    /**
     * Defaults to 0, which matches no branch in initListener, so type 21 events arriving before
     * any setter call are ignored.
     */
    private var actionType : Int = 0
    /**
     * Set by both password flows but read only by the action 1 result path.
     */
    private var newPassWord : String? = null
    private var newEmail : String? = null

    fun setModifyPasswordListener(context: Context, actionType: Int, listener: ModifyPasswordListener) {
        this.context = context;
        this.actionType = actionType;
        this.modifyPasswordListener = listener;
    }

    fun setModifyTenanlPasswordListener(context: Context, actionType: Int, listener: ModifyTenanlPasswordListener) {
        this.context = context;
        this.actionType = actionType;
        this.modifyTenanlPasswordListener = listener;
    }

    /**
     * Pushes the stored name and email to the new listener straight away so the view starts filled
     * in; a null value skips that call.
     */
    fun setModifyInfoListener(context: Context, actionType: Int, listener: ModifyInfoListener) {
        this.context = context;
        this.actionType = actionType;
        this.modifyInfoListener = listener;
        val name = Tool_SharePreference.getUserName()
        if(null != name)
        this.modifyInfoListener?.setUserName(name)
        val email = Tool_SharePreference.getEmail()
        if(null != email)
        this.modifyInfoListener?.setEmail(email)
    }


    /**
     * Only type 21 events are routed, after the base class has handled the event; action 2 casts
     * event.obj to UserBean.
     */
    override fun initListener(event: ResultEvent) {
        super.initListener(event);
        // actionType: 1 password, 2 email, 3 tenant password
        if (event.type == 21) {
            when (actionType) {
                1 -> {
                    modifyPwdResult()
                }
                2 -> {
                    modifyEmaildResult(event.obj as UserBean)
                }
                3 -> {
                    modifyTenanlPasswordListener?.modifySuccess()
                }
            }
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure. For example, old "a", new "b",
     * confirm "c" reports tipNconsistencyOfCiphers without comparing against the stored password.
     * The old-password check comes last, after the new values agree.
     */
    fun modifyPwd(old : String,newPwd : String, confirmNew : String) {
        if (TextUtils.isEmpty(old)) {
            modifyPasswordListener?.tipPwdOldIsNull()
            return
        }
        if (TextUtils.isEmpty(newPwd)) {
            modifyPasswordListener?.tipPwdNewIsNull()
            return
        }
        if (TextUtils.isEmpty(confirmNew)) {
            modifyPasswordListener?.tipPwdConfirmNewIsNull()
            return
        }
        if (newPwd != confirmNew) {
            modifyPasswordListener?.tipNconsistencyOfCiphers()
            return
        }
        if(old != Tool_SharePreference.getPassWord()) {
            modifyPasswordListener?.tipPwdOldError()
            return
        }
        newPassWord = confirmNew
        val bean = UserBean();
        bean.setUsername(Tool_SharePreference.getUserName())
        bean.setPassword(confirmNew)
        bean.setOffset(0)
        // A stored email equal to "no_value" is sent as an empty string.
        bean.setEmail(if (Tool_SharePreference.getEmail() == "no_value") "" else Tool_SharePreference.getEmail())
        bean.setUserid(Tool_SharePreference.getUserId())
        bean.setSuffix(Tool_SharePreference.getSuffix());
        bean.setPhone(Tool_SharePreference.getPhone())
        // The old password travels as a separate argument with mode 0, while the email flow uses
        // mode 1.
        PublicCmd.getInstance().receiveUserInfoModify(old,0, Tool_SharePreference.getSuffix(), bean )
    }

    /**
     * Has no old-password step. The bean carries an empty password, and the new value goes in the
     * tenant password field.
     */
    fun modifyTenanlPwd(newPwd: String, confirmNew: String) {
        if (TextUtils.isEmpty(newPwd)) {
            modifyTenanlPasswordListener?.tipPwdNewIsNull()
            return
        }
        if (TextUtils.isEmpty(confirmNew)) {
            modifyTenanlPasswordListener?.tipPwdConfirmNewIsNull()
            return
        }
        if (newPwd != confirmNew) {
            modifyTenanlPasswordListener?.tipNconsistencyOfCiphers()
            return
        }
        newPassWord = confirmNew
        val bean = UserBean();
        bean.setUsername(Tool_SharePreference.getUserName())
        bean.setPassword("")
        bean.setTenantPassword(confirmNew)
        bean.setOffset(0)
        bean.setEmail(if (Tool_SharePreference.getEmail() == "no_value") "" else Tool_SharePreference.getEmail())
        bean.setUserid(Tool_SharePreference.getUserId())
        bean.setSuffix(Tool_SharePreference.getSuffix());
        bean.setPhone(Tool_SharePreference.getPhone())
        PublicCmd.getInstance().receiveUserInfoModifyTenant(0, Tool_SharePreference.getSuffix(), bean)
    }

    fun modiyfEmail(newEmail: String) {
        // Stored before validation, so this also keeps input that is rejected below.
        this.newEmail = newEmail
        if (TextUtils.isEmpty(newEmail)) {
            modifyInfoListener?.tipEmailIsNull()
            return;
        }
        if (!Tool_EmailFormat.emailFormat(newEmail)) {
            modifyInfoListener?.tipEmailFormatError()
            return;
        }
        val bean = UserBean();
        bean.setUsername(Tool_SharePreference.getUserName())
        bean.setPassword(Tool_SharePreference.getPassWord())
        bean.setOffset(0)
        bean.setEmail(newEmail)
        bean.setUserid(Tool_SharePreference.getUserId())
        bean.setSuffix(Tool_SharePreference.getSuffix());
        bean.setPhone(Tool_SharePreference.getPhone())
        // The stored password goes both as the first argument and inside the bean.
        PublicCmd.getInstance().receiveUserInfoModify(bean.getPassword(),1, Tool_SharePreference.getSuffix(), bean)
    }

    private fun modifyPwdResult() {
        // Writes whatever modifyPwd last saved, only once the reply arrives, so a rejected or
        // unsent request leaves the stored password unchanged.
        Tool_SharePreference.setPassWord(newPassWord)
        modifyPasswordListener?.modifySuccess();
    }

    private fun modifyEmaildResult(userBean: UserBean) {
        // Stores the email echoed in the returned bean rather than the value that was sent,
        // mapping "no_value" to an empty string.
        Tool_SharePreference.setEmail(if (userBean.getEmail() == "no_value") "" else userBean.getEmail())
        modifyInfoListener?.modifySuccess();
    }

    interface ModifyPasswordListener {

        fun tipPwdOldIsNull();

        fun tipPwdNewIsNull();

        fun tipPwdConfirmNewIsNull();

        fun tipPwdOldError();

        fun tipNconsistencyOfCiphers();

        fun modifySuccess();

    }

    interface ModifyTenanlPasswordListener {

        fun tipPwdNewIsNull();

        fun tipPwdConfirmNewIsNull();

        fun tipNconsistencyOfCiphers();

        fun modifySuccess();

    }

    /**
     * setUserName and setEmail are called only from setModifyInfoListener to fill in the view; the
     * tip methods come from modiyfEmail.
     */
    interface ModifyInfoListener {

        fun setUserName(username : String);

        fun setEmail(email : String);

        fun tipEmailIsNull();

        fun tipEmailFormatError();

        fun userInfoError();

        fun modifySuccess();

    }
}
