/*
 * Stand-in for the home gateway, for tests and local runs on this machine only (127.0.0.1).
 *
 * LAN TCP (app default port 220): FF FF frames as com.prirolia.protocol.lan reads and writes them.
 * On connect it sends the session frame 0x00 with a new 4-byte session id; frames from the client
 * must be signed with that id. It answers control 0x09 with 0x0A and pushes the new state as 0x0B
 * to every connected client, configuration 0x0F with 0x10, match 0x11 with 0x12 and the heartbeat
 * 0xFF with 0xFF. Device states (status bytes by 7-byte sn, first sn byte = device type) are kept
 * in memory.
 *
 * UDP config port (app: 50000): Wi-Fi packets EE EE 00 len, type (2 bytes), 5 zero bytes, then
 * ssid length + ssid, password length + password, and for type 00 01 host length + host + port
 * (2 bytes, high byte first).
 *   type 00 01, the hotspot set-up (ConfigGateWayHotspotModel): answered with an announcement.
 *   type 00 02, the one-key set-up sender: answered with the 33-byte packet on the one-key port
 *     (app: 50001, GateWayOneKeyConfig).
 *   type 00 03, the safe gateway's one-key sender: answered with the 11-byte one-key result
 *     (ssid length + password length + 9, mac, ip) on the result port (18266), then an
 *     announcement.
 * Announcement: the 33-byte packet EE EE 00 21 (mac at 11..16, ip at 18..21), sent every second
 * to 127.0.0.1 on the announce port (app: 50003, UdpCenterStateReceive, GateWayHotsportConfig).
 */
package stubs;

