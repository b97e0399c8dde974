/*
 * Listens on a UDP port for 33-byte datagrams, turns bytes 11-16 into an uppercase hex MAC string
 * and bytes 18-21 into a dotted IP, and passes each MAC not seen before in the current receive run
 * to the registered listener. One shared instance holds the socket, the run flag and the worker
 * thread. startUdp creates the thread that opens the socket, and stopUpd clears the flag and
 * closes the socket.
 */
package com.prirolia.sdk.udp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.util.ArrayList;

public class UdpCenterStateReceive {
	private int PORT = 50003;

	private boolean isListener = false;

	private ReceiveThread receiveThread;

	public static UdpCenterStateReceive instance = null;

	private DatagramSocket udpSocket;

	private OnCenterSatetListener callBackListener;

	public static synchronized UdpCenterStateReceive getInstance() {
		if (instance == null) {
			instance = new UdpCenterStateReceive();
		}
		return instance;

	}

	public void stopUpd() {
		isListener = false;
		if (receiveThread != null) {
			receiveThread.interrupt();
			// Cleared so that a later startUdp call can create a fresh thread.
			receiveThread = null;
		}
		if (udpSocket != null) {
			udpSocket.close();
		}

	}

	public void startUdp() {
		// A second call while a thread exists does nothing.
		if (receiveThread == null) {
			isListener = true;
			receiveThread = new ReceiveThread();
			receiveThread.start();
		}
	}

	class ReceiveThread extends Thread {

		@Override
		public void run() {
			// Datagrams longer than 50 bytes are cut to 50, so only the 33-byte length checked
			// below is acted on.
			byte[] message = new byte[50];
			try {
				// Kept in the field so that stopUpd() can close it and unblock receive()
				udpSocket = new DatagramSocket(PORT);
				udpSocket.setReuseAddress(true);
				DatagramPacket dp = new DatagramPacket(message, message.length);
				ArrayList<String> list = new ArrayList<String>();
				while (isListener) {
					if (udpSocket.isClosed()) {
						// Only the current thread clears the flag, so an old thread exiting after
						// a restart does not stop the new one.
						if (receiveThread == this) {
							isListener = false;
						}
						udpSocket.close();
						udpSocket.disconnect();
						return;
					}
					udpSocket.receive(dp);
					int temp = dp.getLength();
					byte[] data = dp.getData();
					if (temp == 33) {

						String mac = "";
						mac += convert16(data[11]);
						mac += convert16(data[12]);
						mac += convert16(data[13]);
						mac += convert16(data[14]);
						mac += convert16(data[15]);
						mac += convert16(data[16]);
						mac = mac.toUpperCase();
						boolean isExistence = false;
						// The seen-MAC list lives only for this run, so a restart reports every
						// MAC again. A MAC that arrives while no listener is set is still
						// recorded, and later copies of it are skipped.
						for (String str : list) {
							if (str.equals(mac)) {
								isExistence = true;
							}
						}

						if (!isExistence) {
							list.add(mac);
						} else {
							continue;
						}

						String ip = "";
						ip += String.valueOf(convert10(data[18])) + ".";
						ip += String.valueOf(convert10(data[19])) + ".";
						ip += String.valueOf(convert10(data[20])) + ".";
						ip += String.valueOf(convert10(data[21]));

						if (callBackListener != null) {
							callBackListener.CallBack(mac, ip);

						}
					}

				}
				udpSocket.close();
				udpSocket.disconnect();
			} catch (SocketException e) {
				e.printStackTrace();
				if (receiveThread == this) {
					isListener = false;
				}
			} catch (IOException e) {
				e.printStackTrace();
				if (receiveThread == this) {
					isListener = false;
				}
			}
		}
	};

	private String temporary;
	private String last;

	/**
	 * Makes the signed byte unsigned and pads it to two hex digits: -86 becomes 170 and then "aa",
	 * and 10 becomes "0a".
	 */
	private String convert16(int mac) {

		if (mac < 0) {
			mac = mac + 256;
		}

		temporary = Integer.toHexString(mac);
		if (temporary.length() == 1) {
			last = "0" + temporary;
		} else {
			last = temporary;
		}
		return last;
	}

	private int convert10(int data) {
		if (data < 0) {
			data = data + 256;
		}
		return data;
	}

	public void setCallBackListener(OnCenterSatetListener callBackListener) {
		this.callBackListener = callBackListener;
	}

	public interface OnCenterSatetListener {
		public void CallBack(String mac, String ip);
	}
}
