/*
 * Lists the users of a door lock and lets each one be renamed or deleted. onCreate reads the
 * BaseBean from the intent, builds the list, and then registers the model with this activity as
 * its listener. The model reports back through onRefresh or noUser, which fill the adapter and
 * hide the loading indicator. Tapping a row stores its bean in lockDoorUserBean and offers a
 * choice: renaming goes through EditActivity and comes back in onActivityResult, while deleting
 * asks for confirmation first.
 */
package com.prirolia.ui.activity.device.lock

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.prirolia.BaseActivity
import com.prirolia.bean.LockDoorUserBean
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.ui.activity.device.lock.adapter.LockDoorUserAdapter
import com.prirolia.ui.activity.device.lock.model.LockDoorUserModel
import com.prirolia.ui.activity.publics.EditActivity
import com.prirolia.ui.dialog.DialogWithSelectOperation
import com.prirolia.ui.dialog.DialogWithTip
import com.prirolia.utils.Tool_Utlis
import kotlinx.android.synthetic.main.activity_lockdoor_ordinary_user_manager.*

class LockDoorUserActivity : BaseActivity(), LockDoorUserModel.OnUserManagerListener {

    // Set in onCreate from the "BaseBean" extra. The cast throws if that extra is missing or has
    // another type.
    private lateinit var baseBean: BaseBean

    // created on first access
    private var lockDoorUserModel: LockDoorUserModel? = null
        get() {
            // The Elvis operator keeps the first instance, so register, the listener setup, later
            // edits and unregister all act on one model.
            field = field ?: LockDoorUserModel()
            return field
        }

    private var lockDoorUserAdapter: LockDoorUserAdapter? = null

    // The row tapped most recently. It must stay set across the trip to EditActivity because
    // onActivityResult reads it.
    var lockDoorUserBean: LockDoorUserBean? = null

    // The order fixes the meaning of the dialog's positions: index 0 is rename and index 1 is
    // delete, matching the when in the item callback.
    val arrays: List<String> = mutableListOf(getResString(R.string.o_modify_name), getResString(R.string.o_delete))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lockdoor_ordinary_user_manager)
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        initView()
        initData()
    }

    private fun initView() {
        initTitle(resources.getString(R.string.o_user_manager))
        recyclerView.layoutManager = LinearLayoutManager(this@LockDoorUserActivity)
        lockDoorUserAdapter = LockDoorUserAdapter(this)
        lockDoorUserAdapter?.listener = object : LockDoorUserAdapter.OnItemListener {
            override fun callBack(view: View, lockDoorUserBean: LockDoorUserBean) {
                this@LockDoorUserActivity.lockDoorUserBean = lockDoorUserBean
                DialogWithSelectOperation(this@LockDoorUserActivity, resources.getString(R.string.o_selection_operation), arrays, object : SimpleOnCallBackListener() {
                    override fun callBack(btnText: String, position: Int) {
                        when (position) {
                            // The current name is sent as "noteName" so the editor can show it.
                            // The reply comes back to onActivityResult under request code 107.
                            0 -> startActivityForResult(Intent(this@LockDoorUserActivity, EditActivity::class.java).putExtra("type", 107).putExtra("noteName", this@LockDoorUserActivity.lockDoorUserBean?.name), 107)
                            1 -> {
                                val dialogWithTip = DialogWithTip(this@LockDoorUserActivity)
                                dialogWithTip.show()
                                dialogWithTip.setMessage(getResString(R.string.o_tip_is_delete_this_name))
                                dialogWithTip.setTypeTwo(getResString(R.string.o_cancel), getResString(R.string.o_confirm), object : SimpleOnCallBackListener() {
                                    override fun callBack(ok: Int) {
                                        // Only 1 counts as confirmation, and any other value
                                        // leaves the user untouched.
                                        if (ok == 1) {
                                            this@LockDoorUserActivity.lockDoorUserBean?.let {
                                                lockDoorUserModel?.deltetUserName(it)
                                            }
                                        }
                                    }
                                })

                            }
                        }
                    }
                }).apply {
                    show()
                    setCancelable(true)
                }
            }
        }
        recyclerView.adapter = lockDoorUserAdapter
    }

    private fun initData() {
        // The model is registered first and then given the BaseBean and this activity. Its results
        // come back through onRefresh and noUser.
        lockDoorUserModel?.register()
        lockDoorUserModel?.setOnUserManagerListener(baseBean, this)
    }

    override fun onClick(v: View, Tag: Int) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initData, so the model stops calling back into a
        // destroyed activity.
        lockDoorUserModel?.unregister()
    }

    override fun onRefresh(userList: List<LockDoorUserBean>) {
        lockDoorUserAdapter?.datas = userList
        Tool_Utlis.hideLoading(this)
    }

    override fun noUser() {
        // An empty list rather than null, so the rows are cleared and the loading shown during a
        // rename is hidden.
        lockDoorUserAdapter?.datas = ArrayList()
        Tool_Utlis.hideLoading(this)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled, so a cancelled edit changes nothing.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    107 -> {
                        val noteName = data?.getStringExtra("noteName")
                        // The selected bean and the returned name must both be non-null. Otherwise
                        // no change is sent and no loading is shown, and the loading is hidden
                        // again by onRefresh or noUser.
                        lockDoorUserBean?.let { bean ->
                            noteName?.let {
                                lockDoorUserModel?.changeNote(bean, it)
                                Tool_Utlis.showLoading(this, getResString(R.string.o_modifying))
                            }
                        }
                    }
                }
            }
        }
    }

}
