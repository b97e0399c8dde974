/*
 * Lists the light station's scene keys, pairing each row's fixed title from a string array with
 * the scene assigned to that key. Assigning datas redraws the whole list. A tap on a row hands the
 * clicked view, its bean and its position to the listener.
 */
package com.prirolia.ui.activity.device.lightstation.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.prirolia.bean.SceneKeyBean
import com.prirolia.other.R
import com.prirolia.utils.Tool_Utlis

/**
 * 情景适配器
 */
class LightStationSceneAdapter(var context: Context) : RecyclerView.Adapter<LightStationSceneAdapter.Holder>() {

    interface OnItemListener {
        fun onCallBack(view: View, sceneKeyBean: SceneKeyBean, position: Int)
    }

    var listener: OnItemListener? = null

    var datas: List<SceneKeyBean> = mutableListOf()
        set(value) {
            // Any assignment, even of the same list, rebinds every row because the setter always
            // notifies.
            field = value
            notifyDataSetChanged()
        }

    //情景显示的对应的文字
    val sceneLists = context.resources.getStringArray(R.array.o_lightstation_sence_model)


    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout = itemView.findViewById(R.id.layout)
        var txt_title: TextView = itemView.findViewById(R.id.txt_title)
        var txt_state: TextView = itemView.findViewById(R.id.txt_state)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_lightstation, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val data = datas[position]
        // The title comes from the position, not the bean, so datas must not have more entries
        // than the string array, or this throws.
        holder.txt_title.text = sceneLists[position]

        // isEmpty treats null and an empty name alike, so a key with no scene shows the not-set
        // text in the default colour, while an assigned scene shows its name in blue.
        if (TextUtils.isEmpty(data.sceneName)) {
            holder.txt_state.text = Tool_Utlis.getResString(R.string.o_not_set)
            holder.txt_state.setTextColor(Tool_Utlis.getResColor(R.color.text_default_6))
        } else {
            holder.txt_state.text = data.sceneName
            holder.txt_state.setTextColor(Tool_Utlis.getResColor(R.color.blue))
        }

        holder.layout.setOnClickListener {
            // Passes the bean and position captured at this bind.
            listener?.onCallBack(it, data, position)
        }
    }

    override fun getItemCount(): Int {
        return datas.size
    }


    fun setOnItemLisenter(listener: OnItemListener) {
        this.listener = listener
    }

}
