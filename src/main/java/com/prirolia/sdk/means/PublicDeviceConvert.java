/*
 * Converts in both directions between protocol Device objects and SDK BaseBean objects by
 * dispatching on the numeric type code, then on the subtype or the first seven characters of the
 * id or serial number, to a per-kind converter. Each converter is created on first use and cached
 * in a field of the shared instance from getInstance, so convertBean(Device) and convertDevice
 * reuse the same converter object for a given kind. The two-argument convertBean first rewraps a
 * bean through PublicUtil helpers and then feeds the result into convertBean(Device). Codes and
 * prefixes that match no branch fall back to UnknownConvert.
 */
package com.prirolia.sdk.means;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.LockDoorApartmentBean;
import com.prirolia.sdk.bean.device.LockDoorFaceBean;
import com.prirolia.sdk.bean.device.LockDoorMDeputyBean;
import com.prirolia.sdk.bean.device.LockDoorOrdinaryBean;
import com.prirolia.sdk.bean.device.SafeDeploymentDefenceBean;
import com.prirolia.sdk.bean.device.SafeDoorBellBean;
import com.prirolia.sdk.bean.device.SafeFloodBean;
import com.prirolia.sdk.bean.device.SafeGasBean;
import com.prirolia.sdk.bean.device.SafeInfraredBean;
import com.prirolia.sdk.bean.device.SafeMagnetometerBean;
import com.prirolia.sdk.bean.device.SafeSOSBean;
import com.prirolia.sdk.bean.device.SafeSmokeBean;
import com.prirolia.sdk.convert.Air2AConvert;
import com.prirolia.sdk.convert.Air5Convert;
import com.prirolia.sdk.convert.AirAConvert;
import com.prirolia.sdk.convert.AirCentralCorondeConvert;
import com.prirolia.sdk.convert.AirCentralHotelConvert;
import com.prirolia.sdk.convert.AirCentralPanasonicConvert;
import com.prirolia.sdk.convert.AirCentralZHConvert;
import com.prirolia.sdk.convert.AirDetetorConvert;
import com.prirolia.sdk.convert.AirFreshConvert;
import com.prirolia.sdk.convert.AirPurifierConvert;
import com.prirolia.sdk.convert.AirerJuDoctorConvert;
import com.prirolia.sdk.convert.AirerLBestConvert;
import com.prirolia.sdk.convert.BathHeaterOrdinaryConvert;
import com.prirolia.sdk.convert.CameraWSDKConvert;
import com.prirolia.sdk.convert.CenterContinueConvert;
import com.prirolia.sdk.convert.CenterControlConvert;
import com.prirolia.sdk.convert.ControlGCConvert;
import com.prirolia.sdk.convert.CurtainOrdinaryConvert;
import com.prirolia.sdk.convert.CurtainPercentBingShenConvert;
import com.prirolia.sdk.convert.CurtainPercentConvert;
import com.prirolia.sdk.convert.ElectricBoxYYConvert;
import com.prirolia.sdk.convert.ElizabethlConvert;
import com.prirolia.sdk.convert.FloorHeatOdinaryConvert;
import com.prirolia.sdk.convert.LightCConvert;
import com.prirolia.sdk.convert.LightCWConvert;
import com.prirolia.sdk.convert.LightRGBCConvert;
import com.prirolia.sdk.convert.LightRGBCWConvert;
import com.prirolia.sdk.convert.LightRGBConvert;
import com.prirolia.sdk.convert.LightStationConvert;
import com.prirolia.sdk.convert.LockDoorApartmentConvert;
import com.prirolia.sdk.convert.LockDoorFaceConvert;
import com.prirolia.sdk.convert.LockDoorMDeputyConvert;
import com.prirolia.sdk.convert.LockDoorOrdinaryConvert;
import com.prirolia.sdk.convert.MusicJDConvert;
import com.prirolia.sdk.convert.OmnipotentConvert;
import com.prirolia.sdk.convert.OnlineScenePanelConvert;
import com.prirolia.sdk.convert.RoadConvert;
import com.prirolia.sdk.convert.RobotIcvacuumConvert;
import com.prirolia.sdk.convert.RobotXiaoZhiConvert;
import com.prirolia.sdk.convert.SafeCenterConvert;
import com.prirolia.sdk.convert.SafeCenterJDConvert;
import com.prirolia.sdk.convert.SafeDeploymentDefenceConvert;
import com.prirolia.sdk.convert.SafeDoorBellConvert;
import com.prirolia.sdk.convert.SafeFloodConvert;
import com.prirolia.sdk.convert.SafeGasConvert;
import com.prirolia.sdk.convert.SafeInfraredConvert;
import com.prirolia.sdk.convert.SafeMagnetometerConvert;
import com.prirolia.sdk.convert.SafeSOSConvert;
import com.prirolia.sdk.convert.SafeSmokeConvert;
import com.prirolia.sdk.convert.ScenePanelConvert;
import com.prirolia.sdk.convert.SmartControllerConvert;
import com.prirolia.sdk.convert.TVLockConvert;
import com.prirolia.sdk.convert.TimerPlugOrdinaryConvert;
import com.prirolia.sdk.convert.UnknownConvert;
import com.prirolia.sdk.convert.WaterHeaterEnhanceConvert;
import com.prirolia.sdk.convert.WaterHeaterOrdinaryConvert;

/**
 * Device与BaseBean转换
 *
 */
public class PublicDeviceConvert {

