/*
 * Shows a list of SceneBean rows in two modes chosen by isSort. In normal mode each row has a
 * switch icon whose tap goes to swithlistener. In sort mode each row has a drag handle instead,
 * and touching it calls dragListener.onStarDrag. The drag machinery then calls onItemMove, which
 * reports the move through dragListener.onSort and swaps the two entries in datas. Row click and
 * long-click go to listener and longlistener, which are set through the setOn… methods.
 */
package com.prirolia.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.lyzn.smart.R
import com.prirolia.interfaces.CallBackListener_scenebean_position
import com.prirolia.sdk.bean.SceneBean
import com.prirolia.utils.SceneIconUtil
import com.prirolia.view.recyclerviewItemTouch.AdapterCallBack
import com.prirolia.view.recyclerviewItemTouch.onStartDragListener

import java.util.ArrayList
import java.util.Collections

class SceneAdapter(private val dragListener: onStartDragListener) : RecyclerView.Adapter<SceneAdapter.Holder>(), AdapterCallBack {
    /**
     * Decides which layout onBindViewHolder applies; change it through sort() so that all visible
     * rows are rebound.
     */
    var isSort = false
    private var listener: CallBackListener_scenebean_position? = null
    private var longlistener: CallBackListener_scenebean_position? = null
    private var swithlistener: CallBackListener_scenebean_position? = null
    private var sceneIconUtil = SceneIconUtil()
    /**
     * Owned by the adapter; setDatas copies the caller's entries in, so later structural changes
     * to the caller's list do not reach it.
     */
    private val datas: MutableList<SceneBean> = ArrayList()

    /**
     * Returns the adapter's own list, not a copy, so a caller holding it sees the swaps made by
     * onItemMove.
     */
    fun getDatas(): List<SceneBean> = datas

    fun setDatas(value: List<SceneBean>) {
        this.datas.clear()
        this.datas.addAll(value)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_scene, parent, false))
    }

    /**
     * Every branch sets visibility explicitly, because a recycled holder may still carry the state
     * of the other mode.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        if (isSort) {
            holder.img_icon.setImageResource(sceneIconUtil.icon(datas[position].imageno))
            holder.txt_title.text = datas[position].name
            holder.layout.visibility = View.VISIBLE
            holder.img_drag.visibility = View.VISIBLE
            holder.img_swith.visibility = View.GONE
            // Clears the switch listener so that a holder recycled from normal mode cannot still
            // fire it while hidden.
            holder.img_swith.setOnClickListener(null)
        } else {
            if (datas.size == position) {
                holder.layout.visibility = View.GONE
            } else {
                holder.img_drag.visibility = View.GONE
                holder.img_swith.visibility = View.VISIBLE
                holder.layout.visibility = View.VISIBLE
                holder.img_icon.setImageResource(sceneIconUtil.icon(datas[position].imageno))
                holder.txt_title.text = datas[position].name
                // The switch lambda looks up datas[position] with the position captured at bind
                // time. notifyItemMoved does not rebind, so after a move the lambda keeps its old
                // position until the next rebind.
                holder.img_swith.setOnClickListener { v ->
                    swithlistener?.callBack(v, datas[position], position)
                }
            }
        }
        // Click and long-click read holder.adapterPosition when the event happens, so they follow
        // rows moved by dragging; the NO_POSITION guard skips events while the holder has no
        // position. Returning true consumes the long press, so a plain click is not also
        // delivered.
        holder.layout.setOnLongClickListener { v ->
            val pos = holder.adapterPosition
            if (longlistener != null && pos != RecyclerView.NO_POSITION) {
                longlistener?.callBack(v, datas[pos], pos)
            }
            true
        }
        holder.layout.setOnClickListener { v ->
            val pos = holder.adapterPosition
            if (pos != RecyclerView.NO_POSITION) {
                listener?.callBack(v, datas[pos], pos)
            }
        }
        // The drag starts on ACTION_DOWN on the handle, with no long press needed. Returning false
        // leaves the event to other handlers.
        holder.img_drag.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    dragListener.onStarDrag(holder)
                }
                return false
            }
        })
    }

    fun setOnItemListener(li: CallBackListener_scenebean_position) {
        this.listener = li
    }

    fun setOnItemLongListener(li: CallBackListener_scenebean_position) {
        this.longlistener = li
    }

    fun setOnSwithlistener(li: CallBackListener_scenebean_position) {
        this.swithlistener = li
    }

    /**
     * Swaps exactly two entries. For example, a move from 2 to 3 exchanges datas[2] and datas[3]
     * after dragListener.onSort(2, 3) has been called.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        dragListener.onSort(fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
        Collections.swap(datas, fromPosition, toPosition)
        return false
    }

    /**
     * Rebinds every row so that the handle or the switch appears at once.
     */
    fun sort(isSort: Boolean) {
        this.isSort = isSort
        notifyDataSetChanged()
    }

    inner class Holder : RecyclerView.ViewHolder {
        var img_icon: ImageView
        var img_drag: ImageView
        var img_swith: ImageView
        val txt_title: TextView
        var layout: LinearLayout

        constructor(itemView: View) : super(itemView) {
            img_icon = itemView.findViewById(R.id.img_icon)
            img_drag = itemView.findViewById(R.id.img_drag)
            img_swith = itemView.findViewById(R.id.img_swith)
            txt_title = itemView.findViewById(R.id.txt_title)
            layout = itemView.findViewById(R.id.layout)
        }
    }
}
