/*
 * Shows rooms as pager pages, each holding a vertical list of that room's devices. Assigning datas
 * builds one DevAdapter per room in the same order, so a page position indexes both lists. getView
 * reuses page views through a Holder kept in the view tag and swaps in the page's DevAdapter. A
 * device tap reaches the listener with the device and its index within its room. The listener must
 * be set before datas, because each DevAdapter captures it when created.
 */
package com.prirolia.ui.activity.home.move.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.prirolia.bean.DeviceStateBean
import com.prirolia.interfaces.CallBackListener_basebean_position
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.RoomBean
import com.prirolia.utils.DeviceIconUtil
import com.prirolia.utils.DeviceStateUtil
import com.prirolia.view.pagerAdapter.RecyclingPagerAdapter

class DeviceOperationSetAdapter(val context: Context) : RecyclingPagerAdapter() {

    /**
     * Read only when datas is assigned, so later changes do not reach DevAdapters already built.
     */
    var listener: CallBackListener_basebean_position? = null
    var adapterList: MutableList<DevAdapter> = ArrayList()
    /**
     * Copies into the existing list, then rebuilds adapterList so that entry i serves room i. For
     * an empty list both lists end up empty and getCount returns 0.
     */
    var datas: MutableList<RoomBean> = ArrayList()
        set(value) {
            datas.clear()
            datas.addAll(value)
            adapterList.clear()
            for (bean: RoomBean in datas) {
                val adapter: DevAdapter = DevAdapter(listener)
                adapter.datas = bean.deviceList
                adapterList.add(adapter)
            }
            notifyDataSetChanged()
        }

    override fun getView(position: Int, view: View?, container: ViewGroup?): View? {
        var view: View? = view
        var holder: Holder? = null
        // A null view means no recycled page is available, so a new one is inflated and its Holder
        // is stored in the tag for later reuse.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_recyclerview, container, false)
            holder = Holder(view,context)
            view?.tag = holder
        } else {
            holder = view.tag as Holder
        }
        // A reused page keeps its RecyclerView, so only the adapter changes for each position.
        holder?.recyclerView?.adapter = adapterList[position]
        return view
    }

    override fun getCount(): Int {
        return datas.size
    }

    class Holder(view: View?,context: Context){

        var recyclerView: RecyclerView

        init{
            recyclerView = (view?.findViewById(R.id.recyclerView) as RecyclerView?)!!
            recyclerView.layoutManager  = LinearLayoutManager(context)
        }
    }

    /**
     * Lists one room's devices. li is the listener passed from the outer adapter; when it is null,
     * taps do nothing.
     */
    class DevAdapter(val li: CallBackListener_basebean_position?)  : RecyclerView.Adapter<DevAdapter.Holder>() {

        var datas: MutableList<BaseBean> = ArrayList()
            set(value) {
                datas.clear()
                datas.addAll(value)
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder( parent: ViewGroup,  viewType: Int): Holder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_scene_device, parent, false)
            return Holder(view)
        }

        override fun onBindViewHolder( holder: Holder, position: Int) {
            val data: BaseBean = datas[position]
            holder?.img_icon?.setImageResource(DeviceIconUtil.icon(data.sn, data.type, data.subtype, data.isOnline, data.isIscenter))
            val bean: DeviceStateBean = DeviceStateUtil.stateRefresh(data)
            // An empty state hides the label with GONE so it takes no space. The text is also
            // cleared so a reused holder shows no old state.
            if (TextUtils.isEmpty(bean.state)) {
                holder?.txt_state?.text = ""
                holder?.txt_state?.visibility = View.GONE
            } else {
                holder?.txt_state?.text = bean.state
                holder?.txt_state?.visibility = View.VISIBLE
            }
            holder?.txt_title?.text = data.name ?: ""

            // The listener is replaced on every bind so the callback reports the current item and
            // position.
            holder?.layout!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View) {
                    li?.callBack(p0, data, position)
                }
            })
        }

        override fun getItemCount(): Int {
            return datas.size
        }

        inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var img_icon: ImageView
            var txt_title: TextView
            var txt_state: TextView
            var layout: LinearLayout
            init {
                img_icon = itemView.findViewById(R.id.img_icon) as ImageView
                txt_title = itemView.findViewById(R.id.txt_title) as TextView
                txt_state = itemView.findViewById(R.id.txt_state) as TextView
                layout = itemView.findViewById(R.id.layout) as LinearLayout
            }
        }
    }

    fun setOnItemListener(li: CallBackListener_basebean_position) {
        listener = li
    }
}
