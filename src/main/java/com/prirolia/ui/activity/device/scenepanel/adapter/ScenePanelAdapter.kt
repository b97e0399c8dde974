/*
 * Lists scene panel buttons, one row per SceneKeyBean, each labelled by its position and showing
 * either its bound scene name or a not-set text. Assigning datas redraws the list, and a row tap
 * is passed to the optional listener together with its bean and position.
 */
package com.prirolia.ui.activity.device.scenepanel.adapter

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

class ScenePanelAdapter: RecyclerView.Adapter<ScenePanelAdapter.Holder>() {

    /**
     * While null, row taps are ignored.
     */
    var listener: OnItemListener? = null
    fun setOnItemLisenter(listener: OnItemListener) {
        this.listener = listener;
    }

    interface OnItemListener {
        fun CallBack(view: View, sceneKeyBean: SceneKeyBean, position: Int)
    }

    /**
     * The setter refreshes the whole list, so a new list must be assigned; changing the old list
     * in place does not redraw.
     */
    var datas: List<SceneKeyBean> = ArrayList<SceneKeyBean>()
    set(value) {
        field = value
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_scene_panel, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val t = datas[position]
        // Labels start at one, so position 0 shows the button text followed by 1.
        holder.txt_title.text = Tool_Utlis.getResString(R.string.o_button) + ( position + 1 )
        // A null or empty scene name counts as unset and is shown in the default color; a named
        // scene is shown in blue.
        if (TextUtils.isEmpty(t.sceneName)) {
            holder.txt_state.setText(Tool_Utlis.getResString(R.string.o_not_set))
            holder.txt_state.setTextColor(Tool_Utlis.getResColor(R.color.text_default_6))
        } else {
            holder.txt_state.setText(t.sceneName)
            holder.txt_state.setTextColor(Tool_Utlis.getResColor(R.color.blue))
        }
        // The listener is read at click time, so setting it after binding still works; the
        // position is the one captured at bind time.
        holder.layout.setOnClickListener { listener?.CallBack(it, t, position) }
    }

    override fun getItemCount(): Int  = datas.size

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout = itemView.findViewById(R.id.layout)
        var txt_title: TextView = itemView.findViewById(R.id.txt_title)
        var txt_state: TextView = itemView.findViewById(R.id.txt_state)
    }
}
