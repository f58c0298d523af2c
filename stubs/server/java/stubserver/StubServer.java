// Stand-in for the app's remote API server (all /app-api/ paths, images, video player pages)
// and for Baidu's reverse geocoder used by the city lookup (/geocoder/v2/).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class StubServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** One request: parameters from query, form or JSON body, names lower-cased. */
    static class Req {
        final Map<String, String> p = new HashMap<>();
        String host, body = "";
        JsonElement json;

        String s(String name) {
            String v = p.get(name.toLowerCase());
            return v == null ? "" : v;
        }

        int i(String name, int def) {
            try {
                return Integer.parseInt(s(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String img(String name) {
            return "http://" + host + "/images/" + name + ".png";
        }

        String abs(String url) {
            return url.startsWith("/") ? "http://" + host + url : url;
        }
    }

    final Store store = new Store();
    final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private final HttpServer server;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final byte[] png;

    private StubServer(int port) throws Exception {
        store.load(System.getProperty("stubserver.data", "stubs/server/data"));
        new Api(this).register();
        BufferedImage im = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) im.setRGB(x, y, 0x4A90D9);
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ImageIO.write(im, "png", bo);
        png = bo.toByteArray();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    public static StubServer start(int port) {
        System.setProperty("java.awt.headless", "true");
        try {
            return new StubServer(port);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public String phoneCode(String phone) {
        synchronized (store) {
            return store.codes.get(phone);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        start(port);
        System.out.println("stub server on http://127.0.0.1:" + port + "/");
        Thread.currentThread().join();
    }

    void route(Function<Req, Object> h, String... paths) {
        for (String p : paths) routes.put(p.toLowerCase(), h);
    }

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getRawPath();
            Req r = new Req();
            r.host = ex.getRequestHeaders().getFirst("Host");
            if (r.host == null) r.host = "127.0.0.1:" + server.getAddress().getPort();
            if (path.startsWith("/images/")) {
                String name = path.substring(8);
                byte[] b = null;
                if (name.startsWith("avatar-")) {
                    synchronized (store) {
                        b = store.avatars.get(Integer.parseInt(name.replaceAll("\\D", "")));
                    }
                }
                send(ex, "image/png", b != null ? b : png);
                return;
            }
            if (path.startsWith("/player/")) {
                String id = path.substring(8).replace(".html", "");
                send(ex, "text/html; charset=utf-8", ("<html><body style=\"margin:0;background:#000;color:#fff\">"
                        + "<p>视频 " + id + "</p><button class=\"fullscreen\">全屏</button></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            parse(ex.getRequestURI().getRawQuery(), r.p);
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream bo = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) bo.write(buf, 0, n);
                r.body = new String(bo.toByteArray(), StandardCharsets.UTF_8);
            }
            String b = r.body.trim();
            if (b.startsWith("{") || b.startsWith("[")) {
                try {
                    r.json = JsonParser.parseString(b);
                    if (r.json.isJsonObject()) for (Map.Entry<String, JsonElement> e : ((JsonObject) r.json).entrySet())
                        r.p.putIfAbsent(e.getKey().toLowerCase(), e.getValue().isJsonPrimitive()
                                ? e.getValue().getAsString() : e.getValue().toString());
                } catch (RuntimeException ignored) {
                    parse(r.body, r.p);
                }
            } else {
                parse(r.body, r.p);
            }
            String key = path.toLowerCase();
            if (key.startsWith("/app-api/")) key = key.substring(8);
            if (key.startsWith("/geocoder/v2")) key = "/geocoder/v2/";
            Function<Req, Object> h = routes.get(key.substring(1));
            Object out;
            if (h == null) {
                out = Api.m("Status", 0, "Msg", "未知接口 " + path);
            } else {
                synchronized (store) {
                    out = h.apply(r);
                }
            }
            send(ex, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI());
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, "application/json; charset=utf-8", GSON.toJson(Api.m("Status", 0, "Msg", "服务器错误"))
                        .getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
                ex.close();
            }
        }
    }

    private static void send(HttpExchange ex, String type, byte[] b) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    /** Lenient x-www-form-urlencoded parsing: empty pairs skipped, bad escapes kept literally. */
    static void parse(String s, Map<String, String> into) {
        if (s == null) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            into.putIfAbsent(decode(k).toLowerCase(), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    static String decode(String s) {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] raw = s.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < raw.length; i++) {
            byte c = raw[i];
            if (c == '+') {
                bo.write(' ');
            } else if (c == '%' && i + 2 < raw.length && hex(raw[i + 1]) >= 0 && hex(raw[i + 2]) >= 0) {
                bo.write(hex(raw[i + 1]) * 16 + hex(raw[i + 2]));
                i += 2;
            } else {
                bo.write(c);
            }
        }
        return new String(bo.toByteArray(), StandardCharsets.UTF_8);
    }

    private static int hex(byte c) {
        return Character.digit((char) c, 16);
    }
}
