/*
 * Pushes a timer model's stored settings out to its listeners as one pass. Power, time and
 * repeat/weekday callbacks always go first. Then at most one device-specific listener is chosen,
 * by the bean's type code and, where two bean classes share a code, by the bean's class. All
 * values are read from outer.model. The only write is the refresh of electricBox_childDatas for
 * type 46. Each call goes through a nullable listener, so a listener that is not set just skips
 * its step.
 */
package com.prirolia.ui.activity.timer.model

import com.prirolia.sdk.bean.device.AirCentralZHBean
import com.prirolia.sdk.bean.device.AirFreshBean
import com.prirolia.sdk.bean.device.AirPurifierBean
import com.prirolia.sdk.bean.device.ControlGCBean
import com.prirolia.sdk.bean.device.CurtainPercentBean
import com.prirolia.sdk.bean.device.CurtainPercentBingShenBean
import com.prirolia.sdk.bean.device.ElectricBoxYYBean
import com.prirolia.sdk.bean.device.SmartControllerBean

internal class ResolutionTimeUiRunnable(private val outer: ResolutionTimeTask) : Runnable {

    override fun run() {
        // These three common callbacks run for every device type, before the type-specific branch
        // below, so a listener always sees power and time first.
        outer.model.listener?.onPower(outer.model.isOn)
        outer.model.listener?.onTime(outer.model.hour, outer.model.minute)
        // The weekday flags go out in model order Mon through Sat, then Sum, right after the
        // repeat flag.
        outer.model.listener?.onRepeatAndCycle(outer.model.isRepeat,
                outer.model.Mon, outer.model.Tue, outer.model.Wed, outer.model.Thu,
                outer.model.Fri, outer.model.Sat, outer.model.Sum)
        // device-specific state callbacks, chosen by the device type code
        val type = outer.model.baseBean?.type
        // Types 1, 2 and 3 fire the multi-road listener only for devices with more than one power
        // channel; a single-channel device gets nothing beyond the common callbacks.
        if (type == 1 || type == 2 || type == 3) {
            val power = outer.model.baseBean?.power
            // A missing bean or power list counts as one channel, so it never fires onState. A
            // power list of three entries gives size 3 and does.
            val size = if (outer.model.baseBean == null || power == null) 1 else power.size
            if (size > 1) outer.model.listener_roadmany?.onState(outer.model.road_PowerList, outer.model.road_ActionList)
        } else if (type == 5 || type == 10) {
            outer.model.listener_air?.onState(outer.model.air_temp,
                    outer.model.air_mode, outer.model.air_speed, outer.model.air_sweep)
        } else if (type == 6 || type == 11 || type == 12) {
            outer.model.listener_light_rgb_cw?.onState(outer.model.isRGBON, outer.model.isCWON)
        } else if (type == 18) {
            // Type 18 is shared by two bean classes. A bean of any other class with this type gets
            // no device-specific callback.
            if (outer.model.baseBean is AirPurifierBean) {
                outer.model.listener_airpurifier?.onState(outer.model.airPurifierModel, outer.model.airPurifierLock)
            } else if (outer.model.baseBean is AirFreshBean) {
                outer.model.listener_airFresh?.onState(outer.model.airFreshModel, outer.model.airFreshSpeed)
            }
        } else if (type == 20) {
            if (outer.model.baseBean is AirCentralZHBean)
                // The statement is the if's body, so it fires only when the bean really is an
                // AirCentralZHBean.
                outer.model.listener_air_central_zh?.onState(
                        outer.model.air_centralzh_wan, outer.model.air_centralzh_out, outer.model.air_centralzh_in,
                        outer.model.air_centralzh_temp, outer.model.air_centralzh_mode, outer.model.air_centralzh_speed)
        } else if (type == 30) {
            if (outer.model.baseBean is CurtainPercentBean) {
                outer.model.listener_curtain_percent?.onState(outer.model.curtainPercent)
            } else if (outer.model.baseBean is CurtainPercentBingShenBean) {
                outer.model.listener_curtain_percent_bs?.onState(outer.model.curtainState, outer.model.curtainPercentBS)
            }
        } else if (type == 39) {
            outer.model.listener_bathheater?.onState(
                    outer.model.isWarmOneON, outer.model.isWarmOneOFF, outer.model.isWarmTwoON, outer.model.isWarmTwoOFF,
                    outer.model.isVentilationON, outer.model.isVentilationOFF, outer.model.isBlowON, outer.model.isBlowOFF,
                    outer.model.isLightON, outer.model.isLightOFF)
        } else if (type == 40) {
            outer.model.listener_sweepfloor?.onState(
                    outer.model.isAutoClean, outer.model.isEdgeclean, outer.model.isAutoback)
        } else if (type == 43) {
            if (outer.model.baseBean is ControlGCBean) {
                outer.model.listener_control_gc?.onState(outer.model.gc_delayTime)
            } else if (outer.model.baseBean is SmartControllerBean) {
                // Only subtypes 0, 1, 3 and 4 reach the smartController2 listener. Subtype 2, any
                // other value, or a null subtype sends nothing.
                val subtype = outer.model.baseBean?.subtype
                if (subtype == 0 ||
                        subtype == 1 ||
                        subtype == 3 ||
                        subtype == 4) {
                    outer.model.listener_smartController2?.onState(outer.model.smartController2_control,
                            outer.model.smartController2_sub_control, outer.model.smartController2_warmColor,
                            outer.model.smartController2_coolColor)
                }
            }
        } else if (type == 46) {
            if (outer.model.baseBean is ElectricBoxYYBean) {
                // The child data is reloaded from the bean just before the callback, so the
                // listener gets the bean's current children rather than an earlier copy held by
                // the model.
                outer.model.electricBox_childDatas = (outer.model.baseBean as ElectricBoxYYBean).getChildDatas()
                outer.model.listener_electricBox?.onState(outer.model.electricBox_childDatas, outer.model.electricBox_datas)
            }
        }
    }
}
