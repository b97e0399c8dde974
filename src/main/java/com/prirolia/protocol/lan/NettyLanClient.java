/*
 * Opens one TCP connection with Netty, splits the byte stream into frames and hands them to a
 * NettyLanHandler. It also builds the outgoing payloads for configuration, control, match status
 * and heartbeat packets. connect() blocks until the channel closes, then shuts down its event loop
 * group. The send methods run on other threads and write through the handler only while it reports
 * a live connection. Each connect() creates a fresh handler, bootstrap and event loop group, and
 * copies the stored listener onto the new handler.
 */
package com.prirolia.protocol.lan;

import com.prirolia.protocol.PacketHandler;
import com.prirolia.protocol.lan.codec.CmdPacketFactory;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;

import java.net.InetSocketAddress;
import java.nio.ByteOrder;

public class NettyLanClient {

    private Bootstrap bootstrap;
    private EventLoopGroup eventLoopGroup;
    private NettyLanHandler channelHandler;
    private PacketHandler.SocketListener socketListener;

    /**
     * Also updates the current handler, so a listener set after connect still receives events.
     */
    public void setListener(PacketHandler.SocketListener listener) {
        this.socketListener = listener;
        if (channelHandler != null) {
            channelHandler.setListener(listener);
        }
    }

    public void connect(final String host, final int port) {
        try {
            channelHandler = new NettyLanHandler();
            channelHandler.setListener(socketListener);

            bootstrap = new Bootstrap();
            eventLoopGroup = new NioEventLoopGroup();
            bootstrap.group(eventLoopGroup).channel(NioSocketChannel.class);
            bootstrap.option(ChannelOption.TCP_NODELAY, true)
                .option(ChannelOption.SO_KEEPALIVE, true)
                .handler(new ChannelInitializer() {
                    @Override
                    protected void initChannel(Channel ch) {
                        initPipeline((SocketChannel) ch);
                    }
                    protected void initPipeline(SocketChannel channel) {
                        channel.pipeline().addLast(
                            new LengthFieldBasedFrameDecoder(ByteOrder.LITTLE_ENDIAN, 262144, 3, 1, -4, 0, true));
                        channel.pipeline().addLast(channelHandler);
                    }
            });

            ChannelFuture future = bootstrap.connect(new InetSocketAddress(host, port));
            future.addListener(new ChannelFutureListener() {
                @Override
                public void operationComplete(ChannelFuture future) {
                    onConnectResult(future);
                }
                // A failed, uncancelled attempt reports closed to the listener straight away.
                // future.sync() then throws, and connect() rethrows that as a RuntimeException.
                public void onConnectResult(ChannelFuture future) {
                    if (!future.isSuccess() && !future.isCancelled()) {
                        if (socketListener != null)
                            socketListener.onSocketClosed();
                        close();
                    }
                }
            });
            // The second sync holds the caller until the connection ends. The finally block then
            // releases the event loop threads.
            future.sync();
            future.channel().closeFuture().sync();

        } catch (Throwable e) {
            e.printStackTrace();
            throw new RuntimeException(e);

        } finally {
            if (eventLoopGroup != null) {
                eventLoopGroup.shutdownGracefully();
            }
        }
    }

    public boolean isConnected() {
        return channelHandler == null ? false : channelHandler.isConnected();
    }

    public void close() {
        if (eventLoopGroup == null) return;
        eventLoopGroup.shutdownGracefully();
    }

    public void sendConfig(CmdPacketFactory factory, String ip, int port) {
        // Expects a dotted IPv4 string. Fewer than four parts, or a non-numeric part, throws
        // before anything is sent.
        String[] strings = ip.split("\\.");
        byte[] bs = new byte[4];
        bs[0] = (byte) Integer.parseInt(strings[0]);
        bs[1] = (byte) Integer.parseInt(strings[1]);
        bs[2] = (byte) Integer.parseInt(strings[2]);
        bs[3] = (byte) Integer.parseInt(strings[3]);
        // 3 : ip_len(1), port_1(1), port_2(1)
        byte[] buf = new byte[bs.length + 3];
        buf[0] = (byte)(buf.length - 3);
        int i = 0;
        for (byte b : bs) {
            buf[++i] = b;
        }
        buf[buf.length - 2] = (byte) port;
        buf[buf.length - 1] = (byte) (port >> 8);
        if (channelHandler != null && channelHandler.isConnected()) {
            channelHandler.sendBytes(factory.build(0x0F, buf));
        }
    }

    public void sendControl(CmdPacketFactory factory, String sn, byte[] data) {
        if (channelHandler == null) return;
        byte[] snBytes = CmdPacketFactory.fromHexString(sn);
        byte[] buf = new byte[ snBytes.length + data.length ];
        // The serial must decode to exactly seven bytes. The data follows it at offset 7.
        System.arraycopy(snBytes, 0, buf, 0, 7);
        System.arraycopy(data, 0, buf, 7, data.length);
        if (channelHandler.isConnected()) {
            channelHandler.sendBytes(factory.build(0x09, buf));
        }
    }

    public void sendMatchStatus(CmdPacketFactory factory, String sn, byte[] data) {
        if (channelHandler == null) return;
        byte[] snBytes = CmdPacketFactory.fromHexString(sn);
        byte[] buf = new byte[  snBytes.length + data.length ];
        System.arraycopy(snBytes, 0, buf, 0, 7);
        System.arraycopy(data, 0, buf, 7, data.length);
        if (channelHandler.isConnected()) {
            channelHandler.sendBytes(factory.build(0x11, buf));
        }
    }

    public void sendHeartbeat(CmdPacketFactory factory) {
        if (channelHandler == null) return;
        if (channelHandler.isConnected()) {
            // Heartbeat packets carry code 0xFF and an empty payload.
            channelHandler.sendBytes(factory.build(0xFF, new byte[] { }));
        }
    }

}
