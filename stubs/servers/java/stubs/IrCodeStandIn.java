/*
 * Stand-in for the IR-code service the universal remote's pairing reads (ConfigPlatfrom.irCodeRoot,
 * http://127.0.0.1:18002; its client is com.prirolia.config.ykan.YkanIRInterfaceImpl). Plain HTTP on 127.0.0.1, GET
 * only, JSON answers computed from /stubs/ir-codes.json on the class path. Every request carries appid and deviceid.
 *
 *   /register?appid=&deviceid=   registers the device id: {"registered":true}; 400 without either
 *   /brands?type=                the brands of a kind: {"rs":[{"bid":201,"name":"Corvid"}, ...]}
 *   /match?bid=&type=&v=&zip=    the brand's remotes of that kind whose code version is at most v and whose zip is
 *                                zip, numbered from 1, with the codes of the kind's test keys:
 *                                {"sm":2,"rs":[{"rid":"2-201-1","rmodel":"CV-32","version":1,"zip":1,"orderNo":1,
 *                                "rcCommand":{"power":{"src":"04FB10EF"}, ...}}, ...]}
 *   /remote?rid=&zip=            the remote with the codes of all its keys, rcCommand as JSON text whose values are
 *                                JSON text: {"rs":[{"rid":"2-201-1","rmodel":"CV-32","version":1,
 *                                "rcCommand":"{\"power\":\"{\\\"src\\\":\\\"04FB10EF\\\"}\", ...}"}]} ({"rs":[]} for
 *                                no such remote); each device id may download downloadLimit remotes, then gets 403
 * A device id that has not registered gets 401, a missing or bad number 400, any other path 404; errors carry
 * {"error": why}. A key's code is the frame address, ~address, command, ~command in hex.
 *
 *   java -cp ... stubs.IrCodeStandIn [port]      (port 18002 when left out, as platform.properties has it)
 */
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class IrCodeStandIn {

    private final int port;
    private final JsonObject data;
    private final Set<String> devices = ConcurrentHashMap.newKeySet();
    private final Map<String, Integer> downloads = new ConcurrentHashMap<>();
    private HttpServer server;

    /** @param port the port to listen on, 0 = any free port */
    public IrCodeStandIn(int port) throws IOException {
        this.port = port;
        try (Reader in = new InputStreamReader(IrCodeStandIn.class.getResourceAsStream("/stubs/ir-codes.json"),
                StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(new JsonReader(in)).getAsJsonObject();
        }
    }

    public synchronized void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject answer;
        try {
            if (!"GET".equals(exchange.getRequestMethod())) throw new Refused(405, "GET only");
            answer = answer(exchange.getRequestURI().getPath(), query(exchange.getRequestURI().getRawQuery()));
        } catch (Refused e) {
            status = e.status;
            answer = new JsonObject();
            answer.addProperty("error", e.getMessage());
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        exchange.close();
    }

    private JsonObject answer(String path, Map<String, String> q) throws Refused {
        String device = q.getOrDefault("deviceid", "");
        if ("/register".equals(path)) {
            if (q.getOrDefault("appid", "").isEmpty() || device.isEmpty()) throw new Refused(400, "appid and deviceid needed");
            devices.add(device);
            log("registered " + device);
            JsonObject answer = new JsonObject();
            answer.addProperty("registered", true);
            return answer;
        }
        if (!devices.contains(device)) throw new Refused(401, "device not registered");
        switch (path) {
            case "/brands":
                return brands(number(q, "type"));
            case "/match":
                return match(number(q, "bid"), number(q, "type"), number(q, "v"), number(q, "zip"));
            case "/remote":
                return remote(device, q.getOrDefault("rid", ""), number(q, "zip"));
            default:
                throw new Refused(404, "no such request");
        }
    }

    private JsonObject brands(int type) {
        JsonArray rs = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("brands")) {
            JsonObject brand = e.getAsJsonObject();
            if (brand.get("type").getAsInt() != type) continue;
            JsonObject b = new JsonObject();
            b.addProperty("bid", brand.get("bid").getAsInt());
            b.addProperty("name", brand.get("name").getAsString());
            rs.add(b);
        }
        JsonObject answer = new JsonObject();
        answer.add("rs", rs);
        return answer;
    }

    private JsonObject match(int bid, int type, int version, int zip) {
        JsonArray rs = new JsonArray();
        JsonObject kind = data.getAsJsonObject("kinds").getAsJsonObject(String.valueOf(type));
        for (JsonElement e : data.getAsJsonArray("brands")) {
            JsonObject brand = e.getAsJsonObject();
            if (kind == null || brand.get("bid").getAsInt() != bid || brand.get("type").getAsInt() != type) continue;
            for (JsonElement r : brand.getAsJsonArray("remotes")) {
                JsonObject remote = r.getAsJsonObject();
                if (remote.get("version").getAsInt() > version || remote.get("zip").getAsInt() != zip) continue;
                JsonObject commands = new JsonObject();
                for (JsonElement key : kind.getAsJsonArray("test")) {
                    commands.add(key.getAsString(), src(remote, kind, key.getAsString()));
                }
                JsonObject m = head(remote);
                m.addProperty("zip", zip);
                m.addProperty("orderNo", rs.size() + 1);
                m.add("rcCommand", commands);
                rs.add(m);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("sm", rs.size());
        answer.add("rs", rs);
        return answer;
    }

    private JsonObject remote(String device, String rid, int zip) throws Refused {
        JsonArray rs = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("brands")) {
            JsonObject brand = e.getAsJsonObject();
            JsonObject kind = data.getAsJsonObject("kinds").getAsJsonObject(brand.get("type").getAsString());
            for (JsonElement r : brand.getAsJsonArray("remotes")) {
                JsonObject remote = r.getAsJsonObject();
                if (!remote.get("rid").getAsString().equals(rid) || remote.get("zip").getAsInt() != zip) continue;
                int done = downloads.getOrDefault(device, 0);
                if (done >= data.get("downloadLimit").getAsInt()) throw new Refused(403, "download limit reached");
                downloads.put(device, done + 1);
                JsonObject commands = new JsonObject();
                for (String key : kind.getAsJsonObject("keys").keySet()) {
                    commands.addProperty(key, src(remote, kind, key).toString());
                }
                JsonObject d = head(remote);
                d.addProperty("rcCommand", commands.toString());
                rs.add(d);
                log(device + " downloaded " + rid + " (" + (done + 1) + ")");
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("rs", rs);
        return answer;
    }

    private static JsonObject head(JsonObject remote) {
        JsonObject head = new JsonObject();
        head.addProperty("rid", remote.get("rid").getAsString());
        head.addProperty("rmodel", remote.get("rmodel").getAsString());
        head.addProperty("version", remote.get("version").getAsInt());
        return head;
    }

    /** {"src": code} of a key: address, ~address, command, ~command. */
    private static JsonObject src(JsonObject remote, JsonObject kind, String key) {
        int address = Integer.parseInt(remote.get("address").getAsString(), 16);
        int command = Integer.parseInt(kind.getAsJsonObject("keys").get(key).getAsString(), 16);
        JsonObject src = new JsonObject();
        src.addProperty("src", String.format("%02X%02X%02X%02X", address, ~address & 0xFF, command, ~command & 0xFF));
        return src;
    }

    private static int number(Map<String, String> q, String name) throws Refused {
        try {
            return Integer.parseInt(q.get(name));
        } catch (NumberFormatException e) {
            throw new Refused(400, name + " must be a number");
        }
    }

    private static Map<String, String> query(String raw) throws Refused {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        try {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            throw new Refused(400, "bad query");
        }
        return q;
    }

    private static final class Refused extends Exception {
        final int status;

        Refused(int status, String why) {
            super(why);
            this.status = status;
        }
    }

    private static void log(String line) {
        System.out.println("[ir] " + line);
    }

    /** Port from the first argument, 18002 by default. */
    public static void main(String[] args) throws Exception {
        IrCodeStandIn ir = new IrCodeStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 18002);
        ir.start();
        log("IR codes on http://127.0.0.1:" + ir.getPort());
    }
}
