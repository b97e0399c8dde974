/*
 * Stand-in for the music SDK's JdDeviceListContract (com.judian.support.jdplay.sdk).
 */
package com.judian.support.jdplay.sdk;

import com.judian.support.jdplay.api.data.JdDeviceInfo;

import java.util.List;

public interface JdDeviceListContract {

    interface View {
        /** The devices whose state changed. */
        void onJdDeviceInfoChange(List<JdDeviceInfo> list);
    }
}
