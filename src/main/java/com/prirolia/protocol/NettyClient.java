/*
 * Netty TCP client that opens one connection per connect call, installs a fresh PacketHandler
 * carrying the SocketListener into the channel pipeline, and uses that handler for sending and
 * connection state. connect blocks the calling thread until the channel closes and then shuts its
 * event loop group down.
 */
package com.prirolia.protocol;

import com.prirolia.protocol.PacketHandler.SocketListener;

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

import java.net.InetSocketAddress;

/**
 * 服务的TCP客户端,基于NETTY的实现
 */
public class NettyClient {

	private Bootstrap bootstrap;
	private EventLoopGroup group;
	private PacketHandler handler;
	private SocketListener listener;

	public NettyClient(SocketListener listener) {
		this.listener = listener;
		if (handler != null) {
			handler.setListener(listener);
		}
	}

	/**
	 * 连接到指定的主机地址和端口
	 */
	public void connect(String host, int port) {
		try {
			// A new handler and group per call means state from an earlier connection, such as a
			// partial frame or the saved context, is not carried over.
			handler = new PacketHandler();
			handler.setListener(listener);
			bootstrap = new Bootstrap();

			group = new NioEventLoopGroup();
			bootstrap.group(group);
			bootstrap.channel(NioSocketChannel.class);
			bootstrap.option(ChannelOption.TCP_NODELAY, true);
			bootstrap.option(ChannelOption.SO_KEEPALIVE, true);
			bootstrap.handler(new ChannelInitializer() {

				@Override
				protected void initChannel(Channel ch) {
					addHandlers((SocketChannel) ch);
				}

				protected void addHandlers(SocketChannel channel) {
					channel.pipeline().addLast(handler);
				}
			});
			ChannelFuture future = bootstrap.connect(new InetSocketAddress(host, port));
			future.addListener(new ChannelFutureListener() {

				@Override
				public void operationComplete(final ChannelFuture future) {
					handleConnectResult(future);
				}

				public void handleConnectResult(final ChannelFuture future) {
					// A failed, not cancelled, attempt reports a close to the listener since
					// channelActive never ran; future.sync() then throws, which the catch below
					// prints.
					if (!future.isSuccess() && !future.isCancelled()) {
						if (listener != null) {
							listener.onSocketClosed();
						}
						close();
					}
				}
			});
			future.sync();
			future.channel().closeFuture().sync();
		} catch (Throwable th) {
			th.printStackTrace();
		} finally {
			if (group != null) {
				group.shutdownGracefully();
			}
		}
	}

	/**
	 * 是否已经建立连接
	 */
	public boolean isConnected() {
		// False before the first connect, since the handler is created there.
		return handler == null ? false : handler.isConnected();
	}

	/**
	 * 关闭连接
	 */
	public void close() {
		if (group == null) {
			return;
		}
		group.shutdownGracefully();
	}

	/**
	 * 发送数据包
	 */
	public void send(byte[] data) {
		// Before the first connect there is no handler and the data is silently dropped.
		if (handler == null) {
			return;
		}
		handler.send(data);
	}
}
