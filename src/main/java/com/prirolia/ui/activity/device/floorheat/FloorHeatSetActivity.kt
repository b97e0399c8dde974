/*
 * Settings screen for one floor-heating device, identified by the BaseBean passed in the intent.
 * onCreate registers a FloorHeatModel and hands it this activity as page-state listener; every
 * onStart asks the model for the alarm state and starts loopObtainArgs, and the model answers
 * through onCurrentStat and onAlarmState, which fill the rows and cache each value in a field.
 * onClick, given a tapped row's id, opens a number picker whose list, bounds and preselected value
 * come from those cached fields, and the picked number goes to the matching model setter. The two
 * switch rows send their state straight to the model, and the model is unregistered in onDestroy.
 */
package com.prirolia.ui.activity.device.floorheat

import android.os.Bundle
import android.view.View

import com.prirolia.BaseActivity
import com.prirolia.interfaces.SimpleOnCallBackListener
import com.prirolia.other.R
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.ui.activity.device.floorheat.model.FloorHeatModel
import com.prirolia.ui.dialog.DialogWithSelectNumber
import com.prirolia.ui.dialog.DialogWithTip
import com.prirolia.view.SetItemView

class FloorHeatSetActivity : BaseActivity(), FloorHeatModel.OnSetPageStateListener {

    /**
     * Backing field for modelIns; code reads the model only through that getter.
     */
    private var model: FloorHeatModel? = null

    /**
     * Creates the model on first read and returns the same instance afterwards, so register,
     * listener, queries, setters and unregister all act on one object.
     */
    private val modelIns: FloorHeatModel?
        get() {
            if (model == null)
                model = FloorHeatModel()
            return model
        }

    /**
     * Set in onCreate from the "BaseBean" extra; a missing extra makes the non-null cast throw
     * before any view is set up.
     */
    private lateinit var baseBean: BaseBean

    /**
     * These fields cache the last values reported by onCurrentStat and seed the pickers; the
     * initial values are used only until the first report arrives.
     */
    private var tempProbeErrorSet: Int = 0
    private var indoorTemperatureSet: Int = 20
    private var lowerRangeValue: Int = 5
    private var upperRangeValue: Int = 60
    private var floorTemperatureSet: Int = 25
    /**
     * Kept 1-based for display and the picker, while the device reports and receives it 0-based.
     */
    private var gearSetRange: Int = 1
    /**
     * Upper limit of the time-gear picker, derived from gearSetRange in onCurrentStat: 30, 40 or
     * 50 for gears 1, 2 or 3.
     */
    private var maxgearRange: Int = 30
    private var timeStall: Int = 1
    private var openAndStopTempDifferenceSet: Int = 2
    private var tempProtectionProbeSet: Int = 70
    private var relayOpenAndCloseMinTimeSet: Int = 20

    /**
     * The layout must be set before initListener looks up views, and baseBean must be read before
     * initData passes it to the model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_floorheat_set)
        baseBean = intent.getSerializableExtra("BaseBean") as BaseBean
        initView()
        initData()
        initListener()
    }

    private fun initView() {
        initTitle(getResString(R.string.o_set))
    }

    /**
     * Registers the model first, then binds it to this device and listener so later callbacks
     * reach onCurrentStat and onAlarmState.
     */
    private fun initData() {
        modelIns?.register()
        modelIns?.setPageStateListener(baseBean, this)
    }

    /**
     * Each row forwards taps to this activity's onClick; the ids used here are the ones onClick
     * switches on.
     */
    private fun initListener() {
        findViewById<SetItemView>(R.id.f_indoorSetTemp).setOnClickListener(this)
        findViewById<SetItemView>(R.id.f_surfaceSetTemp).setOnClickListener(this)
        findViewById<SetItemView>(R.id.f_timeGear).setOnClickListener(this)
        findViewById<SetItemView>(R.id.f_overtemperature_alarm).setOnClickListener(this)
        findViewById<SetItemView>(R.id.f_antifreeze).setOnClickListener(this)
        findViewById<SetItemView>(R.id.f_surfaceTempSetUpperRangeValue).setOnClickListener(this)
        findViewById<SetItemView>(R.id.f_tempSetLowerRangeValue).setOnClickListener(this)
        findViewById<SetItemView>(R.id.f_gearSetRange).setOnClickListener(this)
        findViewById<SetItemView>(R.id.f_startAndStopTemp).setOnClickListener(this)
        findViewById<SetItemView>(R.id.f_tempSafeguard).setOnClickListener(this)
        findViewById<SetItemView>(R.id.f_tempDeviation).setOnClickListener(this)
        findViewById<SetItemView>(R.id.f_relayOpenCloseTime).setOnClickListener(this)
        findViewById<SetItemView>(R.id.f_recovery).setOnClickListener(this)
        // Switch toggles bypass the pickers and send the new state directly; the state callbacks
        // set these switches with setCheckedNoEvent instead of a plain check change.
        findViewById<SetItemView>(R.id.f_overtemperature_alarm).getSwitch().setOnCheckedChangeListener { _, isChecked -> modelIns?.setAlarmState(isChecked) }
        findViewById<SetItemView>(R.id.f_antifreeze).getSwitch().setOnCheckedChangeListener { _, isChecked -> modelIns?.setAntifreeze(isChecked) }
    }

