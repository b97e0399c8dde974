/*
 * Stand-in for the web server the app reads from ConfigPlatfrom.webRoot (http://127.0.0.1:18001):
 * the update description /rsq/path/upgradePath.json (SettingsFragment.detectVersion) and the help
 * pages under /rsq/HelpDocument/zh/ (HelpActivity). Plain HTTP on 127.0.0.1, GET only, files from
 * /stubs/web/ on the class path. It stands too for the camera firmware service the app reads from
 * ConfigPlatfrom.firmwareRoot (CameraWSDKSetFirmwareActvity): GET /firmware/VERSION/COUNTRY answers, from
 * the releases in /stubs/firmware.txt, the newer release of the camera's line as JSON (name, download_file,
 * download_server: this server) or, when there is none, {"errcode": 333}.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class HttpStandIn {

    private final int port;
    private HttpServer server;
    private final java.util.Map<String, byte[]> put = new java.util.concurrent.ConcurrentHashMap<>();

    /** @param port the port to listen on, 0 = any free port */
    public HttpStandIn(int port) {
        this.port = port;
    }

    public synchronized void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Serves body at path from now on in place of the file under /stubs/web (e.g. a newer update description). */
    public void put(String path, String body) {
        put.put(path, body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String type = contentType(path);
        byte[] body = null;
        if (path.matches("/firmware/[^/]+/[^/]*")) {
            type = "application/json; charset=utf-8";
            body = firmware(path.split("/")[2], "http://" + exchange.getRequestHeaders().getFirst("Host"));
        } else if (type != null && !path.contains("..")) body = put.containsKey(path) ? put.get(path) : read("/stubs/web" + path);
        if (!"GET".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(405, -1);
        } else if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
        }
        exchange.close();
    }

    /** The firmware service's answer to a camera on version: the newest release of its line if newer. */
    private static byte[] firmware(String version, String server) throws IOException {
        String newest = null, file = null;
        for (String line : new String(read("/stubs/firmware.txt"), java.nio.charset.StandardCharsets.UTF_8).split("\n")) {
            String[] release = line.trim().split("\\s+");
            if (release.length == 2 && !line.startsWith("#") && release[0].split("\\.")[0].equals(version.split("\\.")[0])
                    && compare(release[0], version) > 0 && (newest == null || compare(release[0], newest) > 0)) {
                newest = release[0];
                file = release[1];
            }
        }
        String json = newest == null ? "{\"errcode\": 333}"
                : "{\"name\": \"" + newest + "\", \"download_file\": \"" + file + "\", \"download_server\": \"" + server + "\"}";
        return json.getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    /** Compares two versions number by number. */
    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    /** Only the kinds of file it serves; anything else (a folder too) is not found. */
    private static String contentType(String path) {
        if (path.endsWith(".json")) return "application/json; charset=utf-8";
        if (path.endsWith(".html")) return "text/html; charset=utf-8";
        return null;
    }

    private static byte[] read(String resource) throws IOException {
        InputStream in = HttpStandIn.class.getResourceAsStream(resource);
        if (in == null) return null;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
            return bytes.toByteArray();
        } finally {
            in.close();
        }
    }

    /** Port from the first argument, 18001 by default. */
    public static void main(String[] args) throws Exception {
        HttpStandIn http = new HttpStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 18001);
        http.start();
        System.out.println("[http] serving /stubs/web/ on http://127.0.0.1:" + http.getPort());
    }
}
