/*
 * Singleton that encodes client commands, stamps them with a serial number and sends them over a
 * NettyClient, and decodes received frames into server commands for a CommandListener. As the
 * NettyClient's SocketListener it also forwards connect and close events to that listener. The
 * short serial number SerNum, guarded by lock, is shared by both directions: sends increment it
 * and received frames overwrite it.
 */
package com.prirolia.protocol;

import com.prirolia.protocol.PacketHandler.SocketListener;
import com.prirolia.protocol.cmd.ClientCommand;
import com.prirolia.protocol.cmd.ServerCommand;
import com.prirolia.protocol.cmd.CommandCodec;
import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.listener.CommandListener;
import com.prirolia.protocol.log.LogUtil;

/**
 * 通信协议实现类，发送命令等功能
 * 本类为单例模式
 */
public class ClientCMDHelper implements SocketListener {

    /**
     * 当前实例
     */
    private static ClientCMDHelper instance;

    /**
     * 服务主机地址，可能是IP或域名
     */
    private String host;

    /**
     * 服务主机端口
     */
    private int port;

    /**
     * 长连接
     */
    private NettyClient nettyClient = new NettyClient(this);

    /**
     * Key
     */
    private String key;

    /**
     * 流水号
     */
    private short SerNum = 0;

    /**
     * 流水号锁
     */
    private Object lock = new Object();

    /**
     * 命令接收回调
     */
    private CommandListener listener;

    /**
     * 获取协议实现实例
     *
     * @return 实例
     */
    public static synchronized ClientCMDHelper getInstance() {
        // Created on the first call only; the method is synchronized so concurrent first calls get
        // one instance, and the default log level is set just then.
        if (instance == null) {
            instance = new ClientCMDHelper();
            LogUtil.Default_LogLevel = LogUtil.LOG_LEVEL_PUBLISH;
        }
        return instance;
    }

    public boolean isConnected() {
        return nettyClient.isConnected();
    }

    /**
     * 使用已设置的地址进行连接
     */
    public void connectToServer() {
        // 连接时重设Key
        key = "";
        // NettyClient.connect blocks until the connection closes, so this call does too; host is
        // null and port 0 unless they were set earlier.
        nettyClient.connect(host, port);
    }

    public void connectToServer(String host, int port) {
        this.host = host;
        this.port = port;
        // 连接时重设Key
        key = "";
        nettyClient.connect(host, port);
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
     * 断开与服务的连接
     */
    public void closeServer() {
        nettyClient.close();
    }

    /**
     * 设置Key
     */
    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /**
     * 发送数据包
     */
    public void sendCMD(ClientCommand packet) {
        sendCMDByNetwork(packet);
    }

    /**
     * 通过网络发送命令
     */
    public void sendCMDByNetwork(ClientCommand packet) {
        if (LogUtil.debug(LogUtil.LOG_LEVEL_PUBLISH)) {
            LogUtil.log(this.getClass().getSimpleName() + " sending " + packet.getClass().getSimpleName() + " command", LogUtil.LOG_LEVEL_PUBLISH);
            LogUtil.log(CodecUtils.describe(packet), LogUtil.LOG_LEVEL_PUBLISH);
        }
        // Incrementing and stamping under lock keeps a concurrent send or receive from
        // interleaving with this update; as a short, 32767 wraps to -32768 on the next send.
        synchronized (lock) {
            SerNum++;
            packet.setSerNum(SerNum);
        }
        // Encoding follows the stamp so the bytes carry the new number.
        byte[] command = CommandCodec.getInstance().encode(packet);

        nettyClient.send(command);
        if (LogUtil.debug(LogUtil.LOG_LEVEL_PUBLISH)) {
            LogUtil.log(this.getClass().getSimpleName() + " send " + packet.getClass().getSimpleName() + " command successfully", LogUtil.LOG_LEVEL_PUBLISH);
        }
    }

    /**
     * 获取命令的字节数组形式
     */
    public byte[] getCommandBytes(ClientCommand packet) {
        // Encodes without touching SerNum, so the packet keeps whatever serial number it already
        // carries.
        return CommandCodec.getInstance().encode(packet);
    }

    /**
     * 设置命令接收监听器
     */
    public void setCommandListener(CommandListener listener) {

        this.listener = listener;
    }

    /**
     * Socket events reach the listener only if one is set; events arriving earlier are not
     * replayed.
     */
    @Override
    public void onSocketConnected() {
        if (listener != null) {
            listener.onSocketConnected();
        }
    }

    @Override
    public void onSocketClosed() {
        if (listener != null) {
            listener.onSocketClosed();
        }
    }

    @Override
    public void onSocketReceiveData(byte[] data) {
        // Parse exceptions are swallowed, leaving packet null so the frame takes the failure path
        // below.
        ServerCommand packet = null;
        try {
            packet = CommandCodec.getInstance().parse(data);
        } catch (Exception e) {
        }
        if (packet != null) {
            // Adopting the received number means the next send uses it plus one, e.g. a reply
            // numbered 41 makes the next outgoing command 42.
            synchronized (lock) {
                SerNum = packet.getSerNum();
            }
            if (LogUtil.debug(LogUtil.LOG_LEVEL_PUBLISH)) {
                LogUtil.log(this.getClass().getSimpleName() + " read " + packet.getClass().getSimpleName() + " command success", LogUtil.LOG_LEVEL_PUBLISH);
                LogUtil.log(CodecUtils.describe(packet), LogUtil.LOG_LEVEL_PUBLISH);
            }
            if (listener != null) {
                listener.onReceiveCommand(packet);
            }
        } else {
            if (LogUtil.debug(LogUtil.LOG_LEVEL_ERROR)) {
                LogUtil.log(this.getClass().getSimpleName() + " read command fail", LogUtil.LOG_LEVEL_ERROR);
            }
            // An unparseable frame still updates the counter when the codec accepts it as a valid
            // packet and can read its serial number; otherwise the counter is left alone.
            if (CommandCodec.getInstance().isValidPacket(data)) {
                short serNum = CommandCodec.getInstance().readSerNum(data);
                synchronized (lock) {
                    SerNum = serNum;
                }
            }
        }
    }

}
