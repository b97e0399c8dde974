/*
 * Shows the photos and videos stored on the phone for one device uid, chosen by the "uid" intent
 * extra, in a four-column grid. getLocalRes scans two folders on a pool thread, keeps files whose
 * names end in that uid, sorts them newest first and hands the list to AlbumAdapter on the UI
 * thread. A tap opens the file in an outside viewer. A long press offers share or delete for the
 * pressed item, which is tracked through albumBean and currentPosition.
 */
package com.prirolia.ui.activity.device.camerawsdk

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.support.v4.content.FileProvider
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.view.View
import com.prirolia.BaseActivity
import com.prirolia.bean.AlbumBean
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.ui.activity.device.camerawsdk.adapter.AlbumAdapter
import com.prirolia.ui.dialog.DialogWithSelectOperation
import com.prirolia.ui.dialog.DialogWithTip
import com.prirolia.utils.Tool_File
import com.prirolia.utils.Tool_SharePreference
import com.prirolia.utils.Tool_Utlis
import kotlinx.android.synthetic.main.activity_camera_wsdk_phone_local.*
import java.io.File
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date

class CameraWSDKPhoneLocalActvity : BaseActivity() {

    /**
     * Only compared against the uid parsed from each file name, so only matching files are listed.
     */
    private lateinit var uid: String
    /**
     * The same list object is filled by the scan thread and given to the adapter as its data, so
     * list indexes and adapter positions line up; the delete path relies on this.
     */
    val array_album = ArrayList<AlbumBean>()
    var albumAdapter: AlbumAdapter? = null
    var albumBean: AlbumBean? = null
    /**
     * Set on every tap or long press. It is used later as the index into array_album when a delete
     * is confirmed.
     */
    var currentPosition = 0

    /**
     * The order matters: the dialog reports index 0 for share and 1 for delete, which the
     * long-press handler maps back to actions.
     */
    private val arrays = mutableListOf(
            getResString(R.string.o_share),
            getResString(R.string.o_delete))

