/*
 * Holds the editable settings of one device timer and turns them into a device command. A screen
 * first calls setBaseTimerListener with the device bean, the timer being edited (null when new)
 * and the general listener. It then calls one setTimerListener overload, which registers its
 * device-specific listener and starts a ResolutionTimeTask on the cached thread pool. The
 * set...Param methods write the shared fields; saveTimer copies them onto a device bean chosen by
 * device type and sends a save or modify through PublicCmd on a pool thread, and deleteTimer sends
 * a delete. Results come back through initListener(ResultEvent), which reports them to the general
 * listener using the save, modify and delete flags recorded before each command.
 */
package com.prirolia.ui.activity.timer.model

import com.prirolia.BaseDeviceModel
import com.prirolia.bean.RoadNameBean
import com.prirolia.database.PriroliaDBOperation
import com.prirolia.sdk.bean.BaseBean
import com.prirolia.sdk.bean.PowerBean
import com.prirolia.sdk.bean.TimerBean
import com.prirolia.sdk.bean.device.Air2ABean
import com.prirolia.sdk.bean.device.Air5Bean
import com.prirolia.sdk.bean.device.AirABean
import com.prirolia.sdk.bean.device.AirCentralZHBean
import com.prirolia.sdk.bean.device.AirFreshBean
import com.prirolia.sdk.bean.device.AirPurifierBean
import com.prirolia.sdk.bean.device.BaseAirCentralBean
import com.prirolia.sdk.bean.device.BathHeaterOrdinaryBean
import com.prirolia.sdk.bean.device.ControlGCBean
import com.prirolia.sdk.bean.device.CurtainPercentBean
import com.prirolia.sdk.bean.device.CurtainPercentBingShenBean
import com.prirolia.sdk.bean.device.ElectricBoxYYBean
import com.prirolia.sdk.bean.device.ElectricBoxYYChildBean
import com.prirolia.sdk.bean.device.ElectricBoxYYGateBean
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
import com.prirolia.sdk.event.ResultEvent
import com.prirolia.sdk.interf.PublicCmd
import com.prirolia.sdk.param.type.AirCenterZHType
import com.prirolia.sdk.tool.Tool_ThreadPool

/**
 * 定时器设置的MOdel层
 */
class TimerSetModel : BaseDeviceModel() {
//***********************公共*************************
    internal var listener: OnTimerSetCurrncyListener? = null
    //保存成功
    private var isSave: Boolean = false
    //删除成功
    private var isDelete: Boolean = false
    //修改成功
    private var isModify: Boolean = false
    //新建或修改
    internal var isNew: Boolean = false

    //时间
    internal var hour: Int = 0
    internal var minute: Int = 0
    /**
     * Defaults to on. saveTimer uses it for most device types, and for multi-way switches only
     * when road_ActionList is empty.
     */
    internal var isOn: Boolean = true
    internal var isRepeat: Boolean = false
    //周期
    internal var Mon: Boolean = false
    internal var Tue: Boolean = false
    internal var Wed: Boolean = false
    internal var Thu: Boolean = false
    internal var Fri: Boolean = false
    internal var Sat: Boolean = false
    internal var Sum: Boolean = false

    /**
     * One PowerBean per way, indexed from 0. setTimerListener(base, ...) builds it for devices
     * with more than one way, or setRoadManyParam replaces it; single-way devices leave it empty.
     */
    internal var road_PowerList: MutableList<PowerBean> = java.util.ArrayList()
    /**
     * One action code per way, at the same index as road_PowerList. In saveTimer, 1 sends that way
     * on, 2 sends it off, and any other value (the initial 0) leaves the way out of the command.
     */
    internal var road_ActionList: MutableList<Int> = java.util.ArrayList()

    /**
     * Null for a new timer. For an existing one, its id is passed to modify and delete, and its
     * own base bean, not the live device bean, is what saveTimer fills in.
     */
    internal var timerBean: TimerBean? = null

    //空调参数
    internal var air_temp: Int = 26
    /**
     * Used only for device types 5 and 10 in saveTimer. There air_sweep 1 becomes Adirect 0 with
     * Mdirect 1, and any other value becomes Adirect 1 with Mdirect 0.
     */
    internal var air_mode: Int = 1
    internal var air_speed: Int = 2
    internal var air_sweep: Int = 0

    //中央空调总线参数
    internal var air_centralzh_temp: Int = 16
    internal var air_centralzh_mode: Int = 1
    internal var air_centralzh_speed: Int = 3
    internal var air_centralzh_wan: Int = 0
    /**
     * The out and in addresses start at -1 and reach the AirCentralZHBean unchanged unless
     * setAirCentralZHParam is called before saving.
     */
    internal var air_centralzh_out: Int = -1
    internal var air_centralzh_in: Int = -1

    //LightRGBCW
    internal var isRGBON: Boolean = false
    /**
     * Also drives the C channel of type 12 beans (isCON), not only the CW channel of types 6 and
     * 11.
     */
    internal var isCWON: Boolean = false

