/*
 * Reassembles a TCP byte stream into whole frames and hands each one to the SocketListener, which
 * also hears about channel activation and unregistration. A frame starts with bytes 0xAA 0xAA and
 * carries its total length at indices 3 to 6, so seven bytes are needed before the length is
 * known. handleData and processPending share buffer, receivedLength and frameLength: buffer holds
 * an incomplete frame, and an empty buffer means the next chunk must begin a new frame. send
 * writes through the context saved on activation.
 */
package com.prirolia.protocol;

import com.prirolia.protocol.codec.CodecUtils;
import com.prirolia.protocol.log.LogUtil;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerAdapter;
import io.netty.channel.ChannelHandlerContext;

public class PacketHandler extends ChannelHandlerAdapter {

	private ChannelHandlerContext context;
	private SocketListener listener;
	private boolean connected;
	/**
	 * receivedLength counts the bytes gathered for the current frame; frameLength is the total
	 * size read from that frame's header.
	 */
	private int receivedLength, frameLength;
	private byte[] buffer = new byte[0];

	public interface SocketListener {

		/** 连接成功回调 */
		void onSocketConnected();

		/** 接收数据回调 */
		void onSocketReceiveData(byte[] data);

		/** 连接关闭回调 */
		void onSocketClosed();
	}

	public void setListener(SocketListener listener) {
		this.listener = listener;
	}

	public boolean isConnected() {
		return connected;
	}

	@Override
	public void channelActive(ChannelHandlerContext ctx) throws Exception {
		this.context = ctx;
		connected = true;
		listener.onSocketConnected();
		super.channelActive(ctx);
	}

