/*
 * Shows scenes as a single-choice list: each row gets an icon looked up from the scene's image
 * number and the scene name, and a dot marks the row whose id matches the stored selected id. The
 * caller supplies the list and the first selected id together through setDatasAndDefaultSceneId.
 * Tapping a row moves the selection to that scene, reports it to the registered listener and
 * redraws every row.
 */
package com.prirolia.ui.activity.publics.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.prirolia.other.R
import com.prirolia.sdk.bean.SceneBean
import com.prirolia.utils.SceneIconUtil

class SelectSceneAdapter : RecyclerView.Adapter<SelectSceneAdapter.Holder>() {

    private var datas: List<SceneBean> = arrayListOf()
    private var listener: OnItemListener? = null

    interface OnItemListener {
        fun onCallBack(view: View, sceneBean: SceneBean, position: Int)
    }

    /**
     * Id of the selected scene, compared with each row's id during binding; both the setter and a
     * row tap change it.
     */
    private var sceneId: String = ""
    private val sceneIconUtil = SceneIconUtil()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectSceneAdapter.Holder = Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_select_scene, parent, false))

    override fun onBindViewHolder(holder: SelectSceneAdapter.Holder, position: Int) {
        val data = datas[position!!]

        holder.img_icon.setImageResource(sceneIconUtil.icon(data.imageno))
        holder.txt_title.text = data.name

        if (sceneId == data.id) {
            holder.img_dot.visibility = View.VISIBLE
        } else {
            holder.img_dot.visibility = View.GONE
        }

        // The handler keeps this row's data and position from bind time. Redrawing the whole list
        // afterward clears the dot from the previously selected row, since only the new id matches
        // now.
        holder.layout.setOnClickListener {
            sceneId = data.id
            listener?.onCallBack(it, data, position)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = datas.size

    fun setDatasAndDefaultSceneId(datas: List<SceneBean>, sceneId: String) {
        this.datas = datas
        this.sceneId = sceneId

        notifyDataSetChanged()
    }

    fun setOnItemLisenter(listener: OnItemListener) {
        this.listener = listener
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: RelativeLayout = itemView.findViewById(R.id.layout)
        var img_icon: ImageView = itemView.findViewById(R.id.img_icon)
        var txt_title: TextView = itemView.findViewById(R.id.txt_title)
        var img_dot: ImageView = itemView.findViewById(R.id.img_dot)
    }
}