import com.prirolia.protocol.lan.codec.CmdPacketFactory;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class GatewayStandIn {

    /** The gateway's mac; in the app its id is "00" + this. */
    public static final String MAC = "0200000000A1";

    private static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();

    private final int lanPort;
    private final int configPort;
    private final int oneKeyReplyPort;
    private final int resultPort;
    private final int announcePort;

    private ServerSocket lanServer;
    private DatagramSocket udp;
    private Timer announcer;
    private volatile boolean running;
    private final List<Client> clients = new CopyOnWriteArrayList<Client>();
    private final Map<String, byte[]> states = new ConcurrentHashMap<String, byte[]>();
    private final SecureRandom random = new SecureRandom();

    // What the gateway was told: the router's Wi-Fi and the cloud server.
    private volatile String ssid;
    private volatile String password;
    private volatile String serverHost;
    private volatile int serverPort;

    /**
     * @param lanPort         LAN TCP port (app: 220), 0 = any free port
     * @param configPort      UDP port the Wi-Fi packets come to (app: 50000), 0 = any free port
     * @param oneKeyReplyPort where the one-key answer goes (app: 50001)
     * @param resultPort      where the safe gateway's one-key result goes (18266)
     * @param announcePort    where the announcements go (app: 50003); 0 = none
     */
    public GatewayStandIn(int lanPort, int configPort, int oneKeyReplyPort, int resultPort, int announcePort) {
        this.lanPort = lanPort;
        this.configPort = configPort;
        this.oneKeyReplyPort = oneKeyReplyPort;
        this.resultPort = resultPort;
        this.announcePort = announcePort;
    }

    public GatewayStandIn() {
        this(220, 50000, 50001, 18266, 50003);
    }

    public synchronized void start() throws IOException {
        lanServer = new ServerSocket(lanPort, 50, LOOPBACK);
        udp = new DatagramSocket(new InetSocketAddress(LOOPBACK, configPort));
        running = true;
        thread("gateway-lan", new Runnable() {
            public void run() {
                acceptLoop();
            }
        });
        thread("gateway-udp", new Runnable() {
            public void run() {
                udpLoop();
            }
        });
        announcer = new Timer("gateway-announce", true);
        announcer.schedule(new TimerTask() {
            public void run() {
                announce();
            }
        }, 0, 1000);
    }

    public synchronized void stop() {
        running = false;
        if (announcer != null) announcer.cancel();
        closeQuietly(lanServer);
        if (udp != null) udp.close();
        for (Client client : clients) client.close();
        clients.clear();
    }

    public int getLanPort() {
        return lanServer.getLocalPort();
    }

    public int getConfigPort() {
        return udp.getLocalPort();
    }

    public int getOneKeyReplyPort() {
        return oneKeyReplyPort;
    }

    public int getResultPort() {
        return resultPort;
    }

    public int getAnnouncePort() {
        return announcePort;
    }

    public String getMac() {
        return MAC;
    }

    public String getSsid() {
        return ssid;
    }

    public String getPassword() {
        return password;
    }

    public String getServerHost() {
        return serverHost;
    }

    public int getServerPort() {
        return serverPort;
    }

    /** The status bytes last set for a device (length byte first), or null. */
    public byte[] getState(String sn) {
        return states.get(sn.toUpperCase());
    }

    // ---------------------------------------------------------------- LAN TCP

    private void acceptLoop() {
        while (running) {
            try {
                final Client client = new Client(lanServer.accept());
                clients.add(client);
                thread("gateway-client", new Runnable() {
                    public void run() {
                        client.serve();
                    }
                });
            } catch (IOException e) {
                if (running) e.printStackTrace();
            }
        }
    }

    private class Client {
        private final Socket socket;
        private final CmdPacketFactory factory = new CmdPacketFactory();

        Client(Socket socket) {
            this.socket = socket;
        }

        void serve() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                byte[] session = new byte[4];
                random.nextBytes(session);
                // The session frame goes out unsigned (key 0); later frames use the session id.
                send(new CmdPacketFactory().build(0x00, session));
                factory.key = session;
                while (running) {
                    byte[] head = new byte[4];
                    in.readFully(head);
                    int length = head[3] & 0xFF;
                    if (head[0] != (byte) 0xFF || head[1] != (byte) 0xFF || length < 11) break;
                    byte[] frame = Arrays.copyOf(head, length);
                    in.readFully(frame, 4, length - 4);
                    int cmd = frame[10] & 0xFF;
                    byte[] payload = Arrays.copyOfRange(frame, 11, length);
                    if (!Arrays.equals(factory.build(cmd, payload), frame)) {
                        log("bad signature, dropped: " + CmdPacketFactory.toHexString(frame));
                        continue;
                    }
                    handle(this, cmd, payload);
                }
            } catch (IOException e) {
                // the client went away
            } finally {
                close();
            }
        }

        synchronized void send(byte[] frame) throws IOException {
            OutputStream out = socket.getOutputStream();
            out.write(frame);
            out.flush();
        }

        void reply(int cmd, byte[] payload) throws IOException {
            send(factory.build(cmd, payload));
        }

        void close() {
            clients.remove(this);
            closeQuietly(socket);
        }
    }

    private void handle(Client client, int cmd, byte[] p) throws IOException {
        switch (cmd) {
            case 0x09: { // control: sn (7), status (length byte + bytes)
                if (p.length < 8 || p.length < 8 + (p[7] & 0xFF)) return;
                String sn = CmdPacketFactory.toHexString(Arrays.copyOf(p, 7));
                byte[] state = apply(sn, Arrays.copyOfRange(p, 7, 8 + (p[7] & 0xFF)));
                log("control " + sn + " -> " + CmdPacketFactory.toHexString(state));
                // reply and push: sn (7), online 1, status (length byte + bytes)
                byte[] status = concat(Arrays.copyOf(p, 7), new byte[] { 1 }, state);
                client.reply(0x0A, status);
                for (Client c : clients) {
                    try {
                        c.reply(0x0B, status);
                    } catch (IOException e) {
                        c.close();
                    }
                }
                return;
            }
            case 0x0F: { // configuration: ip length, ip, port low, port high
                if (p.length < 1 || p.length < (p[0] & 0xFF) + 3) return;
                int n = p[0] & 0xFF;
                StringBuilder host = new StringBuilder();
                for (int i = 1; i <= n; i++) host.append(i > 1 ? "." : "").append(p[i] & 0xFF);
                serverHost = host.toString();
                serverPort = (p[n + 1] & 0xFF) | (p[n + 2] & 0xFF) << 8;
                log("server set to " + serverHost + ":" + serverPort);
                client.reply(0x10, Arrays.copyOf(p, n + 3));
                return;
            }
            case 0x11: // match: sn (7), mask; the reply carries the mask first
                if (p.length < 8) return;
                log("match " + CmdPacketFactory.toHexString(Arrays.copyOf(p, 7)) + " mask " + (p[7] & 0xFF));
                client.reply(0x12, concat(new byte[] { p[7] }, Arrays.copyOf(p, 7)));
                return;
            case 0xFF: // heartbeat
                client.reply(0xFF, new byte[0]);
                return;
            default:
                log("unknown command " + Integer.toHexString(cmd) + " ignored");
        }
    }

    /**
     * Stores a device's new status bytes. Switches (types 1, 2, 3, 7: mask, power) set only the
     * ways in the mask and keep the others.
     */
    private synchronized byte[] apply(String sn, byte[] status) {
        int type = Integer.parseInt(sn.substring(0, 2), 16);
        byte[] old = states.get(sn);
        if ((type >= 1 && type <= 3 || type == 7) && old != null && old.length == 3 && status.length == 3) {
            int mask = status[1] & 0xFF;
            status = new byte[] { 2, (byte) (old[1] | mask), (byte) ((old[2] & ~mask) | (status[2] & mask)) };
        }
        states.put(sn, status);
        return status;
    }

    // ---------------------------------------------------------------- UDP

    private void udpLoop() {
        byte[] buf = new byte[1024];
        while (running) {
            try {
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                udp.receive(packet);
                onWifiPacket(Arrays.copyOf(packet.getData(), packet.getLength()));
            } catch (IOException e) {
                if (running) e.printStackTrace();
            }
        }
    }

    private void onWifiPacket(byte[] d) throws IOException {
        if (d.length < 13 || d[0] != (byte) 0xEE || d[1] != (byte) 0xEE || (d[3] & 0xFF) != (d.length & 0xFF)) return;
        int type = (d[4] & 0xFF) << 8 | (d[5] & 0xFF);
        int at = 11;
        byte[] ssidBytes = field(d, at);
        if (ssidBytes == null) return;
        at += 1 + ssidBytes.length;
        byte[] pwdBytes = field(d, at);
        if (pwdBytes == null) return;
        at += 1 + pwdBytes.length;
        ssid = new String(ssidBytes, StandardCharsets.UTF_8);
        password = new String(pwdBytes, StandardCharsets.UTF_8);
        log("Wi-Fi set-up type " + type + ": ssid " + ssid);

        if (type == 1) { // hotspot: then the cloud server's host and port
            byte[] host = field(d, at);
            if (host == null || d.length < at + 1 + host.length + 2) return;
            at += 1 + host.length;
            serverHost = new String(host, StandardCharsets.UTF_8);
            serverPort = (d[at] & 0xFF) << 8 | (d[at + 1] & 0xFF);
            announce();
        } else if (type == 2) { // one-key
            send(centerPacket(), oneKeyReplyPort);
        } else if (type == 3) { // safe gateway's one-key
            byte[] result = concat(new byte[] { (byte) (ssidBytes.length + pwdBytes.length + 9) },
                    CmdPacketFactory.fromHexString(MAC), lanServer.getInetAddress().getAddress());
            send(result, resultPort);
            announce();
        }
    }

    private static byte[] field(byte[] d, int at) {
        if (at >= d.length || at + 1 + (d[at] & 0xFF) > d.length) return null;
        return Arrays.copyOfRange(d, at + 1, at + 1 + (d[at] & 0xFF));
    }

    /**
     * The 33-byte packet: EE EE 00 21, zeros to 10, mac at 11..16, 0 at 17, ip at 18..21, the
     * router's mac at 22..27 (none here: zeros), zeros to 32.
     */
    private byte[] centerPacket() {
        byte[] b = new byte[33];
        b[0] = (byte) 0xEE;
        b[1] = (byte) 0xEE;
        b[3] = 33;
        System.arraycopy(CmdPacketFactory.fromHexString(MAC), 0, b, 11, 6);
        System.arraycopy(lanServer.getInetAddress().getAddress(), 0, b, 18, 4);
        return b;
    }

    private void announce() {
        try {
            send(centerPacket(), announcePort);
        } catch (IOException e) {
            if (running) e.printStackTrace();
        }
    }

    private void send(byte[] data, int port) throws IOException {
        if (port == 0 || !running) return;
        udp.send(new DatagramPacket(data, data.length, LOOPBACK, port));
    }

    // ---------------------------------------------------------------- helpers

    private static byte[] concat(byte[]... parts) {
        int n = 0;
        for (byte[] part : parts) n += part.length;
        byte[] all = new byte[n];
        n = 0;
        for (byte[] part : parts) {
            System.arraycopy(part, 0, all, n, part.length);
            n += part.length;
        }
        return all;
    }

    private static void thread(String name, Runnable body) {
        Thread t = new Thread(body, name);
        t.setDaemon(true);
        t.start();
    }

    private static void closeQuietly(java.io.Closeable c) {
        try {
            if (c != null) c.close();
        } catch (IOException ignored) {
        }
    }

    private static void log(String line) {
        System.out.println("[gateway] " + line);
    }

    /** Ports: lan config oneKeyReply result announce (defaults 220 50000 50001 18266 50003). */
    public static void main(String[] args) throws Exception {
        int[] ports = { 220, 50000, 50001, 18266, 50003 };
        for (int i = 0; i < args.length && i < ports.length; i++) ports[i] = Integer.parseInt(args[i]);
        GatewayStandIn gateway = new GatewayStandIn(ports[0], ports[1], ports[2], ports[3], ports[4]);
        gateway.start();
        log("mac " + MAC + ", LAN TCP 127.0.0.1:" + gateway.getLanPort() + ", UDP config 127.0.0.1:"
                + gateway.getConfigPort() + ", answers to 127.0.0.1:" + ports[2] + " (one-key), " + ports[3]
                + " (result), announces to " + ports[4]);
        Thread.sleep(Long.MAX_VALUE);
    }
}
