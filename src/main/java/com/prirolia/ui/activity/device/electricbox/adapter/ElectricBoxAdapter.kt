/*
 * Fills one list row per electric box child circuit. Each row shows a name, a description, a fault
 * status, power, energy and an on/off switch, and hands taps to one shared listener. Assigning
 * either the circuit list or the name list redraws every row. The circuit list sets the row count,
 * while the name list only replaces the titles of rows whose way matches the circuit id. Every
 * bind attaches fresh handlers that capture that circuit's id and the current total, so callbacks
 * identify the circuit rather than the adapter position.
 */
package com.prirolia.ui.activity.device.electricbox.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.kyleduo.switchbutton.SwitchButton
import com.prirolia.bean.RoadNameBean
import com.prirolia.other.R
import com.prirolia.sdk.bean.device.ElectricBoxYYChildBean
import com.prirolia.utils.Tool_Utlis

class ElectricBoxAdapter : RecyclerView.Adapter<ElectricBoxAdapter.ViewHolder>() {

    /**
     * Assigning redraws all rows, and null gives zero rows.
     */
    var data : List<ElectricBoxYYChildBean>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Custom titles matched by way against each circuit id at bind time; this list never changes
     * the row count.
     */
    var list : List<RoadNameBean>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    //抽象方法
    interface OnItemClickListener {
        /**
         * total is the size of data when the row was bound, not when the callback fires.
         */
        fun onSwitch(view: View, childId :Int, isChecked: Boolean, total: Int?)
        fun onLeakageProtectionTest(view : View, childId :Int, total: Int?)
        fun setChildArgs (view : View,childId: Int,name: String)
        fun onModifyName(view: View, childId: Int, name: String)
    }

    /**
     * While null, switch changes and icon taps go nowhere.
     */
    var listener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context).inflate(R.layout.item_electric_box, parent, false)
        return ViewHolder(inflater)
    }

    override fun getItemCount(): Int = data?.size ?: 0

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Null only when data is null; position always comes from getItemCount, so it stays within
        // range.
        var bean = data?.get(position)

        val total = data?.size

        if (bean == null) return

        // Any other type leaves the title, the description and the protection panel as the
        // recycled row last showed them.
        when (bean.type) {
            //漏电保护型产品
            0 -> {
                holder.lyout_protection.visibility = View.VISIBLE
                // The default title uses a 1-based index, so position 0 ends in "1".
                holder.tv_name.text = Tool_Utlis.getResString(R.string.o_electric_box_l_p2) + "${position + 1}"
                holder.tv_des.text = Tool_Utlis.getResString(R.string.o_electric_box_l_c)
            }
            1 -> {
                //非漏电保护型产品
                holder.lyout_protection.visibility = View.GONE
                holder.tv_name.text = Tool_Utlis.getResString(R.string.o_electric_box_way) + "${position + 1}"
                holder.tv_des.text = Tool_Utlis.getResString(R.string.o_electric_box_t_p)
            }
        }
        val childId = bean.id
        // Every entry is scanned without stopping, so if several entries match childId, the last
        // one sets the title.
        list?.let {
            if (it.size > 0) {
                var get = it.iterator()
                while (get.hasNext()) {
                    var roadNameBean = get.next()
                    if (roadNameBean.way.toInt() == childId) {
                        holder.tv_name.text = roadNameBean.name
                    }
                }
            }
        }

        var malfunctionState = bean.malfunctionState

        var stateStr = Tool_Utlis.getResString(R.string.o_status) + ":"

        // A value outside 4 to 12 keeps whatever status text the recycled row held before.
        when (malfunctionState) {
            //电路正常或无此状态
            4 ->{
                holder.tv_state.text = stateStr + Tool_Utlis.getResString(R.string.o_normal)
            }
            //过载
            5 ->{
                holder.tv_state.text = stateStr + Tool_Utlis.getResString(R.string.o_electric_box_malfunction1)
            }
            //漏电
            6 ->{
                holder.tv_state.text = stateStr + Tool_Utlis.getResString(R.string.o_electric_box_malfunction2)
            }
            //短路闭锁
            7->{
                holder.tv_state.text = stateStr + Tool_Utlis.getResString(R.string.o_electric_box_malfunction3)
            }
            //欠压闭锁
            8->{
                holder.tv_state.text = stateStr + Tool_Utlis.getResString(R.string.o_electric_box_malfunction4)
            }
            //过压闭锁
            9->{
                holder.tv_state.text = stateStr + Tool_Utlis.getResString(R.string.o_electric_box_malfunction5)
            }
            //过载闭锁
            10->{
                holder.tv_state.text = stateStr + Tool_Utlis.getResString(R.string.o_electric_box_malfunction6)
            }
            //漏电闭锁
            11->{
                holder.tv_state.text = stateStr + Tool_Utlis.getResString(R.string.o_electric_box_malfunction7)
            }
            //复合闭锁
            12->{
                holder.tv_state.text = stateStr + Tool_Utlis.getResString(R.string.o_electric_box_malfunction8)
            }

        }


        holder.tv_power.text = bean.kw.toString() +"W"
        holder.tv_electricity.text = bean.electricity.toString() +"W.H"
        // The switch shows on only when switchState is 3. Setting it without an event matters
        // because the handler from the row's previous bind is still attached here, and firing it
        // would report the old circuit id.
        holder.sb_switch.setCheckedNoEvent(bean.switchState == 3)


        // The handler is replaced on every bind so that it reports this circuit's childId.
        holder.sb_switch.setOnCheckedChangeListener(object :CompoundButton.OnCheckedChangeListener{
            override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
                listener?.onSwitch(button,childId,isChecked,total)
            }

        })

        holder.iv_edit_name.setOnClickListener {
            // Sends the title as currently shown, trimmed: the custom name if one matched,
            // otherwise the generated label.
            listener?.onModifyName(it,childId,holder.tv_name.text.toString().trim())
        }

        holder.iv_protection.setOnClickListener {
            listener?.onLeakageProtectionTest(it, childId,total)
        }

        holder.iv_parameter.setOnClickListener {
            listener?.setChildArgs(it,childId,holder.tv_name.text.toString().trim())
        }

    }

    /**
     * Looks up the row's views once per inflated layout so that later binds reuse them.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        //名称
        var tv_name: TextView = view.findViewById(R.id.tv_name)
        //状态
        var tv_state: TextView = view.findViewById(R.id.tv_state)
        //编辑图标
        var iv_edit_name: ImageView = view.findViewById(R.id.iv_edit_name)
        //详细信息
        var tv_des: TextView = view.findViewById(R.id.tv_des)
        //开关
        var sb_switch: SwitchButton = view.findViewById(R.id.sb_switch)
        //功率
        var tv_power: TextView = view.findViewById(R.id.tv_power)
        //电量
        var tv_electricity: TextView = view.findViewById(R.id.tv_electricity)
        //保护
        var iv_protection: ImageView = view.findViewById(R.id.iv_protection)
        //参数
        var iv_parameter: ImageView = view.findViewById(R.id.iv_parameter)
        //保护
        var lyout_protection: LinearLayout = view.findViewById(R.id.lyout_protection)
    }

}
