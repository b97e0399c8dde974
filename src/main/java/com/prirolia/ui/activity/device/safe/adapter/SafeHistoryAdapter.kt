/*
 * Shows a list of history entries as a vertical timeline in a RecyclerView, one row per entry with
 * its time, a message, a red or blue icon and connector lines above and below. A caller assigns
 * the whole list to datas, and that assignment triggers a full rebind. getItemCount then reports
 * the list's size, and onBindViewHolder turns each entry's type and alarmOperation, plus either
 * its subtype or the first seven characters of its id, into a string resource and a color. Holders
 * are inflated once and reused, so each bind rewrites every view it may have changed before.
 * Long-pressing a row hands that row's entry to the optional listener.
 */
package com.prirolia.ui.activity.device.safe.adapter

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
import com.prirolia.sdk.bean.HistoryLowSafeBean

/**
 * Keeps the Context for its whole lifetime but uses it only while binding, to look up strings and
 * colors; the layout inflater comes from the parent view's context instead.
 */
class SafeHistoryAdapter(private var context: Context) : RecyclerView.Adapter<SafeHistoryAdapter.Holder>() {

    /**
     * The entries shown, in display order; null counts as an empty list in getItemCount. Every
     * element must be a HistoryLowSafeBean, because onBindViewHolder casts to that type, and any
     * other subtype throws ClassCastException when its row is bound.
     */
    var datas : List<HistoryLowBean>? = null
        set(value) {
            // Only assigning a new list runs this setter. Changing the contents of the same list
            // in place does not notify the RecyclerView, so callers that edit entries must
            // reassign the list or notify the adapter themselves.
            field = value
            // A full refresh rather than ranged notifications: every visible row is rebound, which
            // also recomputes which rows are first and last once the size changes.
            this.notifyDataSetChanged()
        }

    /**
     * Optional receiver of long presses. When it is null, a long press is still consumed but
     * nothing is reported. The click handler reads this property at press time, so a listener set
     * after binding still receives presses.
     */
    var listener : OnLongItemListener? = null