    //浴霸参数
    internal var isWarmOneON: Boolean = true
    /**
     * Each bath heater part (warm one, warm two, ventilation, blow, light) has an ON, OFF and
     * Enabled flag. setBathHeaterParam keeps ON and OFF from both being true and sets Enabled when
     * either is set.
     */
    internal var isWarmOneOFF: Boolean = false
    internal var isWarmOneEnabled: Boolean = true
    internal var isWarmTwoON: Boolean = false
    internal var isWarmTwoOFF: Boolean = false
    internal var isWarmTwoEnabled: Boolean = false
    internal var isVentilationON: Boolean = false
    internal var isVentilationOFF: Boolean = false
    internal var isVentilationEnabled: Boolean = false
    internal var isBlowON: Boolean = false
    internal var isBlowOFF: Boolean = false
    internal var isBlowEnabled: Boolean = false
    internal var isLightON: Boolean = false
    internal var isLightOFF: Boolean = false
    internal var isLightEnabled: Boolean = false
    //扫地机器人参数
    internal var isAutoClean: Boolean = true
    /**
     * saveTimer checks isAutoClean, then isEdgeclean, then isAutoback; the first true one picks
     * the code type, so setting several at once sends only the first.
     */
    internal var isEdgeclean: Boolean = false
    internal var isAutoback: Boolean = false
    //窗帘百分比参数
    internal var curtainPercent: Int = 5
    //窗帘冰神百分比参数(回调用)
    internal var curtainPercentBS: Int = 0
    //窗帘冰神当前状态
    internal var curtainState: Int = 3

    // 空气净化器-模式
    internal var airPurifierModel: Int = 0
    // 空气净化器-童锁
    internal var airPurifierLock: Boolean = false

    //控制盖参数
    internal var gc_delayTime:Long = 5

    //新风模式
    internal var airFreshModel:Int = 0
    /**
     * Copied together with airFreshModel onto an AirFreshBean when a type 18 device is an
     * AirFreshBean.
     */
    internal var airFreshSpeed:Int = 1

    //智能遥控器2.0
    internal var smartController2_coolColor:Int = 255
    /**
     * The warm and cool colour values are sent only for smart controller subtypes 3 and 4 when the
     * timer switches on.
     */
    internal var smartController2_warmColor:Int = 0
    internal var smartController2_control:Int = 0
    internal var smartController2_sub_control:Int = 0

     //电箱参数
    internal var electricBox_datas :ArrayList<ElectricBoxYYGateBean> = ArrayList()

    /**
     * Stored together with the gate list by setElectricBoxParam; saveTimer copies only the gate
     * list onto the bean.
     */
    internal var electricBox_childDatas:List<ElectricBoxYYChildBean> = ArrayList()

    /**
     * Must come before any setTimerListener overload or saveTimer, since it sets baseBean,
     * timerBean, isNew and the general listener that they all read.
     */
    fun setBaseTimerListener(base: BaseBean, timerBean: TimerBean?, isNew: Boolean, li: OnTimerSetCurrncyListener) {
        initListener(base, timerBean, isNew, li)
    }

    /**
     * For devices with only the common time, power and cycle settings: no device listener is
     * stored, only the resolution task is started.
     */
    fun setTimerListener() {
        resolutionTime()
    }

    /**
     * Each single-listener overload below follows the same order: store the listener first, then
     * start the resolution task, so the task can find the listener already in place.
     */
    fun setTimerListener(li_air: OnTimerSetAirListener) {
        listener_air = li_air
        resolutionTime()
    }

    fun setTimerListener(li_light: OnTimerSetLightRGBCWListener) {
        listener_light_rgb_cw = li_light
        resolutionTime()
    }

    fun setTimerListener(li_bathheater: OnTimerSetBathHeaterListener) {
        listener_bathheater = li_bathheater
        resolutionTime()
    }

    fun setTimerListener(li_sweepfloor: OnTimerSetSweepFloorListener) {
        listener_sweepfloor = li_sweepfloor
        resolutionTime()
    }

    fun setTimerListener(li_curtain_percent: OnTimerSetCurtainPercentListener) {
        listener_curtain_percent = li_curtain_percent
        resolutionTime()
    }

    fun setTimerListener(li_curtain_percent_bs: OnTimerSetCurtainPercentBSListener) {
        listener_curtain_percent_bs = li_curtain_percent_bs
        resolutionTime()
    }

    fun setTimerListener(li_airpurifier: OnTimerSetAirPurifierListener) {
        listener_airpurifier = li_airpurifier
        resolutionTime()
    }