    /**
     * Runs on every return to the screen, so the alarm state and device values are requested
     * again, not just on first creation.
     */
    override fun onStart() {
        super.onStart()
        modelIns?.queryAlarmState()
        modelIns?.loopObtainArgs(this)
    }

    /**
     * Pairs with register in initData.
     */
    override fun onDestroy() {
        super.onDestroy()
        modelIns?.unregister()
    }

    /**
     * Shows each reported value with its unit, then copies it into the cached fields the pickers
     * read.
     */
    override fun onCurrentStat(base: BaseBean, indoorTemperatureSet: Int, floorTemperatureSet: Int, timeStall: Int, floorTemperatureMaxSet: Int, temperatureMinSet: Int, limitRangeSet: Int, openAndStopTempDifferenceSet: Int, tempProtectionProbeSet: Int, tempProbeErrorSet: Int, relayOpenAndCloseMinTimeSet: Int, isAntifreezeOn: Boolean) {
        findViewById<SetItemView>(R.id.f_indoorSetTemp).setItemDataText(indoorTemperatureSet.toString() + "°C")
        findViewById<SetItemView>(R.id.f_surfaceSetTemp).setItemDataText(floorTemperatureSet.toString() + "°C")
        findViewById<SetItemView>(R.id.f_timeGear).setItemDataText(timeStall.toString() + "T")
        findViewById<SetItemView>(R.id.f_surfaceTempSetUpperRangeValue).setItemDataText(floorTemperatureMaxSet.toString() + "°C")
        findViewById<SetItemView>(R.id.f_tempSetLowerRangeValue).setItemDataText(temperatureMinSet.toString() + "°C")
        // The device's range is 0-based; for example limitRangeSet 1 is shown as gear 2.
        findViewById<SetItemView>(R.id.f_gearSetRange).setItemDataText((limitRangeSet + 1).toString() + getResString(R.string.o_stall))
        findViewById<SetItemView>(R.id.f_startAndStopTemp).setItemDataText(openAndStopTempDifferenceSet.toString() + "°C")
        findViewById<SetItemView>(R.id.f_tempSafeguard).setItemDataText(tempProtectionProbeSet.toString() + "°C")
        findViewById<SetItemView>(R.id.f_tempDeviation).setItemDataText(tempProbeErrorSet.toString() + "°C")
        findViewById<SetItemView>(R.id.f_relayOpenCloseTime).setItemDataText(relayOpenAndCloseMinTimeSet.toString() + "s")
        lowerRangeValue = temperatureMinSet
        this.indoorTemperatureSet = indoorTemperatureSet
        this.floorTemperatureSet = floorTemperatureSet
        upperRangeValue = floorTemperatureMaxSet
        gearSetRange = limitRangeSet + 1
        this.timeStall = timeStall
        this.openAndStopTempDifferenceSet = openAndStopTempDifferenceSet
        this.tempProtectionProbeSet = tempProtectionProbeSet
        this.tempProbeErrorSet = tempProbeErrorSet
        this.relayOpenAndCloseMinTimeSet = relayOpenAndCloseMinTimeSet
        // For example gearSetRange 2 gives a time-gear limit of 40; a value outside 1 to 3 leaves
        // maxgearRange unchanged from before.
        when (gearSetRange) {
            1 -> maxgearRange = 30
            2 -> maxgearRange = 40
            3 -> maxgearRange = 50
        }
        findViewById<SetItemView>(R.id.f_antifreeze).getSwitch().setCheckedNoEvent(isAntifreezeOn)
    }

    override fun onAlarmState(isChecked: Boolean) {
        findViewById<SetItemView>(R.id.f_overtemperature_alarm).getSwitch().setCheckedNoEvent(isChecked)
    }

