/*
 * Shows album items in a RecyclerView. Entries whose type is "image" are decoded from their local
 * path, and every other type is treated as a video, with one frame as its thumbnail and a play
 * icon on top. Each tile's height depends on screen width and orientation. Taps and long presses
 * go to optional listeners along with the position and the item.
 */
package com.prirolia.ui.activity.device.camerawsdk.adapter

import android.content.res.Configuration
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import com.prirolia.bean.AlbumBean
import com.prirolia.other.R
import com.prirolia.utils.Tool_File
import com.prirolia.utils.Tool_Utlis

class AlbumAdapter : RecyclerView.Adapter<AlbumAdapter.Holder>() {

    /**
     * Replacing the list redraws every row.
     */
    var datas: List<AlbumBean> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var listener: OnItemListener? = null
    var longListener: OnItemListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(parent?.context).inflate(R.layout.item_album, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Binding reads files directly: a bitmap load for images, or a frame extraction for
        // videos, each time a row is bound.
        val data = datas[position]
        if (data.type == "image") {
            holder?.img?.setImageBitmap(Tool_File.getLoacalBitmap(data.path))
            holder?.img_play?.visibility = View.GONE
        } else {
            holder?.img?.setBackgroundColor(Color.TRANSPARENT)
            holder?.img_play?.visibility = View.VISIBLE
            // Use a frame of the video as its thumbnail
            val media = MediaMetadataRetriever()
            try {
                // A failure in setDataSource or frame extraction is not caught here, but the
                // finally block still releases the retriever.
                media.setDataSource(data.path)
                holder?.img?.setImageBitmap(media.frameAtTime)
            } finally {
                media.release()
            }
        }
        holder?.layout?.setOnClickListener {
            listener?.callBack(it, position, data)
        }
        holder?.layout?.setOnLongClickListener {
            longListener?.callBack(it, position, data)
            // Returning false leaves the long press unconsumed.
            false
        }
    }

    override fun getItemCount(): Int = datas.size

    fun setOnLongItemListener(li: OnItemListener) {
        longListener = li
    }

    fun setOnItemListener(li: OnItemListener) {
        listener = li
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Casts assume item_album holds these three views with these ids.
         */
        val layout = itemView?.findViewById(R.id.layout) as RelativeLayout
        val img = itemView?.findViewById(R.id.img) as ImageView
        val img_play = itemView?.findViewById(R.id.img_play) as ImageView

        /**
         * In portrait a tile is a quarter of the screen width, and in landscape an eighth. For
         * example, width 1080 in portrait gives 270 px, and the play icon gets 270 / 2.5 = 108 px
         * square.
         */
        init {
            val lp = layout.layoutParams
            val img_play_lp = img_play.layoutParams
            if (Tool_Utlis.getOrientation()!!.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                lp.height = Tool_Utlis.getScreenWidth() / 8
            } else {
                lp.height = Tool_Utlis.getScreenWidth() / 4
            }
            layout.layoutParams = lp
            img_play_lp.width = (lp.height / 2.5).toInt()
            img_play_lp.height = (lp.height / 2.5).toInt()
            img_play.layoutParams = img_play_lp
        }
    }

    interface OnItemListener {
        fun callBack(view: View?, index: Int, value: AlbumBean)
    }
}
