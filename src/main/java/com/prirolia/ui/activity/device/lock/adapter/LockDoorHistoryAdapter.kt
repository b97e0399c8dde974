/*
 * Turns a list of door-lock history records into timeline rows for a RecyclerView. Each row shows
 * the record's hour and minute, a connector line above and below, an alert icon and a colored
 * message. Callers assign datas, which refreshes every row. RecyclerView then asks getItemCount
 * for the size, creates a Holder per visible row and calls onBindViewHolder to fill it. Binding
 * first resets the row to the icon and text color its Holder captured from the layout, then picks
 * the icon, color and string from the record's operationType, operation and result. Every element
 * must be a HistoryLowLockDoorBean, and a long press hands the bound record to whatever listener
 * is set at that moment.
 */
package com.prirolia.ui.activity.device.lock.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.prirolia.other.R
import com.prirolia.sdk.bean.HistoryLowBean
import com.prirolia.sdk.bean.HistoryLowLockDoorBean

/**
 * The stored context is used only to look up colors and strings while binding; inflation takes its
 * context from the parent view instead.
 */
class LockDoorHistoryAdapter(private var context: Context) :
    RecyclerView.Adapter<LockDoorHistoryAdapter.Holder>() {
    /**
     * Records are shown top to bottom in list order, and null counts as an empty list. Any
     * assignment, even of the same list, redraws every row, because the connector lines of the
     * first and last rows depend on the list size. Changes made inside a list that is already
     * assigned are not shown until the property is assigned again or the adapter is notified.
     */
    var datas: List<HistoryLowBean>? = null
        set(value) {
            // The field is stored before notifyDataSetChanged so that getItemCount and
            // onBindViewHolder read the new list when the refresh runs.
            field = value
            notifyDataSetChanged()
        }

    /**
     * Receiver for long presses on a row; while it is null, long presses are consumed and nothing
     * is reported.
     */
    var listener: OnLongItemListener? = null

    /**
     * Inflates item_lock_history with attachToRoot false, since RecyclerView adds the row to the
     * parent itself; the Holder then looks up its views once and records the layout defaults.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        var view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_lock_history, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // RecyclerView only binds positions below getItemCount, so datas is non-null whenever this
        // runs; were it null, the safe call would give null and the non-null cast would throw. The
        // cast also throws ClassCastException for any element that is only a plain HistoryLowBean,
        // so the list must hold HistoryLowLockDoorBean items only.
        var hisrotyLowBean = datas?.get(position) as HistoryLowLockDoorBean

        // The first row hides the upper connector line and the last row hides the lower one, so
        // the timeline starts and ends at the outer rows. When the list has one row, this first
        // check wins and hides both lines.
        if (position == 0) {// 如果是第一条
            holder.txt_line_up.visibility = View.INVISIBLE
            holder.txt_line_down.visibility = if (datas!!.size > 1) View.VISIBLE else View.INVISIBLE
        } else if (datas != null && position + 1 == datas!!.size) {// 如果是最后一条
            holder.txt_line_up.visibility = View.VISIBLE
            holder.txt_line_down.visibility = View.INVISIBLE
        } else {
            holder.txt_line_up.visibility = View.VISIBLE
            holder.txt_line_down.visibility = View.VISIBLE
        }

        // Pads hour and minute to two digits each, so a record with key_hour 9 and key_minute 5
        // shows "09:05"; no date is shown.
        holder.txt_time.text = String.format(
            "%02d",
            hisrotyLowBean.key_hour
        ) + ":" + String.format("%02d", hisrotyLowBean.key_minute)

        // Message prefix made of the user ID and a space. It only reaches the screen in branches
        // that append to this buffer and then pass it to setText. Branches that set a string
        // directly show no user ID, and neither does any row of the 0x02 and 0x1D groups. For
        // example, userID 3 with a successful fingerprint unlock gives "3 " followed by the
        // success string.
        val buffer = StringBuffer("")
        buffer.append(hisrotyLowBean.userID)
        buffer.append(" ")

        // Restore the row's layout defaults so a record that matches no branch below does not keep
        // the icon, color and text of the record this row showed before.
        holder.img_alert_icon.setImageDrawable(holder.defaultIcon)
        holder.txt_content.setTextColor(holder.defaultTextColors)
        holder.txt_content.text = ""

        // Two-level choice: operationType picks the group and operation picks the entry inside it.
        // Where an entry checks result, 0x05 selects the success string and any other value
        // selects the failure string. A type or operation not listed here, such as type 0x01,
        // matches nothing, and the row keeps the reset icon, default color and empty text.
        when (hisrotyLowBean.operationType) {
            // Entries in this group use a red icon and red text whether the attempt succeeded or
            // failed, except 0x0E, which is blue; only the text tells success from failure.
            0x0 -> {
                // 锁门开锁
                when (hisrotyLowBean.operation) {
                    0x07 ->// 指纹开锁
                    {
                        holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                        // ContextCompat.getColor resolves the color resource for this context on
                        // old and new API levels alike.
                        holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                        // Failure covers every result other than 0x05, not one specific code, so
                        // an unknown result value is shown as a failed fingerprint unlock.
                        if (hisrotyLowBean.result == 0x05) {
                            buffer.append(context.resources.getString(R.string.o_lockdoor_fingerprint_unlock_success))
                        } else {
                            buffer.append(context.resources.getString(R.string.o_lockdoor_fingerprint_unlock_fail))
                        }
                        holder.txt_content.setText(buffer)
                    }
                    0x08 ->// 密码开锁
                    {
                        holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                        holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                        if (hisrotyLowBean.result == 0x05) {
                            buffer.append(context.resources.getString(R.string.o_lockdoor_password_unlock_success))
                        } else {
                            buffer.append(context.resources.getString(R.string.o_lockdoor_password_unlock_fail))
                        }
                        holder.txt_content.setText(buffer)
                    }
                    0x09 ->// IC卡开锁
                    {
                        holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                        holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                        if (hisrotyLowBean.result == 0x05) {
                            buffer.append(context.resources.getString(R.string.o_lockdoor_ic_unlock_success))
                        } else {
                            buffer.append(context.resources.getString(R.string.o_lockdoor_ic_unlock_fail))
                        }
                        holder.txt_content.setText(buffer)
                    }
                    0x0A ->// 钥匙开锁
                    {
                        holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                        holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                        if (hisrotyLowBean.result == 0x05) {
                            buffer.append(context.resources.getString(R.string.o_lockdoor_key_unlock_success))
                        } else {
                            buffer.append(context.resources.getString(R.string.o_lockdoor_key_unlock_fail))
                        }
                        holder.txt_content.setText(buffer)
                    }
                    0x0B ->// 双绑开锁
                    {
                        holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                        holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                        if (hisrotyLowBean.result == 0x05) {
                            buffer.append(context.resources.getString(R.string.o_lockdoor_range_unlock_success))
                        } else {
                            buffer.append(context.resources.getString(R.string.o_lockdoor_range_unlock_fail))
                        }
                        holder.txt_content.setText(buffer)
                    }
                    0x0C ->// 远程开锁
                    {
                        holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                        holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                        if (hisrotyLowBean.result == 0x05) {
                            buffer.append(context.resources.getString(R.string.o_lockdoor_remote_unlock_success))
                        } else {
                            buffer.append(context.resources.getString(R.string.o_lockdoor_remote_unlock_fail))
                        }
                        holder.txt_content.setText(buffer)
                    }
                    0x0D ->// 临时组开锁
                    {
                        holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                        holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                        if (hisrotyLowBean.result == 0x05) {
                            // Unlike the other entries of this group that check result, this one
                            // sets the string directly and leaves the buffer unused, so the row
                            // shows no user ID.
                            holder.txt_content.setText(context.resources.getString(R.string.o_lockdoor_dynamic_unlock_success))
                        } else {
                            holder.txt_content.setText(context.resources.getString(R.string.o_lockdoor_dynamic_unlock_fail))
                        }
                    }
                    // Shows the same blue string whatever result holds, and no user ID.
                    0x0E ->// 设置临时组
                    {
                        holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_blue_nor)
                        holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.blue))
                        holder.txt_content.setText(context.resources.getString(R.string.o_lockdoor_dynamic_set_success))
                    }
                    0x1E ->// 人脸开锁
                    {
                        holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                        holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                        if (hisrotyLowBean.result == 0x05) {
                            buffer.append(context.resources.getString(R.string.o_lockdoor_face_unlock_success))
                        } else {
                            // Failure keeps red text just as success does, so the two rows differ
                            // only in the appended string.
                            holder.txt_content.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.red
                                )
                            )
                            buffer.append(context.resources.getString(R.string.o_lockdoor_face_unlock_fail))
                        }
                        holder.txt_content.setText(buffer)
                    }
                }
            }
            // Every entry in this group ignores result and the user ID and sets a fixed string.
            // Entries 0x11 to 0x1B are red, and 0x20 and 0x21 are blue. Codes between the listed
            // ones, such as 0x12 or 0x18, fall through to the reset defaults.
            0x02 -> {
                // 锁门报警
                when (hisrotyLowBean.operation) {
                    0x11 ->// 锁门失败劫持报警
                    {
                        holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                        holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                        holder.txt_content.setText(
                            context.resources.getString(
                                R.string.o_lockdoor_alert_hijack
                            )
                        )
                    }
                    0x13 ->// 上锁报警
                    {
                        holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                        holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                        holder.txt_content.setText(context.resources.getString(R.string.o_lockdoor_alert_lock))
                    }
                    0x14 ->// 非法钥匙报警
                    {
                        holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                        holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                        holder.txt_content.setText(
                            context.resources.getString(
                                R.string.o_lockdoor_alert_illegal_key
                            )
                        )
                    }
                    0x15 ->// 错误次数报警
                    {
                        holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                        holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                        holder.txt_content.setText(
                            context.resources.getString(
                                R.string.o_lockdoor_alert_trial_error
                            )
                        )
                    }
                    0x16 ->// 门未关报警
                    {
                        holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                        holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                        holder.txt_content.setText(
                            context.resources.getString(
                                R.string.o_lockdoor_alert_not_closed
                            )
                        )
                    }
                    0x17 ->// 门铃报警
                    {
                        holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                        holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                        holder.txt_content.setText(
                            context.resources.getString(
                                R.string.o_lockdoor_alert_doorbell
                            )
                        )
                    }
                    0x1B ->// 欠压报警
                    {
                        holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                        holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                        holder.txt_content.setText(
                            context.resources.getString(
                                R.string.o_lockdoor_alert_undervoltage
                            )
                        )
                    }
                    0x20 ->// 门锁关闭未上锁
                    {
                        holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_blue_nor)
                        holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.blue))
                        holder.txt_content.setText(
                            context.resources.getString(
                                R.string.o_lockdoor_alert_close_no_lock
                            )
                        )
                    }
                    0x21 ->// 门锁关闭
                    {
                        holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_blue_nor)
                        holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.blue))
                        holder.txt_content.setText(context.resources.getString(R.string.o_lockdoor_alert_close))
                    }
                }
            }
            // Registration entries are blue for both outcomes, so here the color marks the group
            // rather than success. The operation codes repeat those of the unlock group (0x07,
            // 0x08, 0x09, 0x0C, 0x1E), so an operation value alone does not identify a record;
            // type and operation must be read together.
            0x03 -> {// 注册记录
                when (hisrotyLowBean.operation) {
                    0x07 ->// 指纹注册
                    {
                        holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_blue_nor)
                        holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.blue))
                        if (hisrotyLowBean.result == 0x05) {
                            buffer.append(context.resources.getString(R.string.o_lockdoor_registration_fingerprint_success))
                        } else {
                            buffer.append(context.resources.getString(R.string.o_lockdoor_registration_fingerprint_fail))
                        }
                        holder.txt_content.setText(buffer)
                    }
                    0x08 ->// 密码注册
                    {
                        holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_blue_nor)
                        holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.blue))
                        if (hisrotyLowBean.result == 0x05) {
                            buffer.append(context.resources.getString(R.string.o_lockdoor_registration_password_success))
                        } else {
                            buffer.append(context.resources.getString(R.string.o_lockdoor_registration_password_fail))
                        }
                        holder.txt_content.setText(buffer)
                    }
                    0x09 ->// IC卡注册
                    {
                        holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_blue_nor)
                        holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.blue))
                        if (hisrotyLowBean.result == 0x05) {
                            buffer.append(context.resources.getString(R.string.o_lockdoor_registration_ic_success))
                        } else {
                            buffer.append(context.resources.getString(R.string.o_lockdoor_registration_ic_fail))
                        }
                        holder.txt_content.setText(buffer)
                    }
                    0x0C ->// 远程控制注册
                    {
                        holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_blue_nor)
                        holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.blue))
                        if (hisrotyLowBean.result == 0x05) {
                            buffer.append(context.resources.getString(R.string.o_lockdoor_registration_remote_success))
                        } else {
                            buffer.append(context.resources.getString(R.string.o_lockdoor_registration_remote_fail))
                        }
                        holder.txt_content.setText(buffer)
                    }
                    0x0F ->// 中控跟随注册
                    {
                        holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_blue_nor)
                        holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.blue))
                        if (hisrotyLowBean.result == 0x05) {
                            buffer.append(context.resources.getString(R.string.o_lockdoor_registration_centerfollow_success))
                        } else {
                            buffer.append(context.resources.getString(R.string.o_lockdoor_registration_centerfollow_fail))
                        }
                        holder.txt_content.setText(buffer)
                    }
                    0x1E ->// 人脸注册
                    {
                        holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_blue_nor)
                        holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.blue))
                        if (hisrotyLowBean.result == 0x05) {
                            buffer.append(context.resources.getString(R.string.o_lockdoor_registration_face_success))
                        } else {
                            buffer.append(context.resources.getString(R.string.o_lockdoor_registration_face_fail))
                        }
                        holder.txt_content.setText(buffer)
                    }
                }
            }
            // Cancellation entries are red for both outcomes. Operation 0x10 appears only in this
            // group and uses the o_tip factory-reset strings rather than o_lockdoor ones.
            0x04 -> {// 取消记录
                when (hisrotyLowBean.operation) {
                    0x07 ->// 指纹取消
                    {
                        holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                        holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                        if (hisrotyLowBean.result == 0x05) {
                            buffer.append(context.resources.getString(R.string.o_lockdoor_cancellation_fingerprint_success))
                        } else {
                            buffer.append(context.resources.getString(R.string.o_lockdoor_cancellation_fingerprint_fail))
                        }
                        holder.txt_content.setText(buffer)
                    }
                    0x08 ->// 密码取消
                    {
                        holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                        holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                        if (hisrotyLowBean.result == 0x05) {
                            buffer.append(context.resources.getString(R.string.o_lockdoor_cancellation_password_success))
                        } else {
                            buffer.append(context.resources.getString(R.string.o_lockdoor_cancellation_password_fail))
                        }
                        holder.txt_content.setText(buffer)
                    }
                    0x09 ->// IC卡取消
                    {
                        holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                        holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                        if (hisrotyLowBean.result == 0x05) {
                            buffer.append(context.resources.getString(R.string.o_lockdoor_cancellation_ic_success))
                        } else {
                            buffer.append(context.resources.getString(R.string.o_lockdoor_cancellation_ic_fail))
                        }
                        holder.txt_content.setText(buffer)
                    }
                    0x0C ->// 远程控制取消
                    {
                        holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                        holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                        if (hisrotyLowBean.result == 0x05) {
                            buffer.append(context.resources.getString(R.string.o_lockdoor_cancellation_remote_success))
                        } else {
                            buffer.append(context.resources.getString(R.string.o_lockdoor_cancellation_remote_fail))
                        }
                        holder.txt_content.setText(buffer)
                    }
                    0x0F ->// 中控跟随取消
                    {
                        holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                        holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                        if (hisrotyLowBean.result == 0x05) {
                            buffer.append(context.resources.getString(R.string.o_lockdoor_cancellation_centerfollow_success))
                        } else {
                            buffer.append(context.resources.getString(R.string.o_lockdoor_cancellation_centerfollow_fail))
                        }
                        holder.txt_content.setText(buffer)
                    }
                    0x1E ->// 人脸取消
                    {
                        holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                        holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                        if (hisrotyLowBean.result == 0x05) {
                            buffer.append(context.resources.getString(R.string.o_lockdoor_cancellation_face_success))
                        } else {
                            buffer.append(context.resources.getString(R.string.o_lockdoor_cancellation_face_faill))
                        }
                        holder.txt_content.setText(buffer)
                    }
                    0x10 ->// 恢复出厂设置
                    {
                        holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                        holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                        if (hisrotyLowBean.result == 0x05) {
                            buffer.append(context.resources.getString(R.string.o_tip_recovery_factory_success))
                        } else {
                            buffer.append(context.resources.getString(R.string.o_tip_recovery_factory_fail))
                        }
                        // The factory-reset row also goes through the buffer, so it starts with
                        // the user ID like the other cancellation rows.
                        holder.txt_content.setText(buffer)
                    }
                }
            }
            // This group looks at neither operation nor result: every record of this type gets the
            // same blue string and no user ID.
            0x1D -> {// 功能操作记录
                holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_blue_nor)
                holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.blue))
                holder.txt_content.setText(context.resources.getString(R.string.o_lockdoor_alert_unctional_operation))
            }
        }

        // A new listener is set on every bind, so a recycled row reports the record it now shows
        // rather than the one it was first bound to.
        holder.layout.setOnLongClickListener { view ->
            if (listener != null) {
                // listener is read when the press happens, not at bind time, so setting or
                // clearing it later takes effect without rebinding the rows.
                listener!!.callBack(view, hisrotyLowBean)
            }
            // Returning true consumes the long press even when no listener is set.
            true
        }
    }

    /**
     * Null datas counts as zero rows, so RecyclerView never calls onBindViewHolder while the list
     * is unset.
     */
    override fun getItemCount(): Int {
        return datas?.size ?: 0
    }

    /**
     * Holds the row's six views, found once when the row is inflated, together with the look the
     * layout gave the row before any binding.
     */
    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout: LinearLayout = itemView.findViewById(R.id.layout)
        var img_alert_icon: ImageView = itemView.findViewById(R.id.img_alert_icon)
        var txt_line_up: View = itemView.findViewById(R.id.txt_line_up)
        var txt_line_down: View = itemView.findViewById(R.id.txt_line_down)
        var txt_content: TextView = itemView.findViewById(R.id.txt_content)
        var txt_time: TextView = itemView.findViewById(R.id.txt_time)
        /**
         * Property initializers run in declaration order, so this line and the next must stay
         * below img_alert_icon and txt_content. They capture the layout's own icon and text colors
         * before onBindViewHolder first changes them, and every bind restores them before choosing
         * a branch.
         */
        val defaultIcon = img_alert_icon.drawable
        /**
         * textColors is the full ColorStateList, so restoring it brings back every state color the
         * layout defines, not just one color value.
         */
        val defaultTextColors = txt_content.textColors
    }

    /**
     * Callback for long presses, given the pressed row view and that row's record.
     */
    interface OnLongItemListener {
        /**
         * The record arrives typed as the base HistoryLowBean even though binding cast it to
         * HistoryLowLockDoorBean, so a receiver that needs the subtype must cast it again.
         */
        fun callBack(view: View, hisrotyLowBean: HistoryLowBean)
    }
}
