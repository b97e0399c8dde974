/*
 * Shows one key button per entry of a Boolean list: the entry's index chooses which of sixteen
 * icon pairs is used, and its value chooses between the active icon with the text_default_1 colour
 * and the inactivated icon with the text_default_8 colour. Assigning datas replaces the whole list
 * and rebinds every row. Each bind labels the key with its one-based number and sends taps to
 * listener with the view, the flag and the index. It wires listener_long only for true entries.
 * Listeners can be set through the two setter methods or directly through the public fields; until
 * one is set, the matching gesture does nothing.
 */
package com.prirolia.ui.activity.device.omnipotent.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.prirolia.other.R

/**
 * 全能遥控器自定义按键列表
 */
class OmnipotentCustomAdapter(val context: Context ) : RecyclerView.Adapter<OmnipotentCustomAdapter.Holder>() {

    /**
     * The index in this list is the key slot and the Boolean is that slot's state. The setter
     * calls notifyDataSetChanged, so any assignment, even of an equal list, rebinds all visible
     * rows. The list is stored as passed, so changes made later to a mutable list show only after
     * the next bind.
     */
    var datas: List<Boolean> = arrayListOf<Boolean>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Receives plain taps for every row, whatever its flag; while it is null, taps do nothing
     * because the call uses the safe-call operator.
     */
    var listener: OnItemListener? = null
    /**
     * Receives long presses, but bind attaches the long-press handler only when the row's flag is
     * true, so this is never called for false rows.
     */
    var listener_long: OnItemListener? = null

