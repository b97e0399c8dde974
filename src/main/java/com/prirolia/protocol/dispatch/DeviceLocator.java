package com.prirolia.protocol.dispatch;

import com.prirolia.protocol.object.device.Device;

import java.util.List;

/**
 * Matches a device against the handler's AP MAC, looking through a sub-device to its parent.
 */
public class DeviceLocator {
    /**
     * Find the device whose AP MAC matches. For sub-devices (pid set) the AP MAC is read from the
     * parent device; for ordinary devices it is read from the device itself.
     *
     * @return the matching device, or null when none matches.
     */
    public static Device findByApMac(String apMac, Device device, List<Device> deviceList) {
        // A non-empty pid marks a sub-device. An empty string counts as no parent, the same as
        // null.
        if (device.getPid() != null && !"".equals(device.getPid())) {
            for (Device optDevice : deviceList) {
                if (optDevice.getId().equals(device.getPid())) {
                    if (optDevice.getNetinfo() != null && optDevice.getNetinfo().getApmac() != null) {
                        // The stored AP MAC is upper-cased in place, so the list entry is changed
                        // even when nothing matches. The apMac argument is compared as given, so
                        // callers must pass it upper-case.
                        String apmac = optDevice.getNetinfo().getApmac().toUpperCase();
                        optDevice.getNetinfo().setApmac(apmac);
                        if (optDevice.getNetinfo().getApmac().equals(apMac)) {
                            return optDevice;
                        }
                    }
                }
            }
        } else if (device.getNetinfo() != null && device.getNetinfo().getApmac() != null) {
            String apmac = device.getNetinfo().getApmac().toUpperCase();
            device.getNetinfo().setApmac(apmac);
            if (device.getNetinfo().getApmac().equals(apMac)) {
                return device;
            }
        }
        return null;
    }
}
