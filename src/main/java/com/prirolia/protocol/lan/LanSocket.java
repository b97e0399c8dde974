/*
 * Adapts a Netty TCP link to a LAN device server into typed commands. send() turns client commands
 * into packets through NettyLanClient. onSocketReceiveData() parses each incoming frame in
 * checkCmd() into a ServerCommand and passes it to the LANCommandListener. A heartbeat timer sends
 * an idle command after 20 seconds without incoming data. The CmdPacketFactory passed to every
 * send holds the session key that checkCmd stores from the login reply. sendType ties a control
 * request to the reply that follows it.
 */
package com.prirolia.protocol.lan;

import com.prirolia.protocol.PacketHandler;
import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.cmd.client.CMD08_ControlDevice;
import com.prirolia.protocol.cmd.client.CMD60_SetMatchStatus;
import com.prirolia.protocol.cmd.client.CMDConfig;
import com.prirolia.protocol.cmd.client.CMDFE_Idle;
import com.prirolia.protocol.cmd.server.CMD01_ServerLoginPermit;
import com.prirolia.protocol.cmd.server.CMD09_ServerControlResult;
import com.prirolia.protocol.cmd.server.CMD61_ServerBeginMatchStatus;
import com.prirolia.protocol.cmd.server.CMDFC_ServerNotifiOnline;
import com.prirolia.protocol.cmd.server.CMD_ServerConfig;
import com.prirolia.protocol.lan.codec.CmdPacketFactory;
import com.prirolia.protocol.lan.codec.DeviceStatusConverter;
import com.prirolia.protocol.listener.LANCommandListener;
import com.prirolia.protocol.log.LogUtil;
import com.prirolia.protocol.object.device.Device;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LanSocket implements PacketHandler.SocketListener {

    private String host;
    private int port;
    private LANCommandListener listener;

    /**
     * Created on the first connect() and reused after that, so connect() must be called before
     * send().
     */
    private NettyLanClient nettyLanSocketClient;
    private CmdPacketFactory cmdFactory = new CmdPacketFactory();
    private CMDFE_Idle cmdfe_Idle = new CMDFE_Idle();

    private Timer idleTimer;
    /**
     * Device type of the last control command sent. checkCmd falls back to it when a reply's
     * serial starts with a zero byte. Example: after controlling a type 3 device, a reply whose
     * byte 11 is 0 decodes as type 3.
     */
    private int sendType;

    public LanSocket(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public void setCommandListener(LANCommandListener listener) {
        this.listener = listener;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    /**
     * Blocks the calling thread for the whole connection, because NettyLanClient.connect waits for
     * the channel to close. This object's monitor stays held for that time.
     */
    public synchronized void connect() {
        if (nettyLanSocketClient == null) {
            nettyLanSocketClient = new NettyLanClient();
            nettyLanSocketClient.setListener(this);
        }
        nettyLanSocketClient.connect(host, port);
    }

    public void close() {
        if (nettyLanSocketClient != null) {
            nettyLanSocketClient.close();
        }
    }

    public boolean isConnected() {
        return nettyLanSocketClient == null ? false : nettyLanSocketClient.isConnected();
    }

    public void send(ClientCommand command) {
        if (LogUtil.debug(LogUtil.LOG_LEVEL_PUBLISH)) {
            LogUtil.log(getClass().getSimpleName() + "Lan sending "
                    + command.getClass().getSimpleName() + " command", LogUtil.LOG_LEVEL_PUBLISH);
            LogUtil.log(CodecUtils.describe(command), LogUtil.LOG_LEVEL_PUBLISH);
        }

        // Dispatches on the command byte. Any code not listed here is cast to CMDConfig, so any
        // other command type throws ClassCastException.
        if (command.CMDByte == CMD60_SetMatchStatus.Command) {
            CMD60_SetMatchStatus status = (CMD60_SetMatchStatus) command;
            // The match mask is narrowed to one byte and sent after the 7-byte serial.
            nettyLanSocketClient.sendMatchStatus(cmdFactory, status.getSn(), new byte[] { (byte) status.getMask() });

        } else if (command.CMDByte == CMDFE_Idle.Command) {
            nettyLanSocketClient.sendHeartbeat(cmdFactory);

        } else if (command.CMDByte == CMD08_ControlDevice.Command) {
            CMD08_ControlDevice device = (CMD08_ControlDevice) command;
            // Stored before sending so that the reply, parsed later on the Netty thread, can fall
            // back to this type.
            sendType = device.getStatus().getType();
            nettyLanSocketClient.sendControl(cmdFactory, device.getStatus().getId(), DeviceStatusConverter.encode(device.getStatus()));

        } else {
            CMDConfig config = (CMDConfig) command;
            nettyLanSocketClient.sendConfig(cmdFactory, config.getHost(), config.getPort());
        }

        if (LogUtil.debug(LogUtil.LOG_LEVEL_PUBLISH)) {
            LogUtil.log(getClass().getSimpleName() + "Lan send "
                    + command.getClass().getSimpleName() + " command successfully", LogUtil.LOG_LEVEL_PUBLISH);
        }
    }

    @Override
    public void onSocketConnected() {
        // 启动闲置检查器
        startIdleTimer();
        if (listener != null) {
            listener.onLANSocketConnected();
        }
    }

    @Override
    public void onSocketClosed() {
        // 取消闲置检查器
        cancelIdleTimer();
        if (listener != null) {
            listener.onLANSocketClosed();
        }
    }

    @Override
    public void onSocketReceiveData(byte[] data) {
        // Restarting the timer on every received frame means heartbeats go out only after 20
        // seconds of silence from the server.
        cancelIdleTimer();
        startIdleTimer();
        if (listener != null) {
            ServerCommand command = checkCmd(data);
            if (command != null && LogUtil.debug(LogUtil.LOG_LEVEL_PUBLISH)) {
                LogUtil.log(getClass().getSimpleName() + "Lan read "
                        + command.getClass().getSimpleName() + " command success", LogUtil.LOG_LEVEL_PUBLISH);
                LogUtil.log(CodecUtils.describe(command), LogUtil.LOG_LEVEL_PUBLISH);
            }
            if (command != null) {
                listener.onLANReceiveCommand(command);
            }
        }
    }

    /**
     * Reads byte 10 as the reply code. NettyLanHandler only passes frames of at least 11 bytes, so
     * that index is always present. Replies that carry device data share one layout: a 7-byte
     * serial at 11..17, status at 18, payload length at 19 and the payload from 20. Unknown codes
     * and frames too short for their layout return null, which onSocketReceiveData drops.
     */
    private ServerCommand checkCmd(byte[] bs) {
        byte[] sn_byte = new byte[7];
        switch(bs[10]) {
            case 0x00: // 登录允许
                // The 4-byte session id at 11..14 is kept in cmdFactory.key.
                if (bs.length < 15) return null;
                cmdFactory.key[0] = bs[11];
                cmdFactory.key[1] = bs[12];
                cmdFactory.key[2] = bs[13];
                cmdFactory.key[3] = bs[14];
                CMD01_ServerLoginPermit loginPermit = new CMD01_ServerLoginPermit();
                loginPermit.setIp(host);
                return loginPermit;
            case 0x0A: // 控制设备返回
                if (bs.length < 20) return null;
                int payloadLen = bs[19] & 0xFF;
                // Example: a payload length of 4 needs at least 24 bytes, which is 20 header bytes
                // plus 4.
                if (bs.length < 20 + payloadLen) return null;
                System.arraycopy(bs, 11, sn_byte, 0, 7);
                int r = sn_byte[0] & 0xFF;
                String sn = CmdPacketFactory.toHexString(sn_byte);
                byte[] payloadLan = new byte[payloadLen];
                byte status = bs[18];
                System.arraycopy(bs, 20, payloadLan, 0, payloadLen);
                CMD09_ServerControlResult controlResult = new CMD09_ServerControlResult();

                // A zero first serial byte carries no type, so the type of the last sent control
                // command is used instead.
                int type = r == 0 ? this.sendType : r;
                Device device = DeviceStatusConverter.decode(type, payloadLan, sn, status);

                controlResult.setStatus(device);
                return controlResult;
            case 0x0B: // 设备上线通知
                if (bs.length < 20) return null;
                int payloadLen2 = bs[19] & 0xFF;
                if (bs.length < 20 + payloadLen2) return null;
                System.arraycopy(bs, 11, sn_byte, 0, 7);
                int n = sn_byte[0] & 0xFF;
                String sn2 = CmdPacketFactory.toHexString(sn_byte);

                int type2 = n == 0 ? this.sendType : n;

                byte status2 = bs[18];
                byte[] payloadLan2 = new byte[payloadLen2];
                System.arraycopy(bs, 20, payloadLan2, 0, payloadLen2);
                CMDFC_ServerNotifiOnline onlineNotify = new CMDFC_ServerNotifiOnline();
                List<Device> devices = new ArrayList<Device>();

                Device device2 = DeviceStatusConverter.decode(type2, payloadLan2, sn2, status2);
                devices.add(device2);
                onlineNotify.setDeviceList(devices);
                return onlineNotify;
            case 0x10: // 配置返回
                return new CMD_ServerConfig();
            case 0x12: // 开始配对状态
                if (bs.length < 12) return null;
                CMD61_ServerBeginMatchStatus beginMatchStatus = new CMD61_ServerBeginMatchStatus();
                // This reply carries only a mask at byte 11, so the serial is left empty and
                // success is always true.
                beginMatchStatus.setSn("");
                beginMatchStatus.setMask(bs[11]);
                beginMatchStatus.setSuccess(true);
                return beginMatchStatus;
        }
        return null;
    }

    /**
     * The first run comes 20 seconds after scheduling, then one every 20 seconds. The TimerTask
     * calls send() on the Timer's own thread, not the Netty thread.
     */
    private void startIdleTimer() {
        if (idleTimer == null) {
            idleTimer = new Timer();
        }
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                send(cmdfe_Idle);
            }
        };
        idleTimer.schedule(task, 20 * 1000L, 20 * 1000L);
    }

    private void cancelIdleTimer() {
        if (idleTimer != null) {
            // A cancelled Timer rejects new tasks with IllegalStateException, so the field is
            // cleared and startIdleTimer builds a fresh Timer. Cancelling also drops the pending
            // heartbeat task.
            idleTimer.cancel();
            idleTimer = null;
        }
    }

}