    /**
     * Shared by both listeners; isStudySuccess carries the row's Boolean and position carries the
     * adapter index at bind time.
     */
    interface OnItemListener {
        fun callBack(view: View, isStudySuccess: Boolean, position: Int)
    }
    /**
     * Every row uses the same item_omnipotent_custom layout, so viewType is ignored; attachToRoot
     * is false because RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_omnipotent_custom, parent, false)
        return Holder(view)
    }

    /**
     * SetTextI18n is suppressed because the label is built by concatenating a resource string with
     * a number rather than through a format string.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The position comes from RecyclerView and is bounded by getItemCount, which returns
        // datas.size.
        val data = datas[position]

        // Each branch sets both icon and colour, so a recycled holder does not keep the previous
        // row's look. For example, position 3 with true shows selector_ic_omnipotent_custom_reduce
        // in text_default_1, and with false shows the inactivated_reduce drawable in
        // text_default_8. Positions above 15 match no branch and leave the image and colour from
        // the holder's previous binding.
        when (position) {
            0 -> {
                if (data) {
                    holder.img_icon.setImageResource(R.drawable.selector_ic_omnipotent_custom_on)
                    holder.txt_name.setTextColor(ContextCompat.getColor(context, R.color.text_default_1))
                } else {
                    holder.img_icon.setImageResource(R.drawable.selector_ic_omnipotent_custom_inactivated_on)
                    holder.txt_name.setTextColor(ContextCompat.getColor(context, R.color.text_default_8))
                }
            }
            1 -> {
                if (data) {
                    holder.img_icon.setImageResource(R.drawable.selector_ic_omnipotent_custom_off)
                    holder.txt_name.setTextColor(ContextCompat.getColor(context, R.color.text_default_1))
                } else {
                    holder.img_icon.setImageResource(R.drawable.selector_ic_omnipotent_custom_inactivated_off)
                    holder.txt_name.setTextColor(ContextCompat.getColor(context, R.color.text_default_8))
                }
            }
            2 -> {
                if (data) {
                    holder.img_icon.setImageResource(R.drawable.selector_ic_omnipotent_custom_add)
                    holder.txt_name.setTextColor(ContextCompat.getColor(context, R.color.text_default_1))
                } else {
                    holder.img_icon.setImageResource(R.drawable.selector_ic_omnipotent_custom_inactivated_add)
                    holder.txt_name.setTextColor(ContextCompat.getColor(context, R.color.text_default_8))
                }
            }
            3 -> {
                if (data) {
                    holder.img_icon.setImageResource(R.drawable.selector_ic_omnipotent_custom_reduce)
                    holder.txt_name.setTextColor(ContextCompat.getColor(context, R.color.text_default_1))
                } else {
                    holder.img_icon.setImageResource(R.drawable.selector_ic_omnipotent_custom_inactivated_reduce)
                    holder.txt_name.setTextColor(ContextCompat.getColor(context, R.color.text_default_8))
                }
            }
            4 -> {
                if (data) {
                    holder.img_icon.setImageResource(R.drawable.selector_ic_omnipotent_custom_up)
                    holder.txt_name.setTextColor(ContextCompat.getColor(context, R.color.text_default_1))
                } else {
                    holder.img_icon.setImageResource(R.drawable.selector_ic_omnipotent_custom_inactivated_up)
                    holder.txt_name.setTextColor(ContextCompat.getColor(context, R.color.text_default_8))
                }
            }
            5 -> {
                if (data) {
                    holder.img_icon.setImageResource(R.drawable.selector_ic_omnipotent_custom_down)
                    holder.txt_name.setTextColor(ContextCompat.getColor(context, R.color.text_default_1))
                } else {
                    holder.img_icon.setImageResource(R.drawable.selector_ic_omnipotent_custom_inactivated_down)
                    holder.txt_name.setTextColor(ContextCompat.getColor(context, R.color.text_default_8))
                }
            }
            6 -> {
                if (data) {
                    holder.img_icon.setImageResource(R.drawable.selector_ic_omnipotent_custom_left)
                    holder.txt_name.setTextColor(ContextCompat.getColor(context, R.color.text_default_1))
                } else {
                    holder.img_icon.setImageResource(R.drawable.selector_ic_omnipotent_custom_inactivated_left)
                    holder.txt_name.setTextColor(ContextCompat.getColor(context, R.color.text_default_8))
                }
            }
            7 -> {
                if (data) {
                    holder.img_icon.setImageResource(R.drawable.selector_ic_omnipotent_custom_right)
                    holder.txt_name.setTextColor(ContextCompat.getColor(context, R.color.text_default_1))
                } else {
                    holder.img_icon.setImageResource(R.drawable.selector_ic_omnipotent_custom_inactivated_right)
                    holder.txt_name.setTextColor(ContextCompat.getColor(context, R.color.text_default_8))
                }
            }
            8 -> {
                if (data) {
                    holder.img_icon.setImageResource(R.drawable.selector_ic_omnipotent_custom_model)
                    holder.txt_name.setTextColor(ContextCompat.getColor(context, R.color.text_default_1))
                } else {
                    holder.img_icon.setImageResource(R.drawable.selector_ic_omnipotent_custom_inactivated_model)
                    holder.txt_name.setTextColor(ContextCompat.getColor(context, R.color.text_default_8))
                }
            }
            9 -> {
                if (data) {
                    holder.img_icon.setImageResource(R.drawable.selector_ic_omnipotent_custom_back)
                    holder.txt_name.setTextColor(ContextCompat.getColor(context, R.color.text_default_1))
                } else {
                    holder.img_icon.setImageResource(R.drawable.selector_ic_omnipotent_custom_inactivated_back)
                    holder.txt_name.setTextColor(ContextCompat.getColor(context, R.color.text_default_8))
                }
            }

            10 -> {
                if (data) {
                    holder.img_icon.setImageResource(R.drawable.selector_ic_omnipotent_custom_menu)
                    holder.txt_name.setTextColor(ContextCompat.getColor(context, R.color.text_default_1))
                } else {
                    holder.img_icon.setImageResource(R.drawable.selector_ic_omnipotent_custom_inactivated_menu)
                    holder.txt_name.setTextColor(ContextCompat.getColor(context, R.color.text_default_8))
                }
            }
            11 -> {
                if (data) {
                    holder.img_icon.setImageResource(R.drawable.selector_ic_omnipotent_custom_timer)
                    holder.txt_name.setTextColor(ContextCompat.getColor(context, R.color.text_default_1))
                } else {
                    holder.img_icon.setImageResource(R.drawable.selector_ic_omnipotent_custom_inactivated_timer)
                    holder.txt_name.setTextColor(ContextCompat.getColor(context, R.color.text_default_8))
                }
            }
            12 -> {
                if (data) {
                    holder.img_icon.setImageResource(R.drawable.selector_ic_omnipotent_custom_ok)
                    holder.txt_name.setTextColor(ContextCompat.getColor(context, R.color.text_default_1))
                } else {
                    holder.img_icon.setImageResource(R.drawable.selector_ic_omnipotent_custom_inactivated_ok)
                    holder.txt_name.setTextColor(ContextCompat.getColor(context, R.color.text_default_8))
                }
            }
            13 -> {
                if (data) {
                    holder.img_icon.setImageResource(R.drawable.selector_ic_omnipotent_custom_home)
                    holder.txt_name.setTextColor(ContextCompat.getColor(context, R.color.text_default_1))
                } else {
                    holder.img_icon.setImageResource(R.drawable.selector_ic_omnipotent_custom_inactivated_home)
                    holder.txt_name.setTextColor(ContextCompat.getColor(context, R.color.text_default_8))
                }
            }
            14 -> {
                if (data) {
                    holder.img_icon.setImageResource(R.drawable.selector_ic_omnipotent_custom_fan)
                    holder.txt_name.setTextColor(ContextCompat.getColor(context, R.color.text_default_1))
                } else {
                    holder.img_icon.setImageResource(R.drawable.selector_ic_omnipotent_custom_inactivated_fan)
                    holder.txt_name.setTextColor(ContextCompat.getColor(context, R.color.text_default_8))
                }
            }
            15 -> {
                if (data) {
                    holder.img_icon.setImageResource(R.drawable.selector_ic_omnipotent_custom_pause)
                    holder.txt_name.setTextColor(ContextCompat.getColor(context, R.color.text_default_1))
                } else {
                    holder.img_icon.setImageResource(R.drawable.selector_ic_omnipotent_custom_inactivated_pause)
                    holder.txt_name.setTextColor(ContextCompat.getColor(context, R.color.text_default_8))
                }
            }
        }

        // The label is the o_key string with the one-based index appended, so position 0 shows
        // that string followed by 1 and position 15 shows it followed by 16.
        holder.txt_name.text = context.resources.getString(R.string.o_key) +  (position +1)

        // The handler is replaced on every bind, so the captured data and position match the row
        // most recently bound to this holder; the datas setter's full rebind keeps them current
        // after a list change.
        holder.img_icon.setOnClickListener { v ->
            listener?.callBack(v, data, position)
        }
        // long press is only offered for keys that have been learned
        if (data) {
            // Returning true marks the long press as consumed, so the view does not also deliver a
            // click for the same gesture.
            holder.img_icon.setOnLongClickListener { v ->
                listener_long?.callBack(v, data, position)
                true
            }
        } else {
            // Clearing is needed because holders are recycled: a holder last bound to a true row
            // would otherwise keep firing listener_long for a false row.
            holder.img_icon.setOnLongClickListener(null)
        }
    }

    /**
     * An empty datas list shows no rows and binds nothing.
     */
    override fun getItemCount(): Int {
        return datas.size
    }

    /**
     * This has the same effect as assigning the listener field. Rows bound earlier read the field
     * at tap time, so a new listener applies to them too.
     */
    fun setOnItemLisenter(listener: OnItemListener) {
        this.listener = listener
    }

    /**
     * Sets listener_long, which only reaches rows whose flag was true at their last bind.
     */
    fun setOnLongItemLisenter(listener: OnItemListener) {
        this.listener_long = listener
    }

    /**
     * Looks up the icon and label once when the view is created, so each bind reuses these
     * references instead of searching the view tree.
     */
    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var img_icon: ImageView = itemView.findViewById(R.id.img_icon)
        var txt_name: TextView = itemView.findViewById(R.id.txt_name)
    }
}
