/*
 * Shows the user's common devices in a RecyclerView backed by a MainCommonModel, which loads,
 * reorders, deletes and renames them and reports back through onDatas, onDeleteResult and
 * onModityResult. The model is registered and given this fragment as listener in
 * onActivityCreated, and unregistered in onDestroy. A tap opens the device, and a long press
 * offers rename or removal through dialogs. In sort mode, drags swap entries in normalList, and
 * the save button sends that order to the model. Device state changes trigger a reload through the
 * handler.
 */
package com.prirolia.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lyzn.smart.R
import com.prirolia.adapter.CommonAdapter
import com.prirolia.interfaces.CallBackListener_basebean_position
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.screen.AutoFragment
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.NormalBean
import com.prirolia.ui.activity.home.main.model.MainCommonModel
import com.prirolia.ui.activity.publics.EditActivity
import com.prirolia.ui.dialog.DialogWithSelectOperation
import com.prirolia.ui.dialog.DialogWithTip
import com.prirolia.utils.DeviceIntentUtil
import com.prirolia.utils.DeviceStateManage
import com.prirolia.utils.Tool_Utlis
import com.prirolia.view.recyclerviewItemTouch.RecyclerViewItemTouchCallBack
import com.prirolia.view.recyclerviewItemTouch.onStartDragListener

import kotlinx.android.synthetic.main.fragment_common.*

import java.util.ArrayList
import java.util.Collections

class CommonFragment : AutoFragment(), MainCommonModel.OnCommonListener, onStartDragListener {
    private var adapter: CommonAdapter? = null
    var baseBean: BaseBean? = null//选中的设备
    var position: Int? = null
    private var isSort = false
    private var normalList: MutableList<NormalBean> = ArrayList()
    private var itemtouchhlper: ItemTouchHelper? = null
    /**
     * Created with the fragment, so posted work runs on the looper of the thread that constructed
     * it; used to collapse repeated reload requests.
     */
    val hander = Handler()
    private var model: MainCommonModel? = null
        get() {
            // Creates the model on first access, so later model?. calls find an instance rather
            // than null.
            field = if (field == null) MainCommonModel() else field
            return field
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_common, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        model?.register()
        model?.setCommonListener(this)
        initRefresh()
    }

    override fun onDestroy() {
        model?.unregister()
        super.onDestroy()
    }


    private fun initView() {
        //右上角排序
        adapter = CommonAdapter(this)
        // Entering sort mode disables swipe-to-refresh, so a pull cannot reload the list while its
        // order is being changed.
        txt_sort.setOnClickListener {
            txt_save.visibility = View.VISIBLE
            txt_sort.visibility = View.GONE
            swipeRefreshLayout.isEnabled = false
            adapter?.sort(true)
            isSort = true

        }
        //右上角排序完成
        txt_save.setOnClickListener {
            txt_save.visibility = View.GONE
            txt_sort.visibility = View.VISIBLE
            swipeRefreshLayout.isEnabled = true
            adapter?.sort(false)
            // With an empty list there is nothing to save, so sort mode ends without calling the
            // model.
            if (normalList.size == 0) {
                isSort = false
                return@setOnClickListener
            }
            if (!isSort) {//如果没拖动排序,直接退出
                return@setOnClickListener
            }
            // Saves normalList in the order left by the swaps made in onSort.
            model?.save(normalList as ArrayList)
            isSort = false

        }
        swipeRefreshLayout.setOnRefreshListener {
            model?.refresh()
        }
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = adapter
        val callback = RecyclerViewItemTouchCallBack(adapter)
        itemtouchhlper = ItemTouchHelper(callback)
        itemtouchhlper?.attachToRecyclerView(recyclerView)


        adapter?.setOnItemListener(CallBackListener_basebean_position { view, baseBean, position ->
            this@CommonFragment.baseBean = baseBean
            // A device of type 0xFE that is offline only shows a toast and is not opened.
            if (baseBean.type == 0xFE && !baseBean.isOnline) {
                Tool_Utlis.showToast(Tool_Utlis.context.resources.getString(R.string.o_tip_device_identical_wifi_can_be_controlled))
                return@CallBackListener_basebean_position
            }
            DeviceIntentUtil.jump(activity!!, baseBean)
        })

        //长按item弹出操作选项：修改名字、取消常用
        adapter?.setOnItemLongListener { view, b, p ->
            baseBean = b
            // Kept in fields because the dialog callbacks below run later and read the selected
            // device from them.
            position = p

            val dialog = DialogWithSelectOperation(activity!!, resources.getString(R.string.o_selection_operation), arrays, object : SimpleOnCallBackListener() {
                override fun callBack(s: String, position: Int) {
                    // This position is the chosen menu index from arrays, not the list position,
                    // which is p.
                    when (position) {
                        0//修改名字
                        -> {
                            // Request code 105 is matched in onActivityResult, which reads the new
                            // name from the "deviceName" extra.
                            startActivityForResult(Intent(context, EditActivity::class.java).putExtra("type", 105).putExtra("deviceName", baseBean?.name), 105)
                        }
                        1//取消常用
                        -> {
                            val dialog2 = DialogWithTip(activity!!)
                            dialog2.show()
                            dialog2.setMessage(Tool_Utlis.context.resources.getString(R.string.o_tip_is_delete_this_common))
                            dialog2.setTypeTwo(Tool_Utlis.context.resources.getString(R.string.o_cancel), Tool_Utlis.context.resources.getString(R.string.o_confirm), object : SimpleOnCallBackListener() {
                                override fun callBack(type: Int) {
                                    if (type == 1) {
                                        // Deletes by serial number and passes the list position p
                                        // captured at long press.
                                        model?.delete(baseBean?.sn, p)
                                    }
                                }
                            })
                        }
                    }

                }
            })
            dialog.show()
            dialog.setCancelable(true)

        }
    }

