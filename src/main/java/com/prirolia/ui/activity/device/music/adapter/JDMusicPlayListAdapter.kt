/*
 * Shows a JdSong playlist as numbered text rows, colouring the row at currentPosition blue and all
 * others gray. Assigning datas redraws the list, and a tap on a row reports its song and position
 * to the registered OnItemListener.
 */
package com.prirolia.ui.activity.device.music.adapter

import android.annotation.SuppressLint
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.judian.support.jdplay.api.data.JdSong
import com.prirolia.other.R
import com.prirolia.utils.Tool_Utlis
import kotlin.properties.Delegates

class JDMusicPlayListAdapter : RecyclerView.Adapter<JDMusicPlayListAdapter.Holder>() {

    var datas: List<JdSong>? by Delegates.observable<List<JdSong>?>(null, { p, o, n ->
        notifyDataSetChanged()
    })

    /**
     * Holds the index of the highlighted row. It is a plain field, so after changing it the caller
     * must refresh the rows for the new colour to show.
     */
    var currentPosition = 0

    //region  接口
    var listener: OnItemListener? = null

    interface OnItemListener {
        fun CallBack(view: View, jdSong: JdSong, position: Int)
    }

    fun setOnItemListener(li: OnItemListener) {
        listener = li
    }
    //endregion

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): Holder {
        return Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_jdmusic_playlist, parent, false))
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val model = datas?.get(position) as JdSong
        // Numbering is one-based: position 0 with song name A and singers B reads "1.  A - B".
        holder.txt_title.text = "${position + 1}.  ${model.song_name} - ${model.singers}"
        // Both branches set a colour because recycled holders keep the previous row's colour.
        if (currentPosition == position) {
            holder.txt_title.setTextColor(ContextCompat.getColor(Tool_Utlis.context, R.color.blue));
        } else {
            holder.txt_title.setTextColor(ContextCompat.getColor(Tool_Utlis.context, R.color.gary));
        }
        holder.layout.setOnClickListener {
            listener?.CallBack(it, model, position)
        }
    }

    /**
     * Returns zero rows when datas is null, and otherwise its size.
     */
    override fun getItemCount(): Int {
        return if (datas == null)
            return 0
        else {
            val list = datas as MutableList<*>
            list.size
        }
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txt_title = itemView.findViewById(R.id.txt_title) as TextView
        var layout = itemView.findViewById(R.id.layout) as RelativeLayout
    }
}
