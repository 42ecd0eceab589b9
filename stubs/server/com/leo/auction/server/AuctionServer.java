/*
 * Stand-in for the app's backend server, which can't be had: one small HTTP server on this
 * machine (the JDK's com.sun.net.httpserver) holding its data in memory, seeded from
 * stubs/server/seed.json. It answers the app's URLs with JSON in the shape the app's models read:
 * {"result":{"success":..,"message":..,"code":..},"data":..}. Each area registers its routes.
 */
package com.leo.auction.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class AuctionServer {

    /**
     * Answers one request: returns the JSON to send, a String for an HTML page or the bytes of a
     * stored file. A route ending in "/" answers every path below it.
     */
    public interface Handler {
        Object handle(Request request);
    }

    /** One request: its path, merged query/form/JSON parameters, and the session's user. */
    public static class Request {
        public final String method;
        public final String path;
        public final JSONObject params;
        public final String token;
        public final Map<String, String> setCookies = new HashMap<>();
        public byte[] file;

        Request(String method, String path, JSONObject params, String token) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.token = token;
        }

        public String param(String name) {
            return params.getString(name);
        }
    }

    /** Thrown by a handler to answer a failure envelope. */
    public static class Failure extends RuntimeException {
        final String code;

        public Failure(String message, String code) {
            super(message);
            this.code = code;
        }
    }

    public final String base;
    final JSONObject seed;
    final SecureRandom random = new SecureRandom();
    /** token -> userId of each live session. */
    final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, Handler> routes = new HashMap<>();
    private final HttpServer http;
    private final UserRoutes users;

    public AuctionServer(String base, String seedFile) throws IOException {
        this.base = base.endsWith("/") ? base : base + "/";
        this.seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8));
        URI uri = URI.create(this.base);
        http = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "auction-server");
            thread.setDaemon(true);
            return thread;
        }));
        users = new UserRoutes(this);
        users.register();
        new HomeRoutes(this).register();
        new CategoryRoutes(this).register();
        new NoticeRoutes(this).register();
        new MineRoutes(this).register();
        new ListsRoutes(this).register();
        new DetailsRoutes(this).register();
        new DailyRoutes(this).register();
        new SearchRoutes(this).register();
        new OrderRoutes(this).register();
        new WalletRoutes(this).register();
        new SellerRoutes(this).register();
        new PromoteRoutes(this).register();
        new ChatRoutes(this).register();
        new WebRoutes(this).register();
        new UploadRoutes(this).register();
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** The login code the server made for the phone (no SMS is sent). */
    public String loginCode(String phone) {
        return users.codes.get(phone);
    }

    /** Ends every session, as the real server does when tokens run out. */
    public void expireAll() {
        sessions.clear();
    }

    public JSONArray table(String name) {
        return seed.getJSONArray(name);
    }

    /** The stored object of an area (e.g. "mine": its addresses, fans, advices). */
    public JSONObject area(String name) {
        return seed.getJSONObject(name);
    }

    /** The user of the request's session; fails as the app expects when there is none. */
    public JSONObject user(Request request) {
        if (request.token == null || request.token.isEmpty()) {
            throw new Failure("请先登录", "401");
        }
        String userId = sessions.get(request.token);
        if (userId == null) {
            throw new Failure("登录密钥已失效，请重新登录", "5003");
        }
        return find(table("users"), "userId", userId);
    }

    public static JSONObject find(JSONArray rows, String key, Object value) {
        for (int i = 0; i < rows.size(); i++) {
            JSONObject row = rows.getJSONObject(i);
            if (String.valueOf(value).equals(row.getString(key))) {
                return row;
            }
        }
        return null;
    }

    public String newId() {
        return Long.toString(Math.abs(random.nextLong()), 36);
    }

    public static JSONObject ok(Object data) {
        JSONObject body = envelope(true, "成功", null);
        body.put("data", data);
        return body;
    }

    static JSONObject envelope(boolean success, String message, String code) {
        JSONObject result = new JSONObject();
        result.put("success", success);
        result.put("message", message);
        result.put("code", code);
        result.put("timestamp", System.currentTimeMillis());
        JSONObject body = new JSONObject();
        body.put("result", result);
        return body;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Handler handler = routes.get(path);
        // else the nearest route ending in "/" above the path (e.g. files/ for files/img/goods/a.jpg)
        for (String above = path; handler == null && above.lastIndexOf('/') > 0; ) {
            above = above.substring(0, above.lastIndexOf('/'));
            handler = routes.get(above + "/");
        }
        byte[] out;
        int status = 200;
        String type = "application/json; charset=utf-8";
        Request request = null;
        if (handler == null) {
            status = 404;
            out = JSON.toJSONString(envelope(false, "no such url: " + path, "404")).getBytes(StandardCharsets.UTF_8);
        } else {
            request = read(exchange, path);
            Object answer;
            try {
                answer = handler.handle(request);
            } catch (Failure failure) {
                answer = envelope(false, failure.getMessage(), failure.code);
            } catch (RuntimeException e) {
                status = 500;
                answer = envelope(false, String.valueOf(e), "500");
            }
            if (answer instanceof byte[]) {
                type = "application/octet-stream";
                out = (byte[]) answer;
            } else if (answer instanceof String) {
                type = "text/html; charset=utf-8";
                out = ((String) answer).getBytes(StandardCharsets.UTF_8);
            } else {
                out = JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
            }
            for (Map.Entry<String, String> cookie : request.setCookies.entrySet()) {
                exchange.getResponseHeaders().add("Set-Cookie", cookie.getKey() + "=" + cookie.getValue() + "; Path=/");
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (status == 200 && type.equals("application/octet-stream")) {
            // files answer byte ranges ("bytes=from-" or "bytes=from-to"), as downloaders ask
            exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
            java.util.regex.Matcher m = range == null ? null : java.util.regex.Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range);
            if (m != null && m.matches() && Integer.parseInt(m.group(1)) < out.length) {
                int from = Integer.parseInt(m.group(1));
                int to = m.group(2).isEmpty() ? out.length - 1 : Math.min(out.length - 1, Integer.parseInt(m.group(2)));
                exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + out.length);
                out = java.util.Arrays.copyOfRange(out, from, to + 1);
                status = 206;
            }
        }
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Request read(HttpExchange exchange, String path) throws IOException {
        JSONObject params = new JSONObject();
        addForm(params, exchange.getRequestURI().getRawQuery());
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        byte[] body = readAll(exchange.getRequestBody());
        byte[] file = null;
        if (contentType.startsWith("application/json") && body.length > 0) {
            params.putAll(JSON.parseObject(new String(body, StandardCharsets.UTF_8)));
        } else if (contentType.startsWith("multipart/form-data")) {
            file = Multipart.read(body, contentType, params);
        } else if (body.length > 0) {
            addForm(params, new String(body, StandardCharsets.UTF_8));
        }
        String token = exchange.getRequestHeaders().getFirst("X-Access-Token");
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        if (token == null && cookies != null) {
            for (String part : cookies.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("X-Access-Token")) {
                    token = kv[1];
                }
            }
        }
        Request request = new Request(exchange.getRequestMethod(), path, params, token);
        request.file = file;
        return request;
    }

    private static void addForm(JSONObject params, String form) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
