/*
 * Provides a shared PIN keypad screen for door-lock fragments. Subclasses supply the layout, a
 * setup hook and handlers for clicks and alerts, while this base wires the keypad, holds the typed
 * digits and reacts to the lock state callbacks. onViewCreated reads the BaseBean argument,
 * registers the LockDoorMainModel and installs this fragment as its state listener, then calls the
 * subclass onCreate. Keypad presses build up the password buffer, and the confirm key sends it to
 * the model once it has at least four digits. The model's callbacks then reset the buffer and
 * restyle the txt_content display, and onDestroy unregisters the model and drops pending handler
 * work.
 */
package com.prirolia.ui.activity.device.lock.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.prirolia.other.R
import com.prirolia.screen.AutoFragment
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.tool.Tool_Log4Trace
import com.prirolia.ui.activity.device.lock.model.LockDoorMainModel
import com.prirolia.ui.dialog.DialogWithLockDoorShare
import com.prirolia.utils.Tool_Utlis

/**
 * Implements both the view click listener for the keypad and the model's state listener, so one
 * instance receives keypad presses and lock callbacks alike.
 */
abstract class BaseLockDoorFragment : AutoFragment(),
    View.OnClickListener, LockDoorMainModel.onCurrentStateListener {
    /**
     * Stays null until first read through getLockDoorModel or set by a subclass; setting it before
     * onViewCreated makes registration and listener setup act on the given model.
     */
    private var lockDoorModel: LockDoorMainModel? = null
    /**
     * Passing null makes the next getLockDoorModel call build a fresh model.
     */
    protected fun setLockDoorModel(lockDoorModel: LockDoorMainModel?) {
        this.lockDoorModel = lockDoorModel
    }

    // Creates the model on first access
    protected fun getLockDoorModel(): LockDoorMainModel? {
        lockDoorModel = lockDoorModel ?: LockDoorMainModel()
        return lockDoorModel
    }

    /**
     * Read from the fragment arguments in onViewCreated before the model is set up, because the
     * state listener is attached with this bean.
     */
    protected var baseBean: BaseBean? = null
    /**
     * Digit count bounds: inputPassword refuses an eleventh digit and sendPassword refuses fewer
     * than four, and both show the same length toast.
     */
    private val PAS_LEN_MIN = 4
    private val PAS_LEN_MAX = 10
    /**
     * Holds the typed digits; every lock callback and both clear keys empty it, and txt_content
     * shows it masked while typing.
     */
    protected var password = StringBuffer()
    /**
     * The lock callbacks that touch the view and the loading dialog post through this handler, so
     * clearing its queue on view or fragment destruction cancels updates that are still pending.
     */
    private var handler = Handler()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with no parent, so layout params on the root of the subclass layout are not
        // resolved against the container.
        return inflater.inflate(getLayouId(), null)
    }

    /**
     * The order matters: the listeners need the view, the model setup needs baseBean, and the
     * subclass onCreate runs last, when the model is already registered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        baseBean = arguments?.getSerializable("BaseBean") as BaseBean
        initBaseView()
        initBaseData()
        onCreate()
    }

    private fun initBaseView() {
        // Wires every keypad key plus the alarm and relieve labels to onClick(View); the two
        // labels only reach the subclass onClick(Int?).
        view!!.findViewById<ImageView>(R.id.img_number_one).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.img_number_two).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.img_number_three).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.img_number_four).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.img_number_five).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.img_number_six).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.img_number_seven).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.img_number_eight).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.img_number_nine).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.img_number_sure).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.img_number_zero).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.img_number_del).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.img_clear).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.txt_give_an_alarm).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.txt_relieve).setOnClickListener(this)
    }

    private fun initBaseData() {
        // register runs even without a bean, but the listener is attached only when one is
        // present.
        getLockDoorModel()?.register()
        val bean = baseBean
        if (bean != null) {
            getLockDoorModel()?.setCurrentStateListener(bean, this)
        }
    }

    override fun onDestroyView() {
        // Pending posts dereference view!!, so they are removed before the view goes away.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onDestroy() {
        // If no model was created or set earlier, this call creates one just to unregister it.
        getLockDoorModel()?.unregister()
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    abstract fun getLayouId(): Int

    abstract fun onCreate()

    /**
     * Called after the base handling for every click, with the view id, which may be null.
     */
    abstract fun onClick(id: Int?)

    /**
     * Receives the raw alert code after onAlertState has already set txt_state.
     */
    abstract fun onAlert(state: Int)

    override fun onClick(v: View?) {
        // Digit keys append, sure sends, img_clear wipes everything and img_number_del removes the
        // last digit; any other id goes only to the subclass.
        when (v?.id) {
            R.id.img_number_one -> inputPassword(1)
            R.id.img_number_two ->  inputPassword(2)
            R.id.img_number_three ->  inputPassword(3)
            R.id.img_number_four ->  inputPassword(4)
            R.id.img_number_five ->  inputPassword(5)
            R.id.img_number_six ->  inputPassword(6)
            R.id.img_number_seven ->  inputPassword(7)
            R.id.img_number_eight ->  inputPassword(8)
            R.id.img_number_nine ->  inputPassword(9)
            R.id.img_number_sure ->  sendPassword()
            R.id.img_number_zero ->  inputPassword(0)
            R.id.img_clear ->  clearAllPassword()
            R.id.img_number_del ->  clearPassword()
        }

        onClick(v?.id)
    }


    override fun showLoading() {
        // Posted through the handler; when the fragment is detached the application context from
        // Tool_Utlis is used instead of the activity.
        handler.post {
            Tool_Utlis.showLoading(if (activity != null) activity else Tool_Utlis.context, Tool_Utlis.context!!.resources.getString(R.string.o_loading))
        }
    }

    override fun hideLoading() {
        // Delayed by one second, so the loading dialog stays up that long after the hide request.
        handler.postDelayed({
            Tool_Utlis.hideLoading(if (activity != null) activity else Tool_Utlis.context)
        }, 1000)
    }

    override fun onUnLockSuccess() {
        handler.post {
            Tool_Log4Trace.showError("wocao:onUnLockSuccess")
            // Turns off masking so the status message reads as plain text, and the buffer is
            // emptied so the next press starts a new entry.
            view!!.findViewById<TextView>(R.id.txt_content).transformationMethod = HideReturnsTransformationMethod.getInstance()
            view!!.findViewById<TextView>(R.id.txt_content).text = Tool_Utlis.getResString(R.string.o_lockdoor_current_open)
            password.delete(0, password.length)
            view!!.findViewById<TextView>(R.id.txt_content).setTextColor(Tool_Utlis.getResColor(R.color.blue))
        }
    }

    override fun onUnLockFail() {
        handler.post {
            // Same reset as on success, but with the failure message shown in red.
            view!!.findViewById<TextView>(R.id.txt_content).transformationMethod = HideReturnsTransformationMethod.getInstance()
            view!!.findViewById<TextView>(R.id.txt_content).text = Tool_Utlis.getResString(R.string.o_lockdoor_password_unlock_fail)
            password.delete(0, password.length)
            view!!.findViewById<TextView>(R.id.txt_content).setTextColor(Tool_Utlis.getResColor(R.color.red))
        }
    }

    /**
     * 关锁
     */
    override fun onCloseLockState() {
        // Clears the display and the buffer and restores the default color, leaving no message.
        handler.post {
            Tool_Log4Trace.showError("wocao:onCloseLockState")
            view!!.findViewById<TextView>(R.id.txt_content).setText("")
            password.delete(0, password.length)
            view!!.findViewById<TextView>(R.id.txt_content).transformationMethod = HideReturnsTransformationMethod.getInstance()
            view!!.findViewById<TextView>(R.id.txt_content).setTextColor(Tool_Utlis.getResColor(R.color.text_default_B))
        }
    }

    override fun onSNError() {
        // The activity is captured now; the delayed block still calls activity?.finish, which does
        // nothing if the fragment has detached in the meantime.
        val mActivity = if (activity != null) activity!! else Tool_Utlis.context
        handler.postDelayed({
            Tool_Utlis.hideLoading(mActivity)
            Tool_Utlis.showToast(mActivity!!.resources.getString(R.string.o_tip_please_before_activation_lockdoor))
            activity?.finish()
        }, 500)
    }

    /**
     * Runs on the calling thread, not through the handler. Codes 17 and 19 to 22 pick a txt_state
     * message; any other code leaves txt_state unchanged but still clears the buffer and reaches
     * onAlert.
     */
    override fun onAlertState(state: Int) {
        val mActivity = if (activity != null) activity!! else Tool_Utlis.context
        password.delete(0, password.length)
        when (state) {
            17 -> view!!.findViewById<TextView>(R.id.txt_state).text = mActivity!!.resources.getString(R.string.o_lockdoor_alert_hijack)
            19 -> view!!.findViewById<TextView>(R.id.txt_state).text = mActivity!!.resources.getString(R.string.o_lockdoor_alert_lock)
            20 -> view!!.findViewById<TextView>(R.id.txt_state).text = mActivity!!.resources.getString(R.string.o_lockdoor_alert_illegal_key)
            21 -> view!!.findViewById<TextView>(R.id.txt_state).text = mActivity!!.resources.getString(R.string.o_lockdoor_alert_trial_error)
            22 -> view!!.findViewById<TextView>(R.id.txt_state).text = mActivity!!.resources.getString(R.string.o_lockdoor_alert_not_closed)
        }
        onAlert(state)
    }


    /**
     * 输入密码
     */
    private fun inputPassword(number: Int) {
        val mActivity = if (activity != null) activity!! else Tool_Utlis.context
        // Example: with ten digits typed, an eleventh press shows the length toast and leaves the
        // buffer at ten.
        if (password.length >= PAS_LEN_MAX) {
            Tool_Utlis.showToast(mActivity!!.resources.getString(R.string.o_tip_input_password_length_four_to_Ten))
            return
        }
        password.append(number.toString())
        // Masking is set again on every digit because the lock callbacks switch the display to
        // plain text.
        view!!.findViewById<TextView>(R.id.txt_content).transformationMethod = PasswordTransformationMethod.getInstance()
        view!!.findViewById<TextView>(R.id.txt_content).text = password
        view!!.findViewById<TextView>(R.id.txt_content).setTextColor(mActivity!!.resources.getColor(R.color.text_default_B))
        view!!.findViewById<ImageView>(R.id.img_clear).visibility = View.VISIBLE
    }

    /**
     * 发送密码
     */
    private fun sendPassword() {
        val mActivity = if (activity != null) activity!! else Tool_Utlis.context
        // Example: three digits give the toast and nothing is sent; four digits such as 1234 go to
        // remotePasOpenLock as the string "1234".
        if (password.length < PAS_LEN_MIN) {
            Tool_Utlis.showToast(mActivity!!.resources.getString(R.string.o_tip_input_password_length_four_to_Ten))
            return
        }
        // The digits are kept after sending; they are cleared only by unlock success or failure, lock close,
        // an alert or the clear keys.
        getLockDoorModel()?.remotePasOpenLock(password.toString())
    }

    /**
     * 逐次清密码
     */
    private fun clearPassword() {
        // A delete on an empty buffer is skipped. Reaching zero, or pressing on empty, goes
        // through clearAllPassword so the clear icon is hidden too.
        if (password.length > 0) {
            password.deleteCharAt(password.length - 1)
        }
        if (password.length == 0) {
            clearAllPassword()
        } else {
            view!!.findViewById<TextView>(R.id.txt_content).setText(password)
        }
        val mActivity = if (activity != null) activity!! else Tool_Utlis.context
        view!!.findViewById<TextView>(R.id.txt_content).setTextColor(mActivity!!.resources.getColor(R.color.text_default_B))
    }

    /**
     * 清除所有密码
     */
    private fun clearAllPassword() {
        // Resets the buffer, masking, text and color and hides img_clear, which inputPassword
        // shows again on the next digit.
        password.delete(0, password.length)
        view!!.findViewById<TextView>(R.id.txt_content).transformationMethod = HideReturnsTransformationMethod.getInstance()
        view!!.findViewById<TextView>(R.id.txt_content).text = ""
        val mActivity = if (activity != null) activity!! else Tool_Utlis.context
        view!!.findViewById<TextView>(R.id.txt_content).setTextColor(mActivity!!.resources.getColor(R.color.text_default_B))
        view!!.findViewById<ImageView>(R.id.img_clear).visibility = View.GONE
    }

    /**
     * 报警
     */
    protected fun alarm() {
        // ACTION_CALL places the call directly instead of opening the dialer first.
        val intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:${110}"))
        startActivity(intent)
    }

    /**
     * 共享
     */
    protected fun share() {
        // The same code is shown in the dialog, shared as plain text and later passed to
        // setChangePas; the literal is used only when the model yields null.
        val code = getLockDoorModel()?.generateRandomCode()?: "123456"
        val dialogWithLockDoorShare = DialogWithLockDoorShare(if (activity != null) activity!! else Tool_Utlis.context, code, object : DialogWithLockDoorShare.CallBackListener {
            override fun CallBack() {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"// 纯文本
                intent.putExtra(Intent.EXTRA_SUBJECT, "Share")
                intent.putExtra(Intent.EXTRA_TEXT, code)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(Intent.createChooser(intent, "Share"))
                // setChangePas runs on the UI thread one second after the share chooser is
                // started.
                Tool_Utlis.runOnUIThread({
                    getLockDoorModel()?.setChangePas(code)
                }, 1000)
            }
        })
        dialogWithLockDoorShare.show()
    }

}
