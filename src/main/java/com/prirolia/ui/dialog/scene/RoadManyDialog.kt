/*
 * Shows a dialog in which each road of a multi-road device can be set to open, set to close or
 * left out, and hands the chosen roads back as PowerBean entries. On creation the views are bound,
 * and refresh builds one row per road on a pooled thread. It merges the device's power list with
 * the road count and names stored in the database, then gives copies to ManyAdapter on the UI
 * thread. Row taps update both the dialog's action list and the adapter's copy. Confirm turns the
 * action codes into the result passed to OnCallBackListener.
 */
package com.prirolia.ui.dialog.scene

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.prirolia.database.PriroliaDBOperation
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R
import com.prirolia.screen.AutoDialog
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.PowerBean
import com.prirolia.sdk.bean.device.RoadBean
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.utils.Tool_Utlis

class RoadManyDialog(context: Context, isnew: Boolean, base: BaseBean, li: OnCallBackListener) : AutoDialog(context, R.style.dialog_sence), View.OnClickListener {

    private var txt_title: TextView? = null
    private var txt_cancel: TextView? = null
    private var txt_confirm: TextView? = null
    private var recyclerView: RecyclerView? = null

    /**
     * False means an existing setting is being edited, so refresh preloads each road's state from
     * the bean's power list.
     */
    private var isNew = true
    private var baseBean: BaseBean
    private var listener: OnCallBackListener

    /**
     * One PowerBean per road, where the list position equals the bean's way; refresh fills it.
     */
    private var road_PowerList: MutableList<PowerBean> = ArrayList()
    /**
     * Per-road action code aligned with road_PowerList: 0 leaves the road out, 1 opens it and 2
     * closes it.
     */
    private var road_ActionList: MutableList<Int> = ArrayList()
    private var adapter: ManyAdapter? = null

