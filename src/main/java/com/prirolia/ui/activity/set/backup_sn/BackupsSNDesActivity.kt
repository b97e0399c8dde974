/*
 * Lists the name/SN pairs from the backup of the user passed in the "user" extra, and shares them
 * as a text file. initData reads and parses the same "backups_sn" preference and hands the list to
 * the lazily created adapter. The share button writes sn_backups.txt under PFUtils.FILE_PATH on a
 * background thread. Back on the UI thread it sends the file through an ACTION_SEND chooser, and
 * onDestroy deletes the file again.
 */
package com.prirolia.ui.activity.set.backup_sn

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ListView
import android.support.v4.content.FileProvider

import com.google.gson.Gson
import com.prirolia.BaseActivity
import com.prirolia.BaseApplication
import com.prirolia.bean.BackupsSNBean
import com.prirolia.other.R
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.ui.activity.set.backup_sn.adapter.BackupsSNDesAdapter
import com.prirolia.utils.PFUtils
import com.prirolia.utils.Tool_Utlis

import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter

class BackupsSNDesActivity : BaseActivity() {

    var backupsSNBean: BackupsSNBean? = null
    var user: String? = null
    private var adapter: BackupsSNDesAdapter? = null
    /**
     * initView calls this before initData, so the list view and initData share one adapter
     * instance.
     */
    fun getAdapter(): BackupsSNDesAdapter? {
        adapter = if (adapter == null) BackupsSNDesAdapter() else adapter
        return adapter
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_backups_sn_des)
        initView()
        initData()
        initListener()

    }

    /**
     * 初始化view
     */
    private fun initView() {
        this.initTitle(getResString(R.string.o_backup_sn))
        initImg(R.drawable.ic_backups_share)
        findViewById<ListView>(R.id.lv_backups) .setAdapter(getAdapter())
    }

    /**
     * 获取数据
     */
    private fun initData() {
        user = intent.getStringExtra("user")
        if (!TextUtils.isEmpty(user)) {
            val value = PFUtils.get(BaseApplication.getInstance(), "backups_sn", user, "-1") as String//本地是否存在备份sn
            // With no stored backup, datas is never set, and the share step then writes an empty
            // file.
            if ("-1" != value) {
                val gson = Gson()
                backupsSNBean = gson.fromJson(value, BackupsSNBean::class.java)
                val list = backupsSNBean?.snBean
                getAdapter()?.datas = list
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the exported text file when the screen is destroyed, so each visit starts
        // without it.
        val file = File(PFUtils.FILE_PATH + "/sn_backups.txt")
        if (file.exists()) {
            file.delete()
        }
    }


    override fun onClick(v: View, id: Int) {
        when (id) {
            R.id.img_return -> onBackPressed()

            R.id.btn -> {

                Tool_ThreadPool.getCachedThreadPool().execute {
                    try {
                        val file = File(PFUtils.FILE_PATH + "/sn_backups.txt")
                        // The file is recreated on every export. Because the writer appends, this
                        // is what keeps a second export from repeating the first one's lines after
                        // them.
                        if (!file.exists()) {
                            file.createNewFile()
                        } else {
                            file.delete()
                            file.createNewFile()
                        }
                        val writer = BufferedWriter(FileWriter(file, true))
                        val list = getAdapter()?.datas
                        val sb = StringBuffer()
                        // For an empty or null list, nothing is appended, so an empty file is
                        // still written and shared.
                        if (list != null && list.size > 0) {
                            sb.append(getResString(R.string.account)).append(user).append("\r\n")
                            sb.append(getResString(R.string.backup_time)).append(backupsSNBean?.time).append("\r\n")
                            for (bean in list) {
                                // Each device produces one line holding the equipment-name label,
                                // the name, "，SN：" and the SN, ended with CRLF.
                                sb.append(getResString(R.string.equipment_name)).append(bean.name).append("，SN：").append(bean.sn).append("\r\n")
                            }
                        }
                        writer.write(sb.toString())
                        writer.flush()
                        writer.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    runOnUiThread {
                        val files = File(PFUtils.FILE_PATH + "/sn_backups.txt")
                        // backup_hint_4 is shown only when the file is missing, for example when
                        // creating it threw above.
                        if (!files.exists()) {
                            Tool_Utlis.showToast(getResString(R.string.backup_hint_4))
                            return@runOnUiThread
                        }
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.addCategory(Intent.CATEGORY_DEFAULT)
                        intent.type = "text/plain"
                        // From API 24 (N) a content URI from the FileProvider with authority
                        // packageName + ".fileProvider" is used. Read permission is granted to the
                        // receiver through the intent flag.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            val apkUri = FileProvider.getUriForFile(this@BackupsSNDesActivity, packageName + ".fileProvider", files)
                            intent.putExtra(Intent.EXTRA_STREAM, apkUri)
                            // Assigning flags replaces any earlier ones, so only the read-grant
                            // flag is set on this path.
                            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                        } else {
                            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(files))
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                        startActivity(Intent.createChooser(intent, "Share"))
                    }
                }
            }
        }
    }

    /**
     * Left empty; clicks reach onClick through BaseActivity.
     */
    private fun initListener() {

    }


}
