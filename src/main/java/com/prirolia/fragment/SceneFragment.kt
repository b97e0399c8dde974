/*
 * Shows the user's scenes in a pull-to-refresh list, with a mode for reordering them by drag and
 * buttons to add, open, switch, edit or delete a scene. Data and results come back from a lazily
 * created MainSceneModel through the OnSceneListener callbacks, and the fragment turns them into
 * adapter data, toasts and spinner changes. The fragment keeps its own copy of the list in
 * sceneList, swaps items in it as drags report moves, and saves it when the user leaves sort mode.
 * The isSort flag and the visibility of the sort, save and add views must change together, because
 * onClick and sort() rely on matching states.
 */
package com.prirolia.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lyzn.smart.R
import com.prirolia.ConfigPlatfrom
import com.prirolia.adapter.SceneAdapter
import com.prirolia.interfaces.CallBackListener_scenebean_position
import com.prirolia.screen.AutoFragment
import com.prirolia.sdk.bean.SceneBean
import com.prirolia.ui.activity.home.main.model.MainSceneModel
import com.prirolia.ui.activity.scene.SceneCreateOrEditActivity
import com.prirolia.ui.activity.scene.SceneListActivity
import com.prirolia.ui.dialog.DialogWithMainAccountVerification
import com.prirolia.utils.OverLayerVerificationCode
import com.prirolia.utils.Tool_SharePreference
import com.prirolia.utils.Tool_Utlis
import com.prirolia.view.recyclerviewItemTouch.RecyclerViewItemTouchCallBack
import com.prirolia.view.recyclerviewItemTouch.onStartDragListener

import kotlinx.android.synthetic.main.fragment_scene.*

import java.io.Serializable
import java.util.Collections

class SceneFragment : AutoFragment(), MainSceneModel.OnSceneListener, onStartDragListener, View.OnClickListener {

    private var adapter: SceneAdapter? = null

    private var isSort = false
    private var sceneList: MutableList<SceneBean> = ArrayList()

    private var itemtouchhlper: ItemTouchHelper? = null

    /**
     * Order matters: SceneLongClickListener treats choice 0 as modify and 1 as delete, so
     * inserting or reordering entries here changes which action runs.
     */
    internal val arrays: MutableList<String>
    internal var sceneBean: SceneBean? = null

    internal var model: MainSceneModel? = null
        get() {

            // The getter creates the model on first read, so callers using model?. always reach a
            // live instance.
            if (field == null) {
                field = MainSceneModel()
            }
            return field
        }

    init {
        arrays = mutableListOf(Tool_Utlis.getResString(R.string.o_modify), Tool_Utlis.getResString(R.string.o_delete))
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.fragment_scene, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Adapter and listeners are set up before the model is registered and given this fragment
        // as its listener, so incoming callbacks find the adapter in place.
        initView()

        model?.apply {

            register()
            setSceneListener(this@SceneFragment)
        }

    }

    override fun onDestroy() {
        // Pairs with register() in onActivityCreated.
        model?.unregister()
        super.onDestroy()
    }