    /**
     * Runs on a pool thread. For a device with more than one way it appends one off PowerBean and
     * one action 0 per way, then names them from the database, and only then starts the resolution
     * task. The lists are appended to, not cleared, so each call adds another set of entries.
     */
    fun setTimerListener(base: BaseBean, li_roadmany: OnTimerSetRoadManyListener) {
        listener_roadmany = li_roadmany
        Tool_ThreadPool.getCachedThreadPool().execute(object : Runnable {
            override fun run() {
                // 初始化通道数据
                var size: Int = 1
                // A device with no power list is treated as a single way, so the road lists stay
                // empty.
                if (base.getPower() == null) {
                    size = 1
                } else {
                    size = base.getPower().size
                }
                if (size > 1) {
                    // The way count stored in the database for this device's sn. Used only when it
                    // is larger than the power list, e.g. 2 powers and 3 stored ways give 3
                    // entries.
                    val queryRoadTatol: Int = PriroliaDBOperation.getInstance().queryRoadTatol(base.getSn())
                    val list: List<RoadNameBean> = PriroliaDBOperation.getInstance().queryRoadName(base.getSn())
                    // 开关几路
                    if (queryRoadTatol != size && queryRoadTatol > size) {
                        size = queryRoadTatol
                    }
                    for (i in 0 until size) {
                        road_PowerList.add(PowerBean(i, false))
                        road_ActionList.add(0)
                    }
                    // For each way, every RoadNameBean with the same way number is copied over in
                    // turn, so if several match, the last one's name is kept.
                    for (bean: PowerBean in road_PowerList) {
                        for (bean1 in list) {
                            if (bean.way == bean1.way.toInt()) {
                                bean.name = (bean1.name)
                            }
                        }
                    }

                }
                // Called inside the same runnable, so the resolution task starts only after the
                // road lists are complete.
                resolutionTime()

            }

        })
    }

    fun setTimerListener(li_control_gc: OnTimerSetControlGCListener) {
        listener_control_gc = li_control_gc
        resolutionTime()
    }

    fun setTimerListener(li_airCentral_zh: OnTimerSetAirCentralZHListener) {
        listener_air_central_zh = li_airCentral_zh
        resolutionTime()
    }

    fun setTimerListener(listener_airFresh: OnTimerSetAirFreshListener) {
        this.listener_airFresh = listener_airFresh
        resolutionTime()
    }

    fun setTimerListener(listener_smartController2: OnTimerSetSmartController2Listener) {
        this.listener_smartController2 = listener_smartController2
        resolutionTime()
    }

    fun setTimerListener(listener_electricBox: OnTimerSetElectricBoxListener) {
        this.listener_electricBox = listener_electricBox
        resolutionTime()
    }

    /**
     * setBaseBean comes from BaseDeviceModel and sets the baseBean that saveTimer reads for the
     * device type.
     */
    private fun initListener(base: BaseBean, timerBean: TimerBean?, isNew: Boolean, li: OnTimerSetCurrncyListener) {
        setBaseBean(base)
        this.timerBean = timerBean
        this.listener = li
        this.isNew = isNew
    }

    /**
     * The base class handles the event first. Success codes report fixed flags for the operation
     * they stand for. The failure code reports whatever isSave, isModify and isDelete were set to
     * by the last saveTimer or deleteTimer call. Other event types are ignored, and nothing is
     * reported while listener is null.
     */
    override fun initListener(event: ResultEvent) {
        super.initListener(event)
        when (event.getType()) {
            // 新建成功
            25 -> listener?.onOperateState(true, false, false, true)
            // 修改成功
            33 -> listener?.onOperateState(false, true, false, true)
            // 删除成功
            35 -> listener?.onOperateState(false, false, true, true)
            // 操作失败
            255 -> listener?.onOperateState(isSave, isModify, isDelete, false)
            // 网络异常
            258 -> listener?.onNetworkError()
        }
    }

    /**
     * Fills the fields from the stored timer (or the current time for a new one) on a pool thread,
     * then ResolutionTimeTask posts the callbacks to the main thread.
     */
    private fun resolutionTime() {
        // Each setTimerListener overload calls this, so every registration submits a new task that
        // is given this model.
        Tool_ThreadPool.getCachedThreadPool().execute(ResolutionTimeTask(this))
    }

