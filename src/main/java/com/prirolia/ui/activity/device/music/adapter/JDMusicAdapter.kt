/*
 * Fills a RecyclerView list whose rows may hold BCategory or EglSong items, each shown as an icon
 * and a name. Assigning datas replaces the whole list and redraws it. onBindViewHolder picks each
 * row's look from the item's runtime type and wires a click on the row layout to the matching
 * OnItemListener callback.
 */
package com.prirolia.ui.activity.device.music.adapter

import android.annotation.SuppressLint
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.judian.support.jdplay.api.data.resource.BCategory
import com.judian.support.jdplay.api.data.resource.EglSong
import com.prirolia.other.R
import com.prirolia.utils.Tool_Utlis
import com.prirolia.view.GlideCircleTransform
import kotlin.properties.Delegates

class JDMusicAdapter : RecyclerView.Adapter<JDMusicAdapter.Holder>() {
    /**
     * Any assignment calls notifyDataSetChanged, even of the same list; editing the list's
     * contents in place does not, so callers must reassign it after edits.
     */
    var datas: List<*>? by Delegates.observable<List<*>?>(null, { p, o, n ->
        notifyDataSetChanged()
    })

    //region  接口
    var listener: OnItemListener? = null

    /**
     * There is one callback per item type, and each receives the clicked view, the item and the
     * position it was bound at.
     */
    interface OnItemListener {
        fun CallBackBCategory(view: View, bCategory: BCategory, position: Int)
        fun CallBackEglSong(view: View, eglSong: EglSong, position: Int)
    }

    fun setOnItemListener(li: OnItemListener) {
        listener = li
    }
    //endregion

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): Holder {
        return Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_jdmusic, parent, false))
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val model = datas?.get(position)
        if (model is BCategory) {
            // A category without an image path gets a bundled icon matched on its exact name for
            // four known names; any other name shows ic_music_default, which also shows while a
            // remote image loads.
            if (TextUtils.isEmpty(model.imagePath))
                when (model.name) {
                    "电台" -> holder.img_icon.setImageResource(R.drawable.ic_category_radiostation)
                    "广播" -> holder.img_icon.setImageResource(R.drawable.ic_category_broadcast)
                    "音乐" -> holder.img_icon.setImageResource(R.drawable.ic_category_music)
                    "儿童" -> holder.img_icon.setImageResource(R.drawable.ic_category_children)
                    else -> holder.img_icon.setImageResource(R.drawable.ic_music_default)
                }
            else
                Glide.with(Tool_Utlis.context).load(model.imagePath).placeholder(R.drawable.ic_music_default).transform(GlideCircleTransform(Tool_Utlis.context)).into(holder.img_icon)
            holder.txt_title.text = model.name
            // The listener is read when the click happens, so a listener set after binding still
            // gets clicks; the position passed is the one captured at this bind.
            holder.layout.setOnClickListener {
                listener?.CallBackBCategory(it, model, position)
            }
        } else if (model is EglSong) {
            holder.txt_title.text = model.name
            // Songs have no name-based icons: an empty or null path always gives the default
            // drawable.
            if (TextUtils.isEmpty(model.imgPath))
                holder.img_icon.setImageResource(R.drawable.ic_music_default)
            else
                Glide.with(Tool_Utlis.context).load(model.imgPath).placeholder(R.drawable.ic_music_default).transform(GlideCircleTransform(Tool_Utlis.context)).into(holder.img_icon)
            holder.layout.setOnClickListener {
                listener?.CallBackEglSong(it, model, position)
            }
        }
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows; otherwise the count is the list size.
        return if (datas == null)
            return 0
        else {
            val list = datas as MutableList<*>
            list.size
        }
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var img_icon = itemView.findViewById(R.id.img_icon) as ImageView
        var txt_title = itemView.findViewById(R.id.txt_title) as TextView
        var layout = itemView.findViewById(R.id.layout) as LinearLayout
    }
}
