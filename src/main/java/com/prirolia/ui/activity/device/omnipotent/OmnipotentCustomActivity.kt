/*
 * Shows a grid of custom keys for one universal child device and routes each key to a model that
 * sends its commands. A tap on a learned key sends its control command, and a tap on an unlearned
 * key opens the learn dialog. A long press on a learned key offers clear or re-learn. `currentKey`
 * holds the chosen position so that later dialog callbacks act on the right key. The model is
 * registered and bound to the two intent beans in `initData`, and it reports results through the
 * listener methods, which hide the loading indicator and show a toast.
 */
package com.prirolia.ui.activity.device.omnipotent

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View

import com.prirolia.BaseActivity
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.OmnipotentChildDeviceBean
import com.prirolia.ui.activity.device.omnipotent.adapter.OmnipotentCustomAdapter
import com.prirolia.ui.activity.device.omnipotent.model.OmnipotentTypeCustomModel
import com.prirolia.ui.dialog.DialogWithSelectOperation
import com.prirolia.ui.dialog.DialogWithStudy
import com.prirolia.utils.Tool_Utlis
import kotlinx.android.synthetic.main.activity_omnipotent_custom.*

/**
 * 万能设备-自定义
 */
class OmnipotentCustomActivity : BaseActivity(), OmnipotentTypeCustomModel.OnCurrentStateListener {

    // Built lazily by `getModel`, and every call goes through that getter.
    private var model: OmnipotentTypeCustomModel? = null
    private lateinit var baseBean:BaseBean
    private lateinit var omnipotentChildDeviceBean:OmnipotentChildDeviceBean
    private var omnipotentCustomAdapter: OmnipotentCustomAdapter? = null
    // Items for the long-press menu: index 0 is clear and index 1 is re-learn, matching the
    // `which` branches below.
    val arrays = mutableListOf(getResString(R.string.o_pair_clear), getResString(R.string.o_pair_again))
    // Holds -1 until a key is tapped or long-pressed, and the clear and learn callbacks read it
    // later.
    private var currentKey:Int = -1
    // Returns the cached model, or builds one and stores it through `apply`, so later calls share
    // the same instance.
    private fun getModel(): OmnipotentTypeCustomModel? = if (model != null) model else OmnipotentTypeCustomModel().apply { model = this }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_omnipotent_custom)

        // Both extras are cast without a null check, so the caller must supply them under these
        // exact keys.
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        omnipotentChildDeviceBean = intent.getSerializableExtra("OmnipotentChildDeviceBean") as OmnipotentChildDeviceBean

        initView()
        initData()
    }

    private fun initView() {
        initTitle(resources.getString(R.string.o_omnipotent_type_custom))
        // Lays the keys out four per row.
        recyclerView.layoutManager = GridLayoutManager(this, 4)

        omnipotentCustomAdapter = OmnipotentCustomAdapter(this).apply {
            setOnItemLisenter(object : OmnipotentCustomAdapter.OnItemListener {
                // The adapter reports whether the key at `position` is learned, which decides
                // between sending a control command and starting the learn flow.
                override fun callBack(view: View, isStudySuccess:Boolean,position: Int) {
                    currentKey = position
                    if(isStudySuccess){
                        getModel()?.control(position)
                    }else{
                        showStudyDialog("")
                    }
                }
            })

            setOnLongItemLisenter(object : OmnipotentCustomAdapter.OnItemListener {
                override fun callBack(view: View,isStudySuccess:Boolean, position: Int) {
                    // Unlearned keys ignore long presses, so clear and re-learn are only offered
                    // for learned keys.
                    if(!isStudySuccess) return
                    currentKey = position
                    DialogWithSelectOperation(this@OmnipotentCustomActivity, resources.getString(R.string.o_selection_operation), arrays, object : SimpleOnCallBackListener() {
                        override fun callBack(text: String, which: Int) {
                            when (which) {
                                0 -> {
                                    // The loading indicator stays up until `onClearSuccess` or
                                    // `onClearTimeout` hides it.
                                    getModel()?.clearKey(currentKey)
                                    Tool_Utlis.showLoading(this@OmnipotentCustomActivity, getResString(R.string.o_cleaning))
                                }
                                1 -> {
                                    showStudyDialog("")
                                }
                            }

                        }
                    }).apply {
                        show()
                        setCancelable(true)
                    }

                }
            })
        }

        recyclerView.adapter = omnipotentCustomAdapter
    }

    private fun initData() {
        // Registers first, then binds the device beans and this activity as the state listener.
        getModel()?.register()
        getModel()?.setCurrentStateListener(baseBean,omnipotentChildDeviceBean,this)

    }

    override fun onDestroy() {
        // Clears the model before unregistering it, and both happen before `super.onDestroy`.
        getModel()?.onClear()
        getModel()?.unregister()
        super.onDestroy()
    }

    /**
     * 弹出学习对话框
     */
    fun showStudyDialog(content:String){
        // Learning starts only when the user confirms, using whatever `currentKey` holds at that
        // moment.
        DialogWithStudy(this,content,object : DialogWithStudy.CallBackListener{
            override fun CallBack() {
                getModel()?.studyKey(currentKey)
                // `onStudySuccess`, `onStudyFail` or `onStudyTimeout` hides this indicator.
                Tool_Utlis.showLoading(this@OmnipotentCustomActivity,"学习中")
            }
        }).show()
    }


    // Left empty because key clicks arrive through the adapter listeners.
    override fun onClick(v: View, id: Int) {

    }

    override fun onNotOnline() {
        Tool_Utlis.showToast(getResString(R.string.o_tip_device_no_online))
    }

    override fun onStudySuccess() {
        Tool_Utlis.hideLoading(this)
        Tool_Utlis.showToast(getResString(R.string.o_tip_study_success))
    }

    override fun onStudyFail() {
        Tool_Utlis.hideLoading(this)
        Tool_Utlis.showToast(getResString(R.string.o_tip_study_fail))
    }

    override fun onClearSuccess() {
        Tool_Utlis.hideLoading(this)
        Tool_Utlis.showToast(getResString(R.string.o_tip_clear_success))
    }

    override fun onStudyTimeout() {
        Tool_Utlis.hideLoading(this)
        Tool_Utlis.showToast(getResString(R.string.o_tip_study_timeout))
    }

    override fun onClearTimeout() {
        Tool_Utlis.hideLoading(this)
        Tool_Utlis.showToast(getResString(R.string.o_tip_clear_timeout))
    }

    // Passes the per-key learned flags reported by the model to the adapter.
    override fun onStudyState(booleanList:MutableList<Boolean>) {
        omnipotentCustomAdapter?.datas = booleanList
    }

}