    /**
     * Runs on a pool thread. The target bean is the device bean for a new timer and the timer's
     * stored bean for an edit, but the branch is always chosen by the device bean's type. Most
     * branches cast the target to the device's class, so both beans must be of that class. The
     * filled bean is then sent as a save or a modify.
     */
    fun saveTimer() {
        Tool_ThreadPool.getCachedThreadPool().execute(object : Runnable {
            override fun run() {
                var base: BaseBean? = null
                if (isNew) {
                    base = baseBean
                } else {
                    base = timerBean?.getBaseBean()
                }
                // If baseBean is null the type is null, no branch matches, and the target bean is
                // sent unchanged.
                val type: Int? = baseBean?.getType()
                when (type) {
//***********************定时器***********************
                    1, 2, 3 -> {
                        val list: MutableList<PowerBean> = java.util.ArrayList()
                        if (road_ActionList.size == 0) {
                            list.add(PowerBean(0, isOn))
                        } else {
                            var i = 0
                            for (o in road_ActionList) {
                                // Post-increment takes the current index as the way number before
                                // counting on, so the first action maps to way 0.
                                val w: Int = i++
                                if (o == 1) {
                                    list.add(PowerBean(w, true))
                                } else if (o == 2) {
                                    list.add(PowerBean(w, false))
                                }
                            }
                        }
                        base?.power = list
                    }
                    4->{
                        val bean: LightCBean = base as LightCBean
                        bean.setON(isOn)
                        base = bean
                    }
                    5->{
                        // The group comes from the live device bean, while the other settings are
                        // written onto the target, which for an edit is the timer's own bean.
                        val airBean: Air5Bean = baseBean as Air5Bean
                        val bean: Air5Bean = base as Air5Bean
                        bean.setOn(isOn)
                        bean.setTemp(air_temp)
                        bean.setMode(air_mode)
                        bean.setGroup(airBean.getGroup())
                        bean.setSpeed(air_speed)
                        if (air_sweep == 1) {
                            bean.setAdirect(0)
                            bean.setMdirect(1)
                        } else {
                            bean.setAdirect(1)
                            bean.setMdirect(0)
                        }
                        base = bean
                    }
                    6, 11-> {
                        //***********************灯***********************
                        val bean_RGBCW = base as LightRGBCWBean
                        bean_RGBCW.isCWON=(isCWON)
                        bean_RGBCW.isRGBON=(isRGBON)
                        base = bean_RGBCW
                    }
                    12-> {
                        val bean_RGBC = base as LightRGBCBean
                        bean_RGBC.isCON = (isCWON)
                        bean_RGBC.isRGBON = (isRGBON)
                        base = bean_RGBC
                    }
                    10->{
                        val airBean: AirABean = baseBean as AirABean
                        val bean: AirABean = base as AirABean
                        bean.setOn(isOn)
                        bean.setTemp(air_temp)
                        bean.setMode(air_mode)
                        bean.setGroup(airBean.getGroup())
                        bean.setSpeed(air_speed)
                        if (air_sweep == 1) {
                            bean.setAdirect(0)
                            bean.setMdirect(1)
                        } else {
                            bean.setAdirect(1)
                            bean.setMdirect(0)
                        }
                        base = bean
                    }
                    13 -> {
                        val bean = base as LightCWBean
                        bean.isOn = (isOn)
                        base = bean
                    }
                    15 -> {
                        val bean = base as LightRGBBean
                        bean.isOn = (isOn)
                        base = bean
                    }
                    // Always three ways. isOn true gives way 0 on and way 1 off, false gives way 0
                    // off and way 1 on, and way 2 is sent off in both cases.
                    16->{
                        val list: MutableList<PowerBean> = java.util.ArrayList()
                        if (isOn) {
                            list.add(PowerBean(0, true))
                            list.add(PowerBean(1, false))
                        } else {
                            list.add(PowerBean(0, false))
                            list.add(PowerBean(1, true))
                        }
                        list.add(PowerBean(2, false))
                        base?.setPower(list)
                    }
                    // Two bean classes share type 18 and are told apart by the device bean's
                    // class. If it is neither, the target is sent unchanged.
                    18->{
                        if (baseBean is AirPurifierBean) {
                            val bean: AirPurifierBean = base as AirPurifierBean
                            bean.setON(isOn)
                            bean.setChildLock(airPurifierLock)
                            // Mode 0 to 4 map to wind gears 7, 11, 8, 9 and 10, so mode 1 sends
                            // gear 11. Any other mode leaves the bean's wind gear as it was.
                            when (airPurifierModel) {
                                0 -> bean.setWindGear(7)
                                1 -> bean.setWindGear(11)
                                2 -> bean.setWindGear(8)
                                3 -> bean.setWindGear(9)
                                4 -> bean.setWindGear(10)
                                else -> {
                                }
                            }
                            base = bean
                        } else if (baseBean is AirFreshBean) {
                            val bean: AirFreshBean = base as AirFreshBean
                            bean.setOn(isOn)
                            bean.setMode(airFreshModel)
                            bean.setSpeed(airFreshSpeed)
                            // The temperature is always set to 103 here, whatever the other fields
                            // hold.
                            bean.setTemp(103)
                            base = bean
                        }
                    }
                    // Every central air bean gets only its on state, except AirCentralZHBean,
                    // which also gets the three addresses, temp, mode, speed, the "A0" cmd and the
                    // flag that marks all of them as set.
                    20->{
                        if (baseBean is BaseAirCentralBean) {
                            val airCentralBean: BaseAirCentralBean = base as BaseAirCentralBean
                            airCentralBean.isOn=(isOn)
                            if (airCentralBean is AirCentralZHBean) {
                                val bean: AirCentralZHBean = airCentralBean
                                bean.setOut_address(air_centralzh_out)
                                bean.setIn_address(air_centralzh_in)
                                bean.setWan_address(air_centralzh_wan)
                                bean.temp =(air_centralzh_temp)
                                bean.mode = (air_centralzh_mode)
                                bean.speed = (air_centralzh_speed)
                                bean.cmd =("A0")
                                bean.flag = (AirCenterZHType.AIRCENTERZHTYPE_FLAG_CMD_ALL)
                            }
                            base = airCentralBean
                        }
                    }
                    // Both water heater classes get the same three settings: the on state, an
                    // enable flag of true and control type 2.
                    23->{
                        if (baseBean is WaterHeaterOrdinaryBean) {
                            val bean: WaterHeaterOrdinaryBean = base as WaterHeaterOrdinaryBean
                            bean.isOnState = (isOn)
                            bean.isOnEnable = (true)
                            bean.controlType = (2)
                            base = bean
                        } else if (baseBean is WaterHeaterEnhanceBean) {
                            val bean: WaterHeaterEnhanceBean = base as WaterHeaterEnhanceBean
                            bean.isOnState =(isOn)
                            bean.isOnEnable =(true)
                            bean.controlType =(2)
                            base = bean
                        }
                    }
                    30->{
                        // curtainPercent 10 sends state 0 and 0 sends state 1, both without a
                        // proportion. Any other value sends state 3 with that value as the
                        // proportion, so the default 5 gives state 3, proportion 5.
                        if (baseBean is CurtainPercentBean) {
                            val bean: CurtainPercentBean = base as CurtainPercentBean
                            when (curtainPercent) {
                                10 -> bean.setState(0)
                                0 -> bean.setState(1)
                                else -> {
                                    bean.setState(3)
                                    bean.proportion =(curtainPercent)
                                }
                            }
                            base = bean
                        } else if (baseBean is CurtainPercentBingShenBean) {
                            val bean: CurtainPercentBingShenBean = base as CurtainPercentBingShenBean
                            bean.setCodeType(80)
                            when (curtainState) {
                                0 -> bean.setState(0)
                                1 -> bean.setState(1)
                                3 -> {
                                    bean.setState(3)
                                    bean.setProportion(curtainPercentBS)
                                }
                                else -> {
                                }
                            }
                            base = bean
                        }
                    }
                    // Floor heating always uses code type 81; only the on state varies.
                    36 -> {
                        val bean: FloorHeatOrdinaryBean = base as FloorHeatOrdinaryBean
                        bean.codeType = (81)
                        bean.isOn = (isOn)
                        base = bean
                    }
                    // The code type follows the power choice: 81 when on, 80 when off.
                    35 -> {
                        val bean: TimerPlugOrdinaryBean = base as TimerPlugOrdinaryBean
                        bean.isOn = (isOn)
                        if (isOn) {
                            bean.codeType = (81)
                        } else {
                            bean.codeType = (80)
                        }
                        base = bean
                    }
                    // For each part, the enable flag tells whether it is controlled and the state
                    // is true only when ON is set and OFF is not. With warm one OFF, it is enabled
                    // with state false; with neither set, both are false.
                    39 -> {
                        val bean: BathHeaterOrdinaryBean = base as BathHeaterOrdinaryBean
                        bean.codeType = (80)
                        bean.isWarmOne = (isWarmOneEnabled)//浴霸使能
                        bean.isWarmOneState = (isWarmOneON && !isWarmOneOFF)//浴霸开关
                        bean.isWarmTwo = (isWarmTwoEnabled)
                        bean.isWarmTwoState = (isWarmTwoON && !isWarmTwoOFF)
                        bean.isVentilation = (isVentilationEnabled)
                        bean.isVentilationState = (isVentilationON && !isVentilationOFF)
                        bean.isBlow = (isBlowEnabled)
                        bean.isBlowState = (isBlowON && !isBlowOFF)
                        bean.isLight = (isLightEnabled)
                        bean.isLightState = (isLightON && !isLightOFF)
                        base = bean
                    }
                    // If all three sweep flags are false, no branch runs and the bean keeps its
                    // existing code type.
                    40 -> {
                        val bean: RobotIcvacuumBean = base as RobotIcvacuumBean
                        if (isAutoClean) {
                            bean.codeType = (82)
                        } else if (isEdgeclean) {
                            bean.codeType = (84)
                        } else if (isAutoback) {
                            // 自动回充
                            bean.codeType = (85)
                        }
                        base = bean
                    }
                    // Room temp 105 and code type 0 are always sent; only the on state comes from
                    // the model.
                    42 -> {
                        val bean: Air2ABean = base as Air2ABean
                        bean.roomTemp = (105)
                        bean.isOn = (isOn)
                        bean.codeType = (0)
                        base = bean
                    }
                    // Unlike the other branches, this one tests the target bean's class, not the
                    // device bean's. A bean that is neither class is sent unchanged.
                    43->{
                        if (base is ControlGCBean) {
                            val bean: ControlGCBean = base
                            bean.setOn(isOn)
                            bean.setDelayTime(gc_delayTime)
                        } else if (base is SmartControllerBean) {
                            val bean: SmartControllerBean = base
                            // Subtypes 0 and 1 send code "01" for on and "02" for off with the
                            // control pair. Subtypes 3 and 4 send "08" with the colours when on
                            // and "02" when off. Other subtypes are sent unchanged.
                            when (bean.subtype) {
                                0, 1 -> {
                                    if (isOn) {
                                        bean.functionCode=("01")
                                    } else {
                                        bean.functionCode=("02")
                                    }
                                    bean.setControl(smartController2_control)
                                    bean.setSubControl(smartController2_sub_control)
                                }
                                3, 4 ->
                                    if (isOn) {
                                        bean.functionCode=("08")
                                        bean.setControl (smartController2_control)
                                        bean.setSubControl(smartController2_sub_control)
                                        bean.setYellowLight(smartController2_warmColor)
                                        bean.whiteLight=(smartController2_coolColor)
                                    } else {
                                        bean.functionCode=("02")
                                        bean.setControl(smartController2_control)
                                        bean.setSubControl(smartController2_sub_control)
                                    }
                            }
                        }
                    }
                    // Code type 56 is set and the model's gate list is assigned to the bean;
                    // nothing else from the model is copied.
                    46->{
                        if (base is ElectricBoxYYBean) {
                            val bean: ElectricBoxYYBean = base
                            bean.setCodeType(56)
                            bean.gateDatas = (electricBox_datas)
                        }
                    }
                    else -> {
                    }
                }

                //***********************公共***********************
                //新建保存或修改
                if(isNew) {
                    // The flags are set before the command is sent, so a later failure event (255)
                    // tells the listener which operation was attempted.
                    isSave = true
                    isDelete = false
                    isModify = false
                    PublicCmd.getInstance()
                        .receiveTimerSave(hour, minute, Mon, Tue, Wed, Thu, Fri, Sat, Sum, isRepeat, true, base)
                }else{
                    isSave = false
                    isDelete = false
                    isModify = true
                    // For an edit, the timer's id is sent. If timerBean is null, the id argument
                    // is null.
                    PublicCmd.getInstance()
                        .receiveTimeModify(timerBean?.id, hour, minute, Mon, Tue, Wed, Thu, Fri, Sat, Sum, isRepeat, true, base)
                }
            }
        })
    }
    /**
     * Unlike saveTimer, this runs on the caller's thread. The flags are set first, so a failure
     * event reports a delete.
     */
    fun deleteTimer() {
        isSave = false
        isDelete=(true)
        isModify = false
        PublicCmd.getInstance().receiveTimerDelete(timerBean?.id)
    }

