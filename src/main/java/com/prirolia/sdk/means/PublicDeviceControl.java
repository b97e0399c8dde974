/*
 * Routes control and match commands for a device either over a LAN socket or over the server
 * connection. Both paths use the same lookup: a center device finds the socket by its own id, any
 * other device by its parent id. A connected socket gets the command directly. An unconnected
 * socket is reconnected on a new thread while the command goes over the server. With no socket at
 * all, the command goes over the server and a LAN link to the center's recorded IP is started for
 * later calls.
 */
package com.prirolia.sdk.means;

import com.prirolia.protocol.cmd.client.CMD08_ControlDevice;
import com.prirolia.protocol.cmd.client.CMD60_SetMatchStatus;
import com.prirolia.protocol.lan.LanSocket;
import com.prirolia.protocol.object.device.Device;
import com.prirolia.sdk.bean.BaseBean;
import com.prirolia.sdk.tool.Tool_Log4Trace;

public class PublicDeviceControl {

    public synchronized void controlBase(BaseBean baseBean) {
        if (baseBean == null) {
            Tool_Log4Trace.showInformation("baseBean null");
            return;
        }

        // controlBase does not check the converted device; the null check at the start of control
        // is what stops a null coming from PublicDeviceConvert.
        Device device = PublicDeviceConvert.getInstance().convertDevice(baseBean);
        control(device);
    }

    public synchronized void controlDevice(Device device) {
        if (device == null) {
            Tool_Log4Trace.showInformation("device null");
            return;
        }
        control(device);
    }

    private synchronized void control(Device device) {
        if (device == null) {
            Tool_Log4Trace.showInformation("device null");
            return;
        }

        LanSocket lanSocket;
        // A center is its own LAN endpoint, while any other device is reached through its center's
        // socket, found by pid.
        if (device.isIscenter()) {
            lanSocket = PublicLANManage.getInstance().getLanSocket(device.getId());
        } else {
            lanSocket = PublicLANManage.getInstance().getLanSocket(device.getPid());
        }
        // With no LAN socket yet, the command goes over the server first, and then a LAN link is
        // attempted so later commands can go locally.
        if (lanSocket == null) {
            WLANModelSendControl(device);
            // For a center, the loop body ignores the list entry and returns on the first pass
            // when the center has an IP, so an empty device list means no LAN link is attempted.
            // For any other device, the entry whose id equals pid supplies the IP.
            for (Device wlandevcie : PublicUtil.getInstance().getDeviceList()) {
                if (device.isIscenter()) {
                    if (device.getNetinfo() != null && device.getNetinfo().getDevip() != null) {
                        // Port 220 matches the one PublicServer.connectLan uses.
                        PublicLANManage.getInstance().connectLan(device.getId(), device.getNetinfo().getDevip(), 220);
                        return;
                    }
                } else {
                    if (wlandevcie.getId().equals(device.getPid())) {
                        if (wlandevcie.getNetinfo() != null && wlandevcie.getNetinfo().getDevip() != null) {
                            PublicLANManage.getInstance().connectLan(wlandevcie.getId(), wlandevcie.getNetinfo().getDevip(), 220);
                            return;
                        }
                    }
                }
            }
        } else {
            // A socket that exists but is down is reconnected in the background, and this command
            // still goes over the server, so it does not wait on the LAN connect.
            if (lanSocket.isConnected()) {
                LANModelSendControl(lanSocket, device);
            } else {
                final LanSocket finalLanSocket = lanSocket;
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            finalLanSocket.connect();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                WLANModelSendControl(device);
            }
        }
    }

    /**
     * Uses the same routing as control but sends CMD60_SetMatchStatus with the caller's index and
     * the device id, and checks the converted device for null itself.
     */
    public synchronized void match(BaseBean baseBean, int index) {
        if (baseBean == null) {
            Tool_Log4Trace.showInformation("baseBean null");
            return;
        }

        Device device = PublicDeviceConvert.getInstance().convertDevice(baseBean);
        if (device == null) {
            Tool_Log4Trace.showInformation("device null");
            return;
        }

        LanSocket lanSocket;
        if (device.isIscenter()) {
            lanSocket = PublicLANManage.getInstance().getLanSocket(device.getId());
        } else {
            lanSocket = PublicLANManage.getInstance().getLanSocket(device.getPid());
        }
        if (lanSocket == null) {
            WLANodelSendMath(index, device);
            for (Device wlandevcie : PublicUtil.getInstance().getDeviceList()) {
                if (device.isIscenter()) {
                    if (device.getNetinfo() != null && device.getNetinfo().getDevip() != null) {
                        PublicLANManage.getInstance().connectLan(device.getId(), device.getNetinfo().getDevip(), 220);
                        return;
                    }
                } else {
                    if (wlandevcie.getId().equals(device.getPid())) {
                        if (wlandevcie.getNetinfo() != null && wlandevcie.getNetinfo().getDevip() != null) {
                            PublicLANManage.getInstance().connectLan(wlandevcie.getId(), wlandevcie.getNetinfo().getDevip(), 220);
                            return;
                        }
                    }
                }
            }
        } else {
            if (lanSocket.isConnected()) {
                LANModelSendMath(lanSocket, index, device);
            } else {
                final LanSocket finalLanSocket = lanSocket;
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            finalLanSocket.connect();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                WLANodelSendMath(index, device);
            }
        }
    }

    /**
     * When the server is not connected, the command is dropped and closeConnect is called, which
     * does not reconnect. With neither link up, the command is therefore sent nowhere.
     */
    private synchronized void WLANModelSendControl(Device device) {
        if (PublicConnectServer.getInstance().isConnected()) {

            Tool_Log4Trace.showInformation("广域网 - 控制:" + device.getId());
            PublicConnectServer.getInstance().send(new CMD08_ControlDevice(device));
        } else {
            PublicConnectServer.getInstance().closeConnect();
        }
    }

    private synchronized void LANModelSendControl(LanSocket lanSocket, Device device) {
        if (lanSocket == null)
            return;
        Tool_Log4Trace.showInformation("局域网 - 控制:" + device.getId());
        // This runs with the instance's lock held, so a slow LAN send delays every other control
        // and match call on this object.
        lanSocket.send(new CMD08_ControlDevice(device));
    }

    /**
     * Match counterpart of WLANModelSendControl; it writes the same log text as a control command.
     */
    private synchronized void WLANodelSendMath(int index, Device device) {
        if (PublicConnectServer.getInstance().isConnected()) {
            Tool_Log4Trace.showInformation("广域网 - 控制:" + device.getId());
            PublicConnectServer.getInstance().send(new CMD60_SetMatchStatus(index, device.getId()));
        } else {
            PublicConnectServer.getInstance().closeConnect();
        }
    }

    /**
     * Match counterpart of LANModelSendControl; it sends on the caller's thread under the instance
     * lock.
     */
    private synchronized void LANModelSendMath(LanSocket lanSocket, int index, Device device) {
        if (lanSocket == null)
            return;
        Tool_Log4Trace.showInformation("局域网 - 控制:" + device.getId());
        lanSocket.send(new CMD60_SetMatchStatus(index, device.getId()));
    }
}
