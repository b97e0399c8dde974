/*
 * Stand-in for the music SDK's JdDeviceListPresenter (com.judian.support.jdplay.sdk), which no
 * registry serves: there is no music service, so no device is ever found, and a device selected by
 * its uuid is reported offline. Callbacks come on the main thread.
 */
package com.judian.support.jdplay.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.judian.support.jdplay.api.data.JdDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class JdDeviceListPresenter {

    /** onlineStatus of a device that can't be reached. */
    private static final int OFFLINE = 0;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private JdDeviceListContract.View view;

    public JdDeviceListPresenter(Context context, JdDeviceListContract.View view) {
        this.view = view;
    }

    /** Reports the device offline (a null or empty uuid names no device: nothing is reported). */
    public void selectDevice(String uuid) {
        final JdDeviceListContract.View current = view;
        if (current == null || uuid == null || uuid.isEmpty()) {
            return;
        }
        final List<JdDeviceInfo> list = new ArrayList<JdDeviceInfo>();
        list.add(new JdDeviceInfo(uuid, OFFLINE));
        handler.post(new Runnable() {
            @Override
            public void run() {
                current.onJdDeviceInfoChange(list);
            }
        });
    }

    public void destroy() {
        view = null;
        handler.removeCallbacksAndMessages(null);
    }
}
