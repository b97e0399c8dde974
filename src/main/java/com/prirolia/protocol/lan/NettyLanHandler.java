/*
 * Netty handler that tracks connection state and forwards each received frame, as a byte array, to
 * the SocketListener. Frames that are too short or lack the two 0xFF marker bytes are dropped
 * first. sendBytes writes through the context stored at activation, so writes made before the
 * channel is active are dropped.
 */
package com.prirolia.protocol.lan;

import com.prirolia.protocol.PacketHandler;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerAdapter;
import io.netty.channel.ChannelHandlerContext;

public class NettyLanHandler extends ChannelHandlerAdapter {

    /**
     * Volatile because these are written on the Netty event loop and read from timer and caller
     * threads.
     */
    private volatile boolean connected;
    private volatile ChannelHandlerContext context;
    private PacketHandler.SocketListener listener;

    public void setListener(PacketHandler.SocketListener listener) {
        this.listener = listener;
    }

    public boolean isConnected() {
        return connected;
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        context = ctx;
        connected = true;
        if (listener != null) {
            listener.onSocketConnected();
        }
        super.channelActive(ctx);
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        ByteBuf buf = (ByteBuf) msg;
        byte[] data = new byte[buf.readableBytes()];
        buf.readBytes(data);

        // Check header
        if (data.length < 11 || !isValidHeader(data)) {
            buf.release();
            return;
        }

        if (listener != null) {
            listener.onSocketReceiveData(data);
        }
        super.channelRead(ctx, msg);
    }

    @Override
    public void channelUnregistered(ChannelHandlerContext ctx) throws Exception {
        // The connected flag is cleared only on unregistration, which also reports onSocketClosed.
        connected = false;
        if (listener != null) {
            listener.onSocketClosed();
        }
        super.channelUnregistered(ctx);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        // Closing here leads to channelUnregistered, so the listener hears onSocketClosed after an
        // error.
        ctx.close();
        cause.printStackTrace();
        super.exceptionCaught(ctx, cause);
    }

    public void sendBytes(byte[] data) {
        ByteBuf buffer = Unpooled.buffer(data.length);
        buffer.writeBytes(data);
        if (context != null) {
            context.writeAndFlush(buffer);
        }
    }

    private boolean isValidHeader(byte[] bs) {
        return bs[0] == (byte) 0xFF && bs[1] == (byte) 0xFF;
    }

}
