/*
 * Shows and controls one device passed in as a BaseBean, with RoadModel doing the device work and
 * reporting back through OnCurrentStateListener. onCreate reads the bean, sets up the title and
 * matching row, then registers the model and its listener; onDestroy unregisters it. oneWayRefresh
 * shows a single switch, and moreWayRefresh shows a list of roads in a RecyclerView and sets
 * isMoreWay, which onClick reads when matching. Renaming a road opens EditActivity with request
 * code 105, and its result is passed on to changeName.
 */
package com.prirolia.ui.activity.device.road

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.prirolia.BaseActivity
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.PowerBean
import com.prirolia.ui.activity.device.DeviceInfoActivity
import com.prirolia.ui.activity.device.adapter.RoadAdapter
import com.prirolia.ui.activity.device.road.model.RoadModel
import com.prirolia.ui.activity.publics.EditActivity
import com.prirolia.ui.activity.timer.TimerActivity
import com.prirolia.ui.dialog.DialogWithSelectOperation
import com.prirolia.utils.Tool_Utlis
import org.jetbrains.anko.find

class RoadMainActivity : BaseActivity(), RoadModel.OnCurrentStateListener {

    private lateinit var baseBean: BaseBean
    /**
     * The getter builds a RoadModel on first read, and again after the field is set to null, so
     * reads through this property get an instance.
     */
    var roadModel: RoadModel? = null
        get() {
            if (field == null) field = RoadModel()
            return field
        }

    var roadAdapter: RoadAdapter? = null

    var powerList: List<PowerBean>? = null

    var powerBean: PowerBean? = null