	/**
	 * Each converter field starts null and is filled lazily by the first switch branch that needs
	 * it. After that, both conversion directions use it, so a converter built by
	 * convertBean(Device) is the same object later used by convertDevice.
	 */
	private RoadConvert roadConvert;
	private LightCConvert lightCConvert;
	private Air5Convert air5Convert;
	private TVLockConvert tvLockConvert;
	private ElizabethlConvert elizabethlConvert;
	private ScenePanelConvert scenePanelConvert;
	private CenterControlConvert centerControlConvert;
	private AirAConvert airAConvert;
	private LightRGBCWConvert lightRGBCWConvert;
	private LightRGBCConvert lightRGBCConvert;
	private LightCWConvert lightCWConvert;
	private LightRGBConvert lightRGBConvert;
	private CurtainOrdinaryConvert curtainConvert;
	private AirCentralPanasonicConvert airCentralPanasonicConvert;
	private AirCentralCorondeConvert airCentralCorondeConvert;
	private AirCentralHotelConvert airCentralHotelConvert;
	private AirCentralZHConvert airCentralZHConvert;
	/**
	 * Shared fallback for every default branch, for the explicit type 37, and for each subtype or
	 * prefix that is not listed, so a single instance serves all unrecognised kinds.
	 */
	private UnknownConvert unknownConvert;
	private SafeMagnetometerConvert safeMagnetometerConvert;
	private SafeSmokeConvert safeSmokeConvert;
	private WaterHeaterOrdinaryConvert waterHeaterOrdinaryConvert;
	private WaterHeaterEnhanceConvert waterHeaterEnhanceConvert;
	private CenterContinueConvert centerContinueConvert;
	private LockDoorOrdinaryConvert lockDoorOrdinaryConvert;
	private LockDoorMDeputyConvert lockDoorMDeputyConvert;
	private LockDoorFaceConvert lockDoorFaceConvert;
	private LockDoorApartmentConvert lockDoorApartmentConvert;
	private SafeInfraredConvert safeInfraredConvert;
	private SafeFloodConvert safeFloodConvert;
	private SafeGasConvert safeGasConvert;
	private SafeSOSConvert safeSOSConvert;
	private AirerLBestConvert airerLBestConvert;
	private AirerJuDoctorConvert airerJuDoctorConvert;
	/**
	 * Holds a SafeCenterConvert and is used only for type code 29, in both directions.
	 */
	private SafeCenterConvert safeCenterControlConvert;
	private CurtainPercentConvert curtainPercentConvert;
	private CurtainPercentBingShenConvert curtainPercentBingShenConvert;
	private RobotXiaoZhiConvert robotXiaoZhiConvert;
	private TimerPlugOrdinaryConvert timerPlugConvert;
	private FloorHeatOdinaryConvert floorHeatOdinaryConvert;
	private BathHeaterOrdinaryConvert bathHeaterConvert;
	private RobotIcvacuumConvert robotIcvacuumConvert;
	private OnlineScenePanelConvert onlineScenePanelConvert;
	private LightStationConvert lightStationConvert;
	private Air2AConvert air2AConvert;
	private SmartControllerConvert smartControllerConvert;
	private OmnipotentConvert omnipotentConvert;
	private SafeDeploymentDefenceConvert safeDeploymentDefenceConvert;
	private SafeDoorBellConvert safeDoorBellConvert;
	/**
	 * Holds the SafeCenterJDConvert used for type code 45, in both directions.
	 */
	private SafeCenterJDConvert cafeCenterJDConvert;
	private MusicJDConvert musicJDConvert;
	private CameraWSDKConvert cameraWSDKConvert;
	private ElectricBoxYYConvert electricBoxYYConvert;
	private AirDetetorConvert airDetetorConvert;
	private AirPurifierConvert airPurifierConvert;
	private AirFreshConvert airFreshConvert;
	private ControlGCConvert controlGCConvert;

	/**
	 * Lazily created shared instance. It stays null until the first getInstance call and is never
	 * replaced afterwards.
	 */
	private static PublicDeviceConvert instance;

	/**
	 * Creates the instance on the first call and returns that same object on every later call, so
	 * all callers share one set of cached converters.
	 */
	public static PublicDeviceConvert getInstance() {
		if (instance == null) {
			instance = new PublicDeviceConvert();
		}
		return instance;
	}

	/**
	 * Security sensors and door locks are wrapped through their own info
	 * helpers, everything else as a transparent device.
	 */
	public BaseBean convertBean(BaseBean baseBean, String sn) {
		// The eight security-sensor bean classes are checked first. A bean of one of these types
		// never reaches the lock check or the generic transparent path below.
		if (baseBean instanceof SafeMagnetometerBean
				|| baseBean instanceof SafeSmokeBean
				|| baseBean instanceof SafeInfraredBean
				|| baseBean instanceof SafeFloodBean
				|| baseBean instanceof SafeGasBean
				|| baseBean instanceof SafeSOSBean
				|| baseBean instanceof SafeDeploymentDefenceBean
				|| baseBean instanceof SafeDoorBellBean) {
			// Only one convertBean overload takes a single argument, so the helper's result must
			// be a Device and this call is a dispatch through the type switch below, not a
			// recursion into this method.
			return convertBean(PublicUtil.getInstance().getSafeInfo(baseBean,
					sn));
		}
		// Lock beans are checked only after the sensor check has failed, and they go through the
		// gate-lock helper before the same type dispatch.
		if (baseBean instanceof LockDoorOrdinaryBean
				|| baseBean instanceof LockDoorMDeputyBean
				|| baseBean instanceof LockDoorFaceBean
				|| baseBean instanceof LockDoorApartmentBean) {
			return convertBean(PublicUtil.getInstance().getGateLockInfo(
					baseBean, sn));
		}
		// Any bean that is neither a listed sensor nor a listed lock, including an UnknownConvert
		// result, is wrapped by getTranInfo and then dispatched by its type code like the other
		// two paths.
		return convertBean(PublicUtil.getInstance()
				.getTranInfo(baseBean, sn));
	}