    fun getArrays(): List<String> {
        return arrays
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera_wsdk_phone_local)
        // The uid has to be set before getLocalRes runs, because the scan filters on it.
        uid = intent.getStringExtra("uid")
        initView()
        getLocalRes()
    }

    /**
     * Clicks are handled through the adapter listeners instead, so this override does nothing.
     */
    override fun onClick(view: View, i: Int) {

    }

    private fun initView() {
        initTitle(getResString(R.string.o_camera_phone_local))
        swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // A pull starts a full rescan, which first clears the list.
                getLocalRes()
            }
        })

        albumAdapter = AlbumAdapter()
        albumAdapter?.setOnItemListener(object : AlbumAdapter.OnItemListener {
            override fun callBack(view: View?, position: Int, value: AlbumBean) {
                currentPosition = position
                albumBean = value
                // Any type other than "image" is opened as video/mp4. The FileProvider authority
                // is the package name plus ".fileProvider".
                if (albumBean?.type == "image") {
                    Tool_File.startActionFile(this@CameraWSDKPhoneLocalActvity, File(albumBean?.path), "$packageName.fileProvider", "image/jpeg")
                } else {
                    Tool_File.startActionFile(this@CameraWSDKPhoneLocalActvity, File(albumBean?.path), "$packageName.fileProvider", "video/mp4")
                }
            }
        })
        albumAdapter?.setOnLongItemListener(object : AlbumAdapter.OnItemListener {
            override fun callBack(view: View?, position: Int, value: AlbumBean) {
                currentPosition = position
                albumBean = value
                // The dialog takes its option labels from getArrays, so which is the index of the
                // chosen label.
                val operation = DialogWithSelectOperation(this@CameraWSDKPhoneLocalActvity, resources.getString(R.string.o_selection_operation), getArrays(), object: SimpleOnCallBackListener() {
                    override fun callBack(value: String, which: Int) {
                        when (which) {
                            0 -> {
                                val intent = Intent(Intent.ACTION_SEND)
                                intent.addCategory(Intent.CATEGORY_DEFAULT)
                                val file = File(albumBean?.path)
                                if (file.exists() && file.isFile) {
                                    // From API 24 a content URI from FileProvider is shared with a
                                    // read grant. Older versions share a plain file URI and set
                                    // NEW_TASK instead.
                                    if (Build.VERSION.SDK_INT >= 24) {
                                        val uri = FileProvider.getUriForFile(this@CameraWSDKPhoneLocalActvity, "$packageName.fileProvider", file)
                                        if (albumBean?.type == "image") {
                                            intent.type = "image/jpeg"
                                            intent.putExtra(Intent.EXTRA_STREAM, uri)
                                        } else {
                                            intent.type = "video/mp4"
                                            intent.putExtra(Intent.EXTRA_STREAM, uri)
                                        }
                                        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                                    } else {
                                        if (albumBean?.type == "image") {
                                            intent.type = "image/jpeg"
                                            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
                                        } else {
                                            intent.type = "video/mp4"
                                            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
                                        }
                                        intent.flags =  Intent.FLAG_ACTIVITY_NEW_TASK
                                    }
                                    startActivity(Intent.createChooser(intent, "Share"))
                                } else {
                                    // Shown when the stored path no longer points to an existing
                                    // regular file, so nothing is shared.
                                    Tool_Utlis.showToast(getResString(R.string.backup_hint_4))
                                }
                            }
                            1 -> {
                                val tip = DialogWithTip(this@CameraWSDKPhoneLocalActvity)
                                tip.show()
                                if (albumBean?.type == "image") {
                                    tip.setMessage(getResString(R.string.o_tip_is_delete_this_pic))
                                } else {
                                    tip.setMessage(getResString(R.string.o_tip_is_delete_this_video))
                                }
                                // Buttons are cancel then confirm, so which == 1 means the user
                                // confirmed.
                                tip.setTypeTwo(getResString(R.string.o_cancel), getResString(R.string.o_confirm), object : SimpleOnCallBackListener() {
                                    override fun callBack(which: Int) {
                                        if (which == 1) {
                                            // The item is removed from the list before the file is
                                            // deleted. The adapter gets the same list again on the
                                            // UI thread so it redraws without the item.
                                            array_album.removeAt(currentPosition)
                                            Tool_Utlis.runOnUIThread(Runnable {
                                                albumAdapter?.datas = array_album
                                            })
                                            Tool_File.deleteFile(albumBean?.path)
                                        }
                                    }
                                })
                            }
                        }
                    }
                })
                operation.show()
                operation.setCancelable(true)
            }
        })
        // Four thumbnails per row.
        recyclerView.layoutManager = GridLayoutManager(this, 4)
        recyclerView.adapter = albumAdapter
    }

    /**
     * 获取本地图
     */
    private fun getLocalRes() {
        // Emptied on the UI thread before the scan starts, so the grid shows an empty list until
        // the scan posts its result.
        array_album.clear()
        swipeRefreshLayout.isRefreshing = true
        Tool_ThreadPool.getCachedThreadPool().execute {
            var cataLogName = Tool_SharePreference.getCataLogName()
            // A missing catalog name becomes "", so the folders searched are "/takepic" and
            // "/video" with no catalog part.
            if (cataLogName == null) {
                cataLogName = ""
            }
            val imagePathFromSD = Tool_File.getImagePathFromSD("/$cataLogName/takepic")
            val videoPathFromSD = Tool_File.getVideoPathFromSD("/$cataLogName/video")

            val array_albumBean = ArrayList<AlbumBean>()
            for (i in imagePathFromSD) {
                val albumBean = AlbumBean()
                albumBean.path = i
                // Stripping the folder prefix leaves the bare file name, for example "a_b_c.jpg".
                // Split on "_", this gives uid "c" and time "a b".
                val replace = i.replace(Environment.getExternalStorageDirectory().toString() + "/" + cataLogName + "/takepic/", "")
                val split = replace.split("_")
                // Names that do not split into exactly three parts are skipped, including any uid
                // that itself contains "_".
                if (split.size == 3) {
                    val uid = split[2].replace(".jpg", "")
                    albumBean.uid = uid
                    albumBean.time = split[0] + " " + split[1]
                    albumBean.type = "image"
                    albumBean.path = i

                    // Files whose uid differs from this screen's uid are parsed but not listed.
                    if (uid == this.uid) {
                        array_album.add(albumBean)
                    }
                }
            }
            for (i in videoPathFromSD) {
                val albumBean = AlbumBean()
                albumBean.path = i
                // Videos use the same name format as images, but under "video/" and with ".mp4"
                // removed to get the uid.
                val replace = i.replace(Environment.getExternalStorageDirectory().toString() + "/" + cataLogName + "/video/", "")
                val split = replace.split("_")
                if (split.size == 3) {
                    val uid = split[2].replace(".mp4", "")
                    albumBean.uid = uid
                    albumBean.time = split[0] + " " + split[1]
                    albumBean.type = "video"
                    albumBean.path = i

                    if (uid == this.uid) {
                        array_album.add(albumBean)
                    }
                }
            }
            // Sorted in place on the scan thread before the UI sees the list.
            Collections.sort(array_album, SortComparator())

            // Delays the UI update by 1.5 s after the scan, so the refresh spinner stays visible
            // for at least that long.
            Thread.sleep(1500)

            Tool_Utlis.runOnUIThread(Runnable {
                albumAdapter?.datas = array_album
                // The "no record" layout shows only when no file matched the uid.
                if (array_album.size == 0) {
                    layout_no_record.visibility = View.VISIBLE
                } else {
                    layout_no_record.visibility = View.GONE
                }
                // 刷新动画停止
                swipeRefreshLayout.isRefreshing = false
            })
        }
    }

    /**
     * Parses both time strings on every comparison, through stringToDate.
     */
    inner class SortComparator : Comparator<AlbumBean> {
        override fun compare(lhs: AlbumBean, rhs: AlbumBean): Int {
            val lhsDate = stringToDate(lhs.time)
            val rhsDate = stringToDate(rhs.time)
            // Newest first: an lhs that is earlier than rhs is placed after it. Equal times give 0,
            // and unparsable times go last.
            return compareValues(rhsDate, lhsDate)
        }
    }

    /**
     * Makes a new SimpleDateFormat on each call. Text that does not match the pattern returns
     * null, and the comparator sorts null times after all dated items.
     */
    @SuppressLint("SimpleDateFormat")
    fun stringToDate(dateString: String): Date? {
        val position = ParsePosition(0)
        // Matches the saved file names (yyyy-MM-dd_HH-mm-ss), with the "_" turned into a space
        // as the time is built. Parsing
        // with a ParsePosition returns null on a mismatch instead of throwing.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH-mm-ss")
        return simpleDateFormat.parse(dateString, position)
    }
}
