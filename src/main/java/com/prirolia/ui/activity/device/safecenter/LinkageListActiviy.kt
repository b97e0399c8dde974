/*
 * Shows the linkage list for one device, which arrives as a serialized BaseBean, and lets the user
 * add, open, rename or delete entries. onCreate reads the bean, builds the views and adapter, then
 * registers a LinkageModel and asks it for the list. The model answers through the
 * OnCurrentStateListener callbacks: onData fills the list, and the edit and delete callbacks end
 * the loading dialog. A long press stores the chosen item in linkageTriggerBean, so a rename whose
 * new name only arrives later in onActivityResult still knows which linkage to update.
 */
package com.prirolia.ui.activity.device.safecenter

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import com.prirolia.BaseActivity
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.LinkageTriggerBean
import com.prirolia.ui.activity.device.safecenter.adapter.LinkageAdapter
import com.prirolia.ui.activity.device.safecenter.model.LinkageModel
import com.prirolia.utils.Tool_Utlis
import com.prirolia.view.HSwipeRefreshLayout
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.ui.activity.publics.EditActivity
import com.prirolia.ui.dialog.DialogWithTip
import com.prirolia.ui.dialog.DialogWithSelectOperation

class LinkageListActiviy : BaseActivity(), LinkageModel.OnCurrentStateListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safecenter_linkage_list);
        // If the extra is missing, the non-null cast throws. It must run before initData, which
        // passes baseBean to the model.
        this.baseBean = intent.getSerializableExtra("BaseBean") as BaseBean;

        initView();
        initData();
    }


    private lateinit var baseBean: BaseBean;


    private var linkageModel: LinkageModel? = null;

    /**
     * Creates the model on the first call and returns the same instance after that, so register,
     * setCurrentStateListener, the requests and unregister all act on one object.
     */
    fun getLinkageModel(): LinkageModel? {
        if (linkageModel == null) {
            linkageModel = LinkageModel();
        }
        return linkageModel;
    }


    private var LinkageAdapter: LinkageAdapter? = null;


    private fun initView() {
        initTitle(getResString(R.string.o_linkage_list));
        initImg(R.drawable.selector_ic_add)
        //swip
        (findViewById<View>(R.id.swipeRefreshLayout) as HSwipeRefreshLayout).setOnRefreshListener { refresh() }


        //adapter
        LinkageAdapter = LinkageAdapter(this);
        LinkageAdapter?.setOnItemListener(object : LinkageAdapter.OnItemListener {
            override fun onCallBack(view: View, linkageTriggerBean: LinkageTriggerBean, position: Int) {
                // Prefers the model's baseData and falls back to the bean from the intent when the
                // model has none. The model's device list is passed along as well.
                startActivity(Intent(this@LinkageListActiviy,  LinkageEditActiviy::class.java)
                        .putExtra("BaseBean", getLinkageModel()?.baseData ?: baseBean)
                        .putExtra("LinkageTriggerBean", linkageTriggerBean)
                        .putExtra("Devicelist",  getLinkageModel()?.getSafeList())
                )
            }
        })


        LinkageAdapter?.setOnLongItemListener(object : LinkageAdapter.OnItemListener {
            override fun onCallBack(view: View, linkageTriggerBean: LinkageTriggerBean, position: Int) {
                // Kept in a field because the delete confirmation and onActivityResult both read
                // it after this callback has returned. Each long press overwrites it.
                this@LinkageListActiviy.linkageTriggerBean = linkageTriggerBean;

                DialogWithSelectOperation(this@LinkageListActiviy, resources.getString(R.string.o_selection_operation), arrays, object : SimpleOnCallBackListener() {
                    override fun callBack(value: String, type: Int) {
                        when (type) {
                            0 -> {
                                // 104 is used as both the type extra and the request code, and
                                // onActivityResult matches on it, so the two must stay equal. The
                                // current name is sent as linkageName.
                                startActivityForResult(Intent(this@LinkageListActiviy, EditActivity::class.java)
                                        .putExtra("type", 104)
                                        .putExtra("linkageName", this@LinkageListActiviy.linkageTriggerBean?.name), 104);
                            }
                            1 -> {
                                val dialog = DialogWithTip(this@LinkageListActiviy);
                                dialog.show();
                                dialog.setMessage(getResString(R.string.o_tip_is_delete_this_linkage));
                                dialog.setTypeTwo(getResString(R.string.o_cancel), getResString(R.string.o_confirm), object : SimpleOnCallBackListener() {
                                    override fun callBack(type: Int) {
                                        // Only callback type 1 sends the delete; any other type
                                        // closes without a request.
                                        if (type == 1) {
                                            if (this@LinkageListActiviy.linkageTriggerBean != null) {
                                                // A missing keycode falls back to 0, and a missing
                                                // name or sn falls back to an empty string, so a
                                                // request is still sent. The sn is taken from the
                                                // trigger condition's own bean, not from the
                                                // screen's baseBean, which this local shadows.
                                                val keycode = this@LinkageListActiviy.linkageTriggerBean?.keycode ?: 0;
                                                val condition = this@LinkageListActiviy.linkageTriggerBean?.condition;
                                                val baseBean = condition?.baseBean;

                                                getLinkageModel()?.deleteLinkage(0, keycode, this@LinkageListActiviy.linkageTriggerBean?.name ?: "", baseBean?.sn ?: "");
                                                // The loading dialog stays up until onDeleteSuccess
                                                // or onDeleteFail hides it.
                                                Tool_Utlis.showLoading(this@LinkageListActiviy, getResString(R.string.o_deleteing));
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }
                }).apply {
                    show();
                    setCancelable(true)
                };
            }
        })


        //rv
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this);
        findViewById<RecyclerView>(R.id.recyclerView).adapter = LinkageAdapter;
    }


    /**
     * Holds the item last long-pressed. It is null until the first long press, and in that case
     * both delete and rename send nothing.
     */
    var linkageTriggerBean: LinkageTriggerBean? = null;

    /**
     * Labels for the long-press dialog, in the order rename, then delete.
     */
    val arrays = mutableListOf(getResString(R.string.o_modify_name), getResString(R.string.o_delete));


    /**
     * Registers the model and sets the listener before the first refresh, so the reply to that
     * request can reach onData.
     */
    private fun initData() {
        getLinkageModel()?.register();
        getLinkageModel()?.setCurrentStateListener(baseBean, this);
        refresh();
    }


    override fun onDestroy() {
        // Unregisters before super so the model stops sending callbacks to this activity.
        getLinkageModel()?.unregister();
        super.onDestroy()
    }


    override fun onClick(view: View, type: Int) {
        when (type) {
            R.id.btn -> {
                // Besides the device bean and device list, the create screen also gets the model's
                // key code.
                startActivity(Intent(this, LinkageCreateActiviy::class.java)
                        .putExtra("BaseBean", getLinkageModel()?.baseData ?: baseBean)
                        .putExtra("keyCode", getLinkageModel()?.getKeyCode())
                        .putExtra("Devicelist", getLinkageModel()?.getSafeList())

                );
            }
        }
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed rename returns here without sending anything.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 104) {
            // A missing name becomes an empty string, and a missing trigger type becomes 0 in the
            // call below.
            val link = data?.getStringExtra("linkageName");
            if (linkageTriggerBean != null) {
                val keycode = linkageTriggerBean?.keycode ?: 0;
                val condition = linkageTriggerBean?.condition;
                val baseBean = condition?.baseBean;
                val triggerType = condition?.triggerType;

                getLinkageModel()?.editLinkage(0, keycode, link ?: "", baseBean?.sn ?: "", triggerType ?: 0);
                Tool_Utlis.showLoading(this, getResString(R.string.o_modifying));
            }
        }
    }

    private fun refresh() {
        // Only starts the request; the list is shown when the model calls onData.
        getLinkageModel()?.getTimerListGet();
    }


    override fun onData(datas: ArrayList<LinkageTriggerBean>) {
        // Replaces the adapter data as a whole rather than merging it, then ends any
        // pull-to-refresh.
        LinkageAdapter?.datas = datas;
        (findViewById<View>(R.id.swipeRefreshLayout) as HSwipeRefreshLayout).isRefreshing = false;

        // Shows btn if it is hidden, for example after the first load.
        if (btn?.visibility == View.GONE) {
            btn?.visibility = View.VISIBLE;
        }
        // An empty list shows the no-record layout. A list with three items hides it again.
        if (datas.size == 0) {
            findViewById<LinearLayout>(R.id.layout_no_record).visibility = View.VISIBLE;
        } else {
            findViewById<LinearLayout>(R.id.layout_no_record).visibility = View.GONE;
        }
    }


    /**
     * Each result callback shows a toast and closes the loading dialog that was opened when the
     * request was sent.
     */
    override fun onEditSuccess() {
        Tool_Utlis.showToast(getResString(R.string.o_tip_modify_success));
        Tool_Utlis.hideLoading(this);
    }

    override fun onEditFail() {
        Tool_Utlis.showToast(getResString(R.string.o_tip_modify_fail));
        Tool_Utlis.hideLoading(this);
    }

    override fun onDeleteSuccess() {
        Tool_Utlis.showToast(getResString(R.string.o_tip_delete_success));
        Tool_Utlis.hideLoading(this);
    }

    override fun onDeleteFail() {
        Tool_Utlis.showToast(getResString(R.string.o_tip_delete_fail));
        Tool_Utlis.hideLoading(this);
    }
}