    fun setOn(isPower: Boolean) {
        this.isOn = isPower
    }

    /**
     * Both parameters default to the current values, so setTime(m = 30) changes only the minute.
     */
    fun setTime(h: Int = hour, m: Int = minute) {
        hour = h
        minute = m
    }

    fun setRepeat(isrepeat: Boolean) {
        isRepeat = isrepeat
    }

    /**
     * Every day defaults to its current value, so a call that names one day changes only that day.
     */
    fun setCycle(Mon: Boolean = this.Mon, Tue: Boolean = this.Tue, Wed: Boolean = this.Wed, Thu: Boolean = this.Thu,
                 Fri: Boolean = this.Fri, Sat: Boolean = this.Sat, Sum: Boolean = this.Sum) {
        this.Mon = Mon
        this.Tue = Tue
        this.Wed = Wed
        this.Thu = Thu
        this.Fri = Fri
        this.Sat = Sat
        this.Sum = Sum
    }

    /**
     * Parameters left out keep their current values. These settings are sent only for device types
     * 5 and 10.
     */
    fun setAirParam(temp: Int = this.air_temp, mode: Int = this.air_mode, speed: Int = this.air_speed,
                    sweep: Int = this.air_sweep) {
        this.air_temp = temp
        this.air_mode = mode
        this.air_speed = speed
        this.air_sweep = sweep
    }

