/*
 * Lists SD-card recordings in a RecyclerView, one row per WSDKCameraPlayBackBean, with each row's
 * text built from the bean's path by getTime. Assigning datas redraws the whole list. A tap on a
 * row's layout is passed to the OnItemListener, if one is set, together with the row position and
 * its bean.
 */
package com.prirolia.ui.activity.device.camerawsdk.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.prirolia.bean.WSDKCameraPlayBackBean
import com.prirolia.other.R

import java.util.ArrayList

class RemoteSDAdapter : RecyclerView.Adapter<RemoteSDAdapter.Holder>() {

    var listener: OnItemListener? = null

    /**
     * The setter stores the given list itself and calls notifyDataSetChanged, so edits made to
     * that list later are not shown until it is assigned again.
     */
    var datas: List<WSDKCameraPlayBackBean> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_camera_wsdk_remote_sd, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val data = datas[position]
        holder.txt.text = getTime(data.path)
        holder.layout.setOnClickListener {
            // The position and bean are captured when the row is bound, while the listener is read
            // at click time.
            if (listener != null) listener!!.callBack(it, position, data)
        }
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    fun setOnItemListener(li: OnItemListener) {
        this.listener = li
    }

    interface OnItemListener {
        fun callBack(view: View?, position: Int, value: WSDKCameraPlayBackBean)
    }

    /**
     * Regroups the first 14 characters as four, then five pairs of two; for example, a path
     * starting 12345678901234 gives 1234-56-78 90:12:34. A string shorter than 14 characters makes
     * substring throw.
     */
    fun getTime(time: String): String {
        val str = time.substring(0, 14)
        val y = str.substring(0, 4)
        val m = str.substring(4, 6)
        val d = str.substring(6, 8)
        val h = str.substring(8, 10)
        val mi = str.substring(10, 12)
        val s = str.substring(12, 14)
        return "$y-$m-$d $h:$mi:$s"
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val layout = itemView.findViewById<View>(R.id.layout) as RelativeLayout
        val txt = itemView.findViewById<View>(R.id.txt) as TextView
    }
}
