/*
 * Lists devices on the home screen in a RecyclerView, replacing its whole list and refreshing on
 * each setDatas call. Binding picks an icon from DeviceIconUtil and derives online state,
 * quick-function state and a status text through DeviceStateUtil.stateRefresh. From that it shows
 * either a quick switch or an arrow. Switch toggles go straight to DevicePowerUtil.control, and
 * row taps and long presses go to optional caller-set listeners.
 */
package com.prirolia.adapter

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.kyleduo.switchbutton.SwitchButton
import com.lyzn.smart.R
import com.prirolia.interfaces.CallBackListener_basebean_position
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.utils.DeviceIconUtil
import com.prirolia.utils.DevicePowerUtil
import com.prirolia.utils.DeviceStateUtil

/**首页-设备-适配器**/
class HomeDeviceAdapter : RecyclerView.Adapter<HomeDeviceAdapter.Holder>() {
    /**
     * Backing device list, public but replaced only through setDatas so the view is notified.
     */
    val datas: MutableList<BaseBean> = mutableListOf()
    var listener: CallBackListener_basebean_position? = null
    var longListener: CallBackListener_basebean_position? = null

    fun setDatas(datas: List<BaseBean>) {
        this.datas.clear()
        this.datas.addAll(datas)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_device, parent, false)
        return Holder(view)
    }

    /**
     * Each bind resets every varying view and re-attaches listeners, since holders are reused for
     * other devices.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = datas[position]
        holder.img_icon.setImageResource(DeviceIconUtil.icon(bean.sn, bean.type, bean.subtype, bean.isOnline, bean.isIscenter))
        // A null name shows two spaces rather than an empty title.
        holder.txt_title.text = bean.name ?: "  "
        val deviceStateBean = DeviceStateUtil.stateRefresh(bean)
        // The switch appears only when the device is online and has a quick function; every other
        // case shows the arrow.
        if (deviceStateBean.online) {//在线
            if (deviceStateBean.hasFast) {//有快捷功能
                holder.switchButton.visibility = View.VISIBLE
                holder.img_arrow.visibility = View.GONE
                // Uses the no-event setter because the change listener still attached here belongs
                // to whichever device this recycled holder showed before.
                holder.switchButton.setCheckedNoEvent(deviceStateBean.fastOn)
            } else {
                holder.switchButton.visibility = View.GONE
                holder.img_arrow.visibility = View.VISIBLE
            }
        } else {
            holder.switchButton.visibility = View.GONE
            holder.img_arrow.visibility = View.VISIBLE
        }
        // A null or empty state hides the label entirely so it takes no space.
        if (TextUtils.isEmpty(deviceStateBean.state)) {
            holder.txt_state.text = ""
            holder.txt_state.visibility = View.GONE
        } else {
            holder.txt_state.text = deviceStateBean.state
            holder.txt_state.visibility = View.VISIBLE
        }
        //快捷功能switchButton监听
        holder.switchButton.setOnCheckedChangeListener { _, isChecked ->
            DevicePowerUtil.control(bean, isChecked)
        }
        //条目事件监听
        holder.layout.setOnClickListener {
            // The position passed is the one captured at bind time.
            listener?.callBack(it, bean, position)
        }
        holder.layout.setOnLongClickListener {
            longListener?.callBack(it, bean, position)
            // Returning true consumes the long press so no ordinary click follows.
            true
        }
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * Passing null removes the tap listener.
     */
    fun setOnItemListener(li: CallBackListener_basebean_position?) {
        listener = li
    }

    /**
     * Passing null removes the long-press listener.
     */
    fun setOnItemLongListener(li: CallBackListener_basebean_position?) {
        longListener = li
    }

    /**
     * Looks up each child view once per holder instead of on every bind.
     */
    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var img_icon: ImageView = itemView.findViewById(R.id.img_icon)
        var img_arrow: ImageView = itemView.findViewById(R.id.img_arrow)
        var txt_title: TextView = itemView.findViewById(R.id.txt_title)
        var txt_state: TextView = itemView.findViewById(R.id.txt_state)
        var switchButton: SwitchButton = itemView.findViewById(R.id.switchButton)
        var layout: LinearLayout = itemView.findViewById(R.id.layout)
    }
}
