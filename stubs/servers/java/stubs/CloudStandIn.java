/*
 * Stand-in for the app's cloud server, which can't be had here: a plain TCP server on 127.0.0.1 that speaks the
 * app's cloud protocol (AA AA frames: version, int32 LE length, int16 LE serial, timestamp, signature, command
 * byte, then DES(gzip(JSON))). It speaks first with 0x01 (a fresh session key, sent under key ""), then answers
 * each request from CloudState, which keeps the data in memory. One thread per connection.
 *
 *   java -cp ... stubs.CloudStandIn [port]      (port 18000 when left out, as platform.properties has it)
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.prirolia.protocol.codec.CodecUtils;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

public class CloudStandIn {
    private final int wantedPort;
    private final CloudState state = new CloudState();
    private final Set<Conn> conns = new CopyOnWriteArraySet<>();
    private ServerSocket server;
    private Thread acceptor;

    public CloudStandIn(int port) {
        this.wantedPort = port;
    }

    public static void main(String[] args) throws Exception {
        CloudStandIn cloud = new CloudStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 18000);
        cloud.start();
        System.out.println("[cloud] listening on 127.0.0.1:" + cloud.getPort());
        cloud.acceptor.join();
    }

    public synchronized void start() throws IOException {
        server = new ServerSocket(wantedPort, 50, InetAddress.getByName("127.0.0.1"));
        acceptor = new Thread(() -> {
            try {
                while (true) {
                    Conn conn = new Conn(server.accept());
                    conns.add(conn);
                    Thread t = new Thread(conn, "cloud-conn");
                    t.setDaemon(true);
                    t.start();
                }
            } catch (IOException closed) {
                // stop() closed the server socket
            }
        }, "cloud-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** The last verification code sent to a phone number or e-mail address (as printed), null if none. */
    public String lastCode(String to) {
        return state.lastCode(to);
    }

    /** A field of an account as the stand-in keeps it ("pass", "email", ...), null if no such account. */
    public String accountField(String name, String field) {
        return state.accountField(name, field);
    }

    public synchronized void stop() throws IOException {
        server.close();
        for (Conn conn : conns) {
            conn.socket.close();
        }
    }

    /** Sends a frame to every connection logged in to the given account (status pushes). */
    void push(JsonObject account, int cmd, JsonElement body) {
        for (Conn conn : conns) {
            if (conn.user == account) {
                conn.send(cmd, body);
            }
        }
    }

    static void log(String text) {
        System.out.println("[cloud] " + text);
    }

    /** One app connection: its session key, the account logged in on it, and the serial of the request. */
    final class Conn implements Runnable {
        final Socket socket;
        final CloudStandIn server = CloudStandIn.this;
        private OutputStream out;
        private volatile String key = "";
        private short serial;
        volatile JsonObject user;
        boolean guest;

        Conn(Socket socket) {
            this.socket = socket;
        }

        public void run() {
            try {
                DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
                out = socket.getOutputStream();
                String fresh = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                send(0x01, CloudState.o("key", fresh, "ip", socket.getInetAddress().getHostAddress(),
                        "isvalid", true, "servers", new JsonArray()));
                key = fresh;
                while (true) {
                    byte[] head = new byte[7];
                    in.readFully(head);
                    int length = CodecUtils.bytesToInt(Arrays.copyOfRange(head, 3, 7));
                    if (head[0] != (byte) 0xAA || head[1] != (byte) 0xAA || length < 18 || length > (1 << 20)) {
                        log("bad frame header, closing the connection");
                        return;
                    }
                    byte[] frame = Arrays.copyOf(head, length);
                    in.readFully(frame, 7, length - 7);
                    byte[] k = CodecUtils.deriveKey(key, Arrays.copyOfRange(frame, 9, 13));
                    if (!Arrays.equals(CodecUtils.signature(frame, k), Arrays.copyOfRange(frame, 13, 17))) {
                        log("bad signature, frame dropped");
                        continue;
                    }
                    serial = CodecUtils.bytesToShort(Arrays.copyOfRange(frame, 7, 9));
                    int cmd = frame[17] & 0xFF;
                    try {
                        JsonElement body = null;
                        if (length > 18) {
                            byte[] plain = CodecUtils.gzipDecompress(CodecUtils.decryptDes(
                                    Arrays.copyOfRange(frame, 18, length), CodecUtils.extractBytes(k)));
                            // lenient: the 0x66 body writes its info key unquoted
                            body = JsonParser.parseReader(new JsonReader(new StringReader(
                                    new String(plain, StandardCharsets.UTF_8))));
                        }
                        state.answer(this, cmd, body);
                    } catch (RuntimeException e) {
                        log(String.format("request 0x%02X failed: %s", cmd, e));
                    }
                }
            } catch (EOFException | SocketException closed) {
                // the app closed the connection
            } catch (IOException e) {
                log("connection error: " + e);
            } finally {
                conns.remove(this);
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }

        /** Sends one frame, with the serial of the request being answered. */
        synchronized void send(int cmd, JsonElement body) {
            long time = System.currentTimeMillis() * 1000;
            byte[] ts = CodecUtils.longToBytes(time);
            byte[] k = CodecUtils.deriveKey(key, ts);
            byte[] data = body == null ? new byte[0] : CodecUtils.encryptDes(
                    CodecUtils.gzipCompress(body.toString().getBytes(StandardCharsets.UTF_8)), CodecUtils.extractBytes(k));
            byte[] frame = new byte[18 + data.length];
            frame[0] = (byte) 0xAA;
            frame[1] = (byte) 0xAA;
            System.arraycopy(CodecUtils.intToBytes(frame.length), 0, frame, 3, 4);
            System.arraycopy(CodecUtils.shortToBytes(serial), 0, frame, 7, 2);
            System.arraycopy(ts, 0, frame, 9, 4);
            frame[17] = (byte) cmd;
            System.arraycopy(data, 0, frame, 18, data.length);
            System.arraycopy(CodecUtils.signature(frame, k), 0, frame, 13, 4);
            try {
                out.write(frame);
                out.flush();
            } catch (IOException e) {
                log("send failed: " + e);
            }
        }

        void error(int code, String info) {
            log("error " + code + ": " + info);
            send(0xFF, CloudState.o("code", code, "info", info));
        }
    }
}
