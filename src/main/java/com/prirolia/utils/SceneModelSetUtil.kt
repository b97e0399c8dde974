/*
 * Opens a scene-setting dialog chosen by a device type code, and when the dialog reports the
 * user's choice it writes those values into the given bean and passes that same bean to
 * li.callBack. showDialog is the only entry point: it switches on the type argument, sometimes
 * narrows further by the runtime class of base or by its subtype, and gives each dialog an
 * anonymous OnCallBackListener that casts base to a concrete bean class and sets its fields. The
 * class keeps no state of its own; base is changed in place, so the caller's object holds the new
 * settings once the callback has run. Types 1, 2 and 3 query PriroliaDBOperation on a cached
 * thread pool and then show their dialog through Tool_Utlis.runOnUIThread, while every other
 * branch builds and shows its dialog straight away on the calling thread. Type codes with no
 * branch, and some handled codes whose bean class matches none of the tested classes, show a
 * not-supported toast instead.
 */
package com.prirolia.utils

import android.content.Context
import com.prirolia.interfaces.CallBackListener_basebean
import com.prirolia.other.R
import com.prirolia.database.PriroliaDBOperation
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.PowerBean
import com.prirolia.sdk.bean.device.AirCentralZHBean
import com.prirolia.sdk.bean.device.AirFreshBean
import com.prirolia.sdk.bean.device.AirPurifierBean
import com.prirolia.sdk.bean.device.AirerJuDoctorBean
import com.prirolia.sdk.bean.device.AirerLBestBean
import com.prirolia.sdk.bean.device.Air2ABean
import com.prirolia.sdk.bean.device.Air5Bean
import com.prirolia.sdk.bean.device.AirABean
import com.prirolia.sdk.bean.device.BaseAirCentralBean
import com.prirolia.sdk.bean.device.BathHeaterOrdinaryBean
import com.prirolia.sdk.bean.device.ControlGCBean
import com.prirolia.sdk.bean.device.CurtainPercentBean
import com.prirolia.sdk.bean.device.CurtainPercentBingShenBean
import com.prirolia.sdk.bean.device.FloorHeatOrdinaryBean
import com.prirolia.sdk.bean.device.LightCBean
import com.prirolia.sdk.bean.device.LightCWBean
import com.prirolia.sdk.bean.device.LightRGBBean
import com.prirolia.sdk.bean.device.LightRGBCBean
import com.prirolia.sdk.bean.device.LightRGBCWBean
import com.prirolia.sdk.bean.device.RobotIcvacuumBean
import com.prirolia.sdk.bean.device.SmartControllerBean
import com.prirolia.sdk.bean.device.TimerPlugOrdinaryBean
import com.prirolia.sdk.bean.device.WaterHeaterEnhanceBean
import com.prirolia.sdk.bean.device.WaterHeaterOrdinaryBean
import com.prirolia.sdk.param.type.AirCenterZHType
import com.prirolia.sdk.tool.Tool_ThreadPool
import com.prirolia.ui.dialog.scene.AirCentralDialog
import com.prirolia.ui.dialog.scene.AirCentralZHDialog
import com.prirolia.ui.dialog.scene.AirDialog
import com.prirolia.ui.dialog.scene.AirFreshDialog
import com.prirolia.ui.dialog.scene.AirPurifierDialog
import com.prirolia.ui.dialog.scene.AirerDialog
import com.prirolia.ui.dialog.scene.BathHeaterDialog
import com.prirolia.ui.dialog.scene.ControlGCDialog
import com.prirolia.ui.dialog.scene.CurtainDialog
import com.prirolia.ui.dialog.scene.CurtainPercentBSDialog
import com.prirolia.ui.dialog.scene.CurtainPercentDialog
import com.prirolia.ui.dialog.scene.FloorHeatDialog
import com.prirolia.ui.dialog.scene.HeaterDialog
import com.prirolia.ui.dialog.scene.LightCDialog
import com.prirolia.ui.dialog.scene.LightCWDialog
import com.prirolia.ui.dialog.scene.LightRGBCDialog
import com.prirolia.ui.dialog.scene.LightRGBCWDialog
import com.prirolia.ui.dialog.scene.LightRGBDialog
import com.prirolia.ui.dialog.scene.RoadManyDialog
import com.prirolia.ui.dialog.scene.RoadSingleDialog
import com.prirolia.ui.dialog.scene.SmartController3Dialog
import com.prirolia.ui.dialog.scene.SmartControllerDialog
import com.prirolia.ui.dialog.scene.SweepFloorDialog
import com.prirolia.ui.dialog.scene.TimerPlugDialog

