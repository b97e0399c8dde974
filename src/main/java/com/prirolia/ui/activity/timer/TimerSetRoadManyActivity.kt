/*
 * Builds a timer setup screen with one row per power road, where each row holds an open/close
 * toggle pair, and saves only when at least one road has an action. onCreate registers this screen
 * with timerSetModel. The model's onState callback hands over two parallel lists, powerList and
 * actionList, and the rows are rebuilt from them. Each toggle click rewrites that road's code in
 * actionList (0 none, 1 open, 2 close) and pushes both lists back through setRoadManyParam.
 */
package com.prirolia.ui.activity.timer

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.prirolia.other.R
import com.prirolia.sdk.bean.PowerBean
import com.prirolia.ui.activity.timer.model.TimerSetModel
import com.prirolia.utils.Tool_Utlis

class TimerSetRoadManyActivity : BaseTimerSetActivity(), TimerSetModel.OnTimerSetRoadManyListener {

    /**
     * Replaced wholesale by onState; actionList is indexed with powerList positions, so it must be
     * at least as long as powerList.
     */
    private var powerList:MutableList<PowerBean> = mutableListOf()
    private var actionList:MutableList<Int> = mutableListOf()

    override fun onCreate() {
        // baseBean is passed along with the listener so the model can report the stored road state
        // back through onState.
        timerSetModel?.setTimerListener(baseBean,this)
        initListener()
    }

    private fun initListener() {
        findViewById<TextView>(R.id.txt_save).setOnClickListener(View.OnClickListener {
            // Only codes 0, 1 and 2 are written here, so a zero sum means no road has an action;
            // for example [0, 2, 0] sums to 2 and saves.
            var actionSum = 0
            actionList.forEach { actionSum += it }
            if (actionSum == 0) {
                Tool_Utlis.showToast(getResString(R.string.o_tip_selector_road))
                return@OnClickListener
            }

            save()
        })
    }

    override fun getLayouId(): Int {
        return R.layout.activity_timer_set_road_many
    }

    override fun onClick(position: Int) {

    }

    override fun onState(road_PowerList: MutableList<PowerBean>, road_ActionList: MutableList<Int>) {
        // The lists are kept by reference, so the click handlers below change the same actionList
        // object the model supplied.
        powerList = road_PowerList
        actionList = road_ActionList
        // Cleared first so a repeated onState call replaces the rows instead of appending a second
        // set.
        findViewById<LinearLayout>(R.id.layout_road).removeAllViews();

        powerList.forEachIndexed { index, powerBean ->
            var view:View = LayoutInflater.from(this).inflate(R.layout.view_timer_set_road_many, null);
            var layout = view.findViewById<LinearLayout>(R.id.layout);
            var txt = view.findViewById<TextView>(R.id.txt);
            var txtOpen = view.findViewById<TextView>(R.id.txt_open);
            var txtClose = view.findViewById<TextView>(R.id.txt_close);

            // An unnamed road at index 0 to 7 is labelled by joining a number string with the road
            // string, so index 2 gets the "three" string plus the road string.
            if (TextUtils.isEmpty(powerBean.name)) {
                when (index) {
                    0 -> {
                        txt.text = getResString(R.string.o_one) + getResString(R.string.o_road)
                    }
                    1 -> {
                        txt.text = getResString(R.string.o_two) + getResString(R.string.o_road)
                    }
                    2 -> {
                        txt.text = getResString(R.string.o_three) + getResString(R.string.o_road)
                    }
                    3 -> {
                        txt.text = getResString(R.string.o_four) + getResString(R.string.o_road)
                    }
                    4 -> {
                        txt.text = getResString(R.string.o_five) + getResString(R.string.o_road)
                    }
                    5 -> {
                        txt.text = getResString(R.string.o_six) + getResString(R.string.o_road)
                    }
                    6 -> {
                        txt.text = getResString(R.string.o_seven) + getResString(R.string.o_road)
                    }
                    7 -> {
                        txt.text = getResString(R.string.o_eight) + getResString(R.string.o_road)
                    }
                }
            } else {
                txt.text = powerBean.name
            }

            // Code 1 selects open and code 2 selects close; any other value leaves both
            // unselected.
            if (actionList[index] == 1) {
                txtOpen.isSelected = true
                txtClose.isSelected = false
            } else if (actionList[index] == 2) {
                txtOpen.isSelected = false
                txtClose.isSelected = true
            } else {
                txtOpen.isSelected = false
                txtClose.isSelected = false
            }

            // The row index is stored as the tag so each click handler writes to its own slot in
            // actionList.
            txtOpen.tag = index
            txtClose.tag = index

            // Clicking an already selected open clears the row to 0; otherwise open becomes the
            // only selection with code 1, so a row showing close switches straight to open.
            txtOpen.setOnClickListener(View.OnClickListener {
                if (txtOpen.isSelected && !txtClose.isSelected) {
                    txtOpen.isSelected = false
                    txtClose.isSelected = false

                    actionList[it.tag as Int] = 0
                } else if (!txtOpen.isSelected && txtClose.isSelected) {
                    txtOpen.isSelected = true
                    txtClose.isSelected = false

                    actionList[it.tag as Int] = 1
                } else {
                    txtOpen.isSelected = true
                    txtClose.isSelected = false

                    actionList[it.tag as Int] = 1
                }

                // The whole pair of lists is sent on every click, not just the changed entry.
                timerSetModel?.setRoadManyParam(powerList, actionList)
            })

            // Mirrors the open handler: clicking a selected close clears the row to 0, and any
            // other state becomes close-only with code 2.
            txtClose.setOnClickListener(View.OnClickListener {
                if (txtClose.isSelected && !txtOpen.isSelected) {
                    txtClose.isSelected = false
                    txtOpen.isSelected = false

                    actionList[it.tag as Int] = 0
                } else if (!txtClose.isSelected && txtOpen.isSelected) {
                    txtClose.isSelected = true
                    txtOpen.isSelected = false

                    actionList[it.tag as Int] = 2
                } else {
                    txtClose.isSelected = true
                    txtOpen.isSelected = false

                    actionList[it.tag as Int] = 2
                }

                timerSetModel?.setRoadManyParam(powerList, actionList)
            })

            findViewById<LinearLayout>(R.id.layout_road).addView(view);
        }
    }

    override fun onSwitch(isOn: Boolean) {

    }


}
