/*
 * Shows NormalBean devices as rows with an icon, a name, optional state text and one trailing
 * control: a drag handle in sort mode, else a quick switch or an arrow. Touching the handle starts
 * a drag through onStartDragListener, and each drag step returns through onItemMove, which reports
 * it, animates it and swaps the two entries in datas. Click and long click pass the device and its
 * position to the listeners set by the two setter methods. Toggling the switch sends the new
 * on/off value through DevicePowerUtil.control.
 */
package com.prirolia.adapter

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.kyleduo.switchbutton.SwitchButton
import com.lyzn.smart.R
import com.prirolia.interfaces.CallBackListener_basebean_position
import com.prirolia.sdk.bean.NormalBean
import com.prirolia.utils.DeviceIconUtil
import com.prirolia.utils.DevicePowerUtil
import com.prirolia.utils.DeviceStateUtil
import com.prirolia.view.recyclerviewItemTouch.AdapterCallBack
import com.prirolia.view.recyclerviewItemTouch.onStartDragListener

import java.util.Collections

class CommonAdapter(private val dragListener: onStartDragListener) :RecyclerView.Adapter<CommonAdapter.Holder>(),AdapterCallBack{
    private var listener: CallBackListener_basebean_position?=null
    private var longListener: CallBackListener_basebean_position?=null
    /**
     * The setter copies the given items into the held list and redraws every row, so later changes
     * to the caller's list are not seen.
     */
    var datas=ArrayList<NormalBean>()
        set(value) {
            field.clear();field.addAll(value);notifyDataSetChanged()
        }
    /**
     * Changed only through sort(), which redraws all rows.
     */
    private var isSort=false
    override fun onCreateViewHolder(parent: ViewGroup, arg1: Int): Holder {
        return Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_common,parent,false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val basebean=datas[position].baseBean
        // The icon is chosen from serial, type, subtype, online and center flags together.
        holder.img_icon.setImageResource(DeviceIconUtil.icon(basebean.sn,basebean.type,basebean.subtype,basebean.isOnline,basebean.isIscenter))
        val name=basebean.name
        // A null name shows three spaces, so the title view still has text.
        holder.txt_title.text=if(name==null)"   " else name
        // This derived state decides the online, fast-switch and state-text display below.
        val mbaseBean = DeviceStateUtil.stateRefresh(basebean)
        // Sort mode shows only the handle; otherwise an online device with hasFast shows the
        // switch, and an offline device or one without hasFast shows the arrow.
        if (isSort){
            holder.img_drag.visibility=View.VISIBLE
            holder.img_arrow.visibility=View.GONE
            holder.switchButton.visibility=View.GONE
        }else{
            holder.img_drag.visibility=View.GONE
            if (mbaseBean.online){
                if (mbaseBean.hasFast){
                    holder.switchButton.visibility=View.VISIBLE
                    holder.img_arrow.visibility=View.GONE
                    // Setting the state without an event keeps the listener from an earlier
                    // binding of this recycled row from sending a command.
                    holder.switchButton.setCheckedNoEvent(mbaseBean.fastOn)
                }else{
                    holder.switchButton.visibility=View.GONE
                    holder.img_arrow.visibility=View.VISIBLE
                }
            }else{
                holder.switchButton.visibility=View.GONE
                holder.img_arrow.visibility=View.VISIBLE
            }

        }
        // A null or empty state hides the line completely.
        if (TextUtils.isEmpty(mbaseBean.state)){
            holder.txt_state.text=""
            holder.txt_state.visibility=View.GONE

        }else{
            holder.txt_state.text=mbaseBean.state
            holder.txt_state.visibility=View.VISIBLE
        }
        // The listener is replaced on every bind, so it always controls the device of the current
        // row.
        holder.switchButton.setOnCheckedChangeListener(object :CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                DevicePowerUtil.control(basebean,isChecked)
            }
        })
        holder.layout.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View) {
                // This position is captured at bind time.
                listener?.callBack(v,basebean,position)
            }
        })
        holder.layout.setOnLongClickListener(object :View.OnLongClickListener{
            override fun onLongClick(v: View?): Boolean {
                longListener?.callBack(v!!,basebean,position)
                // Returning true consumes the long press, so no click follows it.
                return true
            }
        })
        holder.img_drag.setOnTouchListener(object :View.OnTouchListener{
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // Only a press starts the drag; returning false leaves the touch for other
                // handlers.
                if (event?.action== MotionEvent.ACTION_DOWN){
                    dragListener.onStarDrag(holder)
                }
                return false
            }
        })

    }

    override fun getItemCount()=datas.size


    fun setOnItemListener(li: CallBackListener_basebean_position){
        listener=li
    }
    fun setOnItemLongListener(li:CallBackListener_basebean_position){
        longListener=li
    }

    /**
     * Moving row 2 onto row 3 reports (2, 3), animates, then swaps datas[2] and datas[3], so the
     * list order matches the screen.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        dragListener.onSort(fromPosition,toPosition)
        notifyItemMoved(fromPosition,toPosition)
        Collections.swap(datas,fromPosition,toPosition)
        return false
    }
    fun sort(isSort:Boolean){
        this.isSort=isSort
        notifyDataSetChanged()
    }
    /**
     * Views are looked up once per holder and reused on every bind.
     */
    inner class Holder(itemView: View): RecyclerView.ViewHolder(itemView){
        var img_icon:ImageView=itemView.findViewById(R.id.img_icon)
        var img_drag:ImageView=itemView.findViewById(R.id.img_drag)
        var img_arrow:ImageView=itemView.findViewById(R.id.img_arrow)
        var txt_title:TextView=itemView.findViewById(R.id.txt_title)
        var txt_state:TextView=itemView.findViewById(R.id.txt_state)
        var layout:LinearLayout=itemView.findViewById(R.id.layout)
        var switchButton: SwitchButton=itemView.findViewById(R.id.switchButton)
    }

}
