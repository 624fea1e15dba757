/*
 * Stand-in for the app's server (not available): answers the app's NetApi calls over HTTP on a
 * loopback port, from in-memory state seeded by mentor-seed.json. Every reply is the envelope
 * {"code", "msg", "data"}; code 0 is success (BaseNet unwraps it). Calls that need a login check
 * the "token" header against the token that log-in returned.
 * Run alone: mvn -q test-compile exec:java -Dexec.classpathScope=test
 *   -Dexec.mainClass=cn.bridevex.mentor.server.MentorServer [-Dmentor.port=PORT]
 */
package cn.bridevex.mentor.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

public class MentorServer {

    static final Logger LOG = Logger.getLogger("mentor-server");

    public static final int OK = 0;
    public static final int BAD_REQUEST = 1001;
    public static final int NOT_LOGGED_IN = 1002;
    public static final int NOT_FOUND = 1004;
    public static final int UPDATE_NEEDED = 1005;

    /** A call's answer when it can't be done: the code and message go back in the envelope. */
    public static class ApiError extends RuntimeException {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its query and form parameters, and the account its token belongs to. */
    public static class Call {
        final Map<String, String> params;
        final JsonObject account;

        Call(Map<String, String> params, JsonObject account) {
            this.params = params;
            this.account = account;
        }

        public String param(String name) {
            String value = params.get(name);
            if (value == null) {
                throw new ApiError(BAD_REQUEST, "缺少参数 " + name);
            }
            return value;
        }

        public String param(String name, String fallback) {
            String value = params.get(name);
            return value == null ? fallback : value;
        }

        public int intParam(String name) {
            try {
                return Integer.parseInt(param(name));
            } catch (NumberFormatException e) {
                throw new ApiError(BAD_REQUEST, "参数错误 " + name);
            }
        }

        public long longParam(String name) {
            try {
                return Long.parseLong(param(name));
            } catch (NumberFormatException e) {
                throw new ApiError(BAD_REQUEST, "参数错误 " + name);
            }
        }
    }

    public interface Handler {
        Object handle(Call call);
    }

    private static final class Route {
        final boolean needsLogin;
        final Handler handler;

        Route(boolean needsLogin, Handler handler) {
            this.needsLogin = needsLogin;
            this.handler = handler;
        }
    }

    final Gson gson = new GsonBuilder().serializeNulls().create();
    final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;
    private final CompanyRoutes companies;
    final StudentRoutes students;
    private volatile boolean updateRequired;

    private MentorServer(int port) throws IOException {
        store = new Store(readSeed());
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
        new AccountRoutes(this).register();
        students = new StudentRoutes(this);
        students.register();
        companies = new CompanyRoutes(this);
        companies.register();
        new PositionRoutes(this, companies).register();
        TutoringRoutes tutoring = new TutoringRoutes(this, companies);
        new ProfileRoutes(this, companies, tutoring).register();
        tutoring.register();
    }

    public static MentorServer start(int port) throws IOException {
        MentorServer server = new MentorServer(port);
        server.http.start();
        LOG.info("mentor stand-in server at " + server.baseUrl());
        return server;
    }

    /** Runs the server alone on the port the setting "mentor.port" names (8080 by default). */
    public static void main(String[] args) throws IOException {
        start(Integer.getInteger("mentor.port", 8080));
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/rest/";
    }

    /** Where the COS stand-in uploads and the uploaded files are served. */
    public String cosUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/cos/";
    }

    /** Where the newer versions' APKs are downloaded. */
    public String downloadUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/download/";
    }

    /** The version the server offers from now on. */
    public void releaseVersion(String name, int code) {
        synchronized (store) {
            store.seed.getAsJsonObject("version").addProperty("versionName", name);
            store.seed.getAsJsonObject("version").addProperty("versionCode", code);
        }
    }

    /** While set, every call but the version check answers 1005 (update needed). */
    public void requireUpdate(boolean required) {
        updateRequired = required;
    }

    public void stop() {
        http.stop(0);
    }

    /** The box a verification mail or text message goes to: the last code sent to the address or number. */
    public String mailFor(String address) {
        return store.mails.get(address);
    }

    /** A copy of the server's record of an account, by its IM account name. */
    public JsonObject account(String imAccount) {
        synchronized (store) {
            for (JsonObject account : store.accounts.values()) {
                if (account.get("account").getAsString().equals(imAccount)) {
                    return account.deepCopy();
                }
            }
            return null;
        }
    }

    void open(String path, Handler handler) {
        routes.put(path, new Route(false, handler));
    }

    void loggedIn(String path, Handler handler) {
        routes.put(path, new Route(true, handler));
    }

    private static JsonObject readSeed() throws IOException {
        try (InputStream in = MentorServer.class.getResourceAsStream("/mentor-seed.json")) {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        // Any path under /download/ is answered with the text "APK " followed by that path, not
        // with the bytes of an installable APK file as a real download of a newer version would
        // give.
        if (exchange.getRequestURI().getPath().startsWith("/download/")) {
            byte[] apk = ("APK " + exchange.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
            return;
        }
        if (exchange.getRequestURI().getPath().startsWith("/cos/")) {
            companies.serveFile(exchange);
            return;
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        String path = exchange.getRequestURI().getPath().replaceFirst("^/rest/", "");
        try {
            Route route = routes.get(path);
            if (route == null) {
                throw new ApiError(NOT_FOUND, "没有这个接口 " + path);
            }
            if (updateRequired && !"verify/latest".equals(path)) {
                throw new ApiError(UPDATE_NEEDED, "请更新到最新版本");
            }
            Map<String, String> params = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
            JsonObject account;
            synchronized (store) {
                account = store.accountByToken(exchange.getRequestHeaders().getFirst("token"));
                if (route.needsLogin && account == null) {
                    throw new ApiError(NOT_LOGGED_IN, "请先登录");
                }
                envelope.put("data", route.handler.handle(new Call(params, account)));
            }
            envelope.put("code", OK);
            envelope.put("msg", "成功");
        } catch (ApiError e) {
            envelope.put("code", e.code);
            envelope.put("msg", e.getMessage());
            envelope.put("data", null);
        }
        byte[] body = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(key, value);
        }
    }
}
