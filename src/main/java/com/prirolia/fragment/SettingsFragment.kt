/*
 * Builds the settings screen: it inflates the layout, makes this fragment the click listener of
 * each settings row, shows the installed version name and checks for a newer release in the
 * background. onClick sends each row to its own action. Most rows open a screen directly. The
 * device-setup row shows a selection dialog whose choice is handled on a pooled thread, and the
 * exit row asks for confirmation before logging out. The Bluetooth path spans three methods:
 * onClick may call requestPermissions with PERMISSION_REQUEST_COARSE_LOCATION, whose answer
 * arrives in onRequestPermissionsResult, and may call enableBle with request code 2, whose answer
 * arrives in onActivityResult. detectVersion runs silently from initVersion and with user feedback
 * from the update row.
 */
package com.prirolia.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lyzn.smart.R
import com.prirolia.ConfigPlatfrom
import com.prirolia.activities.login.LoginActivity
import com.prirolia.activities.other.AboutActivity
import com.prirolia.bean.BrandBean
import com.prirolia.database.PriroliaDBOperation
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.screen.AutoFragment
import com.prirolia.sdk.bean.UserBean
import com.prirolia.sdk.interf.PublicServer
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.ui.activity.set.add.ScanCodeActivity
import com.prirolia.ui.activity.set.add.guide.GuideConfigGateWayActivity
import com.prirolia.ui.activity.set.backup_sn.BackupSNActivity
import com.prirolia.ui.activity.set.bluetooth.Bluetooth
import com.prirolia.ui.activity.set.bluetooth.BluetoothPairActivity
import com.prirolia.ui.activity.set.help.HelpActivity
import com.prirolia.ui.activity.set.management.ManagementAuthActivity
import com.prirolia.ui.activity.set.user.ModifyInfodActivity
import com.prirolia.ui.activity.set.user.ModifyPasswordActivity
import com.prirolia.ui.dialog.DialogWithSelectConfig
import com.prirolia.ui.dialog.DialogWithTip
import com.prirolia.ui.dialog.DialogWithUpdate
import com.prirolia.utils.Tool_SharePreference
import com.prirolia.utils.Tool_Utlis
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList

/**
 * Many actions dereference activity with !!, so they expect the fragment to be attached to its
 * host when a row is tapped.
 */
class SettingsFragment : AutoFragment(), View.OnClickListener {

