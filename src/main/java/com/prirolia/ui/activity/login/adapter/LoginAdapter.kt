/*
 * Shows saved accounts as a list of rows, each with the user name and a clear icon. setDatas
 * replaces the whole list and redraws it. Each row gets a rounded background that depends on where
 * it sits in the list. Taps are passed to the listener: a tap on the row calls onSelector, and a
 * tap on the clear icon calls onDelete.
 */
package com.prirolia.ui.activity.login.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.prirolia.other.R
import com.prirolia.sdk.bean.UserBean

class LoginAdapter : RecyclerView.Adapter<LoginAdapter.Holder>() {

    /**
     * The adapter owns this list. setDatas copies the entries into it, so later changes to the
     * caller's list do not show up here.
     */
    val datas: MutableList<UserBean> = ArrayList()

    var listener: onItemListener? = null

    /**
     * 设置数据源
     * @param value
     */
    fun setDatas(value: List<UserBean>) {
        datas.clear()
        datas.addAll(value)
        // The whole list is redrawn, so every row's background is worked out again, including the
        // rows that become the new first or last.
        notifyDataSetChanged()
    }

    /**
     * 设置监听器
     * @param li
     */
    fun setOnItemListener(li: onItemListener) {
        listener = li
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        var view = LayoutInflater.from(parent.context).inflate(R.layout.item_login_user, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val userbean = datas[position]
        holder.txt_name.text = userbean.username
        // With a single row, position 0 is also the last row, and this first branch wins, so the
        // row gets only the top-rounded shape.
        if (position == 0) {
            holder.layout.setBackgroundResource(R.drawable.selector_round_top_5_white_to_gray)
        } else if (position == datas.size - 1) {
            holder.layout.setBackgroundResource(R.drawable.selector_round_bottom_5_white_to_gray)
        } else {
            holder.layout.setBackgroundResource(R.drawable.selector_round_0_white_to_gray)
        }
        // The listener is read when the tap happens, not when the row is bound, so a listener set
        // after binding still gets the tap.
        holder.layout.setOnClickListener { listener?.onSelector(userbean) }
        // The position passed on is the one the row had when it was bound.
        holder.img_clear.setOnClickListener { listener?.onDelete(userbean, position) }
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * 设置监听器的接口
     */
    interface onItemListener {
        fun onSelector(userbean: UserBean)
        fun onDelete(userbean: UserBean, position: Int)
    }

    /**
     * 自定义Holder
     */
    inner class Holder : RecyclerView.ViewHolder {
        /**
         * Each view is looked up once per holder, and the holder is reused for every row it binds.
         */
        constructor(itemView: View) : super(itemView) {
            layout = itemView.findViewById(R.id.layout) as RelativeLayout
            txt_name = itemView.findViewById(R.id.txt_name) as TextView
            img_clear = itemView.findViewById(R.id.img_clear) as ImageView
        }

        var layout: RelativeLayout
        var txt_name: TextView
        var img_clear: ImageView
    }

}
