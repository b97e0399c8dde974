/*
 * Stand-in for the EspTouch library's EsptouchTask (com.espressif.iot.esptouch), which no registry
 * serves: a small working replacement that speaks to the gateway stand-in (stubs/servers,
 * GatewayStandIn) on this machine instead of encoding the Wi-Fi name and password in broadcast
 * packet lengths. Every second it sends them by UDP to 127.0.0.1:50000 as the packet
 * EE EE 00 <length>, type 00 03, five zero bytes, ssid length + ssid, password length + password;
 * a device answers on UDP port 18266 with 11 bytes: ssid length + password length + 9, its mac (6),
 * its IPv4 address (4).
 */
package com.espressif.iot.esptouch;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class EsptouchTask implements IEsptouchTask {

    private static final String DEVICE_HOST = "127.0.0.1";
    private static final int DEVICE_PORT = 50000;
    private static final int RESULT_PORT = 18266;
    private static final int RESULT_LENGTH = 11;
    private static final long TIMEOUT_MS = 60000;
    private static final int RESEND_MS = 1000;

    private final byte[] ssid;
    private final byte[] password;
    private volatile IEsptouchListener listener;
    private volatile boolean interrupted;
    private volatile DatagramSocket socket;

    /**
     * @param apSsid     the Wi-Fi's name as bytes; null is sent as empty
     * @param apBssid    the access point's mac (not sent: the stand-in gateway does not need it)
     * @param apPassword the Wi-Fi's password as bytes
     * @param encryptor  not used: the stand-in sends in the clear, on this machine only
     * @param context    not used
     */
    public EsptouchTask(byte[] apSsid, byte[] apBssid, byte[] apPassword, Object encryptor, Context context) {
        this.ssid = apSsid == null ? new byte[0] : apSsid;
        this.password = apPassword == null ? new byte[0] : apPassword;
    }

    @Override
    public void setEsptouchListener(IEsptouchListener listener) {
        this.listener = listener;
    }

    @Override
    public List<IEsptouchResult> executeForResults(int expectCount) {
        List<IEsptouchResult> results = new ArrayList<IEsptouchResult>();
        List<String> macs = new ArrayList<String>();
        byte[] request = request();
        try {
            socket = new DatagramSocket(null);
            socket.setReuseAddress(true);
            socket.bind(new InetSocketAddress(RESULT_PORT));
            socket.setSoTimeout(RESEND_MS);
            InetAddress device = InetAddress.getByName(DEVICE_HOST);
            long end = System.currentTimeMillis() + TIMEOUT_MS;
            byte[] buffer = new byte[64];
            while (!interrupted && System.currentTimeMillis() < end
                    && (expectCount <= 0 || results.size() < expectCount)) {
                socket.send(new DatagramPacket(request, request.length, device, DEVICE_PORT));
                try {
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    socket.receive(packet);
                    Result result = parse(Arrays.copyOf(packet.getData(), packet.getLength()));
                    if (result != null && !macs.contains(result.bssid)) {
                        macs.add(result.bssid);
                        results.add(result);
                        IEsptouchListener current = listener;
                        if (current != null) {
                            current.onEsptouchResultAdded(result);
                        }
                    }
                } catch (SocketTimeoutException e) {
                    // no answer within this second: send again
                }
            }
        } catch (IOException e) {
            // interrupt() closes the socket; anything else ends the run as "nobody answered"
        } finally {
            close();
        }
        if (results.isEmpty()) {
            results.add(new Result(false, interrupted, null, null));
        }
        return results;
    }

    @Override
    public void interrupt() {
        interrupted = true;
        close();
    }

    private void close() {
        DatagramSocket current = socket;
        if (current != null) {
            current.close();
        }
    }

    /** EE EE 00 <total length>, 00 03, five zero bytes, ssid length + ssid, password length + password. */
    private byte[] request() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0xEE);
        out.write(0xEE);
        out.write(0x00);
        out.write(11 + 1 + ssid.length + 1 + password.length);
        out.write(0x00);
        out.write(0x03);
        for (int i = 0; i < 5; i++) {
            out.write(0x00);
        }
        out.write(ssid.length);
        out.write(ssid, 0, ssid.length);
        out.write(password.length);
        out.write(password, 0, password.length);
        return out.toByteArray();
    }

    /** The 11-byte answer, checked against what was sent; null if it is not one. */
    private Result parse(byte[] data) {
        if (data.length != RESULT_LENGTH || (data[0] & 0xFF) != ((ssid.length + password.length + 9) & 0xFF)) {
            return null;
        }
        StringBuilder mac = new StringBuilder();
        for (int i = 1; i <= 6; i++) {
            mac.append(String.format(Locale.ROOT, "%02x", data[i] & 0xFF));
        }
        try {
            return new Result(true, false, mac.toString(), InetAddress.getByAddress(Arrays.copyOfRange(data, 7, 11)));
        } catch (UnknownHostException e) {
            return null;
        }
    }

    private static final class Result implements IEsptouchResult {
        private final boolean suc;
        private final boolean cancelled;
        private final String bssid;
        private final InetAddress address;

        Result(boolean suc, boolean cancelled, String bssid, InetAddress address) {
            this.suc = suc;
            this.cancelled = cancelled;
            this.bssid = bssid;
            this.address = address;
        }

        @Override
        public boolean isSuc() {
            return suc;
        }

        @Override
        public String getBssid() {
            return bssid;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public InetAddress getInetAddress() {
            return address;
        }
    }
}
