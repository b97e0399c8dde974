/*
 * Shows whether the current user has a locally saved SN backup, and creates one on request.
 * initData reads the per-user "backups_sn" preference, parses its JSON into a BackupsSNBean and
 * shows the backup time. Pressing the backup button queries the database for the user on a cached
 * thread pool. The result returns to the UI thread, where the name/SN pairs are saved as JSON
 * under the same key, and after a two-second spin initData runs again to show the new time.
 * Tapping the backup item opens BackupsSNDesActivity with the user name as the "user" extra.
 */
package com.prirolia.ui.activity.set.backup_sn

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.prirolia.BaseActivity
import com.prirolia.BaseApplication
import com.prirolia.bean.BackupsSNBean
import com.prirolia.database.PriroliaDBOperation
import com.prirolia.other.R
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.utils.PFUtils
import com.prirolia.utils.Tool_SharePreference
import com.prirolia.utils.Tool_Utlis

class BackupSNActivity : BaseActivity(){
    /**
     * 当前用户名
     */
    private val s: String
        get() {
            return Tool_SharePreference.getUserName()
        }

    internal var gson = Gson()
    /**
     * Created while the activity is being constructed, so it is bound to that thread's Looper; the
     * postDelayed block below therefore runs on the main thread.
     */
    internal val handler = Handler()

    private val backup_hint_1 = getResString(R.string.backup_hint_1)
    private val backup_hint_2 = getResString(R.string.backup_hint_2)
    private val backup_hint_3 = getResString(R.string.backup_hint_3)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_backups_sn)
        initView()
        initData()
        initListener()

    }

    /**
     * 初始化view
     */
    private fun initView() {
        initTitle(getResString(R.string.o_backup_sn))
        // Shown here first; initData hides it again when no backup exists.
        findViewById<LinearLayout>(R.id.llt_backups_item).visibility = View.VISIBLE
        initTxt(getResString(R.string.o_help))
    }

    fun initData() {
        val user = s
        // The code treats the literal "no_value" as "no logged-in account" and only shows a toast.
        if ("no_value" != user) {
            // "-1" is the default returned when the user has no stored backup.
            val value = PFUtils.get(BaseApplication.getInstance(), "backups_sn", user, "-1") as String//本地是否存在备份sn
            findViewById<TextView>(R.id.tv_hint).setTextColor(getResColor(R.color.text_default_8))
            if ("-1" == value) {
                findViewById<LinearLayout>(R.id.llt_backups_item).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.tv_hint).text = backup_hint_1
            } else {
                findViewById<LinearLayout>(R.id.llt_backups_item).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_hint).text = ""
                // The value is the JSON written by the backup button below, so it carries the time
                // and the name/SN list.
                val bean = gson.fromJson(value, BackupsSNBean::class.java)
                findViewById<TextView>(R.id.tv_time).setText(bean.time)
            }
        } else {
            Tool_Utlis.showToast("获取不到账号信息，请重新登录")
        }
    }

    /**
     * 初始化监听
     */
    private fun initListener() {
        findViewById<LinearLayout>(R.id.llt_backups_item).setOnClickListener(this)
        findViewById<Button>(R.id.btn_backups).setOnClickListener(this)
    }

    override fun onClick(v: View, id: Int) {
        when (id) {
            R.id.llt_backups_item -> startActivity(Intent(this, BackupsSNDesActivity::class.java).putExtra("user", s))
            R.id.btn_backups -> try {
                // The database query runs off the main thread; only the view work and saving
                // happen inside runOnUiThread.
                Tool_ThreadPool.getCachedThreadPool().execute {
                    try {
                    val user = Tool_SharePreference.getUserName()
                    val infos = PriroliaDBOperation.getInstance().queryBaseList(user)
                    runOnUiThread {
                        try {
                        // With no devices, nothing is saved or animated, and any earlier backup
                        // under this user stays untouched.
                        if (infos.size == 0) {
                            Tool_Utlis.showToast(backup_hint_2)
                            return@runOnUiThread
                        }
                        val animation = AnimationUtils.loadAnimation(this@BackupSNActivity, R.anim.anim_rotate)
                        findViewById<ImageView>(R.id.iv_anim).startAnimation(animation)
                        val list = ArrayList<com.prirolia.bean.SNBean>()
                        for (bean in infos) {
                            val name = bean.name
                            val sn = bean.sn
                            list.add(com.prirolia.bean.SNBean(name, sn))
                        }
                        // Each backup is a full snapshot that overwrites the previous value under
                        // the same user key.
                        val bean = BackupsSNBean(Tool_Utlis.getDateTime(0), list)
                        val value = gson.toJson(bean)
                        PFUtils.put(this@BackupSNActivity, "backups_sn", s, value)
                        // The 2000 ms delay keeps the rotation visible. Afterwards initData
                        // reloads the preference, so the item becomes visible and shows the new
                        // time.
                        handler.postDelayed({
                            findViewById<ImageView>(R.id.iv_anim).clearAnimation()
                            initData()
                        }, 2000)
                        } catch (e: Exception) {
                            showBackupError()
                        }
                    }
                    } catch (e: Exception) {
                        // Views may only be touched on the main thread, so a background failure is
                        // routed through runOnUiThread before the red hint is shown.
                        runOnUiThread { showBackupError() }
                    }
                }
            } catch (e: Exception) {
                findViewById<TextView>(R.id.tv_hint).text = backup_hint_3
                findViewById<TextView>(R.id.tv_hint).setTextColor(getResColor(R.color.red))
            }

            R.id.txt -> startActivity(Intent(this, BackupsSNHelpActivity::class.java))
        }
    }

    private fun showBackupError() {
        findViewById<TextView>(R.id.tv_hint).text = backup_hint_3
        findViewById<TextView>(R.id.tv_hint).setTextColor(getResColor(R.color.red))
    }
}
