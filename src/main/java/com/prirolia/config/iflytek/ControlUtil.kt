/*
 * Routes a result string and a device bean to a handler chosen by the bean's numeric type, and
 * returns that handler's Boolean answer. Each handler is created on the first call that needs it,
 * stored in a field and reused by later calls on the same ControlUtil instance. Several type codes
 * share one handler: 1, 2 and 3 share RoadUtil; 5, 10, 20 and 42 share AirUtil; 16 and 30 share
 * CurtainUtil. Type 43 is further split by the bean's class, and every unmatched case returns
 * false without creating anything.
 */
package com.prirolia.config.iflytek

import com.prirolia.config.iflytek.util.AirUtil
import com.prirolia.config.iflytek.util.AirerUtil
import com.prirolia.config.iflytek.util.BathHeaterUtil
import com.prirolia.config.iflytek.util.ControlGCUtil
import com.prirolia.config.iflytek.util.CurtainUtil
import com.prirolia.config.iflytek.util.FloorHeaterUtil
import com.prirolia.config.iflytek.util.HeaterUtil
import com.prirolia.config.iflytek.util.LightCUtil
import com.prirolia.config.iflytek.util.LightCWUtil
import com.prirolia.config.iflytek.util.LightRGBCUtil
import com.prirolia.config.iflytek.util.LightRGBCWUtil
import com.prirolia.config.iflytek.util.LightRGBUtil
import com.prirolia.config.iflytek.util.RoadUtil
import com.prirolia.config.iflytek.util.SmartControllerUtil
import com.prirolia.config.iflytek.util.SweepFloorUtil
import com.prirolia.config.iflytek.util.TimerPlugUtil
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.device.ControlGCBean
import com.prirolia.sdk.bean.device.SmartControllerBean

class ControlUtil{

    /**
     * Every handler field starts null and is assigned at most once, on first use, so one
     * ControlUtil holds at most one instance of each handler. Shared type codes therefore reach
     * the very same handler object.
     */
    private var lightRGBCWUtil:LightRGBCWUtil? = null
    private var lightCWUtil:LightCWUtil? = null
    private var lightCUtil:LightCUtil? = null
    private var roadUtil:RoadUtil? = null
    private var lightRGBCUtil:LightRGBCUtil? = null
    private var smartControllerUtil:SmartControllerUtil? = null
    private var curtainUtil:CurtainUtil? = null
    private var timerPlugUtil:TimerPlugUtil? = null
    private var lightRGBUtil:LightRGBUtil? = null
    private var controlGCUtil:ControlGCUtil? = null
    private var floorHeaterUtil:FloorHeaterUtil? = null
    private var bathHeaterUtil:BathHeaterUtil? = null
    private var airerUtil:AirerUtil? = null
    private var heaterUtil:HeaterUtil? = null
    private var airUtil:AirUtil? = null
    private var sweepFloorUtil:SweepFloorUtil? = null

