/*
 * Binds a list of SN beans to a list view, showing each entry's name and its serial number with an
 * SN- prefix. Assigning datas refreshes the view, and rows reuse inflated views through a holder
 * stored in the view tag.
 */
package com.prirolia.ui.activity.set.backup_sn.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.prirolia.bean.SNBean
import com.prirolia.other.R

class BackupsSNDesAdapter : BaseAdapter() {
    /**
     * Reassigning the list, including to null, triggers notifyDataSetChanged so the rows redraw.
     */
    var datas: List<SNBean>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getCount(): Int {
        // A null list gives zero rows, so getView only reaches datas!! once a list has been set.
        return if (datas==null) 0 else datas!!.size
    }

    override fun getItem(position: Int): Any? = null
    override fun getItemId(position: Int): Long = 0

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val viewHolder: ViewHolder
        val view: View
        // Only new rows inflate the layout and build a holder; recycled rows read their holder
        // back from view.tag.
        if (convertView == null) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.item_backups_des, parent, false)
            viewHolder = ViewHolder()
            viewHolder.tv_name = view.findViewById(R.id.tv_name) as TextView?
            viewHolder.tv_sn = view.findViewById(R.id.tv_sn) as TextView?
            view.tag = viewHolder
        } else {
            view = convertView
            viewHolder = view.tag as ViewHolder
        }
        val backBean = datas!![position]
        viewHolder.tv_name!!.text = backBean.name
        // For example, sn 1234 is shown as SN-1234.
        viewHolder.tv_sn!!.text = "SN-" + backBean.sn
        return view
    }

    class ViewHolder {
        internal var tv_name: TextView? = null
        internal var tv_sn: TextView? = null
    }
}
