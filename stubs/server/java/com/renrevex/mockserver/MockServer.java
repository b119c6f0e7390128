// Part of the stand-in for the app's backend HTTP API (mall-api), which can't be had here: the HTTP server.
package com.renrevex.mockserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MockServer {
    private static final String PREFIX = "/mall-api/";
    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();

    private MockServer(HttpServer http) {
        this.http = http;
        this.store = new Store(baseUrl());
        StartRoutes.register(this);
        LoginRoutes.register(this);
        HomeRoutes.register(this);
        CartRoutes.register(this);
        PayRoutes.register(this);
        OrderRoutes.register(this);
        PersonRoutes.register(this);
        ClassifyRoutes.register(this);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "mock-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext(PREFIX, this::exchange);
    }

    public static MockServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        MockServer server = new MockServer(http);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        String host = http.getAddress().getAddress().getHostAddress();
        return "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + port() + PREFIX;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public synchronized void reset() {
        store.reset();
    }

    public Store store() {
        return store;
    }

    /**
     * Returns the handler the path had, so that a test can put it back.
     */
    public Handler route(String path, Handler handler) {
        return routes.put(path, handler);
    }

    private void exchange(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath().substring(PREFIX.length());
            if (path.startsWith("img/") && path.endsWith(".png")) {
                System.out.println(ex.getRequestMethod() + " " + path);
                send(ex, 200, "image/png", png(path.substring(4, path.length() - 4)));
                return;
            }
            String json;
            int status = 200;
            try {
                String body;
                try (InputStream in = ex.getRequestBody()) {
                    body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                Request req = new Request(store, ex.getRequestURI().getRawQuery(), body);
                System.out.println(ex.getRequestMethod() + " " + path + " " + req);
                json = dispatch(path, req);
            } catch (Exception e) {
                // a handler that fails (not an ApiException) is a server error, answered as a real server does
                status = 500;
                json = envelope("500", e.getMessage() != null ? e.getMessage() : e.toString(), null);
            }
            send(ex, status, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    private String dispatch(String path, Request req) {
        Handler handler = routes.get(path);
        if (handler == null) {
            return envelope("404", "no such endpoint: " + path, null);
        }
        synchronized (store) {
            try {
                return envelope("0", "success", handler.handle(req));
            } catch (ApiException e) {
                return envelope(e.code(), e.getMessage(), e.data());
            }
        }
    }

    private static String envelope(String code, String msg, Object data) {
        JSONObject env = new JSONObject(true);
        env.put("errorCode", code);
        env.put("errorMsg", msg == null ? "" : msg);
        if (data != null) {
            env.put("data", data);
        }
        return JSON.toJSONString(env);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] png(String name) throws IOException {
        int size = 64;
        float hue = Math.floorMod(name.hashCode(), 360) / 360f;
        int[] pixels = new int[size * size];
        Arrays.fill(pixels, Color.HSBtoRGB(hue, 0.55f, 0.85f));
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        img.setRGB(0, 0, size, size, pixels, 0, size);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        MockServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("server stand-in at " + server.baseUrl());
        Thread.currentThread().join();
    }
}
