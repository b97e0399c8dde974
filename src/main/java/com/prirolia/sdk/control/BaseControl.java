/*
 * Base class for device controls. It supplies builders that copy a bean's identity fields into new
 * protocol device objects, a convert step that turns a whole bean into a TranDevice, and send,
 * which hands any Device to a PublicDeviceControl. The air-conditioner controls call
 * setBasicInfoTran, fill devdata and send the result. The drying-rack controls change the bean,
 * call convert and send. Subclasses use these methods and do not build devices themselves.
 */
package com.prirolia.sdk.control;

import com.prirolia.protocol.object.device.AirType5Device;
import com.prirolia.protocol.object.device.AirTypeADevice;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.protocol.object.device.LightCDevice;
import com.prirolia.protocol.object.device.LightCWDevice;
import com.prirolia.protocol.object.device.LightRGBDevice;
import com.prirolia.protocol.object.device.TranDevice;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.means.PublicDeviceControl;
import com.prirolia.sdk.means.PublicDeviceConvert;

/**
 * 设备控制基类
 *
 */
public class BaseControl {
    /**
     * Created on the first send and reused by every later send through the same control instance;
     * each control object holds its own.
     */
    private PublicDeviceControl publicDeviceControl;

    /**
     * 还原基础信息
     *
     * @param basebean
     */
    protected Device setBasicInfo(BaseBean basebean) {
        // The bean's sn becomes the device id. All seven builders copy the same ten fields and
        // differ only in the class they create, so adding a field means changing each of them.
        Device device = new Device();
        device.setId(basebean.getSn());
        device.setPid(basebean.getPid());
        device.setType(basebean.getType());
        device.setIscenter(basebean.isIscenter());
        device.setOnline(basebean.isOnline());
        device.setName(basebean.getName());
        device.setGroupid(basebean.getGroupid());
        device.setPlace(basebean.getPlace());
        device.setNetinfo(basebean.getNetinfo());
        device.setSubtype(basebean.getSubtype());
        return device;
    }

    /**
     * 还原基础信息
     *
     * @param basebean
     */
    protected AirType5Device setBasicInfoAir5(BaseBean basebean) {
        // Fields specific to each device type are not set here; they keep whatever the constructor
        // gives them until the caller fills them in.
        AirType5Device airDevice = new AirType5Device();
        airDevice.setId(basebean.getSn());
        airDevice.setPid(basebean.getPid());
        airDevice.setType(basebean.getType());
        airDevice.setIscenter(basebean.isIscenter());
        airDevice.setOnline(basebean.isOnline());
        airDevice.setName(basebean.getName());
        airDevice.setGroupid(basebean.getGroupid());
        airDevice.setPlace(basebean.getPlace());
        airDevice.setNetinfo(basebean.getNetinfo());
        airDevice.setSubtype(basebean.getSubtype());
        return airDevice;
    }

    /**
     * 还原基础信息
     *
     * @param basebean
     */
    protected AirTypeADevice setBasicInfoAirA(BaseBean basebean) {
        AirTypeADevice airADevice = new AirTypeADevice();
        airADevice.setId(basebean.getSn());
        airADevice.setPid(basebean.getPid());
        airADevice.setType(basebean.getType());
        airADevice.setIscenter(basebean.isIscenter());
        airADevice.setOnline(basebean.isOnline());
        airADevice.setName(basebean.getName());
        airADevice.setGroupid(basebean.getGroupid());
        airADevice.setPlace(basebean.getPlace());
        airADevice.setNetinfo(basebean.getNetinfo());
        airADevice.setSubtype(basebean.getSubtype());
        return airADevice;
    }

    /**
     * 还原基础信息
     *
     * @param basebean
     */
    protected LightRGBDevice setBasicInfoLightRGB(BaseBean basebean) {
        LightRGBDevice device = new LightRGBDevice();
        device.setId(basebean.getSn());
        device.setPid(basebean.getPid());
        device.setType(basebean.getType());
        device.setIscenter(basebean.isIscenter());
        device.setOnline(basebean.isOnline());
        device.setName(basebean.getName());
        device.setGroupid(basebean.getGroupid());
        device.setPlace(basebean.getPlace());
        device.setNetinfo(basebean.getNetinfo());
        device.setSubtype(basebean.getSubtype());
        return device;
    }

    /**
     * 还原基础信息
     *
     * @param basebean
     */
    protected LightCWDevice setBasicInfoLightCW(BaseBean basebean) {
        LightCWDevice device = new LightCWDevice();
        device.setId(basebean.getSn());
        device.setPid(basebean.getPid());
        device.setType(basebean.getType());
        device.setIscenter(basebean.isIscenter());
        device.setOnline(basebean.isOnline());
        device.setName(basebean.getName());
        device.setGroupid(basebean.getGroupid());
        device.setPlace(basebean.getPlace());
        device.setNetinfo(basebean.getNetinfo());
        device.setSubtype(basebean.getSubtype());
        return device;
    }

    /**
     * 还原基础信息
     *
     * @param basebean
     */
    protected LightCDevice setBasicInfoLightC(BaseBean basebean) {
        LightCDevice device = new LightCDevice();
        device.setId(basebean.getSn());
        device.setPid(basebean.getPid());
        device.setType(basebean.getType());
        device.setIscenter(basebean.isIscenter());
        device.setOnline(basebean.isOnline());
        device.setName(basebean.getName());
        device.setGroupid(basebean.getGroupid());
        device.setPlace(basebean.getPlace());
        device.setNetinfo(basebean.getNetinfo());
        device.setSubtype(basebean.getSubtype());
        return device;
    }

    /**
     * 还原基础信息
     *
     * @param basebean
     */
    protected TranDevice setBasicInfoTran(BaseBean basebean) {
        // The air-conditioner controls use this builder, then set devdata on the returned object
        // before sending it.
        TranDevice device = new TranDevice();
        device.setId(basebean.getSn());
        device.setPid(basebean.getPid());
        device.setType(basebean.getType());
        device.setIscenter(basebean.isIscenter());
        device.setOnline(basebean.isOnline());
        device.setName(basebean.getName());
        device.setGroupid(basebean.getGroupid());
        device.setPlace(basebean.getPlace());
        device.setNetinfo(basebean.getNetinfo());
        device.setSubtype(basebean.getSubtype());
        return device;
    }

    /**
     * 还原未转码前的device
     *
     * @param basebean
     */
    protected TranDevice convert(BaseBean basebean) {
        // A result that is not a TranDevice throws ClassCastException here, while a null result
        // passes the cast as null.
        return (TranDevice) PublicDeviceConvert.getInstance().convertDevice(basebean);
    }

    /**
     * 控制
     *
     * @param tranDevice
     */
    protected void send(Device tranDevice) {
        // Creates the control object on the first call only; later calls reuse the same instance.
        if (publicDeviceControl == null) {
            publicDeviceControl = new PublicDeviceControl();
        }
        // The parameter is typed Device, so a device from any of the builders above can be passed
        // unchanged.
        publicDeviceControl.controlDevice(tranDevice);
    }
}