    /**
     * Each stays null until its setTimerListener overload is called; this class only stores them.
     */
    internal var listener_air: OnTimerSetAirListener? = null
    internal var listener_light_rgb_cw: OnTimerSetLightRGBCWListener? = null
    internal var listener_bathheater: OnTimerSetBathHeaterListener? = null
    internal var listener_sweepfloor: OnTimerSetSweepFloorListener? = null
    internal var listener_curtain_percent: OnTimerSetCurtainPercentListener? = null
    internal var listener_curtain_percent_bs: OnTimerSetCurtainPercentBSListener? = null
    internal var listener_airpurifier: OnTimerSetAirPurifierListener? = null
    internal var listener_roadmany: OnTimerSetRoadManyListener? = null
    internal var listener_control_gc: OnTimerSetControlGCListener? = null
    internal var listener_air_central_zh: OnTimerSetAirCentralZHListener? = null
    internal var listener_airFresh: OnTimerSetAirFreshListener? = null
    internal var listener_smartController2: OnTimerSetSmartController2Listener? = null
    internal var listener_electricBox: OnTimerSetElectricBoxListener? = null

    /**
     * The CW flag is also what type 12 devices receive as their C channel.
     */
    fun setLightRGBCWParam(isRGB: Boolean, isCW: Boolean) {
        this.isRGBON = isRGB
        this.isCWON = isCW
    }