    /**
     * Request code given to requestPermissions and matched in onRequestPermissionsResult. It must
     * differ from 2, which this fragment uses for the enable-Bluetooth request.
     */
    private val PERMISSION_REQUEST_COARSE_LOCATION = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_setting, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The fragment's view exists from this point on, and both init methods read it through
        // view!!.
        super.onActivityCreated(savedInstanceState)
        initView()
        initVersion()
    }

    /**
     * Looks the rows up through com.prirolia.main.R, but onClick compares against
     * com.lyzn.smart.R. The IDs in both classes have to resolve to the same values for a tap to
     * reach its branch.
     */
    private fun initView() {
        var layout = view!!.findViewById(com.prirolia.main.R.id.layout_config_device) as RelativeLayout
        layout.setOnClickListener(this)
        layout = view!!.findViewById(com.prirolia.main.R.id.layout_backup_sn) as RelativeLayout
        layout.setOnClickListener(this)
        layout = view!!.findViewById(com.prirolia.main.R.id.layout_modify_pwd) as RelativeLayout
        layout.setOnClickListener(this)
        layout = view!!.findViewById(com.prirolia.main.R.id.layout_modify_info) as RelativeLayout
        layout.setOnClickListener(this)
        layout = view!!.findViewById(com.prirolia.main.R.id.layout_set_management) as RelativeLayout
        layout.setOnClickListener(this)
        layout = view!!.findViewById(com.prirolia.main.R.id.layout_common_problem) as RelativeLayout
        layout.setOnClickListener(this)
        layout = view!!.findViewById(com.prirolia.main.R.id.layout_about_us) as RelativeLayout
        layout.setOnClickListener(this)
        layout = view!!.findViewById(com.prirolia.main.R.id.layout_version_update) as RelativeLayout
        layout.setOnClickListener(this)
        layout = view!!.findViewById(com.prirolia.main.R.id.layout_exit) as RelativeLayout
        layout.setOnClickListener(this)
    }

    /**
     * Passing false makes detectVersion silent: when an update exists it only reveals the dot
     * image, and it shows no dialog, toast or loading indicator.
     */
    private fun initVersion() {
        var version = view!!.findViewById(com.prirolia.main.R.id.txt_version) as? TextView
        version?.text = Tool_Utlis.getVersionName()
        detectVersion(false)
    }

    /**
     * A null view or an ID not listed here does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layout_config_device -> {
                // The dialog reports the chosen entry as an int. Values 0 to 3 open gateway
                // configuration, 99 opens ScanCodeActivity, 100 starts the Bluetooth flow, and any
                // other value matches no branch.
                DialogWithSelectConfig(activity!!, object : SimpleOnCallBackListener() {
                    override fun callBack(which: Int) {
                        // The room query reads the database, so the choice is handled on a pooled
                        // worker thread. For that reason the dialog and toast work below goes
                        // through Tool_Utlis.runOnUIThread.
                        Tool_ThreadPool.getCachedThreadPool().execute {
                            val roombeans = PriroliaDBOperation.getInstance().queryRoomList(Tool_SharePreference.getUserName())
                            // Every option needs at least one room for the saved user name. A null
                            // or empty list shows a toast and starts nothing.
                            if (roombeans == null || roombeans.size == 0) {//没有房间的提示
                                Tool_Utlis.showToast(Tool_Utlis.getResString(R.string.o_tip_room_not_exist))
                                return@execute
                            }

                            roombeans.addAll(roombeans)
                            // ConfigMode and configType are paired per option. For example, which
                            // = 3 gives ConfigMode 0 with SafeGateWay, while 2 gives the same type
                            // with ConfigMode 1.
                            when (which) {
                                0 -> {
                                    startActivity(Intent(activity, GuideConfigGateWayActivity::class.java)
                                            .putExtra("ConfigMode", 1)
                                            .putExtra("configType", "GateWay"))
                                }
                                1 -> {
                                    startActivity(Intent(activity, GuideConfigGateWayActivity::class.java)
                                            .putExtra("ConfigMode", 0)
                                            .putExtra("configType", "GateWay"))
                                }
                                2 -> {
                                    startActivity(Intent(activity, GuideConfigGateWayActivity::class.java)
                                            .putExtra("ConfigMode", 1)
                                            .putExtra("configType", "SafeGateWay"))
                                }
                                3 -> {
                                    startActivity(Intent(activity, GuideConfigGateWayActivity::class.java)
                                            .putExtra("ConfigMode", 0)
                                            .putExtra("configType", "SafeGateWay"))
                                }
                                // roombeans[0] is safe to index here because the empty check above
                                // has already returned for an empty list.
                                99 -> {
                                    startActivity(
                                            Intent(activity, ScanCodeActivity::class.java)
                                                    .putExtra("OPType", "none")
                                                    .putExtra("Roombean", roombeans[0]))
                                }
                                100 -> {
                                    // Activity.checkSelfPermission exists only from API 23, so
                                    // older devices go straight to the unsupported toast.
                                    if (Build.VERSION.SDK_INT >= 23) {
                                        // A null activity also takes the request branch.
                                        // requestPermissions returns at once, so the code below
                                        // runs before the user has answered.
                                        if (activity == null || activity!!.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                            //"申请定位权限"
                                            requestPermissions(arrayOf<String>(Manifest.permission.ACCESS_COARSE_LOCATION), PERMISSION_REQUEST_COARSE_LOCATION)
                                        }

                                        val bluetooth = Bluetooth.getInstance()

                                        // There are three outcomes: no BLE support gives a toast,
                                        // BLE switched off gives the enable dialog, and BLE
                                        // switched on opens the pairing screen.
                                        if (bluetooth.isSupportBle(activity)) {
                                            if (!bluetooth.isBleEnable(activity)) {
                                                // The dialog must be created on the main thread
                                                // because this code runs on the worker thread.
                                                Tool_Utlis.runOnUIThread {
                                                    var dialog = DialogWithTip(activity!!)
                                                    dialog.show()
                                                    dialog.setTitle(getString(R.string.o_turn_on_bluetooth))
                                                    dialog.setMessage(getString(R.string.o_bluetooth_message))
                                                    dialog.setTypeTwo(getString(R.string.o_not_allowed), getString(R.string.o_allow), object : SimpleOnCallBackListener() {
                                                        override fun callBack(which: Int) {
                                                            when (which) {
                                                                // Index 1 is the allow button, the second label
                                                                // passed to setTypeTwo. If location permission is
                                                                // still missing, it shows a toast and returns before
                                                                // dismiss, so the dialog stays open for another try.
                                                                1 -> {
                                                                    if (activity == null || activity!!.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                                                        Tool_Utlis.showToast(getString(R.string.o_bluetooth_hint_1))
                                                                        return
                                                                    }
                                                                    // Request code 2 sends the system's answer to
                                                                    // onActivityResult, which opens pairing on
                                                                    // RESULT_OK.
                                                                    bluetooth.enableBle(this@SettingsFragment, 2)
                                                                    dialog.dismiss()
                                                                }
                                                                else -> {
                                                                    dialog.dismiss()
                                                                }
                                                            }
                                                        }
                                                    }, false)
                                                }
                                            } else {
                                                if (Build.VERSION.SDK_INT >= 18) {
                                                    startActivity(Intent(activity, BluetoothPairActivity::class.java))
                                                } else {
                                                    Tool_Utlis.showToast(getString(R.string.o_bluetooth_hint))
                                                }
                                            }
                                        } else {
                                            Tool_Utlis.showToast(getString(R.string.o_bluetooth_hint))
                                        }
                                    } else {
                                        Tool_Utlis.showToast(getString(R.string.o_bluetooth_hint))
                                    }
                                }
                            }
                        }
                    }

                }).apply {
                    // The dialog is shown first and then made cancelable, so back or an outside
                    // touch closes it without making a choice.
                    show()
                    setCancelable(true)
                }
            }
            R.id.layout_backup_sn -> {
                startActivity(Intent(activity, BackupSNActivity::class.java))
            }
            R.id.layout_modify_pwd -> {
                startActivity(Intent(activity, ModifyPasswordActivity::class.java))
            }
            R.id.layout_modify_info -> {
                startActivity(Intent(activity, ModifyInfodActivity::class.java))
            }
            R.id.layout_set_management -> {
                startActivity(Intent(activity, ManagementAuthActivity::class.java))
            }
            R.id.layout_about_us -> {
                startActivity(Intent(activity, AboutActivity::class.java))
            }
            R.id.layout_common_problem -> {
                startActivity(Intent(activity, HelpActivity::class.java)
                        .putExtra("type", 1))
            }
            // Before checking, the user list is read from the database and written to preferences
            // as JSON, using an empty list when the query returns null. The write is posted to the
            // main thread and runs separately from the version check.
            R.id.layout_version_update -> {
                Tool_ThreadPool.getCachedThreadPool().execute {
                    val vlist = PriroliaDBOperation.getInstance().queryUesrList()
                    val json = Gson().toJson(vlist ?: ArrayList<UserBean>())
                    Tool_Utlis.runOnUIThread(Runnable {
                        Tool_SharePreference.setUserInfos(json)
                    })
                }
                // detectVersion hides this indicator before the update dialog, on the up-to-date
                // result and on an exception.
                Tool_Utlis.showLoading(activity, Tool_Utlis.getResString(R.string.o_checking))
                detectVersion(true)
            }
            R.id.layout_exit -> {
                var tip = DialogWithTip(activity!!)
                tip.show()
                tip.setMessage(Tool_Utlis.context.resources.getString(R.string.o_tip_is_exit_this_account_number))
                tip.setTypeTwo(Tool_Utlis.context.resources.getString(R.string.o_cancel), Tool_Utlis.context.resources.getString(R.string.o_confirm), object : SimpleOnCallBackListener() {
                    override fun callBack(which: Int) {
                        // which == 1 is the confirm button. It clears isAgainConnect and the saved
                        // login flag, calls exit on PublicServer, then opens login and finishes
                        // the host so that back does not return to this screen.
                        if (which == 1) {
                            Tool_Utlis.isAgainConnect = false
                            Tool_SharePreference.setLogin(false)
                            PublicServer.getInstance().exit()
                            startActivity(Intent(activity, LoginActivity::class.java))
                            activity?.finish()
                        }
                    }
                })
            }
        }
    }

    /**
     * Receives the answer to enableBle(this, 2). RESULT_OK opens pairing and RESULT_CANCELED only
     * logs. Other request codes get nothing beyond the super call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    Log.e("zl", "蓝牙打开")
                    startActivity(Intent(activity, BluetoothPairActivity::class.java))
                }
                Activity.RESULT_CANCELED -> Log.e("zl", "蓝牙未打开")
            }
        }
    }

    /**
     * Nothing resumes from here, because the Bluetooth flow that asked for permission has already
     * continued. This method only reports the outcome.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.e("zl", "进入权限回调")
        if (requestCode == PERMISSION_REQUEST_COARSE_LOCATION) {
            // Walks the results in order and stops at the first denied one with a toast. When
            // everything is granted, only log lines are written.
            for (i in permissions.indices) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    Log.e("zl", "定位权限拒绝")
                    Tool_Utlis.showToast("此功能需要定位权限！")
                    return
                }
                Log.e("zl", "定位权限成功")
            }
        }
    }

    /**
     * Downloads a JSON array of BrandBean entries from ConfigPlatfrom.webRoot plus a fixed path.
     * It picks the entries whose appid equals this app's package name and compares their version
     * with the installed version code. With isShowTip true it shows the update dialog, an
     * up-to-date toast or a network-error toast. With false it only reveals the version dot.
     */
    private fun detectVersion(isShowTip: Boolean) {
        var runnable = Runnable {
            val connection = URL(ConfigPlatfrom.webRoot + "/rsq/path/upgradePath.json").openConnection()
            var huc: HttpURLConnection? = null;
            var ins: InputStream? = null;
            val stringBuffer = StringBuffer()
            try {
                huc = connection as HttpURLConnection;
                huc!!.doInput = true
                huc!!.useCaches = false
                // Connect and read each wait 30 seconds. A timeout throws and ends in the catch
                // block.
                huc!!.connectTimeout = 30 * 1000
                huc!!.readTimeout = 30 * 1000
                huc!!.connect();
                // getInputStream throws for HTTP error statuses, so most failed responses reach
                // catch rather than the else branch below.
                ins = huc!!.getInputStream()
                if (huc!!.responseCode == 200) {

                    var reader = BufferedReader(InputStreamReader(ins))
                    var line: String? = null
                    // Lines are joined without separators, which leaves the JSON meaning
                    // unchanged.
                    while (reader.readLine().also { line = it } != null) {
                        stringBuffer.append(line)
                    }
                    // Malformed JSON makes Gson throw, and that exception is handled by the catch
                    // below.
                    val list = Gson().fromJson<ArrayList<BrandBean>>(stringBuffer.toString()
                            , object : TypeToken<ArrayList<BrandBean>>() {}.type) as ArrayList<BrandBean>
                    val packageName = activity?.packageName
                    val code = Tool_Utlis.getVersionCode()
                    list.forEach {
                        //找到当前app的评级信息
                        if (packageName == it.appid) {
                            // A detached fragment skips the entry, so a check that finishes after
                            // the user leaves writes nothing.
                            if (activity == null) return@forEach
                            //保存下载地址
                            Tool_SharePreference.setUpdateUrl(it.appurl)
                            // version arrives as a string, and non-numeric text throws
                            // NumberFormatException into catch. For example, an installed code of
                            // 12 and a remote "15" offers an update, while a remote "12" counts as
                            // current.
                            val newVersion = it.version.toInt()
                            if (code < newVersion) {
                                //保存信息
                                Tool_SharePreference.setMinVersion(it.minVersion)
                                if (isShowTip) {
                                    Tool_Utlis.runOnUIThread(Runnable {
                                        Tool_Utlis.hideLoading(activity)
                                        //弹出提示
                                        DialogWithUpdate(activity ?: Tool_Utlis.context, it.content, object : DialogWithUpdate.OnUpdatekListener {
                                            override fun onClose() {
                                            }

                                            // Opens appurl with ACTION_VIEW, which hands it to
                                            // whatever app handles the URL.
                                            override fun onUpdate() {
                                                //打开浏览器下载
                                                startActivity(Intent("android.intent.action.VIEW", Uri.parse(it.appurl)))
                                            }

                                        }).show()
                                    })
                                } else {
                                    Tool_Utlis.runOnUIThread(Runnable {
                                        // Silent mode: view may already be null after the view is
                                        // destroyed, which is why the lookup and assignment use
                                        // safe calls.
                                        val img = view?.findViewById(com.prirolia.main.R.id.img_version_dot) as? ImageView
                                        img?.visibility = View.VISIBLE
                                    })
                                }
                            } else {
                                // This branch covers a remote version equal to or lower than the
                                // installed one.
                                Tool_Utlis.runOnUIThread(Runnable {
                                    Tool_Utlis.hideLoading(activity)
                                    //提示： 没有更新
                                    if (isShowTip) {
                                        Tool_Utlis.showToast(Tool_Utlis.getResString(R.string.o_tip_currently_the_latest_version))
                                    }
                                })
                            }
                            // return@forEach ends only this entry's lambda, and iteration goes on
                            // with the remaining entries.
                            return@forEach
                        }
                    }
                } else {
                    // Any 2xx status other than 200, such as 204, lands here and is only printed.
                    println("网络错误异常！!!!");
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Errors stay quiet in silent mode and are shown only when the user tapped the
                // update row.
                if (isShowTip) {
                    Tool_Utlis.runOnUIThread(Runnable {
                        Tool_Utlis.hideLoading(activity)
                        Tool_Utlis.showToast(Tool_Utlis.getResString(R.string.o_tip_network_is_abnormal))
                    })
                }
            } finally {
                // The stream is closed and the connection released whether parsing succeeded or
                // threw.
                if (null != ins) {
                    ins.close()
                }
                if (huc != null) {
                    huc.disconnect()
                }
            }
        }
        // Runs on the cached pool because Android rejects network access on the main thread.
        Tool_ThreadPool.getCachedThreadPool().execute(runnable)
    }



}