    private fun initView() {


        adapter = SceneAdapter(this)

        swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                model?.refresh()
            }

        })

            recyclerView.layoutManager = LinearLayoutManager(activity)



        recyclerView.adapter = adapter

        // The touch callback drives the adapter during drags and reports moves back through
        // onSort.
        val callback = RecyclerViewItemTouchCallBack(adapter)
         itemtouchhlper = ItemTouchHelper(callback)

        itemtouchhlper?.attachToRecyclerView(recyclerView)
        adapter?.setOnItemLongListener(SceneLongClickListener(this@SceneFragment))
        adapter?.setOnItemListener { view, scenebean, position ->
            model?.setControl(false)
            startActivity(Intent(activity, SceneListActivity::class.java).putExtra("SceneBean", scenebean as Serializable))
        }

        adapter?.setOnSwithlistener(CallBackListener_scenebean_position { view, scenebean, position ->
            model?.setControl(true)
            model?.getListDevice(scenebean.id)
        })


        txt_sort.setOnClickListener(this)
        txt_save.setOnClickListener(this)
        img_add.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.txt_sort -> {


                verificationCode {
                    sort()
                }
            }
            R.id.txt_save -> {

                // Leaves sort mode by reversing every view change made in sort(), and turns the
                // spinner on until a model result stops it.
                txt_save.setVisibility(View.GONE)
                txt_sort.setVisibility(View.VISIBLE)
                img_add.setVisibility(View.VISIBLE)
                swipeRefreshLayout.setEnabled(true)
                swipeRefreshLayout.setRefreshing(true)
                adapter?.sort(false)
                // With no scenes there is nothing to save, so the spinner is turned off here
                // instead of by a callback.
                if (sceneList.size == 0) {
                    isSort = false
                    swipeRefreshLayout.setRefreshing(false)
                    return
                }
                // sort() sets isSort to true when the mode is entered, so any non-empty list is
                // saved even if nothing was dragged.
                if (isSort) {
                    model?.save(sceneList)
                }
                isSort = false
            }
            R.id.img_add -> startActivity(Intent(activity, SceneCreateOrEditActivity::class.java).putExtra("isCreate", true))
        }
    }

    // Accounts that need verification on this platform must confirm with the main account before the action runs.
    private fun verificationCode(function:  () -> Unit): Unit {
        val verificationCodeAccount = OverLayerVerificationCode.getVerificationCodeAccount()

        // Keeps only the entries equal to the logged-in user name, so a non-empty result means
        // this user is listed.
        val collect: MutableList<String> = verificationCodeAccount.filter {
         it == Tool_SharePreference.getUserName()
        }.toMutableList()

        // The dialog is shown only when the user is listed and both the platform suffix and the
        // host equal fixed values; in every other case the action runs at once.
        if (collect.size > 0 && "20000" == ConfigPlatfrom.suffix && "203.0.113.10" == ConfigPlatfrom.host){
            DialogWithMainAccountVerification(activity!!) .also {

                it.show()
            }.apply {

                listener = object :DialogWithMainAccountVerification.CallbackListener{
                    override fun onCallback() {

                        // The action runs only after the dialog reports success, and the dialog is
                        // closed afterwards.
                        function.invoke()
                        this@apply.dismiss()
                    }

                }
            }

        }else {
            function.invoke()
        }


    }

    private fun sort() {
        txt_save.setVisibility(View.VISIBLE)
        txt_sort.setVisibility(View.GONE)
        img_add.setVisibility(View.GONE)
        // Pull-to-refresh is off while sorting, since a refresh would call onDatas and replace the
        // sceneList being reordered.
        swipeRefreshLayout.setEnabled(false)
        swipeRefreshLayout.setRefreshing(false)
        isSort = true
        adapter?.sort(true)
    }

    override fun onDatas(datas: List<SceneBean>) {
        // The list is copied first, so the swaps in onSort never change the caller's list.
        sceneList = datas.toMutableList()
        // UI updates are posted to the main thread because this callback may arrive on another
        // thread.
        Tool_Utlis.runOnUIThread(object : Runnable {
            override fun run() {

                swipeRefreshLayout.setRefreshing(false)
                // An empty result clears the adapter and shows the no-scene layout in place of the
                // list.
                if (datas.size == 0) {
                    adapter?.setDatas(ArrayList<SceneBean>())
                    layout_no_scene.setVisibility(View.VISIBLE)
                    recyclerView.setVisibility(View.GONE)
                } else {
                    adapter?.setDatas(datas)
                    layout_no_scene.setVisibility(View.GONE)
                    recyclerView.setVisibility(View.VISIBLE)
                }

            }
        })
    }

    override fun onDeleteResult() {
        swipeRefreshLayout.setRefreshing(false)
        Tool_Utlis.showToast(resources.getString(R.string.o_tip_delete_success))
    }

    override fun onSaveResult() {
        swipeRefreshLayout.setRefreshing(false)
        Tool_Utlis.showToast(resources.getString(R.string.o_tip_save_success))
    }

    override fun onModifyResult() {
        swipeRefreshLayout.setRefreshing(false)
        Tool_Utlis.showToast(resources.getString(R.string.o_tip_modify_success))
    }

    override fun onError() {
        swipeRefreshLayout.setRefreshing(false)
    }

    override fun onStarDrag(viewHolder: RecyclerView.ViewHolder?) {
        // Throws if the adapter passes a null holder.
        itemtouchhlper?.startDrag(viewHolder!!)
    }

    override fun onSort(fromPosition: Int, toPosition: Int) {
        // Each reported move swaps two positions in the fragment's copy; for example onSort(0, 1)
        // on [A, B, C] gives [B, A, C].
        Collections.swap(sceneList, fromPosition, toPosition)
        isSort = true
    }

}