    init {
        this.isNew = isnew
        this.baseBean = base
        this.listener = li
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.dialog_scene_road_many)
        var lp = window!!.attributes
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.CENTER
        initView()
    }

    private fun initView() {

        txt_title = findViewById<View>(R.id.txt_title) as TextView?
        txt_cancel = findViewById<View>(R.id.txt_cancel) as TextView?
        txt_confirm = findViewById<View>(R.id.txt_confirm) as TextView?
        recyclerView = findViewById<View>(R.id.recyclerView) as RecyclerView?

        adapter = ManyAdapter()
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter
        // The adapter keeps its own copy of the action list, so each row tap writes the new code
        // into both lists; save reads only road_ActionList.
        adapter?.setOnItemListener(object : SimpleOnCallBackListener() {
            override fun callBack(i: Int, pos: Int) {
                road_ActionList[pos] = i
                adapter?.let { it.actions[pos] = i }
            }
        })

        txt_cancel?.setOnClickListener(this)
        txt_confirm?.setOnClickListener(this)

        refresh()
    }

    private fun refresh() {
        txt_title?.text = baseBean.name
        // The bean must be a RoadBean; any other BaseBean makes this cast throw.
        val bean = baseBean as RoadBean
        // The database queries run off the main thread, and the lists reach the adapter only
        // afterwards, on the UI thread.
        Tool_ThreadPool.getCachedThreadPool().execute {
            val powerList = (bean.power)
            // The row count is the larger of the power list size (1 when there is no list) and the
            // road total stored for this serial number; for example, 2 power entries and a stored
            // total of 4 give 4 rows.
            var count = 1
            if (powerList != null)
                count = powerList!!.size


            val stanceCount = PriroliaDBOperation.getInstance().queryRoadTatol(bean.sn)
            val stanceNames = PriroliaDBOperation.getInstance().queryRoadName(bean.sn)

            if (stanceCount != count && stanceCount > count)
                count = stanceCount

            // Every row starts unnamed, switched off and with action 0, and its way equals its
            // index.
            for (i in 0 until count) {
                road_PowerList.add(PowerBean(i, false))
                road_ActionList.add(0)
            }

            for (bean in road_PowerList) {
                // A stored name whose way matches the row is used; if several match, the last one
                // wins.
                for (b in stanceNames) {
                    if (bean.way == b.way.toInt()) {
                        bean.name = b.name
                    }
                }

                // Without a stored name, ways 0 to 7 get an ordinal string followed by the road
                // string, and higher ways keep an empty name.
                if (TextUtils.isEmpty(bean.name)) {
                    when (bean.way) {
                        // 默认名称
                        0 -> {
                            bean.name = Tool_Utlis.getResString(R.string.o_one) + Tool_Utlis.getResString(R.string.o_road)
                        }
                        1 -> {
                            bean.name = Tool_Utlis.getResString(R.string.o_two) + Tool_Utlis.getResString(R.string.o_road)
                        }
                        2 -> {
                            bean.name = Tool_Utlis.getResString(R.string.o_three) + Tool_Utlis.getResString(R.string.o_road)
                        }
                        3 -> {
                            bean.name = Tool_Utlis.getResString(R.string.o_four) + Tool_Utlis.getResString(R.string.o_road)
                        }
                        4 -> {
                            bean.name = Tool_Utlis.getResString(R.string.o_five) + Tool_Utlis.getResString(R.string.o_road)
                        }
                        5 -> {
                            bean.name = Tool_Utlis.getResString(R.string.o_six) + Tool_Utlis.getResString(R.string.o_road)
                        }
                        6 -> {
                            bean.name = Tool_Utlis.getResString(R.string.o_seven) + Tool_Utlis.getResString(R.string.o_road)
                        }
                        7 -> {
                            bean.name = Tool_Utlis.getResString(R.string.o_eight) + Tool_Utlis.getResString(R.string.o_road)
                        }
                    }
                }
            }

            // When editing, each road found in the saved power list is marked 1 if on or 2 if off,
            // and roads not listed stay 0; for example, saved entries way 0 on and way 3 off give
            // actions [1,0,0,2] for four rows.
            if (!isNew) {
                var index = 0
                for (i in road_ActionList) {
                    if (bean.power != null) {
                        for (b in bean.power) {
                            if (index == b.way) {
                                if (b.isOn) {
                                    road_ActionList[index] = 1
                                } else {
                                    road_ActionList[index] = 2
                                }
                            }
                        }
                    }
                    index++
                }
            }

            // The adapter setters clear their own lists and copy these items in, rather than
            // keeping references to the dialog's lists.
            Tool_Utlis.runOnUIThread {
                adapter?.datas = road_PowerList
                adapter?.actions = road_ActionList
                adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun save() {
        // Action codes are never negative, so a zero sum means no road was given an action; the
        // dialog then shows a tip and stays open.
        var count = 0
        for (i in road_ActionList) {
            count += i
        }

        if (count == 0) {
            Tool_Utlis.showToast(Tool_Utlis.getResString(R.string.o_tip_selector_road))
            return
        }

        val list = ArrayList<PowerBean>()
        // index is advanced before use, so index - 1 is the road's way; actions [1,0,2] yield
        // PowerBean(0, true) and PowerBean(2, false).
        var index = 0
        for (op in road_ActionList) {
            index++
            if (op == 1) {
                list.add(PowerBean(index - 1, true))
            } else if (op == 2) {
                list.add(PowerBean(index - 1, false))
            }
        }
        // Only roads with an action are reported, and the dialog closes after the listener
        // returns.
        listener.callBack(list)
        this.dismiss()
    }

    /**
     * Cancel closes without calling the listener, while confirm goes through save, which can keep
     * the dialog open.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.txt_cancel -> {
                this.dismiss()
            }
            R.id.txt_confirm -> {
                save()
            }
        }
    }

    /**
     * Shows one row per road, with an open and a close button whose selected state mirrors the
     * row's action code.
     */
    class ManyAdapter : RecyclerView.Adapter<ManyAdapter.Holder>() {

        /**
         * Both setters empty the list and copy the new items in, so the adapter never shares a
         * list with the dialog.
         */
        var datas: MutableList<PowerBean> = ArrayList()
            set(value) {
                field.clear()
                field.addAll(value)
            }
        var actions: MutableList<Int> = ArrayList()
            set(value) {
                field.clear()
                field.addAll(value)
            }

        override fun getItemCount(): Int {
            return datas.size
        }

        /**
         * actions must be at least as long as datas, since each bound row reads the code at its
         * own position.
         */
        override fun onBindViewHolder(holder: Holder, position: Int) {
            val data = datas.get(position)
            val action = actions.get(position)

            holder.txt_title.text = data.name
            holder.txt_title.text = data.name
            when (action) {
            // 开
                1 -> {
                    holder.txt_open.isSelected = true
                    holder.txt_close.isSelected = false
                }
                2 -> {
                    holder.txt_open.isSelected = false
                    holder.txt_close.isSelected = true
                }
                else -> {
                    holder.txt_open.isSelected = false
                    holder.txt_close.isSelected = false
                }
            }
            // Tapping open when it alone is selected clears the row and reports 0; in any other
            // state it selects open, clears close and reports 1.
            holder.txt_open.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (holder.txt_open.isSelected && !holder.txt_close.isSelected) {
                        holder.txt_open.isSelected = false
                        holder.txt_close.isSelected = false
                        listener?.callBack(0, position)
                    } else if (!holder.txt_open.isSelected && holder.txt_close.isSelected) {
                        holder.txt_open.isSelected = true
                        holder.txt_close.isSelected = false
                        listener?.callBack(1, position)
                    } else {
                        holder.txt_open.isSelected = true
                        holder.txt_close.isSelected = false
                        listener?.callBack(1, position)
                    }
                }
            })
            // Close mirrors open: tapping it when it alone is selected clears the row and reports
            // 0, otherwise it selects close and reports 2.
            holder.txt_close.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (holder.txt_close.isSelected && !holder.txt_open.isSelected) {
                        holder.txt_close.isSelected = false
                        holder.txt_open.isSelected = false
                        listener?.callBack(0, position)
                    } else if (!holder.txt_close.isSelected && holder.txt_open.isSelected) {
                        holder.txt_close.isSelected = true
                        holder.txt_open.isSelected = false
                        listener?.callBack(2, position)
                    } else {
                        holder.txt_close.isSelected = true
                        holder.txt_open.isSelected = false
                        listener?.callBack(2, position)
                    }
                }
            })


        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_scene_many_road, parent, false)
            return Holder(view)
        }


        inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var layout: LinearLayout = itemView.findViewById(R.id.layout)
            var txt_title: TextView = itemView.findViewById(R.id.txt_title)
            var txt_open: TextView = itemView.findViewById(R.id.txt_open)
            var txt_close: TextView = itemView.findViewById(R.id.txt_close)
        }

        /**
         * Receives the action code and row position from the row buttons; the dialog sets it in
         * initView before refresh supplies data.
         */
        var listener: SimpleOnCallBackListener? = null

        fun setOnItemListener(li: SimpleOnCallBackListener) {
            listener = li
        }
    }

    /**
     * Receives only the roads that were given an action, each with its way and on state.
     */
    interface OnCallBackListener {
        fun callBack(datas: MutableList<PowerBean>)
    }
}
