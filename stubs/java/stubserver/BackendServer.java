/*
 * Stand-in for the app's backend: an HTTP server (com.sun.net.httpserver) on port 80 of the address the hosts file
 * gives www.api-site.example. It answers the API under .../index.php/Api/<Ctrl>/<Action> (parameters as path
 * segments key/value, query string or form body; any host), serves web pages, generated images (/gen/...) and the
 * file store (PUT /<path> stores the body, GET /<path> serves it).
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {
    static final String HOST = "http://www.api-site.example";
    static final String BASE = HOST + "/index.php/Api";

    interface Action {
        /** A reply map (JSON envelope) or a String (HTML page). */
        Object call(Req r) throws Exception;
    }

    static final class Req {
        final Map<String, String> p = new HashMap<>();
        String uid;

        String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v;
        }

        /** The record of the table with this id if it belongs to the caller. */
        Map<String, Object> own(String table, String id) {
            Map<String, Object> r = Store.get(table, id);
            return r != null && uid.equals(r.get("user_id")) ? r : null;
        }
    }

    private static final Map<String, Action> ACTIONS = new HashMap<>();
    private static final Map<String, Boolean> AUTH = new HashMap<>();

    static {
        UserApi.register();
        OrderApi.register();
        AlbumApi.register();
    }

    private BackendServer() {
    }

    /** Registers Ctrl/Action; with auth, user_id/token must name a logged-in user, else the no-token reply. */
    static void on(String name, boolean auth, Action a) {
        ACTIONS.put(name.toLowerCase(), a);
        AUTH.put(name.toLowerCase(), auth);
    }

    static Map<String, Object> reply(int result, int errorCode, String msg, Object data) {
        return Store.map("result", result, "errorCode", errorCode, "msg", msg, "data", data);
    }

    static Map<String, Object> ok(String msg, Object data) {
        return reply(1, 0, msg, data);
    }

    /** result 0 = refused, 2 = bad parameters. */
    static Map<String, Object> fail(int result, String msg) {
        return reply(result, 0, msg, null);
    }

    /** A list reply: result 1, or 3 (no records) with an empty array. */
    static Map<String, Object> list(List<?> data) {
        return data.isEmpty() ? reply(3, 0, "暂无记录", data) : ok("获取成功", data);
    }

    static Map<String, Object> pick(Map<String, Object> r, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) {
            Object v = r.get(k);
            m.put(k, v == null ? "" : v);
        }
        return m;
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>";
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- server ----

    /** Starts the server once per JVM (later calls, from any class loader, do nothing). */
    public static void start() {
        synchronized (Store.ROOT) {
            if (Store.ROOT.containsKey("server")) {
                return;
            }
            System.setProperty("java.awt.headless", "true");
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress(bindAddress(), 80), 0);
                server.createContext("/", BackendServer::handle);
                ExecutorService pool = Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "stubserver");
                    t.setDaemon(true);
                    return t;
                });
                server.setExecutor(pool);
                // The dispatcher thread takes the daemon flag of the thread that starts it: a daemon, so the JVM can end.
                Thread starter = new Thread(server::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
                Store.ROOT.put("server", server);
                Store.ROOT.put("pool", pool);
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException("stub server: cannot listen on port 80", e);
            }
        }
    }

    public static void stop() {
        synchronized (Store.ROOT) {
            HttpServer server = (HttpServer) Store.ROOT.remove("server");
            ExecutorService pool = (ExecutorService) Store.ROOT.remove("pool");
            if (server != null) {
                server.stop(0);
                pool.shutdownNow();
            }
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("stub server listening on " + bindAddress().getHostAddress() + ":80");
        Thread.currentThread().join();
    }

    /** The address that the JVM's hosts file (jdk.net.hosts.file, default stubs/hosts) gives the API host. */
    static InetAddress bindAddress() {
        try {
            for (String line : Files.readAllLines(Paths.get(System.getProperty("jdk.net.hosts.file", "stubs/hosts")))) {
                String[] t = line.replaceAll("#.*", "").trim().split("\\s+");
                for (int i = 1; i < t.length; i++) {
                    if (t[i].equalsIgnoreCase("www.api-site.example")) {
                        return InetAddress.getByName(t[0]);
                    }
                }
            }
        } catch (IOException e) {
            System.out.println("stub server: no hosts file (" + e + "), using 127.0.0.1");
        }
        return new InetSocketAddress("127.0.0.1", 0).getAddress();
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String raw = ex.getRequestURI().getRawPath();
            byte[] body = readAll(ex.getRequestBody());
            int api = raw.indexOf("/Api/");
            if ("PUT".equals(method)) {
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                AlbumApi.putFile(ex.getRequestURI().getPath(), body, type);
                send(ex, 200, "text/plain", "stored".getBytes(StandardCharsets.UTF_8));
            } else if (api >= 0) {
                Object out = callApi(raw.substring(api + 5), ex.getRequestURI().getRawQuery(),
                        "POST".equals(method) ? new String(body, StandardCharsets.UTF_8) : null);
                if (out instanceof String) {
                    send(ex, 200, "text/html; charset=utf-8", ((String) out).getBytes(StandardCharsets.UTF_8));
                } else {
                    int status = out == null ? 404 : 200;
                    Object reply = out == null ? fail(0, "no such action") : out;
                    send(ex, status, "application/json; charset=utf-8", json(reply).getBytes(StandardCharsets.UTF_8));
                }
            } else {
                Object[] file = AlbumApi.getFile(ex.getRequestURI().getPath());
                if (file == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, (String) file[1], (byte[]) file[0]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", json(fail(0, String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Runs Ctrl/Action[/key/value...] with the query and form parameters; null when there is no such action. */
    private static Object callApi(String rest, String query, String form) throws Exception {
        String[] seg = rest.split("/", -1);
        if (seg.length < 2) {
            return null;
        }
        String name = (seg[0] + "/" + seg[1]).toLowerCase();
        Action a = ACTIONS.get(name);
        if (a == null) {
            return null;
        }
        Req r = new Req();
        for (int i = 2; i + 1 < seg.length; i += 2) {
            r.p.put(decode(seg[i]), decode(seg[i + 1]));
        }
        for (String pairs : new String[]{query, form}) {
            if (pairs != null && !pairs.isEmpty()) {
                for (String kv : pairs.split("&")) {
                    int eq = kv.indexOf('=');
                    if (eq > 0) {
                        r.p.put(decode(kv.substring(0, eq)), decode(kv.substring(eq + 1)));
                    }
                }
            }
        }
        synchronized (Store.ROOT) {
            if (AUTH.get(name)) {
                Object uid = Store.table("tokens").get(r.get("token"));
                if (uid == null || (r.p.containsKey("user_id") && !uid.equals(r.get("user_id")))) {
                    return reply(0, 1001, "登录已失效，请重新登录", null);
                }
                r.uid = (String) uid;
            }
            return a.call(r);
        }
    }

    private static String decode(String s) throws UnsupportedEncodingException {
        return URLDecoder.decode(s, "UTF-8");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- JSON ----

    static String json(Object o) {
        StringBuilder sb = new StringBuilder();
        write(sb, o);
        return sb.toString();
    }

    private static void write(StringBuilder sb, Object o) {
        if (o instanceof Map) {
            sb.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                sb.append(sep);
                write(sb, String.valueOf(e.getKey()));
                sb.append(':');
                write(sb, e.getValue());
                sep = ",";
            }
            sb.append('}');
        } else if (o instanceof List) {
            sb.append('[');
            String sep = "";
            for (Object v : (List<?>) o) {
                sb.append(sep);
                write(sb, v);
                sep = ",";
            }
            sb.append(']');
        } else if (o instanceof String) {
            sb.append('"');
            for (char c : ((String) o).toCharArray()) {
                if (c == '"' || c == '\\') {
                    sb.append('\\').append(c);
                } else if (c < 0x20) {
                    sb.append(String.format("\\u%04x", (int) c));
                } else {
                    sb.append(c);
                }
            }
            sb.append('"');
        } else {
            sb.append(o);
        }
    }

    /** A JSON array as a list (objects as maps, scalars as strings); empty when the text is not an array. */
    static List<Object> parseArray(String s) {
        try {
            Object v = new Parser(s).value();
            return v instanceof List ? cast(v) : new ArrayList<>();
        } catch (RuntimeException e) {
            return new ArrayList<>();
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Object> cast(Object v) {
        return (List<Object>) v;
    }

    private static final class Parser {
        private final String s;
        private int i;

        Parser(String s) {
            this.s = s == null ? "" : s;
        }

        private char peek() {
            while (Character.isWhitespace(s.charAt(i))) {
                i++;
            }
            return s.charAt(i);
        }

        Object value() {
            char c = peek();
            if (c == '{') {
                Map<String, Object> m = new LinkedHashMap<>();
                i++;
                while (peek() != '}') {
                    String k = (String) value();
                    peek();
                    i++; // ':'
                    m.put(k, value());
                    if (peek() == ',') {
                        i++;
                    }
                }
                i++;
                return m;
            }
            if (c == '[') {
                List<Object> l = new ArrayList<>();
                i++;
                while (peek() != ']') {
                    l.add(value());
                    if (peek() == ',') {
                        i++;
                    }
                }
                i++;
                return l;
            }
            if (c == '"') {
                StringBuilder sb = new StringBuilder();
                for (i++; s.charAt(i) != '"'; i++) {
                    char ch = s.charAt(i);
                    if (ch == '\\') {
                        ch = s.charAt(++i);
                        if (ch == 'u') {
                            ch = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16);
                            i += 4;
                        } else if ("bfnrt".indexOf(ch) >= 0) {
                            ch = "\b\f\n\r\t".charAt("bfnrt".indexOf(ch));
                        }
                    }
                    sb.append(ch);
                }
                i++;
                return sb.toString();
            }
            int start = i;
            while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) {
                i++;
            }
            return s.substring(start, i);
        }
    }
}
