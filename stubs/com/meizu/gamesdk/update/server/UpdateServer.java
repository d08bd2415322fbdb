// Stand-in: the plugin update server. A local HTTP server (the JDK's, on 127.0.0.1 with a free port) that answers
// the update check from the plugin file it is given and serves that file.
package com.meizu.gamesdk.update.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class UpdateServer {
    private final HttpServer server;
    private final File plugin;
    private final boolean forced;
    private final String message;

    /**
     * plugin: a plugin file (properties: package, versionCode, versionName, ...); forced: whether its update is
     * forced; message: the HTML message the check answers with.
     */
    public UpdateServer(File plugin, boolean forced, String message) throws IOException {
        this.plugin = plugin;
        this.forced = forced;
        this.message = message;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/check", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                check(exchange);
            }
        });
        server.createContext("/plugin", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                if (!UpdateServer.this.plugin.isFile()) {
                    answer(exchange, 404, new byte[0]);
                } else {
                    answer(exchange, 200, Files.readAllBytes(UpdateServer.this.plugin.toPath()));
                }
            }
        });
        server.start();
    }

    /** The address of the update check (what the setting gamesdk.update.url is set to). */
    public String checkUrl() {
        return base() + "/check";
    }

    public void stop() {
        server.stop(0);
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** 500 when the plugin file is unreadable, 404 when another plugin is asked for, else whether it is newer. */
    private void check(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw != null ? raw.split("&") : new String[0]) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(plugin)) {
            properties.load(in);
        } catch (IOException e) {
            answer(exchange, 500, new byte[0]);
            return;
        }
        if (!properties.getProperty("package", "").equals(query.get("package"))) {
            answer(exchange, 404, new byte[0]);
            return;
        }
        boolean newer = compare(properties.getProperty("versionName", ""), query.get("version")) > 0;
        try {
            JSONObject json = new JSONObject();
            json.put("update", newer);
            json.put("forced", newer && forced);
            if (newer) {
                json.put("url", base() + "/plugin");
                json.put("message", message);
            }
            answer(exchange, 200, json.toString().getBytes("UTF-8"));
        } catch (Exception e) {
            answer(exchange, 500, new byte[0]);
        }
    }

    /** Compares dotted versions part by part, numerically. */
    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b != null ? b.split("\\.") : new String[0];
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].trim()) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].trim()) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static void answer(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length > 0 ? body.length : -1);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
