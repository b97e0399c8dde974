/*
 * Stand-in for the music SDK's JdDeviceListPresenter (com.judian.support.jdplay.sdk), which no
 * registry serves: on creation it searches the home network and reports the music devices found
 * there (those library.txt names, online); selecting a device by its uuid makes it the one the
 * player and the library play on, and reports it online if it is on the network, else offline.
 * Callbacks come on the main thread.
 */
package com.judian.support.jdplay.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.judian.support.jdplay.api.data.JdDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class JdDeviceListPresenter {

    private static final int OFFLINE = 0, ONLINE = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private JdDeviceListContract.View view;

    public JdDeviceListPresenter(Context context, JdDeviceListContract.View view) {
        this.view = view;
        List<JdDeviceInfo> found = new ArrayList<JdDeviceInfo>();
        for (String uuid : JdMusicService.devices()) {
            found.add(new JdDeviceInfo(uuid, ONLINE));
        }
        if (!found.isEmpty()) {
            report(found);
        }
    }

    /** Selects the device (a null or empty uuid names no device: nothing happens). */
    public void selectDevice(String uuid) {
        if (uuid == null || uuid.isEmpty()) {
            return;
        }
        JdMusicService.select(uuid);
        List<JdDeviceInfo> list = new ArrayList<JdDeviceInfo>();
        list.add(new JdDeviceInfo(uuid, JdMusicService.online() ? ONLINE : OFFLINE));
        report(list);
    }

    private void report(final List<JdDeviceInfo> list) {
        final JdDeviceListContract.View current = view;
        if (current == null) {
            return;
        }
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