/**
 * Has no fields and no constructor parameters, so one instance can serve any number of calls, and
 * nothing carries over from one showDialog call to the next.
 */
class SceneModelSetUtil {

    /**
     * Shows the dialog for one device and returns at once, without waiting for the user. isNew and
     * base are handed on unchanged to each dialog's constructor. li.callBack is invoked only from
     * inside a dialog listener, with base after its fields have been set. Where an as-cast is
     * used, a base of another class throws ClassCastException when the dialog reports back, not
     * when it opens.
     */
    fun showDialog(
        context: Context,
        type: Int,
        base: BaseBean,
        isNew: Boolean,
        li: CallBackListener_basebean
    ) {
        // Selects the branch from the type argument. Several values share a branch (1/2/3,
        // 5/10/42, 6/11), and within those shared branches the cast that follows is chosen from
        // base.type or from the bean's class, not from this argument.
        when (type) {
            // This branch alone does database work first, so it runs on a pool thread and returns
            // before any dialog appears.
            1, 2, 3 -> Tool_ThreadPool.getCachedThreadPool()
                .execute(object : Runnable {
                    override fun run() {
                        // The road count is read from the database off the UI thread
                        var is_single = false
                        // Number of power entries the bean carries at the moment; together with
                        // the stored road total it chooses between the single-road and multi-road
                        // dialogs.
                        var size = base.power.size
                        // Looks up a road total for the device by its sn. The lookup runs on the
                        // pool thread, so the wait for the database is not spent on the UI thread.
                        var total = PriroliaDBOperation.getInstance().queryRoadTatol(base.sn)
                        // Both counts must be exactly 1. For example size 1 with total 1 gives the
                        // single dialog, but size 1 with total 2, or size 2 with total 1, falls
                        // through to RoadManyDialog.
                        if (size == 1 && total == 1) {
                            is_single = true
                        }
                        if (is_single) {
                            // The dialog is created inside runOnUIThread because this code runs on
                            // a pool thread, and the view is built and shown from the Runnable
                            // passed there.
                            Tool_Utlis.runOnUIThread(object : Runnable {
                                override fun run() {
                                    RoadSingleDialog(context,
                                        isNew,
                                        base,
                                        object : RoadSingleDialog.OnCallBackListener {
                                            override fun callBack(isOn: Boolean) {
                                                // Replaces the whole power list with one entry at
                                                // index 0 that holds the chosen state. For example,
                                                // choosing off leaves base.power as [PowerBean(0,
                                                // false)], and any earlier entries are dropped.
                                                var datas = arrayListOf<PowerBean>()
                                                datas.add(PowerBean(0, isOn))
                                                base.power = datas
                                                li.callBack(base)
                                            }

                                        }).show()
                                }

                            })

                        } else {
                            // Same hand-off to the UI thread as the single-road branch, this time
                            // for the dialog that returns a whole list of power entries.
                            Tool_Utlis.runOnUIThread(object : Runnable {
                                override fun run() {
                                    RoadManyDialog(context,
                                        isNew,
                                        base,
                                        object : RoadManyDialog.OnCallBackListener {
                                            override fun callBack(datas: MutableList<PowerBean>) {
                                                // An empty selection is not passed on as it is: a
                                                // single PowerBean(0, true) is added, so base.power
                                                // always ends up with at least one entry.
                                                if (datas.size == 0) {
                                                    datas.add(PowerBean(0, true))
                                                }
                                                // The list from the dialog is stored on base as it
                                                // stands, and when it was empty it has already been
                                                // given the default entry, so the bean uses that
                                                // same list object from here on.
                                                base.power = datas
                                                li.callBack(base)
                                            }

                                        }).show()
                                }

                            })
                        }
                    }

                })

            // Shows the single-channel light dialog; its listener casts base to LightCBean.
            4 -> LightCDialog(context,
                isNew,
                base,
                object : LightCDialog.OnCallBackListener {
                    override fun callBack(isOn: Boolean, brightness: Int) {
                        var bean = base as LightCBean
                        bean.setON(isOn)
                        // Brightness is written only when the light is switched on. Turning it off
                        // keeps whatever brightness the bean already held, so a later on-scene can
                        // reuse it.
                        if (isOn) {
                            bean.brightness = brightness
                        }
                        li.callBack(bean)
                    }

                }).show()

            // Three type codes share one dialog with the same five values; the listener then casts
            // by the bean's own type.
            5, 10, 42 -> AirDialog(
                context,
                isNew,
                base,
                object : AirDialog.OnCallBackListener {
                    override fun callBack(
                        isOn: Boolean,
                        temp: Int,
                        model: Int,
                        speed: Int,
                        sweep: Int
                    ) {
                        // Dispatches on base.type rather than on the type argument, so the cast
                        // follows the bean's own type. A bean whose type is none of 5, 10 or 42
                        // matches no branch, and li.callBack is then not called.
                        when (base.type) {
                            5 -> {
                                var bean = base as Air5Bean
                                // codeType is reset to 0 before the on/off test, so both the on
                                // scene and the off scene carry that value.
                                bean.codeType = 0
                                if (isOn) {
                                    bean.isOn = true
                                    bean.temp = temp
                                    bean.mode = model
                                    bean.speed = speed
                                    // sweep is turned into two exclusive flags. With sweep 0,
                                    // adirect becomes 1 and mdirect 0; with any other value, for
                                    // example 2, adirect becomes 0 and mdirect 1.
                                    if (sweep == 0) {
                                        bean.adirect = 1
                                        bean.mdirect = 0
                                    } else {
                                        bean.adirect = 0
                                        bean.mdirect = 1
                                    }
                                } else {
                                    // When off, only the on flag changes, and temp, mode, speed
                                    // and the direction flags keep their earlier values.
                                    bean.isOn = false
                                }
                                li.callBack(bean)
                            }
                            10 -> {
                                var bean = base as AirABean
                                bean.codeType = 0
                                if (isOn) {
                                    bean.isOn = true
                                    bean.temp = temp
                                    bean.speed = speed
                                    bean.mode = model
                                    bean.speed = speed
                                    // Uses the same sweep-to-direction mapping as the type 5 bean:
                                    // 0 gives adirect 1 and mdirect 0, and any other value gives
                                    // the reverse.
                                    if (sweep == 0) {
                                        bean.adirect = 1
                                        bean.mdirect = 0
                                    } else {
                                        bean.adirect = 0
                                        bean.mdirect = 1
                                    }
                                } else {
                                    bean.isOn = false
                                }
                                li.callBack(bean)
                            }
                            42 -> {
                                var bean = base as Air2ABean
                                bean.codeType = 0
                                if (isOn) {
                                    bean.isOn = true
                                    // roomTemp is set to 105 in both the on and the off branch, so
                                    // every scene from this dialog carries that value. sweep is
                                    // copied as is, because this bean has a single sweep field
                                    // instead of the two direction flags.
                                    bean.roomTemp = 105
                                    bean.temp = temp
                                    bean.mode = model
                                    bean.speed = speed
                                    bean.sweep = sweep
                                } else {
                                    bean.roomTemp = 105
                                    bean.isOn = false
                                }
                                li.callBack(bean)
                            }
                        }
                    }
                }).show()
            // Two type codes share the light dialog that controls both a colour channel and a
            // white channel, and both cast base to LightRGBCWBean.
            6, 11 -> {
                LightRGBCWDialog(
                    context,
                    isNew,
                    base,
                    object : LightRGBCWDialog.OnCallBackListener {
                        override fun callBack(
                            type: Int,
                            rgb_r: Int,
                            rgb_g: Int,
                            rgb_b: Int,
                            rgb_model: Int,
                            rgb_speed: Int,
                            rgb_brightness: Int,
                            cw_brightness: Int,
                            cw_colortemp: Int
                        ) {
                            var bean = base as LightRGBCWBean
                            // The dialog's type picks one active channel. With 0, the colour
                            // channel is on and the white one off; with 1, white is on and colour
                            // off; with 2, both are off. Any other value changes no field, but
                            // li.callBack is still called.
                            when (type) {
                                0 -> {
                                    bean.setRGBON(true)
                                    bean.setCWON(false)
                                    // Only the colour fields are written in this mode, and the
                                    // white brightness and colour temperature keep their previous
                                    // values.
                                    bean.b = rgb_b
                                    bean.r = rgb_r
                                    bean.g = rgb_g
                                    bean.brightnessRGB = rgb_brightness
                                    bean.freq = rgb_speed
                                    bean.mode = rgb_model

                                }
                                1 -> {
                                    bean.setRGBON(false)
                                    bean.setCWON(true)
                                    bean.colortemp = cw_colortemp
                                    bean.brightnessCW = cw_brightness
                                }
                                2 -> {
                                    bean.setRGBON(false)
                                    bean.setCWON(false)
                                }
                            }
                            li.callBack(bean)
                        }
                    }).show()
            }
            // Works like the colour-plus-white light above, but the second channel is the
            // single-channel C light, with setCON and brightnessC.
            12 -> {
                LightRGBCDialog(
                    context,
                    isNew,
                    base,
                    object : LightRGBCDialog.OnCallBackListener {

                        override fun callBack(
                            type: Int,
                            rgb_r: Int,
                            rgb_g: Int,
                            rgb_b: Int,
                            rgb_model: Int,
                            rgb_speed: Int,
                            rgb_brightness: Int,
                            c_brightness: Int
                        ) {
                            var bean = base as LightRGBCBean
                            // With 0 the colour channel is on and C off, with 1 C is on with the
                            // given brightness, and with 2 both are off. Other values leave the
                            // bean as it was before li.callBack.
                            when (type) {
                                0 -> {
                                    bean.setRGBON(true)
                                    bean.setCON(false)
                                    bean.b = rgb_b
                                    bean.r = rgb_r
                                    bean.g = rgb_g
                                    bean.brightnessRGB = rgb_brightness
                                    bean.freq = rgb_speed
                                    bean.mode = rgb_model

                                }
                                1 -> {
                                    bean.setRGBON(false)
                                    bean.setCON(true)
                                    bean.brightnessC = c_brightness
                                }
                                2 -> {
                                    bean.setRGBON(false)
                                    bean.setCON(false)
                                }
                            }
                            li.callBack(bean)
                        }
                    }).show()
            }
            // The two-value white light dialog; its callback type is an on/off switch, not a
            // channel choice.
            13 -> {
                LightCWDialog(context, isNew, base, object : LightCWDialog.OnCallBackListener {
                    override fun callBack(type: Int, cw_brightness: Int, cw_colortemp: Int) {
                        var bean = base as LightCWBean
                        // With 0 the light is on and takes the given brightness and colour
                        // temperature; with 1 it is off and both values stay as stored. Other
                        // values only forward the bean unchanged.
                        when (type) {
                            0 -> {
                                bean.isOn = true
                                bean.brightness = cw_brightness
                                bean.colortemp = cw_colortemp
                            }
                            1 -> {
                                bean.isOn = false
                            }
                        }
                        li.callBack(bean)
                    }

                }).show()
            }
            // The colour-only light dialog; unlike the two-channel lights, one isOn flag covers
            // the whole bean.
            15 -> {
                LightRGBDialog(context,
                    isNew,
                    base,
                    object : LightRGBDialog.OnCallBackListener {
                        override fun callBack(
                            type: Int,
                            rgb_r: Int,
                            rgb_g: Int,
                            rgb_b: Int,
                            rgb_model: Int,
                            rgb_speed: Int,
                            rgb_brightness: Int
                        ) {
                            var bean = base as LightRGBBean
                            // With 0 the light is on and the colour, brightness, speed (stored as
                            // freq) and mode are written; with 1 only isOn becomes false.
                            when (type) {
                                0 -> {
                                    bean.isOn = true
                                    bean.b = rgb_b
                                    bean.r = rgb_r
                                    bean.g = rgb_g
                                    bean.brightness = rgb_brightness
                                    bean.freq = rgb_speed
                                    bean.mode = rgb_model

                                }
                                1 -> {
                                    bean.isOn = false

                                }
                            }
                            li.callBack(bean)
                        }

                    }).show()
            }
            // A curtain with plain on/off control; its state is expressed through three power
            // entries, not a bean-specific field.
            16 -> {
                CurtainDialog(
                    context,
                    isNew,
                    base,
                    object : CurtainDialog.OnCallBackListener {
                        override fun callBack(isOn: Boolean) {
                            // A new three-entry list always replaces base.power. On gives
                            // [(0,true),(1,false),(2,false)] and off gives
                            // [(0,false),(1,true),(2,false)], and index 2 is false in both cases.
                            var datas = arrayListOf<PowerBean>()
                            if (isOn) {
                                datas.add(PowerBean(0, true))
                                datas.add(PowerBean(1, false))
                                datas.add(PowerBean(2, false))
                            } else {
                                datas.add(PowerBean(0, false))
                                datas.add(PowerBean(1, true))
                                datas.add(PowerBean(2, false))
                            }
                            base.power = datas
                            li.callBack(base)
                        }

                    }).show()
            }

            18 -> {
                // base is a function parameter and so cannot change, which lets the is-checks
                // smart-cast it inside the listener objects without an explicit as-cast.
                if(base is AirPurifierBean){
                    AirPurifierDialog(context,
                        isNew,
                        base,
                        object : AirPurifierDialog.OnCallBackListener {
                            override fun callBack(
                                isOn: Boolean,
                                airpurifier_model: Int,
                                airpurifier_lock: Boolean
                            ) {
                                // The on state, the child lock and the wind gear are copied into
                                // the bean before the callback.
                                var bean = base
                                bean.setON(isOn)
                                bean.isChildLock = airpurifier_lock
                                bean.windGear = airpurifier_model
                                li.callBack(bean)
                            }
                        }).show()
                }else if(base is AirFreshBean){
                    // Fresh-air devices share type code 18 with purifiers but have their own
                    // dialog, which reports mode and speed.
                    AirFreshDialog(context,isNew,base,object :AirFreshDialog.OnCallBackListener{
                        override fun callBack(isOn: Boolean, mode: Int, speed: Int) {
                            var bean = base
                            bean.isOn = isOn
                            bean.mode = mode
                            bean.speed = speed
                            // temp is set to 103 on every callback, whatever the user picked.
                            bean.temp = 103
                            li.callBack(bean)
                        }

                    }).show()
                }else{
                    // Reached when a type 18 bean is neither a purifier nor a fresh-air bean, and
                    // no dialog opens.
                    Tool_Utlis.showToast(context.resources.getString(R.string.o_tip_device_no_support))
                }

            }

            20 -> {
                // A type 20 bean of the ZH class gets the full dialog with three address values;
                // any other type 20 bean gets the plain on/off central-air dialog.
                if(base is AirCentralZHBean){
                    AirCentralZHDialog(context,isNew,base, object :AirCentralZHDialog.OnCallBackListener{
                        override fun callBack(isOn: Boolean, air_wan: Int, air_out: Int, air_in: Int, temp: Int, mode: Int, speed: Int) {
                            var bean = base
                            bean.isOn = isOn
                            bean.wan_address = air_wan
                            bean.out_address = air_out
                            bean.in_address = air_in
                            bean.temp = temp
                            bean.mode = mode
                            bean.speed = speed
                            // Every ZH scene sets cmd to "A0" and flag to
                            // AIRCENTERZHTYPE_FLAG_CMD_ALL, along with the on flag, addresses,
                            // temp, mode and speed.
                            bean.cmd = "A0"
                            bean.flag = AirCenterZHType.AIRCENTERZHTYPE_FLAG_CMD_ALL
                            li.callBack(bean)
                        }
                    }).show()
                }else{
                    AirCentralDialog(
                        context,
                        isNew,
                        base,
                        object : AirCentralDialog.OnCallBackListener {
                            override fun callBack(isOn: Boolean) {
                                // Unlike the other listeners, this one checks the class again
                                // before writing. li.callBack runs only when base is a
                                // BaseAirCentralBean, and otherwise the dialog's result is
                                // dropped.
                                if (base is BaseAirCentralBean) {
                                    base.isOn = isOn
                                    li.callBack(base)
                                }
                            }

                        }).show()
                }

            }

            23 -> {
                // The heater dialog opens for any bean. Only the ordinary and enhanced
                // water-heater classes are written and forwarded; for any other class nothing is
                // written and li.callBack is not called.
                HeaterDialog(context,isNew,base,object : HeaterDialog.OnCallBackListener{
                    override fun callBack(isOn: Boolean) {
                        if(base is WaterHeaterOrdinaryBean){
                            var bean = base
                            bean.setOnState(isOn)
                            // For both heater classes the chosen state is stored, enabling is set
                            // to true and controlType is set to 2, so the two branches yield the
                            // same field values.
                            bean.setOnEnable(true)
                            bean.controlType = 2
                            li.callBack(bean)
                        }else if(base is WaterHeaterEnhanceBean){
                            var bean = base
                            bean.setOnState(isOn)
                            bean.setOnEnable(true)
                            bean.controlType = 2
                            li.callBack(bean)
                        }

                    }

                }).show()
            }

            28 -> {
                // Only the AirerLBestBean class opens the airer dialog. AirerJuDoctorBean gets the
                // not-supported toast, and any other class does nothing.
                if(base is AirerLBestBean){
                    AirerDialog(context,isNew,base, object : AirerDialog.OnCallBackListener{
                        override fun callBack(bakedry: Boolean, winddry: Boolean, lighting: Boolean) {
                            var bean = base
                            bean.isBakedry = bakedry
                            bean.isWinddry = winddry
                            bean.isLight = lighting
                            // The three duration fields are set to 0 on each callback, so only the
                            // three on/off flags carry the scene.
                            bean.bakedryTime = 0
                            bean.winddryTime = 0
                            bean.disinfectionTime = 0
                            li.callBack(bean)
                        }

                    }).show()
                }else if(base is AirerJuDoctorBean){
                    Tool_Utlis.showToast(context.resources.getString(R.string.o_tip_device_no_support))
                }

            }

            30 -> {
                // Type 30 has two percentage curtain classes with different dialogs. Any other
                // class gets the not-supported toast.
                if (base is CurtainPercentBean) {
                    CurtainPercentDialog(
                        context,
                        isNew,
                        base,
                        object : CurtainPercentDialog.OnCallBackListener {
                            override fun callBack(proportion: Int) {
                                var bean = base
                                // state is always set to 3 here, together with the chosen
                                // proportion. For example, picking 40 stores state 3 and
                                // proportion 40.
                                bean.state = 3
                                bean.proportion = proportion
                                li.callBack(bean)
                            }
                        }).show()
                } else if (base is CurtainPercentBingShenBean) {
                    CurtainPercentBSDialog(context,
                        isNew,
                        base,
                        object : CurtainPercentBSDialog.OnCallBackListener {
                            override fun callBack(
                                action: Int,
                                isOpen: Boolean,
                                proportion: Int
                            ) {
                                var bean = base
                                // codeType is set to 80 for every callback from this dialog,
                                // before the action is examined.
                                bean.codeType = 80
                                // Action 0 is an open/close command: isOpen true gives state 0 and
                                // false gives state 1, and proportion is left untouched. Any other
                                // action stores state 3 with the proportion, as in the other
                                // percentage dialog.
                                if(action == 0){
                                    if(isOpen){
                                        bean.state = 0
                                    }else{
                                        bean.state = 1
                                    }
                                }else{
                                    bean.state = 3
                                    bean.proportion = proportion
                                }
                                li.callBack(bean)
                            }

                        }).show()
                } else {
                    Tool_Utlis.showToast(context.resources.getString(R.string.o_tip_device_no_support))
                }

            }

            43 -> {
                // Type 43 covers two bean families: ControlGCBean gets a delay-capable on/off
                // dialog, and SmartControllerBean is split further by subtype.
                if (base is ControlGCBean) {
                    ControlGCDialog(
                        context,
                        isNew,
                        base,
                        object : ControlGCDialog.OnCallBackListener {

                            override fun callBack(isOn: Boolean, delayTime: Long) {
                                var bean = base
                                bean.isOn = isOn
                                // The delay counts only when switching on. Switching off stores 0
                                // whatever delayTime the dialog returned; for example off with
                                // 5000 still gives delayTime 0.
                                if (isOn) {
                                    bean.delayTime = delayTime
                                } else {
                                    bean.delayTime = 0
                                }
                                li.callBack(bean)
                            }
                        }).show()
                } else if (base is SmartControllerBean) {
                    // Subtypes 0, 1 and 3 share the basic controller dialog and subtype 4 uses the
                    // variant that also returns two colour values. Other subtypes match no branch,
                    // so no dialog opens and no toast appears.
                    when (base.subtype) {
                        0, 1, 3 -> {
                            SmartControllerDialog(context,
                                isNew,
                                base,
                                object : SmartControllerDialog.OnCallBackListener {
                                    override fun callBack(
                                        functionCode: String,
                                        control: Int,
                                        sub_control: Int
                                    ) {
                                        // The function code, control and sub-control from the
                                        // dialog are copied as they are.
                                        var bean = base
                                        bean.functionCode = functionCode
                                        bean.control = control
                                        bean.subControl = sub_control
                                        li.callBack(bean)
                                    }

                                }).show()
                        }
                        4 -> {
                            SmartController3Dialog(context,isNew,base,object :SmartController3Dialog.OnCallBackListener{
                                override fun callBack(
                                    functionCode: String,
                                    control: Int,
                                    sub_control: Int,
                                    coolColor: Int,
                                    warmColor: Int
                                ) {
                                    var bean = base
                                    bean.functionCode = functionCode
                                    bean.control = control
                                    bean.subControl = sub_control
                                    // coolColor is stored as whiteLight and warmColor as
                                    // yellowLight, in addition to the three fields the basic
                                    // controller also sets.
                                    bean.whiteLight = coolColor
                                    bean.yellowLight = warmColor
                                    li.callBack(bean)
                                }

                            }).show()
                        }
                    }


                } else {
                    // A type 43 bean that is neither a ControlGCBean nor a SmartControllerBean
                    // gets the not-supported toast.
                    Tool_Utlis.showToast(context.resources.getString(R.string.o_tip_device_no_support))
                }

            }

            35 -> {
                TimerPlugDialog(context,isNew,base,object :TimerPlugDialog.OnCallBackListener{
                    override fun callBack(isOn: Boolean) {
                        val bean =base as TimerPlugOrdinaryBean
                        bean.isOn = isOn
                        // codeType follows the chosen state: 81 when on and 80 when off.
                        if(isOn){
                            bean.codeType = 81
                        }else{
                            bean.codeType = 80
                        }
                        li.callBack(bean)
                    }

                }).show()
            }

            36 -> {
                FloorHeatDialog(context,isNew,base,object :FloorHeatDialog.OnCallBackListener{
                    override fun callBack(isOn: Boolean) {
                        val bean =base as FloorHeatOrdinaryBean
                        bean.isOn = isOn
                        // Unlike the timer plug, codeType here is 81 for both on and off, and only
                        // isOn tells the two apart.
                        bean.codeType = 81
                        li.callBack(bean)
                    }

                }).show()
            }

            39 -> {
                BathHeaterDialog(context,isNew,base,object :BathHeaterDialog.OnCallBackListener{
                    override fun callBack(
                        bathheater_warmone: Boolean,
                        bathheater_warmtwo: Boolean,
                        bathheater_ventilation: Boolean,
                        bathheater_blow: Boolean,
                        bathheater_lighting: Boolean
                    ) {
                        val bean = base as BathHeaterOrdinaryBean
                        // codeType is always 80. The five state flags take the dialog's values,
                        // and the five matching enable flags below are all set to true, so every
                        // function is included in the scene whether it is on or off.
                        bean.codeType = 80
                        bean.isWarmOneState = bathheater_warmone
                        bean.isWarmTwoState = bathheater_warmtwo
                        bean.isVentilationState = bathheater_ventilation
                        bean.isBlowState = bathheater_blow
                        bean.isLightState = bathheater_lighting
                        bean.isWarmOne = true
                        bean.isWarmTwo = true
                        bean.isVentilation = true
                        bean.isBlow = true
                        bean.isLight = true
                        li.callBack(bean)
                    }

                }).show()
            }

            40->{
                SweepFloorDialog(context,isNew,base,object :SweepFloorDialog.OnCallBackListener{
                    override fun callBack(
                        sweep_autoclen: Boolean,
                        sweep_edgewiseclean: Boolean,
                        sweep_autoback: Boolean
                    ) {
                        val bean = base as RobotIcvacuumBean
                        // Only one codeType is stored, and edgewise is checked first. Edgewise
                        // true gives 84 even if autoback is also true, autoback alone gives 85,
                        // and when neither is set the code is 82.
                        if(sweep_edgewiseclean){
                            bean.codeType = 84
                        }else if(sweep_autoback){
                            bean.codeType = 85
                        }else{
                            bean.codeType = 82
                        }
                        li.callBack(bean)
                    }

                }).show()
            }
            else -> {
                Tool_Utlis.showToast(context.resources.getString(R.string.o_tip_device_no_support))
            }
        }
    }
}
