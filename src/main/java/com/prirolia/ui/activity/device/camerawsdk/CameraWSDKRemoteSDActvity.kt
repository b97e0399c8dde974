/*
 * Lists the recordings on a camera's memory card and opens one for playback. A CameraPlayBackModel
 * registered for the uid reports entries one at a time through onPlayBack, and they pile up in
 * datas until an entry flagged as the end arrives. On that flag, on the UI thread, the list is
 * sorted newest first, handed to RemoteSDAdapter, and the empty-state layout is shown or hidden.
 * Pull to refresh empties datas and asks the model for the list again. Tapping a row starts
 * CameraWSDKPlayBackActvity with that entry and the uid.
 */
package com.prirolia.ui.activity.device.camerawsdk

import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.prirolia.BaseActivity
import com.prirolia.bean.WSDKCameraPlayBackBean
import com.prirolia.other.R
import com.prirolia.ui.activity.device.camerawsdk.adapter.RemoteSDAdapter
import com.prirolia.ui.activity.device.camerawsdk.model.CameraPlayBackModel
import com.prirolia.utils.Tool_Utlis
import kotlinx.android.synthetic.main.activity_camera_wsdk_remote_sd.*

import java.io.Serializable
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.Date

class CameraWSDKRemoteSDActvity : BaseActivity(), CameraPlayBackModel.OnCurrentPlayBackListListener {

    private lateinit var uid: String

    // Created on first access
    private var cameraPlayBackModel: CameraPlayBackModel? = null
        get() {
            field = field ?: CameraPlayBackModel()
            return field
        }

    /**
     * Collects entries between the start of a listing and its end marker; only onPlayBack adds to
     * it and only a refresh clears it.
     */
    private val datas = ArrayList<WSDKCameraPlayBackBean>()

    private var remoteSDAdapter: RemoteSDAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera_wsdk_remote_sd)

        uid = intent.getStringExtra("uid")

        initView()
        initData()
    }

    private fun initView() {
        initTitle(getResString(R.string.o_camera_memory_card))

        swipeRefreshLayout.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            // Cleared first so a refreshed listing does not add to the old one.
            datas.clear()
            cameraPlayBackModel?.getPlayBackFileList()
        })

        recyclerView.layoutManager = LinearLayoutManager(this)
        remoteSDAdapter = RemoteSDAdapter()
        remoteSDAdapter?.setOnItemListener(object : RemoteSDAdapter.OnItemListener {
            override fun callBack(view: View?, position: Int, value: WSDKCameraPlayBackBean) {
                startActivity(Intent(this@CameraWSDKRemoteSDActvity, CameraWSDKPlayBackActvity::class.java)
                        .putExtra("playBackBean", value as Serializable)
                        .putExtra("uid", uid))
            }
        })
        recyclerView.adapter = remoteSDAdapter
    }

    private fun initData() {
        cameraPlayBackModel?.register()
        cameraPlayBackModel?.setCurrentPlayBackListListener(uid, this)
        // The loading indicator stays until onPlayBack sees the end marker or onGetFail runs.
        Tool_Utlis.showLoading(this, getResString(R.string.o_loading))
    }

    override fun onDestroy() {
        cameraPlayBackModel?.clear()
        cameraPlayBackModel?.unregister()
        super.onDestroy()
    }

    override fun onPlayBack(playBackBean: WSDKCameraPlayBackBean) {
        // An entry with bEnd equal to 1 only marks the end of the listing and is not itself added.
        if (playBackBean.getbEnd() == 1) {
            Tool_Utlis.runOnUIThread(Runnable {
                swipeRefreshLayout.isRefreshing = false
                Tool_Utlis.hideLoading(this)
                Collections.sort(datas, SortComparator())
                remoteSDAdapter?.datas = datas
                if (datas.size == 0) {
                    layout_no_record.visibility = View.VISIBLE
                } else {
                    layout_no_record.visibility = View.GONE
                }
            })
        } else {
            datas.add(playBackBean)
        }
    }

    override fun onGetFail() {
        swipeRefreshLayout.isRefreshing = false
        layout_no_record.visibility = View.VISIBLE
        Tool_Utlis.hideLoading(this)
        Tool_Utlis.showToast(getResString(R.string.o_tip_obtain_fail))
    }

    inner class SortComparator : Comparator<WSDKCameraPlayBackBean> {

        /**
         * Returns 1 when lhs is earlier, so later recordings come first. Equal times give 0, and
         * unparsable times go last.
         */
        override fun compare(lhs: WSDKCameraPlayBackBean, rhs: WSDKCameraPlayBackBean): Int {
            val first = stringToDate(getTime(lhs.path))
            val second = stringToDate(getTime(rhs.path))
            return compareValues(second, first)
        }
    }

    /**
     * Parsing with a ParsePosition returns null instead of throwing when the text does not match,
     * which is how the comparator gets null for unparsable paths; the pattern uses the default
     * locale and time zone.
     */
    fun stringToDate(dateString: String): Date? {
        val position = ParsePosition(0)
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return simpleDateFormat.parse(dateString, position)
    }

    /**
     * Takes the first 14 characters of a path laid out as yyyyMMddHHmmss and rebuilds them as
     * yyyy-MM-dd HH:mm:ss for stringToDate; a path shorter than 14 characters makes substring
     * throw.
     */
    fun getTime(time: String): String {
        val dateString = time.substring(0, 14)
        val year = dateString.substring(0, 4)
        val month = dateString.substring(4, 6)
        val day = dateString.substring(6, 8)
        val hour = dateString.substring(8, 10)
        val minute = dateString.substring(10, 12)
        val second = dateString.substring(12, 14)
        return "$year-$month-$day $hour:$minute:$second"
    }

    override fun onClick(view: View, id: Int) {
    }
}
