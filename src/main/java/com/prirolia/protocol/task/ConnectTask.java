/*
 * Runnable that connects whatever it wraps: a ClientCMDHelper through connectToServer, or a
 * LanSocket through connect, printing and swallowing any throwable; any other type makes run do
 * nothing.
 */
package com.prirolia.protocol.task;

import com.prirolia.protocol.ClientCMDHelper;
import com.prirolia.protocol.lan.LanSocket;

public class ConnectTask<T> implements Runnable {

    private T mSocket;

    public ConnectTask(T socket) {
        super();
        this.mSocket = socket;
    }

    @Override
    public void run() {
        if (mSocket instanceof ClientCMDHelper) {
            ((ClientCMDHelper) mSocket).connectToServer();
        } else if (mSocket instanceof LanSocket) {
            try {
                ((LanSocket) mSocket).connect();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

}
