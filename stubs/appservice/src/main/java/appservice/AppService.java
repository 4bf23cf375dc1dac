// Stand-in for the remote AppService (not the real server): the HTTP frame that dispatches POST /AppService.svc/<Method> and serves pictures.
package appservice;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the remote AppService: answers POST /AppService.svc/&lt;Method&gt; for any host with the
 * Gson JSON of the app's entities, serves saved pictures at /upload/&lt;n&gt;.png and the pages its methods add.
 * Each class of this package named *Methods registers its methods in a static register(AppService).
 */
public class AppService {
    public interface Handler {
        Object handle(Map<String, String> form) throws Exception;
    }

    /** Told of each answered call, after its method has done its work. */
    public interface Listener {
        void answered(String method, Map<String, String> form, Object reply) throws Exception;
    }

    /** A {@link #fail} value that makes the method answer HTTP 500. */
    public static final int HTTP_500 = -500;
    private static final String PREFIX = "/AppService.svc/";
    private static AppService forTests;

    public final Store store;
    /** Method name to the Code it answers with instead of its work (or HTTP_500); for tests. */
    public final Map<String, Integer> fail = new ConcurrentHashMap<>();
    private final Map<String, Handler> handlers = new HashMap<>();
    public final List<Listener> listeners = new ArrayList<>();
    private final Gson gson = new Gson();
    private final HttpServer server;

    public AppService(int port) throws IOException {
        try (Reader r = new InputStreamReader(AppService.class.getResourceAsStream("/appservice.json"), UTF_8)) {
            store = new Store(gson.fromJson(r, Store.Settings.class));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PREFIX, this::call);
        server.createContext("/upload/", this::picture);
        try {
            for (String f : new File(AppService.class.getResource("").toURI()).list())
                if (f.endsWith("Methods.class"))
                    Class.forName("appservice." + f.substring(0, f.length() - 6))
                            .getMethod("register", AppService.class).invoke(null, this);
        } catch (Exception e) {
            throw new IOException(e);
        }
        server.start();
    }

    public void on(String method, Handler handler) {
        handlers.put(method, handler);
    }

    /** Serves the HTML pages under the path prefix: page maps a request's path to its page, or null (404). */
    public void pages(String prefix, Function<String, String> page) {
        server.createContext(prefix, ex -> {
            String html = page.apply(ex.getRequestURI().getPath());
            send(ex, html == null ? 404 : 200, "text/html; charset=utf-8", html == null ? new byte[0] : html.getBytes(UTF_8));
        });
    }

    public int port() {
        return server.getAddress().getPort();
    }

    private void call(HttpExchange ex) throws IOException {
        String method = ex.getRequestURI().getPath().substring(PREFIX.length());
        Handler h = handlers.get(method);
        Integer code = fail.get(method);
        int status = 200;
        String body;
        try {
            if (h == null) {
                status = 404;
                body = "no method " + method;
            } else if (code == null) {
                Map<String, String> form = form(new String(ex.getRequestBody().readAllBytes(), UTF_8));
                Object reply = h.handle(form);
                for (Listener l : listeners)
                    l.answered(method, form, reply);
                body = gson.toJson(reply);
            } else if (code == HTTP_500) {
                status = 500;
                body = "set to fail: " + method;
            } else {
                body = gson.toJson(Store.code(code));
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = String.valueOf(e);
        }
        send(ex, status, "application/json; charset=utf-8", body.getBytes(UTF_8));
    }

    /** Form fields by name, ignoring case (the app sends both MemberId and memberId). */
    static Map<String, String> form(String body) {
        Map<String, String> form = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0)
                form.put(URLDecoder.decode(pair.substring(0, i), UTF_8), URLDecoder.decode(pair.substring(i + 1), UTF_8));
        }
        return form;
    }

    private void picture(HttpExchange ex) throws IOException {
        byte[] b = store.picture(ex.getRequestURI().getPath());
        send(ex, b == null ? 404 : 200, "image/png", b == null ? new byte[0] : b);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    /** Starts the stand-in once on a free port and sends every http request of this JVM to it. */
    public static synchronized AppService startForTests() throws IOException {
        if (forTests == null) {
            forTests = new AppService(0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(forTests.port()));
            System.setProperty("http.nonProxyHosts", "");
        }
        return forTests;
    }

    public static void main(String[] args) throws IOException {
        AppService s = new AppService(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("AppService stand-in on 127.0.0.1:" + s.port());
    }
}