	/**
	 * Picks a converter from device.getType(), and for some types also from getSubtype() or the
	 * first seven id characters, then returns that converter's getBean result. For example, type
	 * 26 with subtype 2 reaches safeFloodConvert, and type 26 with subtype 9 reaches
	 * unknownConvert.
	 */
	public BaseBean convertBean(Device device) {
		// Every case, including default, assigns this variable, so the initial null survives only
		// if the chosen converter itself returns null.
		BaseBean baseBean = null;
		// Case labels are not in numeric order (24 before 23, 44 before 43, 254 and 255 before 46,
		// 32 last). Java matches by value, so the order has no effect. Codes with no label, such
		// as 6, 17, 19, 27, 33, 34 or 38, go to default.
		switch (device.getType()) {
		// Codes 1, 2 and 3 all reach the same roadConvert instance, so any difference between them
		// must be handled inside RoadConvert.
		case 1:
		case 2:
		case 3:
			if (roadConvert == null) {
				roadConvert = new RoadConvert();
			}
			baseBean = roadConvert.getBean(device);
			break;
		case 4:
			if (lightCConvert == null) {
				lightCConvert = new LightCConvert();
			}
			baseBean = lightCConvert.getBean(device);
			break;
		case 5:
			if (air5Convert == null) {
				air5Convert = new Air5Convert();
			}
			baseBean = air5Convert.getBean(device);
			break;
		case 7:
			if (tvLockConvert == null) {
				tvLockConvert = new TVLockConvert();
			}
			baseBean = tvLockConvert.getBean(device);
			break;
		case 8:
			// Type 8 is split by the first seven characters of the device id instead of by
			// subtype. An id shorter than seven characters makes substring throw
			// StringIndexOutOfBoundsException, and a null id throws NullPointerException, before
			// any converter runs.
			if (device.getId().substring(0, 7).equals("085553F")) {
				if (elizabethlConvert == null) {
					elizabethlConvert = new ElizabethlConvert();
				}
				baseBean = elizabethlConvert.getBean(device);
			} else {
				if (scenePanelConvert == null) {
					scenePanelConvert = new ScenePanelConvert();
				}
				baseBean = scenePanelConvert.getBean(device);
			}
			break;
		// Codes 9 and 14 both reach centerControlConvert, so one cached instance serves both.
		case 9:
			if (centerControlConvert == null) {
				centerControlConvert = new CenterControlConvert();
			}
			baseBean = centerControlConvert.getBean(device);
			break;
		case 10:
			if (airAConvert == null) {
				airAConvert = new AirAConvert();
			}
			baseBean = airAConvert.getBean(device);
			break;
		case 11:
			if (lightRGBCWConvert == null) {
				lightRGBCWConvert = new LightRGBCWConvert();
			}
			baseBean = lightRGBCWConvert.getBean(device);
			break;
		case 12:
			if (lightRGBCConvert == null) {
				lightRGBCConvert = new LightRGBCConvert();
			}
			baseBean = lightRGBCConvert.getBean(device);
			break;
		case 13:
			if (lightCWConvert == null) {
				lightCWConvert = new LightCWConvert();
			}
			baseBean = lightCWConvert.getBean(device);
			break;
		case 14:
			if (centerControlConvert == null) {
				centerControlConvert = new CenterControlConvert();
			}
			baseBean = centerControlConvert.getBean(device);
			break;
		case 15:
			if (lightRGBConvert == null) {
				lightRGBConvert = new LightRGBConvert();
			}
			baseBean = lightRGBConvert.getBean(device);
			break;
		case 16:
			if (curtainConvert == null) {
				curtainConvert = new CurtainOrdinaryConvert();
			}
			baseBean = curtainConvert.getBean(device);
			break;
		// Type 18 uses a dedicated converter only for subtypes 3, 4 and 5. Subtypes 0 to 2, and
		// any other value, go to unknownConvert.
		case 18:
			switch (device.getSubtype()) {
			case 3:
				if (airDetetorConvert == null) {
					airDetetorConvert = new AirDetetorConvert();
				}
				baseBean = airDetetorConvert.getBean(device);
				break;
			case 4:
				if (airPurifierConvert == null) {
					airPurifierConvert = new AirPurifierConvert();
				}
				baseBean = airPurifierConvert.getBean(device);
				break;
			case 5:
				if (airFreshConvert == null) {
					airFreshConvert = new AirFreshConvert();
				}
				baseBean = airFreshConvert.getBean(device);
				break;
			default:
				if (unknownConvert == null) {
					unknownConvert = new UnknownConvert();
				}
				baseBean = unknownConvert.getBean(device);
				break;
			}
			break;
		// Subtypes 0 and 1 share the same converter. Subtypes 2, 3 and 4 each have their own, and
		// anything else is unknown.
		case 20:
			switch (device.getSubtype()) {
			case 0:
			case 1:
				if (airCentralPanasonicConvert == null) {
					airCentralPanasonicConvert = new AirCentralPanasonicConvert();
				}
				baseBean = airCentralPanasonicConvert.getBean(device);
				break;
			case 2:
				if (airCentralCorondeConvert == null) {
					airCentralCorondeConvert = new AirCentralCorondeConvert();
				}
				baseBean = airCentralCorondeConvert.getBean(device);
				break;
			case 3:
				if (airCentralHotelConvert == null) {
					airCentralHotelConvert = new AirCentralHotelConvert();
				}
				baseBean = airCentralHotelConvert.getBean(device);
				break;
			case 4:
				if (airCentralZHConvert == null) {
					airCentralZHConvert = new AirCentralZHConvert();
				}
				baseBean = airCentralZHConvert.getBean(device);
				break;
			default:
				if (unknownConvert == null) {
					unknownConvert = new UnknownConvert();
				}
				baseBean = unknownConvert.getBean(device);
				break;
			}
			break;
		// The magnetometer converter is reached three ways: type 21, type 26 with subtype 6, and
		// type 44 with the first listed id prefix. All three share this one field.
		case 21:
			if (safeMagnetometerConvert == null) {
				safeMagnetometerConvert = new SafeMagnetometerConvert();
			}
			baseBean = safeMagnetometerConvert.getBean(device);
			break;
		case 22:
			if (safeSmokeConvert == null) {
				safeSmokeConvert = new SafeSmokeConvert();
			}
			baseBean = safeSmokeConvert.getBean(device);
			break;
		// Type 24 sits between 22 and 23 only in the source text. Because labels match by value,
		// it does not affect how 23 is handled.
		case 24:
			if (centerContinueConvert == null) {
				centerContinueConvert = new CenterContinueConvert();
			}
			baseBean = centerContinueConvert.getBean(device);
			break;
		// Only subtypes 0 and 2 have converters. Subtype 1 has no label, so, for example, type 23
		// with subtype 1 ends in unknownConvert.
		case 23:
			switch (device.getSubtype()) {
			case 0:
				if (waterHeaterOrdinaryConvert == null) {
					waterHeaterOrdinaryConvert = new WaterHeaterOrdinaryConvert();
				}
				baseBean = waterHeaterOrdinaryConvert.getBean(device);
				break;
			case 2:
				if (waterHeaterEnhanceConvert == null) {
					waterHeaterEnhanceConvert = new WaterHeaterEnhanceConvert();
				}
				baseBean = waterHeaterEnhanceConvert.getBean(device);
				break;
			default:
				if (unknownConvert == null) {
					unknownConvert = new UnknownConvert();
				}
				baseBean = unknownConvert.getBean(device);
				break;
			}
			break;
		// Lock subtypes 0, 2, 3 and 4 map to the four lock converters, matching the four lock bean
		// classes checked in the two-argument convertBean. Subtype 1 and all others fall to
		// unknown.
		case 25:
			switch (device.getSubtype()) {
			case 0:
				if (lockDoorOrdinaryConvert == null) {
					lockDoorOrdinaryConvert = new LockDoorOrdinaryConvert();
				}
				baseBean = lockDoorOrdinaryConvert.getBean(device);
				break;
			case 2:
				if (lockDoorMDeputyConvert == null) {
					lockDoorMDeputyConvert = new LockDoorMDeputyConvert();
				}
				baseBean = lockDoorMDeputyConvert.getBean(device);
				break;
			case 3:
				if (lockDoorFaceConvert == null) {
					lockDoorFaceConvert = new LockDoorFaceConvert();
				}
				baseBean = lockDoorFaceConvert.getBean(device);
				break;
			case 4:
				if (lockDoorApartmentConvert == null) {
					lockDoorApartmentConvert = new LockDoorApartmentConvert();
				}
				baseBean = lockDoorApartmentConvert.getBean(device);
				break;
			default:
				if (unknownConvert == null) {
					unknownConvert = new UnknownConvert();
				}
				baseBean = unknownConvert.getBean(device);
				break;
			}
			break;
		// Subtypes 0 and 1 both give the infrared converter. Subtype 4 reuses the same smoke
		// converter as type 22, and subtype 6 reuses the magnetometer converter from type 21.
		case 26:
			switch (device.getSubtype()) {
			case 0:
			case 1:
				if (safeInfraredConvert == null) {
					safeInfraredConvert = new SafeInfraredConvert();
				}
				baseBean = safeInfraredConvert.getBean(device);
				break;
			case 2:
				if (safeFloodConvert == null) {
					safeFloodConvert = new SafeFloodConvert();
				}
				baseBean = safeFloodConvert.getBean(device);
				break;
			case 3:
				if (safeGasConvert == null) {
					safeGasConvert = new SafeGasConvert();
				}
				baseBean = safeGasConvert.getBean(device);
				break;
			case 4:
				if (safeSmokeConvert == null) {
					safeSmokeConvert = new SafeSmokeConvert();
				}
				baseBean = safeSmokeConvert.getBean(device);
				break;
			case 5:
				if (safeSOSConvert == null) {
					safeSOSConvert = new SafeSOSConvert();
				}
				baseBean = safeSOSConvert.getBean(device);
				break;
			case 6:
				if (safeMagnetometerConvert == null) {
					safeMagnetometerConvert = new SafeMagnetometerConvert();
				}
				baseBean = safeMagnetometerConvert.getBean(device);
				break;
			default:
				if (unknownConvert == null) {
					unknownConvert = new UnknownConvert();
				}
				baseBean = unknownConvert.getBean(device);
				break;
			}
			break;
		// Subtypes 0 to 4 form one group and 5 to 6 another, each handled by one converter. A
		// subtype of 7 or more, or a negative one, is unknown.
		case 28:
			switch (device.getSubtype()) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
				if (airerLBestConvert == null) {
					airerLBestConvert = new AirerLBestConvert();
				}
				baseBean = airerLBestConvert.getBean(device);
				break;
			case 5:
			case 6:
				if (airerJuDoctorConvert == null) {
					airerJuDoctorConvert = new AirerJuDoctorConvert();
				}
				baseBean = airerJuDoctorConvert.getBean(device);
				break;
			default:
				if (unknownConvert == null) {
					unknownConvert = new UnknownConvert();
				}
				baseBean = unknownConvert.getBean(device);
				break;
			}
			break;
		case 29:
			if (safeCenterControlConvert == null) {
				safeCenterControlConvert = new SafeCenterConvert();
			}
			baseBean = safeCenterControlConvert.getBean(device);
			break;
		// Subtypes 0 and 1 share the plain percent converter, subtype 2 has its own, and any other
		// value is unknown.
		case 30:
			switch (device.getSubtype()) {
			case 0:
			case 1:
				if (curtainPercentConvert == null) {
					curtainPercentConvert = new CurtainPercentConvert();
				}
				baseBean = curtainPercentConvert.getBean(device);
				break;
			case 2:
				if (curtainPercentBingShenConvert == null) {
					curtainPercentBingShenConvert = new CurtainPercentBingShenConvert();
				}
				baseBean = curtainPercentBingShenConvert.getBean(device);
				break;
			default:
				if (unknownConvert == null) {
					unknownConvert = new UnknownConvert();
				}
				baseBean = unknownConvert.getBean(device);
				break;
			}
			break;
		case 31:
			if (robotXiaoZhiConvert == null) {
				robotXiaoZhiConvert = new RobotXiaoZhiConvert();
			}
			baseBean = robotXiaoZhiConvert.getBean(device);
			break;
		case 35:
			if (timerPlugConvert == null) {
				timerPlugConvert = new TimerPlugOrdinaryConvert();
			}
			baseBean = timerPlugConvert.getBean(device);
			break;
		case 36:
			// This is the only branch that casts the argument. A type-36 Device that is not a
			// TranDevice throws ClassCastException here, before the converter is created.
			TranDevice tranDevice = (TranDevice) device;
			if (floorHeatOdinaryConvert == null) {
				floorHeatOdinaryConvert = new FloorHeatOdinaryConvert();
			}
			baseBean = floorHeatOdinaryConvert.getBean(tranDevice);
			break;
		// Code 37 is routed to unknownConvert on purpose. The result is the same as the default
		// branch, but the case is named explicitly.
		case 37:
			if (unknownConvert == null) {
				unknownConvert = new UnknownConvert();
			}
			baseBean = unknownConvert.getBean(device);
			break;
		case 39:
			if (bathHeaterConvert == null) {
				bathHeaterConvert = new BathHeaterOrdinaryConvert();
			}
			baseBean = bathHeaterConvert.getBean(device);
			break;
		case 40:
			if (robotIcvacuumConvert == null) {
				robotIcvacuumConvert = new RobotIcvacuumConvert();
			}
			baseBean = robotIcvacuumConvert.getBean(device);
			break;
		// Subtypes 0, 1 and 2 go to the online scene panel converter, subtype 3 to the light
		// station converter, and any other value to unknown.
		case 41:
			switch (device.getSubtype()) {
			case 0:
			case 1:
			case 2:
				if (onlineScenePanelConvert == null) {
					onlineScenePanelConvert = new OnlineScenePanelConvert();
				}
				baseBean = onlineScenePanelConvert.getBean(device);
				break;
			case 3:
				if (lightStationConvert == null) {
					lightStationConvert = new LightStationConvert();
				}
				baseBean = lightStationConvert.getBean(device);
				break;
			default:
				if (unknownConvert == null) {
					unknownConvert = new UnknownConvert();
				}
				baseBean = unknownConvert.getBean(device);
				break;
			}
			break;
		case 42:
			if (air2AConvert == null) {
				air2AConvert = new Air2AConvert();
			}
			baseBean = air2AConvert.getBean(device);
			break;
		case 44:
			// Type 44 ignores the subtype and switches on the first seven id characters. Eight
			// exact prefixes select the security converters. A longer id with a different prefix
			// goes to unknown, while an id shorter than seven characters throws instead.
			switch (device.getId().substring(0, 7)) {
			case "2C52530":
				if (safeMagnetometerConvert == null) {
					safeMagnetometerConvert = new SafeMagnetometerConvert();
				}
				baseBean = safeMagnetometerConvert.getBean(device);
				break;
			case "2C52531":
				if (safeSmokeConvert == null) {
					safeSmokeConvert = new SafeSmokeConvert();
				}
				baseBean = safeSmokeConvert.getBean(device);
				break;
			case "2C52532":
				if (safeInfraredConvert == null) {
					safeInfraredConvert = new SafeInfraredConvert();
				}
				baseBean = safeInfraredConvert.getBean(device);
				break;
			case "2C52533":
				if (safeFloodConvert == null) {
					safeFloodConvert = new SafeFloodConvert();
				}
				baseBean = safeFloodConvert.getBean(device);
				break;
			case "2C52534":
				if (safeGasConvert == null) {
					safeGasConvert = new SafeGasConvert();
				}
				baseBean = safeGasConvert.getBean(device);
				break;
			case "2C52535":
				if (safeSOSConvert == null) {
					safeSOSConvert = new SafeSOSConvert();
				}
				baseBean = safeSOSConvert.getBean(device);
				break;
			case "2C52536":
				if (safeDeploymentDefenceConvert == null) {
					safeDeploymentDefenceConvert = new SafeDeploymentDefenceConvert();
				}
				baseBean = safeDeploymentDefenceConvert.getBean(device);
				break;
			case "2C52537":
				if (safeDoorBellConvert == null) {
					safeDoorBellConvert = new SafeDoorBellConvert();
				}
				baseBean = safeDoorBellConvert.getBean(device);
				break;
			default:
				if (unknownConvert == null) {
					unknownConvert = new UnknownConvert();
				}
				baseBean = unknownConvert.getBean(device);
				break;
			}
			break;
		// Subtype 2 is the only one routed to controlGCConvert. Subtypes 0, 1, 3 and 4 share
		// smartControllerConvert, and the rest are unknown.
		case 43:
			switch (device.getSubtype()) {
			case 0:
			case 1:
			case 3:
			case 4:
				if (smartControllerConvert == null) {
					smartControllerConvert = new SmartControllerConvert();
				}
				baseBean = smartControllerConvert.getBean(device);
				break;
			case 2:
				if (controlGCConvert == null) {
					controlGCConvert = new ControlGCConvert();
				}
				baseBean = controlGCConvert.getBean(device);
				break;
			default:
				if (unknownConvert == null) {
					unknownConvert = new UnknownConvert();
				}
				baseBean = unknownConvert.getBean(device);
				break;
			}
			break;
		case 45:
			if (cafeCenterJDConvert == null) {
				cafeCenterJDConvert = new SafeCenterJDConvert();
			}
			baseBean = cafeCenterJDConvert.getBean(device);
			break;
		// Codes 254 and 255 sit far above the other values. Since this is a switch over an int,
		// they are matched exactly like small codes.
		case 254:
			if (musicJDConvert == null) {
				musicJDConvert = new MusicJDConvert();
			}
			baseBean = musicJDConvert.getBean(device);
			break;
		case 255:
			if (cameraWSDKConvert == null) {
				cameraWSDKConvert = new CameraWSDKConvert();
			}
			baseBean = cameraWSDKConvert.getBean(device);
			break;
		case 46:
			if (electricBoxYYConvert == null) {
				electricBoxYYConvert = new ElectricBoxYYConvert();
			}
			baseBean = electricBoxYYConvert.getBean(device);
			break;
		case 32:
			if (omnipotentConvert == null) {
				omnipotentConvert = new OmnipotentConvert();
			}
			baseBean = omnipotentConvert.getBean(device);
			break;
		// Any type code with no case label lands here. The result is still whatever
		// UnknownConvert.getBean returns, not null.
		default:
			if (unknownConvert == null) {
				unknownConvert = new UnknownConvert();
			}
			baseBean = unknownConvert.getBean(device);
			break;
		}
		// The bean comes straight from the chosen converter. This method does not post-process it.
		return baseBean;
	}

	/**
	 * Mirrors convertBean(Device): it uses the same type codes, subtype splits and cached
	 * converters, but calls each converter's getDevice on the bean. A Device produced by
	 * convertBean(Device) reaches the same converter in this method only if the bean carries the
	 * same type, subtype and leading serial characters.
	 */
	public Device convertDevice(BaseBean baseBean) {
		// Every branch below overwrites this, so a null return can only come from a converter's
		// getDevice.
		Device device = null;
		// Dispatches on baseBean.getType(). This must use the same numbering as Device.getType()
		// in convertBean(Device) for a bean to reach the converter that built it.
		switch (baseBean.getType()) {
		case 1:
		case 2:
		case 3:
			if (roadConvert == null) {
				roadConvert = new RoadConvert();
			}
			device = roadConvert.getDevice(baseBean);
			break;
		case 4:
			if (lightCConvert == null) {
				lightCConvert = new LightCConvert();
			}
			device = lightCConvert.getDevice(baseBean);
			break;
		case 5:
			if (air5Convert == null) {
				air5Convert = new Air5Convert();
			}
			device = air5Convert.getDevice(baseBean);
			break;
		case 7:
			if (tvLockConvert == null) {
				tvLockConvert = new TVLockConvert();
			}
			device = tvLockConvert.getDevice(baseBean);
			break;
		case 8:
			// Here the prefix test reads the bean's serial number instead of a device id. The same
			// seven-character precondition applies: a shorter or null serial number throws before
			// any converter is chosen.
			if (baseBean.getSn().substring(0, 7).equals("085553F")) {
				if (elizabethlConvert == null) {
					elizabethlConvert = new ElizabethlConvert();
				}
				device = elizabethlConvert.getDevice(baseBean);
			} else {
				if (scenePanelConvert == null) {
					scenePanelConvert = new ScenePanelConvert();
				}
				device = scenePanelConvert.getDevice(baseBean);
			}
			break;
		case 9:
			if (centerControlConvert == null) {
				centerControlConvert = new CenterControlConvert();
			}
			device = centerControlConvert.getDevice(baseBean);
			break;
		case 10:
			if (airAConvert == null) {
				airAConvert = new AirAConvert();
			}
			device = airAConvert.getDevice(baseBean);
			break;
		case 11:
			if (lightRGBCWConvert == null) {
				lightRGBCWConvert = new LightRGBCWConvert();
			}
			device = lightRGBCWConvert.getDevice(baseBean);
			break;
		case 12:
			if (lightRGBCConvert == null) {
				lightRGBCConvert = new LightRGBCConvert();
			}
			device = lightRGBCConvert.getDevice(baseBean);
			break;
		case 13:
			if (lightCWConvert == null) {
				lightCWConvert = new LightCWConvert();
			}
			device = lightCWConvert.getDevice(baseBean);
			break;
		case 14:
			if (centerControlConvert == null) {
				centerControlConvert = new CenterControlConvert();
			}
			device = centerControlConvert.getDevice(baseBean);
			break;
		case 15:
			if (lightRGBConvert == null) {
				lightRGBConvert = new LightRGBConvert();
			}
			device = lightRGBConvert.getDevice(baseBean);
			break;
		case 16:
			if (curtainConvert == null) {
				curtainConvert = new CurtainOrdinaryConvert();
			}
			// Type 16 is the only branch that calls getCurtainDevice rather than getDevice on its
			// converter.
			device = curtainConvert.getCurtainDevice(baseBean);
			break;
		case 18:
			// Same subtype split as in convertBean(Device): only 3, 4 and 5 get dedicated
			// converters.
			switch (baseBean.getSubtype()) {
			case 3:
				if (airDetetorConvert == null) {
					airDetetorConvert = new AirDetetorConvert();
				}
				device = airDetetorConvert.getDevice(baseBean);
				break;
			case 4:
				if (airPurifierConvert == null) {
					airPurifierConvert = new AirPurifierConvert();
				}
				device = airPurifierConvert.getDevice(baseBean);
				break;
			case 5:
				if (airFreshConvert == null) {
					airFreshConvert = new AirFreshConvert();
				}
				device = airFreshConvert.getDevice(baseBean);
				break;
			default:
				if (unknownConvert == null) {
					unknownConvert = new UnknownConvert();
				}
				device = unknownConvert.getDevice(baseBean);
				break;
			}
			break;
		case 20:
			switch (baseBean.getSubtype()) {
			case 0:
			case 1:
				if (airCentralPanasonicConvert == null) {
					airCentralPanasonicConvert = new AirCentralPanasonicConvert();
				}
				device = airCentralPanasonicConvert.getDevice(baseBean);
				break;
			case 2:
				if (airCentralCorondeConvert == null) {
					airCentralCorondeConvert = new AirCentralCorondeConvert();
				}
				device = airCentralCorondeConvert.getDevice(baseBean);
				break;
			case 3:
				if (airCentralHotelConvert == null) {
					airCentralHotelConvert = new AirCentralHotelConvert();
				}
				device = airCentralHotelConvert.getDevice(baseBean);
				break;
			case 4:
				if (airCentralZHConvert == null) {
					airCentralZHConvert = new AirCentralZHConvert();
				}
				device = airCentralZHConvert.getDevice(baseBean);
				break;
			default:
				if (unknownConvert == null) {
					unknownConvert = new UnknownConvert();
				}
				device = unknownConvert.getDevice(baseBean);
				break;
			}
			break;
		case 21:
			if (safeMagnetometerConvert == null) {
				safeMagnetometerConvert = new SafeMagnetometerConvert();
			}
			device = safeMagnetometerConvert.getDevice(baseBean);
			break;
		case 22:
			if (safeSmokeConvert == null) {
				safeSmokeConvert = new SafeSmokeConvert();
			}
			device = safeSmokeConvert.getDevice(baseBean);
			break;
		case 24:
			if (centerContinueConvert == null) {
				centerContinueConvert = new CenterContinueConvert();
			}
			device = centerContinueConvert.getDevice(baseBean);
			break;
		case 23:
			switch (baseBean.getSubtype()) {
			case 0:
				if (waterHeaterOrdinaryConvert == null) {
					waterHeaterOrdinaryConvert = new WaterHeaterOrdinaryConvert();
				}
				device = waterHeaterOrdinaryConvert.getDevice(baseBean);
				break;
			case 2:
				if (waterHeaterEnhanceConvert == null) {
					waterHeaterEnhanceConvert = new WaterHeaterEnhanceConvert();
				}
				device = waterHeaterEnhanceConvert.getDevice(baseBean);
				break;
			default:
				if (unknownConvert == null) {
					unknownConvert = new UnknownConvert();
				}
				device = unknownConvert.getDevice(baseBean);
				break;
			}
			break;
		case 25:
			// Lock subtypes are split exactly as in the bean direction, so a lock bean of subtype
			// 1 converts through unknownConvert.
			switch (baseBean.getSubtype()) {
			case 0:
				if (lockDoorOrdinaryConvert == null) {
					lockDoorOrdinaryConvert = new LockDoorOrdinaryConvert();
				}
				device = lockDoorOrdinaryConvert.getDevice(baseBean);
				break;
			case 2:
				if (lockDoorMDeputyConvert == null) {
					lockDoorMDeputyConvert = new LockDoorMDeputyConvert();
				}
				device = lockDoorMDeputyConvert.getDevice(baseBean);
				break;
			case 3:
				if (lockDoorFaceConvert == null) {
					lockDoorFaceConvert = new LockDoorFaceConvert();
				}
				device = lockDoorFaceConvert.getDevice(baseBean);
				break;
			case 4:
				if (lockDoorApartmentConvert == null) {
					lockDoorApartmentConvert = new LockDoorApartmentConvert();
				}
				device = lockDoorApartmentConvert.getDevice(baseBean);
				break;
			default:
				if (unknownConvert == null) {
					unknownConvert = new UnknownConvert();
				}
				device = unknownConvert.getDevice(baseBean);
				break;
			}
			break;
		case 26:
			// Smoke and magnetometer beans with type 26 reuse the same converter instances as
			// types 22 and 21.
			switch (baseBean.getSubtype()) {
			case 0:
			case 1:
				if (safeInfraredConvert == null) {
					safeInfraredConvert = new SafeInfraredConvert();
				}
				device = safeInfraredConvert.getDevice(baseBean);
				break;
			case 2:
				if (safeFloodConvert == null) {
					safeFloodConvert = new SafeFloodConvert();
				}
				device = safeFloodConvert.getDevice(baseBean);
				break;
			case 3:
				if (safeGasConvert == null) {
					safeGasConvert = new SafeGasConvert();
				}
				device = safeGasConvert.getDevice(baseBean);
				break;
			case 4:
				if (safeSmokeConvert == null) {
					safeSmokeConvert = new SafeSmokeConvert();
				}
				device = safeSmokeConvert.getDevice(baseBean);
				break;
			case 5:
				if (safeSOSConvert == null) {
					safeSOSConvert = new SafeSOSConvert();
				}
				device = safeSOSConvert.getDevice(baseBean);
				break;
			case 6:
				if (safeMagnetometerConvert == null) {
					safeMagnetometerConvert = new SafeMagnetometerConvert();
				}
				device = safeMagnetometerConvert.getDevice(baseBean);
				break;
			default:
				if (unknownConvert == null) {
					unknownConvert = new UnknownConvert();
				}
				device = unknownConvert.getDevice(baseBean);
				break;
			}
			break;
		case 28:
			switch (baseBean.getSubtype()) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
				if (airerLBestConvert == null) {
					airerLBestConvert = new AirerLBestConvert();
				}
				device = airerLBestConvert.getDevice(baseBean);
				break;
			case 5:
			case 6:
				if (airerJuDoctorConvert == null) {
					airerJuDoctorConvert = new AirerJuDoctorConvert();
				}
				device = airerJuDoctorConvert.getDevice(baseBean);
				break;
			default:
				if (unknownConvert == null) {
					unknownConvert = new UnknownConvert();
				}
				device = unknownConvert.getDevice(baseBean);
				break;
			}
			break;
		case 29:
			if (safeCenterControlConvert == null) {
				safeCenterControlConvert = new SafeCenterConvert();
			}
			device = safeCenterControlConvert.getDevice(baseBean);
			break;
		case 30:
			switch (baseBean.getSubtype()) {
			case 0:
			case 1:
				if (curtainPercentConvert == null) {
					curtainPercentConvert = new CurtainPercentConvert();
				}
				device = curtainPercentConvert.getDevice(baseBean);
				break;
			case 2:
				if (curtainPercentBingShenConvert == null) {
					curtainPercentBingShenConvert = new CurtainPercentBingShenConvert();
				}
				device = curtainPercentBingShenConvert.getDevice(baseBean);
				break;
			default:
				if (unknownConvert == null) {
					unknownConvert = new UnknownConvert();
				}
				device = unknownConvert.getDevice(baseBean);
				break;
			}
			break;
		case 31:
			if (robotXiaoZhiConvert == null) {
				robotXiaoZhiConvert = new RobotXiaoZhiConvert();
			}
			device = robotXiaoZhiConvert.getDevice(baseBean);
			break;
		case 35:
			if (timerPlugConvert == null) {
				timerPlugConvert = new TimerPlugOrdinaryConvert();
			}
			device = timerPlugConvert.getDevice(baseBean);
			break;
		// Unlike the bean direction, no TranDevice cast is needed here, because the converter
		// receives the BaseBean directly.
		case 36:
			if (floorHeatOdinaryConvert == null) {
				floorHeatOdinaryConvert = new FloorHeatOdinaryConvert();
			}
			device = floorHeatOdinaryConvert.getDevice(baseBean);
			break;
		case 37:
			if (unknownConvert == null) {
				unknownConvert = new UnknownConvert();
			}
			device = unknownConvert.getDevice(baseBean);
			break;
		case 39:
			if (bathHeaterConvert == null) {
				bathHeaterConvert = new BathHeaterOrdinaryConvert();
			}
			device = bathHeaterConvert.getDevice(baseBean);
			break;
		case 40:
			if (robotIcvacuumConvert == null) {
				robotIcvacuumConvert = new RobotIcvacuumConvert();
			}
			device = robotIcvacuumConvert.getDevice(baseBean);
			break;
		case 41:
			switch (baseBean.getSubtype()) {
			case 0:
			case 1:
			case 2:
				if (onlineScenePanelConvert == null) {
					onlineScenePanelConvert = new OnlineScenePanelConvert();
				}
				device = onlineScenePanelConvert.getDevice(baseBean);
				break;
			case 3:
				if (lightStationConvert == null) {
					lightStationConvert = new LightStationConvert();
				}
				device = lightStationConvert.getDevice(baseBean);
				break;
			default:
				if (unknownConvert == null) {
					unknownConvert = new UnknownConvert();
				}
				device = unknownConvert.getDevice(baseBean);
				break;
			}
			break;
		case 42:
			if (air2AConvert == null) {
				air2AConvert = new Air2AConvert();
			}
			device = air2AConvert.getDevice(baseBean);
			break;
		case 44:
			// The type-44 prefix comes from getSn(). In the other direction it comes from the
			// device id, so the two values must share their first seven characters for both
			// directions to pick the same converter.
			switch (baseBean.getSn().substring(0, 7)) {
			case "2C52530":
				if (safeMagnetometerConvert == null) {
					safeMagnetometerConvert = new SafeMagnetometerConvert();
				}
				device = safeMagnetometerConvert.getDevice(baseBean);
				break;
			case "2C52531":
				if (safeSmokeConvert == null) {
					safeSmokeConvert = new SafeSmokeConvert();
				}
				device = safeSmokeConvert.getDevice(baseBean);
				break;
			case "2C52532":
				if (safeInfraredConvert == null) {
					safeInfraredConvert = new SafeInfraredConvert();
				}
				device = safeInfraredConvert.getDevice(baseBean);
				break;
			case "2C52533":
				if (safeFloodConvert == null) {
					safeFloodConvert = new SafeFloodConvert();
				}
				device = safeFloodConvert.getDevice(baseBean);
				break;
			case "2C52534":
				if (safeGasConvert == null) {
					safeGasConvert = new SafeGasConvert();
				}
				device = safeGasConvert.getDevice(baseBean);
				break;
			case "2C52535":
				if (safeSOSConvert == null) {
					safeSOSConvert = new SafeSOSConvert();
				}
				device = safeSOSConvert.getDevice(baseBean);
				break;
			case "2C52536":
				if (safeDeploymentDefenceConvert == null) {
					safeDeploymentDefenceConvert = new SafeDeploymentDefenceConvert();
				}
				device = safeDeploymentDefenceConvert.getDevice(baseBean);
				break;
			case "2C52537":
				if (safeDoorBellConvert == null) {
					safeDoorBellConvert = new SafeDoorBellConvert();
				}
				device = safeDoorBellConvert.getDevice(baseBean);
				break;
			default:
				if (unknownConvert == null) {
					unknownConvert = new UnknownConvert();
				}
				device = unknownConvert.getDevice(baseBean);
				break;
			}
			break;
		case 43:
			// Subtype 2 again goes to controlGCConvert, while 0, 1, 3 and 4 share
			// smartControllerConvert, as in the bean direction.
			switch (baseBean.getSubtype()) {
			case 0:
			case 1:
			case 3:
			case 4:
				if (smartControllerConvert == null) {
					smartControllerConvert = new SmartControllerConvert();
				}
				device = smartControllerConvert.getDevice(baseBean);
				break;
			case 2:
				if (controlGCConvert == null) {
					controlGCConvert = new ControlGCConvert();
				}
				device = controlGCConvert.getDevice(baseBean);
				break;
			default:
				if (unknownConvert == null) {
					unknownConvert = new UnknownConvert();
				}
				device = unknownConvert.getDevice(baseBean);
				break;
			}
			break;
		case 45:
			if (cafeCenterJDConvert == null) {
				cafeCenterJDConvert = new SafeCenterJDConvert();
			}
			device = cafeCenterJDConvert.getDevice(baseBean);
			break;
		case 254:
			if (musicJDConvert == null) {
				musicJDConvert = new MusicJDConvert();
			}
			device = musicJDConvert.getDevice(baseBean);
			break;
		case 255:
			if (cameraWSDKConvert == null) {
				cameraWSDKConvert = new CameraWSDKConvert();
			}
			device = cameraWSDKConvert.getDevice(baseBean);
			break;
		case 46:
			if (electricBoxYYConvert == null) {
				electricBoxYYConvert = new ElectricBoxYYConvert();
			}
			device = electricBoxYYConvert.getDevice(baseBean);
			break;
		case 32:
			if (omnipotentConvert == null) {
				omnipotentConvert = new OmnipotentConvert();
			}
			device = omnipotentConvert.getDevice(baseBean);
			break;
		// Type codes with no case label, such as 6 or 17, are converted by
		// UnknownConvert.getDevice.
		default:
			if (unknownConvert == null) {
				unknownConvert = new UnknownConvert();
			}
			device = unknownConvert.getDevice(baseBean);
			break;
		}
		// The Device is the chosen converter's output, unchanged by this method.
		return device;
	}
}