    /**
     * Each branch assigns its field when it is null and then calls get on it. The `?.` and `?:
     * false` are needed because a mutable nullable var cannot be smart-cast. Right after the
     * assignment the field is set, so the result is the handler's own return value.
     */
    fun getBase(result: String,baseBean: BaseBean): Boolean{
        when(baseBean.type){
            // Types 1, 2 and 3 hand the bean unchanged to the same RoadUtil instance. Any
            // difference between these types must be read from the bean by RoadUtil itself.
            1->{
                if(roadUtil == null){
                    roadUtil = RoadUtil()
                }
                return roadUtil?.get(result, baseBean)?:false
            }
            2->{
                if(roadUtil == null){
                    roadUtil = RoadUtil()
                }
                return roadUtil?.get(result, baseBean)?:false
            }
            3->{
                if(roadUtil == null){
                    roadUtil = RoadUtil()
                }
                return roadUtil?.get(result, baseBean)?:false
            }
            4->{
                if(lightCUtil == null){
                    lightCUtil = LightCUtil()
                }
                return lightCUtil?.get(result, baseBean)?:false
            }
            // Type 5 shares AirUtil with types 10, 20 and 42. A bean of type 10, for example, ends
            // up calling the same AirUtil.get as a bean of type 5.
            5->{
                if(airUtil == null){
                    airUtil = AirUtil()
                }
                return airUtil?.get(result, baseBean)?:false
            }
            10->{
                if(airUtil == null){
                    airUtil = AirUtil()
                }
                return airUtil?.get(result, baseBean)?:false
            }
            11->{
                if(lightRGBCWUtil == null){
                    lightRGBCWUtil = LightRGBCWUtil()
                }
                return lightRGBCWUtil?.get(result, baseBean)?:false
            }
            13->{
                if(lightCWUtil == null){
                    lightCWUtil = LightCWUtil()
                }
                return lightCWUtil?.get(result, baseBean)?:false
            }
            // Branch order among plain constants does not change the outcome, because no constant
            // repeats. If a constant were added twice, only its first branch would ever run.
            12->{
                if(lightRGBCUtil == null){
                    lightRGBCUtil = LightRGBCUtil()
                }
                return lightRGBCUtil?.get(result, baseBean)?:false
            }
            15->{
                if(lightRGBUtil == null){
                    lightRGBUtil = LightRGBUtil()
                }
                return lightRGBUtil?.get(result, baseBean)?:false
            }
            // Type 16 shares CurtainUtil with type 30, so both types reach one instance.
            16->{
                if(curtainUtil == null){
                    curtainUtil = CurtainUtil()
                }
                return curtainUtil?.get(result, baseBean)?:false
            }
            20->{
                if(airUtil == null){
                    airUtil = AirUtil()
                }
                return airUtil?.get(result, baseBean)?:false
            }
            23->{
                if(heaterUtil == null){
                    heaterUtil = HeaterUtil()
                }
                return heaterUtil?.get(result, baseBean)?:false
            }
            28->{
                if(airerUtil == null){
                    airerUtil = AirerUtil()
                }
                return airerUtil?.get(result, baseBean)?:false
            }
            30->{
                if(curtainUtil == null){
                    curtainUtil = CurtainUtil()
                }
                return curtainUtil?.get(result, baseBean)?:false
            }
            35->{
                if(timerPlugUtil == null){
                    timerPlugUtil = TimerPlugUtil()
                }
                return timerPlugUtil?.get(result, baseBean)?:false
            }
            36->{
                if(floorHeaterUtil == null){
                    floorHeaterUtil = FloorHeaterUtil()
                }
                return floorHeaterUtil?.get(result, baseBean)?:false
            }
            39->{
                if(bathHeaterUtil == null){
                    bathHeaterUtil = BathHeaterUtil()
                }
                return bathHeaterUtil?.get(result, baseBean)?:false
            }
            40->{
                if(sweepFloorUtil == null){
                    sweepFloorUtil = SweepFloorUtil()
                }
                return sweepFloorUtil?.get(result, baseBean)?:false
            }
            42->{
                if(airUtil == null){
                    airUtil = AirUtil()
                }
                return airUtil?.get(result, baseBean)?:false
            }
            43->{
                // Type 43 is shared; the bean class decides which handler applies
                if(baseBean is ControlGCBean){
                    // This class test comes first, so a bean that passes both class tests goes to
                    // ControlGCUtil, and SmartControllerUtil is then never created for it.
                    if(controlGCUtil == null){
                        controlGCUtil = ControlGCUtil()
                    }
                    return controlGCUtil?.get(result, baseBean)?:false
                }else if(baseBean is SmartControllerBean){
                    if(smartControllerUtil == null){
                        smartControllerUtil = SmartControllerUtil()
                    }
                    return smartControllerUtil?.get(result, baseBean)?:false
                }else{
                    return false
                }
            }
            else ->{
                return false
            }
        }
    }
}