    /**
     * With only one entry here, any choice in the operation dialog leads to renaming.
     */
    val arrays = mutableListOf(
            getResString(R.string.o_modify_name))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_road_main)
        // The caller must pass a BaseBean under the key "BaseBean"; initView and initData both
        // read it.
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean

        initView()

        initData()
    }

    fun initView() {
        initTitle(baseBean.name)
        initTxt(resources.getString(R.string.o_device_info))

        // A serial number starting with "00" hides the matching row. sn needs at least two
        // characters here, or substring throws.
        if(baseBean.sn.substring(0, 2) == "00"){
            find<LinearLayout>(R.id.layou_matching).visibility = View.GONE
        }else{
            find<LinearLayout>(R.id.layou_matching).visibility = View.VISIBLE
        }
    }

    fun initData() {
        // The model is registered before the listener is set, and unregistered in onDestroy.
        roadModel?.register()
        roadModel?.setCurrentStateListener(baseBean, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        roadModel?.unregister()
    }

    override fun onClick(v: View, id: Int) {

        if (id == R.id.img_switch) {
            // The switch is flipped first, and its new state is what gets sent, so the icon
            // changes before the device answers.
            find<ImageView>(R.id.img_switch).isSelected = !find<ImageView>(R.id.img_switch).isSelected
            roadModel?.control(find<ImageView>(R.id.img_switch).isSelected)
        } else if (id == R.id.txt) {
            // Prefers the model's latest device data and falls back to the bean from the intent.
            startActivity(Intent(this, DeviceInfoActivity::class.java).putExtra("BaseBean", roadModel?.getBaseData() ?: baseBean))
        } else if (id == R.id.txt_timer) {
            startActivity(Intent(this, TimerActivity::class.java).putExtra("BaseBean", roadModel?.getBaseData() ?: baseBean))
        } else if (id == R.id.txt_matching) {
            // isMoreWay stays false until moreWayRefresh runs, so before that the single-way path
            // is taken.
            if (isMoreWay) {

                val list = mutableListOf<String>()

                powerList?.forEach {
                    list += it.name
                }

                val dialog = DialogWithSelectOperation(this,
                        resources.getString(R.string.o_tip_selector_road), list, object : SimpleOnCallBackListener() {
                    override fun callBack(value: String, position: Int) {
                        // Each road is one bit, the first road being the highest
                        when (position) {
                            0 -> roadModel?.math(1 shl 7)
                            1 -> roadModel?.math(1 shl 6)
                            2 -> roadModel?.math(1 shl 5)
                            3 -> roadModel?.math(1 shl 4)
                            4 -> roadModel?.math(1 shl 3)
                            5 -> roadModel?.math(1 shl 2)
                            6 -> roadModel?.math(1 shl 1)
                            7 -> roadModel?.math(1 shl 0)
                        }
                    }

                })
                dialog.show()
                dialog.setCancelable(true)
            }else{
                // A single-way device matches with the top bit, 128.
                roadModel?.math(1 shl 7)
            }
        }

    }

    override fun showLoading() {
        Tool_Utlis.runOnUIThread(Runnable {
            Tool_Utlis.showLoading(this,getResString(R.string.o_loading))
        })
    }

    override fun hideLoading() {
        Tool_Utlis.runOnUIThread(Runnable {
            Tool_Utlis.hideLoading(this)
        }, 1000)
    }

    override fun mathSendSuccess() {
        Tool_Utlis.showToast(getResString(R.string.o_has_been_sent))
    }

    /**
     * Written by the refresh callbacks before their UI work is posted, and read by onClick.
     */
    private var isMoreWay = false

    override fun oneWayRefresh(powerBean: PowerBean) {
        isMoreWay = false
        Tool_Utlis.runOnUIThread(Runnable {
            find<ImageView>(R.id.img_switch).visibility = View.VISIBLE
            find<RecyclerView>(R.id.recyclerView).visibility = View.GONE
            find<ImageView>(R.id.img_switch).isSelected = powerBean.isOn
        })
    }

    override fun moreWayRefresh(list: List<PowerBean>) {
        isMoreWay = true
        Tool_Utlis.runOnUIThread(Runnable {
            find<ImageView>(R.id.img_switch).visibility = View.GONE
            find<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE

            // Set inside the posted block, so the matching dialog lists the names from the last
            // refresh that has run.
            powerList = list

            // The adapter and its listener are built once; later refreshes only reattach it and
            // replace the data.
            if (roadAdapter == null) {
                roadAdapter = RoadAdapter()
                find<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
                roadAdapter?.setListener(object : RoadAdapter.OnItemListener {
                    override fun onSwitch(v: View, powerBean: PowerBean, isOn: Boolean) {
                        roadModel?.control(isOn, powerBean.way)
                    }

                    override fun onOperation(v: View, powerBean: PowerBean) {
                        // Kept in a field so that onActivityResult knows which road to rename.
                        this@RoadMainActivity.powerBean = powerBean
                        val dialog = DialogWithSelectOperation(this@RoadMainActivity, resources.getString(R.string.o_selection_operation), arrays, object : SimpleOnCallBackListener() {
                            override fun callBack(value: String, position: Int) {
                                // The position is ignored because arrays has one entry; 105 is
                                // used both as the type extra and as the request code.
                                startActivityForResult(Intent(this@RoadMainActivity, EditActivity::class.java)
                                        .putExtra("type", 105)
                                        .putExtra("deviceName", this@RoadMainActivity.powerBean?.name), 105)
                            }
                        })
                        dialog.show()
                        dialog.setCancelable(true)
                    }
                })
            }

            find<RecyclerView>(R.id.recyclerView).adapter = roadAdapter
            roadAdapter?.setDatas(list)
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled edits change nothing.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            105 -> {
                val name = data?.getStringExtra("deviceName")
                if (name != null && powerBean != null) {
                    // The way falls back to 0 if powerBean is null. The loading shown next stays
                    // up until hideLoading is called back.
                    roadModel?.changeName(powerBean?.way ?: 0, name)
                    Tool_Utlis.showLoading(this, getResString(R.string.o_modifying))
                }
            }
        }
    }
}