    /**
     * Defaults are the current flags. For each part, ON wins if both ON and OFF are passed true:
     * ON true, OFF false, Enabled true. Passing neither clears all three, as does passing false
     * for both.
     */
    fun setBathHeaterParam(iswarmOneON: Boolean = isWarmOneON, iswarmOneOFF: Boolean = isWarmOneOFF, iswarmTwoON: Boolean = isWarmTwoON,
                           iswarmTwoOFF: Boolean = isWarmTwoOFF, isventilationON: Boolean = isVentilationON, isventilationOFF: Boolean = isVentilationOFF,
                           isblowON: Boolean = isBlowON, isblowOFF: Boolean = isBlowOFF, islightON: Boolean = isLightON, islightOFF: Boolean = isLightOFF) {
        if (iswarmOneON || iswarmOneOFF) {
            isWarmOneEnabled = (true)
        } else if (!iswarmOneON && !iswarmOneOFF) {
            isWarmOneEnabled = (false)
        }
        if (iswarmOneON) {
            isWarmOneON = (true)
            isWarmOneOFF = (false)
        } else if (iswarmOneOFF) {
            isWarmOneON = (false)
            isWarmOneOFF = (true)
        } else {
            isWarmOneON = (false)
            isWarmOneOFF = (false)
        }
        if (iswarmTwoON || iswarmTwoOFF) {
            isWarmTwoEnabled = (true)
        } else if (!iswarmTwoON && !iswarmTwoOFF) {
            isWarmTwoEnabled = (false)
        }
        if (iswarmTwoON) {
            isWarmTwoON = (true)
            isWarmTwoOFF = (false)
        } else if (iswarmTwoOFF) {
            isWarmTwoON = (false)
            isWarmTwoOFF = (true)
        } else {
            isWarmTwoON = (false)
            isWarmTwoOFF = (false)
        }
        if (isventilationON || isventilationOFF) {
            isVentilationEnabled = (true)
        } else if (!isventilationON && !isventilationOFF) {
            isVentilationEnabled = (false)
        }
        if (isventilationON) {
            isVentilationON = (true)
            isVentilationOFF = (false)
        } else if (isventilationOFF) {
            isVentilationON = (false)
            isVentilationOFF = (true)
        } else {
            isVentilationON = (false)
            isVentilationOFF = (false)
        }
        if (isblowON || isblowOFF) {
            isBlowEnabled = (true)
        } else if (!isblowON && !isblowOFF) {
            isBlowEnabled = (false)
        }
        if (isblowON) {
            isBlowON = (true)
            isBlowOFF = (false)
        } else if (isblowOFF) {
            isBlowON = (false)
            isBlowOFF = (true)
        } else {
            isBlowON = (false)
            isBlowOFF = (false)
        }
        if (islightON || islightOFF) {
            isLightEnabled = (true)
        } else if (!islightON && !islightOFF) {
            isLightEnabled = (false)
        }
        if (islightON) {
            isLightON = (true)
            isLightOFF = (false)
        } else if (islightOFF) {
            isLightON = (false)
            isLightOFF = (true)
        } else {
            isLightON = (false)
            isLightOFF = (false)
        }
    }

    /**
     * All three flags are stored as given; saveTimer decides which one is sent.
     */
    fun setSweepFloorParam(isautoClen: Boolean, isedgeclean: Boolean, isautoback: Boolean) {
        this.isAutoClean = isautoClen
        this.isEdgeclean = isedgeclean
        this.isAutoback = isautoback
    }

    /**
     * Uses the encoding saveTimer expects: 10 and 0 are special states, and any other value is a
     * proportion.
     */
    fun setCurtianPercentParam(percentage: Int) {
        this.curtainPercent = percentage
    }

    /**
     * The mode becomes curtainState, which saveTimer matches against 0, 1 and 3; the percentage is
     * sent only with mode 3.
     */
    fun setCurtianPercentBSParam(mode: Int, percentage: Int) {
        this.curtainState = mode
        this.curtainPercentBS = percentage
    }

    /**
     * The model value is turned into a wind gear only in saveTimer; it is stored here unchanged.
     */
    fun setAirPurifierParam(model: Int, isLock: Boolean) {
        this.airPurifierModel = model
        this.airPurifierLock = isLock
    }

    /**
     * Replaces both lists with the caller's list objects, discarding the ones built by
     * setTimerListener(base, ...). Both lists should have the same length, one entry per way.
     */
    fun setRoadManyParam(la_l: MutableList<PowerBean>, lc_l: MutableList<Int>) {
        this.road_PowerList = la_l
        this.road_ActionList = lc_l
    }

    /**
     * Sent only when the type 43 target bean is a ControlGCBean.
     */
    fun setControlGCParam(delayTime: Long) {
        this.gc_delayTime = delayTime
    }

    /**
     * Only an AirCentralZHBean target receives these values; other central air beans take only the
     * on state.
     */
    fun setAirCentralZHParam(air_wan: Int, air_out: Int, air_in: Int, temp: Int, mode: Int, speed: Int) {
        this.air_centralzh_wan = air_wan
        this.air_centralzh_out = air_out
        this.air_centralzh_in = air_in
        this.air_centralzh_temp = temp
        this.air_centralzh_mode = mode
        this.air_centralzh_speed = speed
    }

    /**
     * Applied only when a type 18 device is an AirFreshBean.
     */
    fun setAirFreshParam(mode:Int,speed:Int){
        this.airFreshSpeed = speed
        this.airFreshModel = mode
    }

    /**
     * Sets the control pair and both colours; the colours are sent only for subtypes 3 and 4 when
     * switching on.
     */
    fun setSmartController2Param(control: Int, sub_control: Int, warmColor: Int,coolColor: Int) {
        this.smartController2_control = control
        this.smartController2_sub_control = sub_control
        this.smartController2_warmColor = warmColor
        this.smartController2_coolColor = coolColor
    }