	@Override
	public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
		handleData(msg);
		super.channelRead(ctx, msg);
	}

	private synchronized void handleData(Object obj) {
		try {
			ByteBuf buf = (ByteBuf) obj;
			byte[] data = new byte[buf.readableBytes()];
			buf.readBytes(data);

			synchronized (buffer) {
				// An 18-byte chunk whose first four bytes are zero discards any partial frame and
				// is reported as an empty array rather than as its bytes.
				if (data.length == 18 && data[0] == (byte) 0 && data[1] == (byte) 0 && data[2] == (byte) 0 && data[3] == (byte) 0) {
					this.buffer = new byte[0];
					listener.onSocketReceiveData(this.buffer);
					return;
				}
				if (buffer.length == 0) {
					// A single-byte chunk is buffered without the header check, which reads two
					// bytes.
					if (data.length > 1 && !checkHeader(data)) {
						if (LogUtil.debug(LogUtil.LOG_LEVEL_DUMP)) {
							LogUtil.log(this.getClass().getSimpleName() + "Header is illegal, ignore!", LogUtil.LOG_LEVEL_DUMP);
						}
						return;
					}
					// Too short to hold the length field, so the bytes wait in buffer for the next
					// chunk.
					if (data.length < 7) {
						receivedLength = data.length;
						buffer = new byte[receivedLength];
						System.arraycopy(data, 0, buffer, 0, receivedLength);
						return;
					}

					frameLength = CodecUtils.bytesToInt(new byte[] { data[3], data[4], data[5], data[6] });
					if (!checkFrameLength(frameLength)) {
						return;
					}

					if (data.length == frameLength) {
						listener.onSocketReceiveData(data);
						return;
					} else {
						// Example: a 10-byte chunk declaring 25 is kept as a partial frame; a
						// 30-byte chunk declaring 25 delivers 25 bytes and keeps the other 5.
						receivedLength = data.length;
						processPending(data);
						return;
					}
				} else {
					int len = receivedLength + data.length;
					// The header was split across chunks, so the length is read only once old and
					// new bytes together reach seven.
					if (receivedLength < 7) {
						byte[] bs = new byte[receivedLength];
						System.arraycopy(buffer, 0, bs, 0, receivedLength);
						if (len < 7) {
							buffer = new byte[len];
							System.arraycopy(bs, 0, buffer, 0, receivedLength);
							System.arraycopy(data, 0, buffer, receivedLength, data.length);
							receivedLength = len;
							return;
						}
						frameLength = CodecUtils.bytesToInt(CodecUtils.copyOfRange(CodecUtils.concat(bs, data), 3, 4));
						if (!checkFrameLength(frameLength)) {
							return;
						}

						if (len <= frameLength) {
							buffer = new byte[len];
							System.arraycopy(bs, 0, buffer, 0, receivedLength);
							System.arraycopy(data, 0, buffer, receivedLength, data.length);
							receivedLength = len;
							if (receivedLength == frameLength) {
								listener.onSocketReceiveData(buffer);
								buffer = new byte[0];
							}
							return;
						} else {
							buffer = new byte[len];
							System.arraycopy(bs, 0, buffer, 0, receivedLength);
							System.arraycopy(data, 0, buffer, receivedLength, data.length);
							receivedLength = len;
							processPending(buffer);
							return;
						}
					} else {
						// Length already known: old and new bytes are joined for processPending,
						// e.g. 10 buffered plus 15 new of a 25-byte frame gives 25, which is
						// delivered and the buffer emptied.
						byte[] bs = new byte[len];
						System.arraycopy(buffer, 0, bs, 0, receivedLength);
						System.arraycopy(data, 0, bs, receivedLength, data.length);
						receivedLength = len;
						processPending(bs);
						return;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * An excess delivers the first frameLength bytes and recurses on the rest once its header is
	 * readable; a shortfall or exact fit stores the bytes in buffer, rejects a bad header and
	 * delivers when the count equals frameLength.
	 */
	private void processPending(byte[] data) {
		if (receivedLength > frameLength) {
			byte[] pending = new byte[frameLength];
			System.arraycopy(data, 0, pending, 0, frameLength);
			listener.onSocketReceiveData(pending);

			int offset = frameLength;
			receivedLength -= offset;

			// Fewer than seven leftover bytes cannot give a length, so they are buffered and the
			// next chunk takes the split-header branch of handleData.
			if (receivedLength >= 7) {
				frameLength = CodecUtils.bytesToInt(new byte[] { data[offset + 3], data[offset + 4], data[offset + 5], data[offset + 6] });
				if (!checkFrameLength(frameLength)) {
					return;
				}

				if (receivedLength > frameLength) {
					byte[] bs = new byte[receivedLength];
					System.arraycopy(data, offset, bs, 0, receivedLength);
					processPending(bs);
				} else {
					buffer = new byte[receivedLength];
					System.arraycopy(data, offset, buffer, 0, receivedLength);
					if (!checkHeader(buffer)) {
						buffer = new byte[0];
						receivedLength = 0;
						if (LogUtil.debug(LogUtil.LOG_LEVEL_DUMP)) {
							LogUtil.log(this.getClass().getSimpleName() + "Header is illegal, ignore!", LogUtil.LOG_LEVEL_DUMP);
						}
						return;
					}
					if (receivedLength == frameLength) {
						listener.onSocketReceiveData(buffer);
						buffer = new byte[0];
						receivedLength = 0;
					}
				}
			} else {
				buffer = new byte[receivedLength];
				System.arraycopy(data, offset, buffer, 0, receivedLength);
			}
		} else {
			buffer = CodecUtils.copyOfRange(data, 0, receivedLength);
			if (!checkHeader(buffer)) {
				buffer = new byte[0];
				receivedLength = 0;
				if (LogUtil.debug(LogUtil.LOG_LEVEL_DUMP)) {
					LogUtil.log(this.getClass().getSimpleName() + "Header is illegal, ignore!", LogUtil.LOG_LEVEL_DUMP);
				}
				return;
			}
			if (receivedLength == frameLength) {
				listener.onSocketReceiveData(buffer);
				buffer = new byte[0];
				receivedLength = 0;
			}
		}
	}

	@Override
	public void channelUnregistered(ChannelHandlerContext ctx) throws Exception {
		connected = false;
		listener.onSocketClosed();
		if (LogUtil.debug(LogUtil.LOG_LEVEL_DUMP)) {
			LogUtil.log(this.getClass().getSimpleName() + "close!", LogUtil.LOG_LEVEL_DUMP);
		}
		super.channelUnregistered(ctx);
	}

	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
		ctx.close();
		cause.printStackTrace();
		super.exceptionCaught(ctx, cause);
	}

	/**
	 * 发送数据包
	 */
	public void send(byte[] data) {
		final ByteBuf buf = Unpooled.buffer(data.length);
		buf.writeBytes(data);
		// Before channelActive has stored a context, the bytes are dropped.
		if (context != null) {
			context.writeAndFlush(buf);
		}
	}

	/**
	 * A length below seven cannot be a frame, so all buffered bytes are discarded and reassembly
	 * restarts with the next chunk.
	 */
	private boolean checkFrameLength(int length) {
		if (length >= 7) {
			return true;
		}
		buffer = new byte[0];
		receivedLength = 0;
		if (LogUtil.debug(LogUtil.LOG_LEVEL_DUMP)) {
			LogUtil.log(this.getClass().getSimpleName() + "Frame length is illegal, ignore!", LogUtil.LOG_LEVEL_DUMP);
		}
		return false;
	}

	private boolean checkHeader(byte[] data) {
		if (data[0] == (byte) 0xAA && data[1] == (byte) 0xAA) {
			return true;
		}
		if (LogUtil.debug(LogUtil.LOG_LEVEL_DUMP)) {
			LogUtil.log("Packet header is illegal for :" + CodecUtils.toHex(new byte[] { data[0], data[1] }), LogUtil.LOG_LEVEL_DUMP);
		}
		return false;
	}
}
