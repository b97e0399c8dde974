/*
 * Copies the shared identity and status fields, including network info, between a Device and an
 * ElizabethBean, which carries no device-specific payload. getBean and getDevice mirror each other
 * field for field, and each returns null for null input.
 */
package com.prirolia.sdk.convert;

import com.prirolia.protocol.object.device.Device;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.bean.device.ElizabethBean;

public class ElizabethlConvert {
    /**
     * Convert to BaseBean
     */
    public BaseBean getBean(Device data){
        if(data == null)
            return null;

        // Only fields every Device has are read, so any Device is accepted without a cast.
        ElizabethBean bean = new ElizabethBean();
        bean.setSn(data.getId());
        bean.setPid(data.getPid());
        bean.setType(data.getType());
        bean.setIscenter(data.isIscenter());
        bean.setOnline(data.isOnline());
        bean.setName(data.getName());
        bean.setGroupid(data.getGroupid());
        bean.setPlace(data.getPlace());
        bean.setNetinfo(data.getNetinfo());
        bean.setSubtype(data.getSubtype());

        return bean;
    }

    /**
     * Converted to Device
     */
    public Device getDevice(BaseBean data){
        if(data == null)
            return null;

        // A plain Device is built and no payload string is set, since the bean holds nothing to
        // encode.
        Device device = new Device();
        device.setId(data.getSn());
        device.setPid(data.getPid());
        device.setType(data.getType());
        device.setIscenter(data.isIscenter());
        device.setOnline(data.isOnline());
        device.setName(data.getName());
        device.setGroupid(data.getGroupid());
        device.setPlace(data.getPlace());
        // netinfo is copied onto the Device here, and getBean reads it back, so it
        // survives a round trip.
        device.setNetinfo(data.getNetinfo());
        device.setSubtype(data.getSubtype());

        return device;
    }
}