    /**
     * Changes only the control pair and leaves both colours as they were.
     */
    fun setSmartControllerParam(control: Int, sub_control: Int) {
        this.smartController2_control = control
        this.smartController2_sub_control = sub_control
    }

    /**
     * Both lists are stored as the caller's objects; saveTimer sends only the gate list.
     */
    fun setElectricBoxParam(childDatas: List<ElectricBoxYYChildBean>, gateDatas: ArrayList<ElectricBoxYYGateBean>) {
        this.electricBox_childDatas  = childDatas
        this.electricBox_datas = gateDatas
    }

    // ***********************公共***********************
    abstract interface OnTimerSetCurrncyListener {
        /**
         * The first three flags tell which operation the result belongs to, and isSuccess tells
         * whether it worked. On failure the flags are those recorded by the last saveTimer or
         * deleteTimer call.
         */
        abstract fun onOperateState(isSave: Boolean, isModify: Boolean, isDelete: Boolean, isSuccess: Boolean)
        /**
         * Called by initListener for event type 258, with no operation flags.
         */
        abstract fun onNetworkError()
        abstract fun onTime(hour: Int, minute: Int)
        abstract fun onPower(isOn: Boolean)
        abstract fun onRepeatAndCycle(isRepeat: Boolean, mon: Boolean, tue: Boolean, wed: Boolean, thi: Boolean, fri: Boolean, sat: Boolean, sum: Boolean)
    }

    /**
     * The delay has the same meaning as the value given to setControlGCParam.
     */
    abstract interface OnTimerSetControlGCListener {
        abstract fun onState(delayTime:Long)
    }

    /**
     * Carries the same two lists that setRoadManyParam accepts, so the screen can edit them and
     * pass them back.
     */
    abstract interface OnTimerSetRoadManyListener {
        abstract fun onState(road_PowerList: MutableList<PowerBean>, road_ActionList: MutableList<Int>)
    }
    /**
     * The argument order matches setSmartController2Param.
     */
    abstract interface OnTimerSetSmartController2Listener {
        abstract fun onState(control: Int, sub_control: Int,warmColor: Int,coolColor: Int)
    }

    /**
     * The argument order matches setElectricBoxParam: child list first, then the gate list.
     */
    abstract interface OnTimerSetElectricBoxListener {
        abstract fun onState(childDatas: List<ElectricBoxYYChildBean>, gateDatas: ArrayList<ElectricBoxYYGateBean>)
    }
    /**
     * The percentage uses the same encoding as setCurtianPercentParam.
     */
    abstract interface OnTimerSetCurtainPercentListener {
        abstract fun onState(percentage: Int)
    }

    /**
     * mode is the value kept in curtainState: 0, 1 or 3, with the percentage used only for 3.
     */
    abstract interface OnTimerSetCurtainPercentBSListener {
        abstract fun onState(mode: Int, percentage: Int)
    }

    /**
     * The values match setAirPurifierParam: the mode before its wind gear mapping, and the child
     * lock flag.
     */
    abstract interface OnTimerSetAirPurifierListener {
        abstract fun onState(airPurifierModel: Int, airPurifierLock: Boolean)
    }

    /**
     * The flags are in the same order as setSweepFloorParam, whose first true flag wins when
     * saving.
     */
    abstract interface OnTimerSetSweepFloorListener {
        abstract fun onState(isautoClen: Boolean, isedgeClean: Boolean, isautoBack: Boolean)
    }

    abstract interface OnTimerSetBathHeaterListener {
        /**
         * The ten flags are in the same order as setBathHeaterParam's parameters, as ON and OFF
         * pairs per part.
         */
        abstract fun onState(isWarmOneON: Boolean, isWarmOneOFF: Boolean, isWarMTwoON: Boolean, isWarmTwoOFF: Boolean, isVentilationON: Boolean, isVentilationOFF: Boolean,
                             isblowON: Boolean, isblowOFF: Boolean, islightON: Boolean, islightOFF: Boolean)
    }

    /**
     * The values match setAirFreshParam: mode first, then speed.
     */
    abstract interface OnTimerSetAirFreshListener {
        abstract fun onState(model:Int,speed:Int)
    }

    /**
     * The argument order matches setAirCentralZHParam: wan, out and in addresses, then temp, mode
     * and speed.
     */
    abstract interface OnTimerSetAirCentralZHListener {
        abstract fun onState(air_wan: Int, air_out: Int, air_in: Int, temp: Int, mode: Int, speed: Int)
    }

    /**
     * Carries the same four values that setAirParam stores, with sweep still in its 0 or 1 form.
     */
    abstract interface OnTimerSetAirListener {
        abstract fun onState(temp: Int, mode: Int, speed: Int, sweep: Int)
    }

    /**
     * The argument order matches setLightRGBCWParam: RGB first, then CW.
     */
    abstract interface OnTimerSetLightRGBCWListener {
        abstract fun onState(isRGB: Boolean, isCW: Boolean)
    }
}