    override fun onClick(view: View, resId: Int) {
        when (resId) {
            R.id.f_indoorSetTemp -> {
                // Raises the preselected value to the lower bound if below it, then lists
                // lowerRangeValue through 30; with lowerRangeValue 5 that is 31 - 5 = 26 entries,
                // 5 to 30, and a lower bound above 30 yields an empty list.
                if (lowerRangeValue > indoorTemperatureSet) indoorTemperatureSet = lowerRangeValue
                val s1 = ArrayList<String>()
                for (i in 0 until (31 - lowerRangeValue)) s1.add("" + (lowerRangeValue + i))
                // Each picker gets its list, both bounds, the cached current value and a unit
                // suffix; setCancelable(true) lets the back key dismiss it without sending
                // anything.
                val dialog = DialogWithSelectNumber(this@FloorHeatSetActivity, getResString(R.string.o_range) + ":" + lowerRangeValue + "-30°C", s1.toTypedArray(), lowerRangeValue, 30, indoorTemperatureSet, "", object : SimpleOnCallBackListener() {
                    override fun callBack(i: Int) {
                        modelIns?.setIndoorTemperature(i)
                    }
                })
                dialog.show()
                dialog.setCancelable(true)
            }
            R.id.f_surfaceSetTemp -> {
                // Both bounds at 0 are treated as no range reported, so the 5 to 60 default is
                // written back into the cached fields and 5 is preselected.
                if (lowerRangeValue == 0 && upperRangeValue == 0) {
                    lowerRangeValue = 5
                    upperRangeValue = 60
                    floorTemperatureSet = 5
                }
                val s2 = ArrayList<String>()
                // Lists lower through upper inclusive; with 5 and 60 that is 56 entries.
                for (i in 0 until (upperRangeValue - lowerRangeValue + 1)) s2.add("" + (lowerRangeValue + i))
                val dialog = DialogWithSelectNumber(this@FloorHeatSetActivity, getResString(R.string.o_range) + ":" + lowerRangeValue + "-" + upperRangeValue + "°C", s2.toTypedArray(), lowerRangeValue, upperRangeValue, floorTemperatureSet, "", object : SimpleOnCallBackListener() {
                    override fun callBack(i: Int) {
                        modelIns?.setFloorTemperature(i)
                    }
                })
                dialog.show()
                dialog.setCancelable(true)
            }
            R.id.f_timeGear -> {
                // An out-of-range gear time is reset to 1 before listing 1 through maxgearRange,
                // for example 1 to 40 when gear 2 is set.
                if (timeStall < 1 || timeStall > maxgearRange) timeStall = 1
                val s3 = ArrayList<String>()
                for (i in 0 until maxgearRange) s3.add("" + (i + 1))
                val dialog = DialogWithSelectNumber(this@FloorHeatSetActivity, getResString(R.string.o_range) + ":1-" + maxgearRange + "T", s3.toTypedArray(), 1, maxgearRange, timeStall, "T", object : SimpleOnCallBackListener() {
                    override fun callBack(i: Int) {
                        modelIns?.setTimeStall(i)
                    }
                })
                dialog.show()
                dialog.setCancelable(true)
            }
            R.id.f_surfaceTempSetUpperRangeValue -> {
                // Resets the preselected upper bound to 21 when outside 21 to 80; the 60 entries
                // run from 21 to 80.
                if (upperRangeValue < 21 || upperRangeValue > 80) upperRangeValue = 21
                val s4 = ArrayList<String>()
                for (i in 0..59)
                    s4.add("" + (21 + i))

                val dialog = DialogWithSelectNumber(this@FloorHeatSetActivity, getResString(R.string.o_range) + ":21-80°C", s4.toTypedArray(), 21, 80, upperRangeValue, "", object : SimpleOnCallBackListener() {
                    override fun callBack(i: Int) {
                        modelIns?.setFloorTemperatureMax(i)
                    }
                })
                dialog.show()
                dialog.setCancelable(true)
            }
            R.id.f_tempSetLowerRangeValue -> {
                // Lists -9 through 20 (30 entries, i - 9); unlike most rows the preselected
                // lowerRangeValue is not clamped into this range first.
                val s5 = ArrayList<String>()
                for (i in 0..29)
                    s5.add("" + (i - 9))
                val dialog = DialogWithSelectNumber(this@FloorHeatSetActivity, getResString(R.string.o_range) + ":-9-20°C", s5.toTypedArray(), -9, 20, lowerRangeValue, "", object : SimpleOnCallBackListener() {
                    override fun callBack(i: Int) {
                        modelIns?.setTemperatureMin(i)
                    }
                })
                dialog.show()
                dialog.setCancelable(true)
            }
            R.id.f_gearSetRange -> {
                // Offers gears 1 to 3; the callback subtracts 1, undoing the +1 in onCurrentStat,
                // so picking 3 sends 2.
                val s6 = ArrayList<String>()
                for (i in 0..2)
                    s6.add("" + (i + 1))
                val dialog = DialogWithSelectNumber(this@FloorHeatSetActivity, getResString(R.string.o_range) + ":1-3" + getResString(R.string.o_stall), s6.toTypedArray(), 1, 3, gearSetRange, getResString(R.string.o_stall), object : SimpleOnCallBackListener() {
                    override fun callBack(i: Int) {
                        modelIns?.setLimitRange(i - 1)
                    }
                })
                dialog.show()
                dialog.setCancelable(true)
            }
            R.id.f_startAndStopTemp -> {
                // Resets to 2 when outside 2 to 5; entries are i + 2 for i 0 to 3.
                if (openAndStopTempDifferenceSet < 2 || openAndStopTempDifferenceSet > 5) openAndStopTempDifferenceSet = 2
                val s7 = ArrayList<String>()
                for (i in 0..3)
                    s7.add("" + (i + 2))
                val dialog = DialogWithSelectNumber(this@FloorHeatSetActivity, getResString(R.string.o_range) + ":2-5°C", s7.toTypedArray(), 2, 5, openAndStopTempDifferenceSet, "", object : SimpleOnCallBackListener() {
                    override fun callBack(i: Int) {
                        modelIns?.setOpenAndStopTempDifference(i)
                    }
                })
                dialog.show()
                dialog.setCancelable(true)
            }
            R.id.f_tempSafeguard -> {
                // Resets to 60 when outside 60 to 80; the 21 entries run from 60 to 80.
                if (tempProtectionProbeSet < 60 || tempProtectionProbeSet > 80) tempProtectionProbeSet = 60
                val s8 = ArrayList<String>()
                for (i in 0..20)
                    s8.add("" + (i + 60))
                val dialog = DialogWithSelectNumber(this@FloorHeatSetActivity, getResString(R.string.o_range) + ":60-80°C", s8.toTypedArray(), 60, 80, tempProtectionProbeSet, "", object : SimpleOnCallBackListener() {
                    override fun callBack(i: Int) {
                        modelIns?.setTempProtectionProbe(i)
                    }
                })
                dialog.show()
                dialog.setCancelable(true)
            }
            R.id.f_tempDeviation -> {
                // Lists -5 through 5 (11 entries); the cached offset is passed unclamped.
                val s9 = ArrayList<String>()
                for (i in 0..10)
                    s9.add("" + (i - 5))
                val dialog = DialogWithSelectNumber(this@FloorHeatSetActivity, getResString(R.string.o_range) + ":-5-5°C", s9.toTypedArray(), -5, 5, tempProbeErrorSet, "", object : SimpleOnCallBackListener() {
                    override fun callBack(i: Int) {
                        modelIns?.setTempProbeError(i)
                    }
                })
                dialog.show()
                dialog.setCancelable(true)
            }
            R.id.f_relayOpenCloseTime -> {
                // Lists 0 through 60 seconds, 61 entries; the cached time is passed unclamped.
                val s10 = ArrayList<String>()
                for (i in 0..60)
                    s10.add("" + i)
                val dialog = DialogWithSelectNumber(this@FloorHeatSetActivity, getResString(R.string.o_range) + ":0-60s", s10.toTypedArray(), 0, 60, relayOpenAndCloseMinTimeSet, "", object : SimpleOnCallBackListener() {
                    override fun callBack(i: Int) {
                        modelIns?.setRelayOpenAndCloseMinTime(i)
                    }
                })
                dialog.show()
                dialog.setCancelable(true)
            }
            R.id.f_recovery -> {
                // Factory restore goes through a cancel/confirm prompt rather than a picker; the
                // message and buttons are set after show.
                val tip = DialogWithTip(this@FloorHeatSetActivity)
                tip.show()
                tip.setMessage(getResString(R.string.o_tip_is_restore_factory_set))
                tip.setTypeTwo(getResString(R.string.o_cancel), getResString(R.string.o_confirm), object : SimpleOnCallBackListener() {
                    override fun callBack(i: Int) {
                        // 1 is the confirm button
                        if (i == 1) modelIns?.setRestoreFactory(true)
                    }
                })
            }
        }
    }

}