    /**
     * The view type is ignored because every row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // Passing parent lets the inflated root take its layout parameters from the RecyclerView,
        // and false leaves attaching the row to the RecyclerView itself.
        return Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_safe_history, parent, false))
    }

    /**
     * Binds one row in a fixed order: the connector lines from the position, the time from hour
     * and minute, then message, icon and color from the nested when blocks, and last the
     * long-press handler.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        // RecyclerView only asks for positions below getItemCount, so datas is non-null whenever
        // this runs; the cast fixes the element type for the fields read below.
        val hisrotyLowBean = datas?.get(position) as HistoryLowSafeBean

        // The connector lines draw the timeline. For a list of three, position 0 hides the upper
        // line, position 2 hides the lower line and position 1 shows both. This branch is tested
        // first, so in a one-entry list position 0 hides both lines instead of falling into the
        // last-row branch.
        if (position == 0) {
            // The top row has nothing above it to connect to.
            holder.txt_line_up.visibility = View.INVISIBLE
            // The lower line on the top row appears only when another row follows it.
            holder.txt_line_down.visibility = if (datas!!.size > 1) View.VISIBLE else View.INVISIBLE
        } else if (datas != null && position + 1 == datas!!.size) {
            holder.txt_line_up.visibility = View.VISIBLE
            // The last row ends the timeline, so nothing is drawn below it.
            holder.txt_line_down.visibility = View.INVISIBLE
        } else {
            // Middle rows connect to both neighbours, and both visibilities are set because a
            // recycled holder may have had either one hidden.
            holder.txt_line_up.visibility = View.VISIBLE
            holder.txt_line_down.visibility = View.VISIBLE
        }

        // Hour and minute are each zero-padded to two digits, so key_hour 7 and key_minute 5 show
        // as 07:05; no date or seconds are shown.
        holder.txt_time.text = String.format("%02d",hisrotyLowBean.key_hour) + ":" + String.format("%02d",hisrotyLowBean.key_minute)

        // Every case below sets text, icon and text color together, using red for alarm states and
        // blue for normal ones. A type, subtype, prefix or alarmOperation with no case here sets
        // none of the three, so text and icon are cleared first and such an entry shows neither.
        // The time and connector lines are always rewritten.
        holder.txt_content.text = ""
        // Clearing matters because holders are recycled: without it, a row whose codes match no
        // case would keep the icon of the entry it showed before.
        holder.img_alert_icon.setImageDrawable(null)
        // The outer switch is on type, and only 21, 22, 44 and 26 are handled. Types 21 and 22
        // choose on alarmOperation alone, type 44 first on the id prefix and type 26 first on
        // subtype.
        when (hisrotyLowBean.type) {
            // For type 21, code 2 is the only blue case. Codes 1, 3 and 9 are red, and 3 and 9 use
            // the same no_electricity and violent_disassembly strings that other types also show.
            21 -> {
                when (hisrotyLowBean.alarmOperation) {
                    1 -> {
                        holder.txt_content.text = context.resources.getString(R.string.o_start_open)
                        holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                        // The color is set in every matched case because a recycled TextView keeps
                        // whatever color its previous bind gave it.
                        holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                    }
                    2 -> {
                        holder.txt_content.text = context.resources.getString(R.string.o_shut_down)
                        holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_blue_nor)
                        holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.blue))
                    }
                    3 -> {
                        holder.txt_content.text = context.resources.getString(R.string.o_safe_no_electricity)
                        holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                        holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                    }
                    9 -> {
                        holder.txt_content.text = context.resources.getString(R.string.o_safe_violent_disassembly)
                        holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                        holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                    }
                }
            }
            // Type 22 uses o_safe_harmful_gas_excess and o_safe_normal_gas_environment for codes 1
            // and 2 and the shared no_electricity string for 3; unlike type 21 it has no case for
            // 9.
            22 -> {
                when (hisrotyLowBean.alarmOperation) {
                    1 -> {
                        holder.txt_content.text = context.resources.getString(R.string.o_safe_harmful_gas_excess)
                        holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                        holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                    }
                    2 -> {
                        holder.txt_content.text = context.resources.getString(R.string.o_safe_normal_gas_environment)
                        holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_blue_nor)
                        holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.blue))
                    }
                    3 -> {
                        holder.txt_content.text = context.resources.getString(R.string.o_safe_no_electricity)
                        holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                        holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                    }
                }
            }
            // Unlike type 26, this type does not read subtype. The id must be at least seven
            // characters long, because substring throws StringIndexOutOfBoundsException on a
            // shorter one. An id whose prefix matches none of the eight cases sets nothing.
            44 -> {
                // the device kind is taken from the first seven characters of the id
                when (hisrotyLowBean.id.substring(0,7)) {
                    "2C52530" -> {
                        // Codes 2 and 10 both map to o_shut_down in blue, and code 4 adds
                        // o_safe_yes_electricity as the blue counterpart to the red code 3.
                        when (hisrotyLowBean.alarmOperation) {
                            1 -> {
                                holder.txt_content.text = context.resources.getString(R.string.o_start_open)
                                holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                                holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                            }
                            2->{
                                holder.txt_content.text = context.resources.getString(R.string.o_shut_down)
                                holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_blue_nor)
                                holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.blue))
                            }
                            3 -> {
                                holder.txt_content.text = context.resources.getString(R.string.o_safe_no_electricity)
                                holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                                holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                            }
                            4->{
                                holder.txt_content.text = context.resources.getString(R.string.o_safe_yes_electricity)
                                holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_blue_nor)
                                holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.blue))
                            }
                            9 -> {
                                holder.txt_content.text = context.resources.getString(R.string.o_safe_violent_disassembly)
                                holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                                holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                            }
                            10 -> {
                                holder.txt_content.text = context.resources.getString(R.string.o_shut_down)
                                holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_blue_nor)
                                holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.blue))
                            }
                        }
                    }
                    "2C52534" -> {
                        // This prefix has no case for code 3, so such an entry sets nothing; code
                        // 1 uses o_safe_harmful_gas_excess.
                        when (hisrotyLowBean.alarmOperation) {
                            1 -> {
                                holder.txt_content.text = context.resources.getString(R.string.o_safe_harmful_gas_excess)
                                holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                                holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                            }
                            // A comma in a when branch matches either value, so codes 2 and 4
                            // render identically here.
                            2, 4 -> {
                                holder.txt_content.text = context.resources.getString(R.string.o_normal)
                                holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_blue_nor)
                                holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.blue))
                            }
                        }
                    }
                    "2C52531" -> {
                        // Same red string for code 1 as the previous prefix, but with separate
                        // cases for 2, 3 and 4 rather than a shared branch, and code 4 shows
                        // o_safe_yes_electricity instead of o_normal.
                        when (hisrotyLowBean.alarmOperation) {
                            1 -> {
                                holder.txt_content.text = context.resources.getString(R.string.o_safe_harmful_gas_excess)
                                holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                                holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                            }
                            2 -> {
                                holder.txt_content.text = context.resources.getString(R.string.o_normal)
                                holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_blue_nor)
                                holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.blue))
                            }
                            3 -> {
                                holder.txt_content.text = context.resources.getString(R.string.o_safe_no_electricity)
                                holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                                holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                            }
                            4 -> {
                                holder.txt_content.text = context.resources.getString(R.string.o_safe_yes_electricity)
                                holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_blue_nor)
                                holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.blue))
                            }
                        }
                    }
                    "2C52533" -> {
                        // Same shape as the previous prefix, with o_safe_water_excess as the red
                        // text for code 1.
                        when (hisrotyLowBean.alarmOperation) {
                            1 -> {
                                holder.txt_content.text = context.resources.getString(R.string.o_safe_water_excess)
                                holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                                holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                            }
                            2 -> {
                                holder.txt_content.text = context.resources.getString(R.string.o_normal)
                                holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_blue_nor)
                                holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.blue))
                            }
                            3 -> {
                                holder.txt_content.text = context.resources.getString(R.string.o_safe_no_electricity)
                                holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                                holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                            }
                            4 -> {
                                holder.txt_content.text = context.resources.getString(R.string.o_safe_yes_electricity)
                                holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_blue_nor)
                                holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.blue))
                            }
                        }
                    }
                    "2C52532" -> {
                        // Besides codes 1 to 4, this prefix handles 9 in red and 10 as o_normal in
                        // blue. Compare the first prefix, where 10 shows o_shut_down.
                        when (hisrotyLowBean.alarmOperation) {
                            1 -> {
                                holder.txt_content.text = context.resources.getString(R.string.o_safe_has_detection_people)
                                holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                                holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                            }
                            2->{
                                holder.txt_content.text = context.resources.getString(R.string.o_normal)
                                holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_blue_nor)
                                holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.blue))
                            }
                            3 -> {
                                holder.txt_content.text = context.resources.getString(R.string.o_safe_no_electricity)
                                holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                                holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                            }
                            4->{
                                holder.txt_content.text = context.resources.getString(R.string.o_safe_yes_electricity)
                                holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_blue_nor)
                                holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.blue))
                            }
                            9 -> {
                                holder.txt_content.text = context.resources.getString(R.string.o_safe_violent_disassembly)
                                holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                                holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                            }
                            10 -> {
                                holder.txt_content.text = context.resources.getString(R.string.o_normal)
                                holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_blue_nor)
                                holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.blue))
                            }
                        }
                    }
                    "2C52535" -> {
                        // Code 1 shows o_safe_emergency_call_alert; codes 2 to 4 follow the shared
                        // normal, no_electricity and yes_electricity pattern.
                        when (hisrotyLowBean.alarmOperation) {
                            1 -> {
                                holder.txt_content.text = context.resources.getString(R.string.o_safe_emergency_call_alert)
                                holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                                holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                            }
                            2->{
                                holder.txt_content.text = context.resources.getString(R.string.o_normal)
                                holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_blue_nor)
                                holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.blue))
                            }
                            3 -> {
                                holder.txt_content.text = context.resources.getString(R.string.o_safe_no_electricity)
                                holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                                holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                            }
                            4->{
                                holder.txt_content.text = context.resources.getString(R.string.o_safe_yes_electricity)
                                holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_blue_nor)
                                holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.blue))
                            }
                        }
                    }
                    "2C52536" -> {
                        // The only prefix that handles codes 6, 7 and 8. All three are blue and
                        // show o_safe_disarm, o_safe_deployment_out and o_safe_deployment_in,
                        // while code 1 uses o_give_an_alarm.
                        when (hisrotyLowBean.alarmOperation) {
                            1 -> {
                                holder.txt_content.text = context.resources.getString(R.string.o_give_an_alarm)
                                holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                                holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                            }
                            2 -> {
                                holder.txt_content.text = context.resources.getString(R.string.o_normal)
                                holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_blue_nor)
                                holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.blue))
                            }
                            3 -> {
                                holder.txt_content.text = context.resources.getString(R.string.o_safe_no_electricity)
                                holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                                holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                            }
                            4 -> {
                                holder.txt_content.text = context.resources.getString(R.string.o_safe_yes_electricity)
                                holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_blue_nor)
                                holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.blue))
                            }
                            6 -> {
                                holder.txt_content.text = context.resources.getString(R.string.o_safe_disarm)
                                holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_blue_nor)
                                holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.blue))
                            }
                            7 -> {
                                holder.txt_content.text = context.resources.getString(R.string.o_safe_deployment_out)
                                holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_blue_nor)
                                holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.blue))
                            }
                            8 -> {
                                holder.txt_content.text = context.resources.getString(R.string.o_safe_deployment_in)
                                holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_blue_nor)
                                holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.blue))
                            }
                        }
                    }
                    "2C52537"->{
                        // Code 1 shows o_safe_doorbell_ring in red; codes 2 to 4 follow the shared
                        // pattern.
                        when (hisrotyLowBean.alarmOperation) {
                            1 -> {
                                holder.txt_content.text = context.resources.getString(R.string.o_safe_doorbell_ring)
                                holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                                holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                            }
                            2->{
                                holder.txt_content.text = context.resources.getString(R.string.o_normal)
                                holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_blue_nor)
                                holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.blue))
                            }
                            3 -> {
                                holder.txt_content.text = context.resources.getString(R.string.o_safe_no_electricity)
                                holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                                holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                            }
                            4->{
                                holder.txt_content.text = context.resources.getString(R.string.o_safe_yes_electricity)
                                holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_blue_nor)
                                holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.blue))
                            }
                        }
                    }
                }
            }
            // Type 26 selects on subtype. Subtypes other than 0, 1, 2, 3 and 5 set nothing.
            26 -> {
                when (hisrotyLowBean.subtype) {
                    // Subtypes 0 and 1 share one branch: o_safe_not_detection_people is its only
                    // blue case, and codes 1, 3 and 9 are red.
                    0,1 -> {
                        when (hisrotyLowBean.alarmOperation) {
                            1 -> {
                                holder.txt_content.text = context.resources.getString(R.string.o_safe_has_detection_people)
                                holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                                holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                            }
                            2->{
                                holder.txt_content.text = context.resources.getString(R.string.o_safe_not_detection_people)
                                holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_blue_nor)
                                holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.blue))
                            }
                            3 -> {
                                holder.txt_content.text = context.resources.getString(R.string.o_safe_no_electricity)
                                holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                                holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                            }
                            9 -> {
                                holder.txt_content.text = context.resources.getString(R.string.o_safe_violent_disassembly)
                                holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                                holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                            }
                        }
                    }
                    // Subtype 2 pairs o_safe_water_excess in red for code 1 with
                    // o_safe_water_normal in blue for code 2; it has no case for 9.
                    2 -> {
                        when (hisrotyLowBean.alarmOperation) {
                            1 -> {
                                holder.txt_content.text = context.resources.getString(R.string.o_safe_water_excess)
                                holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                                holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                            }
                            2 -> {
                                holder.txt_content.text = context.resources.getString(R.string.o_safe_water_normal)
                                holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_blue_nor)
                                holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.blue))
                            }
                            3 -> {
                                holder.txt_content.text = context.resources.getString(R.string.o_safe_no_electricity)
                                holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                                holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                            }
                        }
                    }
                    // Subtype 3 repeats type 22's three cases with the same strings and colors.
                    3 -> {
                        when (hisrotyLowBean.alarmOperation) {
                            1 -> {
                                holder.txt_content.text = context.resources.getString(R.string.o_safe_harmful_gas_excess)
                                holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                                holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                            }
                            2 -> {
                                holder.txt_content.text = context.resources.getString(R.string.o_safe_normal_gas_environment)
                                holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_blue_nor)
                                holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.blue))
                            }
                            3 -> {
                                holder.txt_content.text = context.resources.getString(R.string.o_safe_no_electricity)
                                holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                                holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                            }
                        }
                    }
                    // Both codes handled here are red, so an entry of this subtype never shows in
                    // blue.
                    5 -> {
                        // Subtype 5 has no case for code 2, so a return to normal on this subtype
                        // sets neither the text nor the color.
                        when (hisrotyLowBean.alarmOperation) {
                            1 -> {
                                holder.txt_content.text = context.resources.getString(R.string.o_safe_emergency_call_alert)
                                holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                                holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                            }
                            3->{
                                holder.txt_content.text = context.resources.getString(R.string.o_safe_no_electricity)
                                holder.img_alert_icon.setImageResource(R.drawable.ic_alert_circle_red_nor)
                                holder.txt_content.setTextColor(ContextCompat.getColor(context, R.color.red))
                            }
                        }
                    }
                }
            }
        }

        // A new listener object is set on every bind, replacing the previous one, so a recycled
        // row reports the entry it shows now rather than the first one it was bound to.
        holder.layout.setOnLongClickListener(object : View.OnLongClickListener{
            override fun onLongClick(v: View): Boolean {
                // The entry passed is the object captured when this row was bound. Reassigning
                // datas rebinds every visible row, which replaces this handler with one for the
                // new entry.
                listener?.callBack(v,hisrotyLowBean)
                // Returning true consumes the long press, so the view does not go on to show a
                // context menu or treat the release as a regular click.
                return true
            }

        })
    }

    /**
     * Zero when datas is null, so RecyclerView never asks to bind a row while there is no list.
     */
    override fun getItemCount(): Int {
        return if (datas == null) 0 else (datas as MutableList<HistoryLowBean>).size
    }

    /**
     * Callback for a long press on a row. It receives the pressed view and the entry typed as the
     * base HistoryLowBean, so a receiver that needs HistoryLowSafeBean fields must cast it.
     */
    interface OnLongItemListener{
        fun callBack(view: View,hisrotyLowBean: HistoryLowBean)
    }

    /**
     * Looks up every view of item_safe_history once, when the holder is created, so binding does
     * not search the layout again. Each id must exist in that layout; a missing one makes
     * findViewById return null, and assigning that to a non-null property fails when the holder is
     * created.
     */
    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The container that receives the long-press listener in onBindViewHolder.
         */
        var layout : LinearLayout = itemView.findViewById(R.id.layout)
        var img_alert_icon : ImageView = itemView.findViewById(R.id.img_alert_icon)
        /**
         * txt_line_up and txt_line_down are held as plain View because only their visibility is
         * ever changed.
         */
        var txt_line_up : View = itemView.findViewById(R.id.txt_line_up)
        var txt_line_down : View = itemView.findViewById(R.id.txt_line_down)
        var txt_content : TextView = itemView.findViewById(R.id.txt_content)
        var txt_time : TextView = itemView.findViewById(R.id.txt_time)
    }
}
