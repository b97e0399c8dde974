/*
 * Shows room names as rows, each a third of the screen's short side wide, and highlights the row
 * at index. Tapping a row moves index to it, redraws the rows, then reports the view, room and
 * position to listener. Assigning datas replaces the contents of the existing list and redraws
 * every row.
 */
package com.prirolia.ui.activity.home.move.adapter

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.prirolia.interfaces.CallBackListener_roombean_position
import com.prirolia.other.R
import com.prirolia.sdk.bean.RoomBean
import com.prirolia.utils.Tool_Utlis

class SceneRoomAdapter(var context: Context): RecyclerView.Adapter<SceneRoomAdapter.Holder>() {

    var listener: CallBackListener_roombean_position? = null
    var datas: MutableList<RoomBean> = mutableListOf()
        set(value) {
            field.clear()
            field.addAll(value)
            notifyDataSetChanged()
        }

    /**
     * The old row is notified before the new value is stored, so both rows rebind. For example,
     * going from 0 to 2 refreshes row 0 as unselected and row 2 as selected.
     */
    var index = 0
        set(value) {
            notifyItemChanged(field)
            field = value
            notifyItemChanged(value)
        }

    inner class Holder(itemView: View):RecyclerView.ViewHolder(itemView) {
        var layout: RelativeLayout = itemView.findViewById(R.id.layout)
        var txt: TextView = itemView.findViewById(R.id.txt)

        /**
         * This runs once per created holder. In portrait, a screen width of 1080 gives each row a
         * width of 360.
         */
        init {
            // Each item takes a third of the screen's short side
            val linearLayoutParams = layout.layoutParams

            if (Tool_Utlis.getOrientation().orientation == Configuration.ORIENTATION_LANDSCAPE){
                linearLayoutParams.width = Tool_Utlis.getScreenHeight() / 3
            }else{
                linearLayoutParams.width = Tool_Utlis.getScreenWidth() / 3
            }
            layout.layoutParams = linearLayoutParams
        }
    }

    override fun getItemCount(): Int = datas.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_operation_room,parent,false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val data = datas[position]

        holder.txt.text = data.roomName
        // Only the row equal to index is highlighted, so if index is past the end of datas, no row
        // is.
        if (index == position){
            holder.txt.setBackgroundResource(R.drawable.shape_round_100_white)
            holder.txt.setTextColor(ContextCompat.getColor(context, R.color.blue))
        } else {
            // Colour 0 is transparent, which clears the rounded drawable left on a recycled row
            // that was selected before.
            holder.txt.setBackgroundColor(0)
            holder.txt.setTextColor(Color.WHITE)
        }
        holder.layout.setOnClickListener {
            // Setting index already refreshes the old and new rows, and notifyDataSetChanged then
            // rebinds every row. The listener runs last, so it sees the new selection.
            index = position
            notifyDataSetChanged()
            listener?.callBack(it, data, position)
        }
    }

    fun setOnItemListener(li: CallBackListener_roombean_position?) {
        listener = li
    }
}
