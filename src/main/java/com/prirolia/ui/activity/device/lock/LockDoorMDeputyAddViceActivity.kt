/*
 * Pairs a vice lock whose serial number is passed in the "sn" extra. The user chooses a time of 30
 * to 240 seconds, in steps of 5, from a number dialog. The add button sends the serial and that
 * time to LockDoorMainModel.pairViceLock. The model reports the result through onPairSuccess,
 * which shows a toast and leaves the screen, or through onPairFail, which shows a toast and stays.
 */
package com.prirolia.ui.activity.device.lock

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.prirolia.BaseActivity
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.ui.activity.device.lock.model.LockDoorMainModel
import com.prirolia.ui.dialog.DialogWithSelectNumber
import com.prirolia.utils.Tool_Utlis

class LockDoorMDeputyAddViceActivity : BaseActivity(), LockDoorMainModel.onPairViceLockListener {

    private var lockDoorMDeputyModel: LockDoorMainModel? = null

    private var baseBean: BaseBean? = null

    private var sn: String? = null

    /**
     * Time in seconds. The default of 30 matches dialog index 0.
     */
    private var startTime = 30

    /**
     * Creates the model on first use and returns the same instance on every later call, so
     * register and unregister act on one object.
     */
    private fun getLockDoorMDeputyModel(): LockDoorMainModel? {
        lockDoorMDeputyModel = if (lockDoorMDeputyModel == null) LockDoorMainModel() else lockDoorMDeputyModel
        return lockDoorMDeputyModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lockdoor_mdeputy_add_vice)
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        sn = intent.getStringExtra("sn")
        initView()
        initData()
    }

    fun initView() {
        initTitle(getResString(R.string.o_lockdoor_add_vice_lock))
        val txtSn = findViewById<TextView>(R.id.txt_sn)
        txtSn.text = sn
        setTime()
    }

    private fun initData() {
        getLockDoorMDeputyModel()?.register()
        // The pair listener is attached only when baseBean is non-null.
        baseBean?.let {
            getLockDoorMDeputyModel()?.setPairViceLockListener(it, this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        getLockDoorMDeputyModel()?.unregister()
    }

    override fun onClick(view: View, id: Int) {
        // Dispatches on view.id rather than on the id argument.
        when (view.id) {
            R.id.layout_time -> {
                // There are 43 entries, where index i shows i*5+30: index 0 shows "30", index 42
                // shows "240", and index 6 shows "60".
                val numberContent = Array<String>(43, { String.format("%02d", it * 5 + 30) })
                val dialog = DialogWithSelectNumber(this, getResString(R.string.o_seletor_time), numberContent, 0, 42, 0, resources.getString(R.string.o_second), object : SimpleOnCallBackListener() {
                    override fun callBack(index: Int) {
                        // Uses the same formula as the labels, so the stored time always equals
                        // the value the user picked. For example, index 6 gives 60.
                        startTime = index * 5 + 30
                        setTime()
                    }
                })
                dialog.show()
                dialog.setCancelable(true)
            }
            R.id.txt_add -> {
                // If the "sn" extra was missing, an empty string is sent as the serial.
                getLockDoorMDeputyModel()?.pairViceLock(sn ?: "", startTime)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setTime() {
        val txtTime = findViewById<TextView>(R.id.txt_time)
        txtTime.text = startTime.toString() + "s"
    }


    /**
     * Not used on this screen.
     */
    override fun isHasVice(isHas: Boolean) {

    }

    override fun onPairSuccess() {
        Tool_Utlis.showToast(getResString(R.string.o_tip_pair_success))
        // Leaves the screen once pairing succeeds.
        onBackPressed()
    }

    override fun onPairFail() {
        Tool_Utlis.showToast(getResString(R.string.o_tip_pair_fail))
    }
}
