/*
 * Shows the devices of one scene in a pull-to-refresh list. Tapping an item edits it in a settings
 * dialog, a long press deletes it after a confirm dialog, and the add button opens an add-device
 * screen. A lazily created SceneModel gets this activity as its ListListener and the SceneBean
 * from the launching intent. It is registered in onCreate and unregistered in onDestroy. Its
 * callbacks (sceneTitle, resultList, resultDelete, resultChange) set the title, fill the list and
 * show toasts. sceneBaseBeanList holds a copy of the last list, which is passed on to the add
 * screen.
 */
package com.prirolia.ui.activity.scene

import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.prirolia.BaseActivity
import com.prirolia.interfaces.CallBackListener_basebean
import com.prirolia.interfaces.CallBackListener_scenebasebean_position
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.model.SceneModel
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.SceneBaseBean
import com.prirolia.sdk.bean.SceneBean
import com.prirolia.ui.activity.home.move.adapter.SceneDeviceAdapter
import com.prirolia.ui.dialog.DialogWithTip
import com.prirolia.utils.SceneModelSetUtil
import com.prirolia.utils.Tool_Utlis

import kotlinx.android.synthetic.main.activity_scene_list.*

import java.util.ArrayList

class SceneListActivity : BaseActivity(), SceneModel.ListListener{
    /**
     * The getter builds the SceneModel on first access and returns it afterwards, so every
     * sceneModel?. call in this class reaches a model instance.
     */
    private var sceneModel: SceneModel? = null
    get() {
        if (field == null)
            field = SceneModel()
        return field
    }
    private var adapter: SceneDeviceAdapter? = null
    private var sceneBaseBeanList:ArrayList<SceneBaseBean> = arrayListOf()
    var sceneModelSetUtil:SceneModelSetUtil? = null
    var sceneBaseBean:SceneBaseBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_scene_list)
        initView()
        iniData()
        // register runs after iniData, so the model already has its listener and SceneBean when it
        // is registered.
        sceneModel?.register()
    }

    private fun iniData(){
        // The launching intent must carry a SceneBean under "SceneBean"; if that extra is missing,
        // the non-null cast throws.
        sceneModel?.setListListener(this, intent.getSerializableExtra("SceneBean") as SceneBean)
    }

    private fun initView() {
        initImg(R.drawable.selector_ic_add)

        swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                // Pulling down asks the model to reload, and the spinner stays on until resultList
                // turns it off.
                sceneModel?.getSceneListDevice()
            }
        })

        adapter = SceneDeviceAdapter()

        recyclerView.layoutManager = LinearLayoutManager(this)

        recyclerView.adapter = adapter
        adapter?.setOnItemListener(object : CallBackListener_scenebasebean_position{
            override fun callBack(view: View, sceneBaseBean: SceneBaseBean, position: Int) {
                // One SceneModelSetUtil is created on the first tap and reused for every later
                // tap.
                if (sceneModelSetUtil == null)
                    sceneModelSetUtil = SceneModelSetUtil()
                sceneModelSetUtil?.showDialog(this@SceneListActivity,sceneBaseBean.baseBean.type, sceneBaseBean.baseBean,false,object : CallBackListener_basebean{
                    override fun callBack(baseBean: BaseBean) {
                        // The edited BaseBean goes back to the model, and a successful save is
                        // reported through resultChange.
                        sceneModel?.modifySceneDevice(baseBean)
                    }
                })
            }
        })
        adapter?.setOnItemLongListener(object : CallBackListener_scenebasebean_position{
            override fun callBack(view: View, sceneBaseBean: SceneBaseBean, position: Int) {
                // The bean is kept in a field, so the confirm callback deletes the item that was
                // long-pressed last.
                this@SceneListActivity.sceneBaseBean = sceneBaseBean
                val tip = DialogWithTip(this@SceneListActivity)
                tip.show()
                tip.setMessage(getResString(R.string.o_tip_is_delete_this_device))
                tip.setTypeTwo(getResString(R.string.o_cancel), getResString(R.string.o_confirm),object : SimpleOnCallBackListener(){
                    override fun callBack(type: Int) {
                        // Only callback type 1 starts the delete; any other type leaves the list
                        // unchanged.
                        if (type == 1){
                            this@SceneListActivity.sceneBaseBean?.let {
                                sceneModel?.deleteSceneDevice(it)
                            }
                        }
                    }
                })
            }
        })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(0,R.anim.anim_out_to_right)
    }

    override fun onPause() {
        // Clears the spinner when leaving the screen, so it does not stay on if no result arrives.
        swipeRefreshLayout.isRefreshing = false
        super.onPause()
    }

    override fun onDestroy() {
        sceneModel?.unregister()
        super.onDestroy()
    }

    override fun onClick(view: View, id: Int) {
        when (id) {
            // Hands the add screen the current scene and the device list last received from the
            // model.
            R.id.btn -> startActivity(Intent(this,SceneAddDeviceActivity::class.java).putExtra("SceneBean",sceneModel?.sceneBean).putExtra("sceneBaseBeanList",sceneBaseBeanList))
        }
    }

    private fun isRefresh(isRF:Boolean){
        // The spinner state is set through Tool_Utlis.runOnUIThread instead of directly.
        Tool_Utlis.runOnUIThread{
            swipeRefreshLayout.isRefreshing = isRF
        }
    }

    override fun sceneTitle(name: String) {
        initTitle(name)
    }

    override fun resultList(list: ArrayList<SceneBaseBean>) {
        // The items are copied into this activity's own list, so sceneBaseBeanList is a separate
        // list from the one given to the adapter.
        sceneBaseBeanList.clear()
        sceneBaseBeanList.addAll(list)
        adapter?.datas = list
        isRefresh(false)
        // An empty result shows the no-record layout, and any other result hides it.
        if (list.size == 0){
            layout_no_record.visibility = View.VISIBLE
        }else{
            layout_no_record.visibility = View.GONE
        }
    }

    override fun resultDelete() {
        Tool_Utlis.showToast(resources.getString(R.string.o_tip_delete_success))
    }

    override fun resultChange() {
        Tool_Utlis.showToast(resources.getString(R.string.o_tip_modify_success))
    }
}
