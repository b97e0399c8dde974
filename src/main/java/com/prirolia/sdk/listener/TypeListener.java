/*
 * Callback receiving a DeviceTypeBean, the result type PublicDeviceAddDistinguish builds.
 */
package com.prirolia.sdk.listener;

import com.prirolia.sdk.bean.DeviceTypeBean;

public interface TypeListener {
    void CallBack(DeviceTypeBean deviceTypeBean);

}