    /**
     * The order must match the when branches in the long-press menu: index 0 renames, index 1
     * removes.
     */
    val arrays = mutableListOf<String>(Tool_Utlis.getResString(R.string.o_modify_name), Tool_Utlis.getResString(R.string.o_remove_common_list))


    private fun initRefresh() {
        DeviceStateManage.setNormalStateListener(object : DeviceStateManage.StateRefreshListener {
            override fun CallBack(baseBean: BaseBean) {
                // Dropping pending posts before adding one means a burst of state updates leaves
                // one queued getDatas; for example, three updates before the looper runs produce
                // one reload.
                hander.removeCallbacksAndMessages(null)
                hander.post {
                    model?.getDatas()
                }
            }
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == 105) {
            // A missing extra becomes an empty name; the device renamed is the one stored at long
            // press.
            val name = data?.getStringExtra("deviceName") ?: ""
            model?.modityDeviceName(baseBean, name)
            Tool_Utlis.showLoading(context, resources.getString(R.string.o_modifying))
        }
    }

    override fun onStarDrag(viewHolder: RecyclerView.ViewHolder?) {
        // Throws if the drag callback passes a null view holder.
        itemtouchhlper?.startDrag(viewHolder!!)
    }

    override fun onSort(fromPosition: Int, toPosition: Int) {
        // Keeps normalList in the dragged order so that the save button sends it, and marks that
        // the order changed.
        Collections.swap(normalList, fromPosition, toPosition)
        isSort = true
    }

    /**
     * normalList is replaced on the calling thread, while view updates go through runOnUIThread.
     * Views are accessed null-safely since they may be gone. An empty result gives the adapter a
     * fresh empty list and shows the no-common layout instead of the list.
     */
    override fun onDatas(datas: ArrayList<NormalBean>) {
        normalList = datas
        Tool_Utlis.runOnUIThread {
            swipeRefreshLayout?.isRefreshing = false
            if (datas.size == 0) {
                adapter?.datas = ArrayList()
                layout_no_common?.visibility = View.VISIBLE
                recyclerView?.visibility = View.GONE
            } else {
                adapter?.datas = datas
                layout_no_common?.visibility = View.GONE
                recyclerView?.visibility = View.VISIBLE
            }
        }
    }

    override fun onDeleteResult() {
        // Stops the refresh indicator and confirms the deletion with a toast.
        swipeRefreshLayout?.isRefreshing = false
        Tool_Utlis.showToast(resources.getString(R.string.o_tip_delete_success))
    }

    override fun onModityResult() {
        // Stops the refresh indicator and confirms the save with a toast.
        swipeRefreshLayout?.isRefreshing = false
        Tool_Utlis.showToast(resources.getString(R.string.o_tip_save_success))

    }
}
