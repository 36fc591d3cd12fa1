/*
 * Serves HTTP on the loopback address from the constructor until stop(), sending every request
 * through handle, which merges query and form-body parameters (body wins), records them with the
 * path in calls under a lock on that list, and answers by path, always with status 200. Saved data
 * is keyed by appKey, placeId, gameId and userId joined with bars, so a missing one enters the key
 * as null. Ad info reports an ad while adStock is above zero, and each ad event of log type 6
 * lowers it. Any other POST gets login code 0 only when deviceId is non-empty and refuseLogin is
 * false.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the game platform's login gate and the game backend (outside servers), on
 * loopback only. It keeps each player's saved game data, a stock of reward ads (an ad-event of
 * log type 6, a reward given, uses one up), the ad and game-status reports it got, and serves a
 * plain game page that loads one script, and the app's resource files with their config.
 * Any other POST is the login gate: it lets a device in
 * unless told to refuse.
 */
public class GameServer {

    private final HttpServer server;
    private final Gson gson = new Gson();
    /** Each player's saved game data, by app key, placement, game and user. */
    public final Map<String, String> savedData = new ConcurrentHashMap<>();
    /** Each call as its path and parameters, in order. */
    public final List<Map<String, String>> calls = new ArrayList<>();
    public volatile boolean refuseLogin;
    public volatile int adStock = 1;
    /** The version of the resource files its source config lists. */
    public volatile int sourceVersion = 1;

    public GameServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(read(exchange.getRequestBody())));
        Map<String, String> call = new LinkedHashMap<>(params);
        call.put("path", path);
        synchronized (calls) {
            calls.add(call);
        }
        String key = params.get("appKey") + "|" + params.get("placeId") + "|" + params.get("gameId") + "|" + params.get("userId");
        if (path.equals("/api/ad/info")) {
            JsonObject ad = new JsonObject();
            ad.addProperty("hasAdvert", adStock > 0 ? 1 : 0);
            ad.addProperty("eventReportJson", gson.toJson(params));
            reply(exchange, "application/json", envelope(ad.toString()));
        } else if (path.equals("/api/game/data")) {
            String data = savedData.get(key);
            JsonObject game = new JsonObject();
            game.addProperty("gameData", data);
            reply(exchange, "application/json", envelope(data == null ? "" : game.toString()));
        } else if (path.equals("/api/game/data/save")) {
            savedData.put(key, String.valueOf(params.get("gameData")));
            reply(exchange, "application/json", envelope(null));
        } else if (path.equals("/api/ad/event")) {
            if ("6".equals(params.get("logType"))) adStock--;
            reply(exchange, "application/json", envelope(null));
        } else if (path.equals("/api/game/status")) {
            reply(exchange, "application/json", envelope(null));
        } else if (path.equals("/api/source/config")) {
            JsonObject config = new JsonObject();
            config.addProperty("a", sourceVersion);
            JsonArray files = new JsonArray();
            files.add(url() + "/source/wifi_tips.txt");
            config.add("b", files);
            reply(exchange, "application/json", envelope(config.toString()));
        } else if (path.startsWith("/source/")) {
            reply(exchange, "text/plain", path.substring(8) + " version " + sourceVersion);
        } else if (path.matches("/game/[^/]+")) {
            reply(exchange, "text/html", "<!DOCTYPE html><html><head><title>" + path.substring(6)
                    + "</title><script src=\"" + path + "/main.js\"></script></head><body></body></html>");
        } else if (path.matches("/game/[^/]+/main\\.js")) {
            reply(exchange, "text/javascript", "var best = Number(localStorage.getItem('best') || 0);\n"
                    + "gameBridge.openGame(function () {});\n"
                    + "function endRound(score) {\n"
                    + "  if (score > best) { best = score; localStorage.setItem('best', String(best)); gameBridge.saveGameData(); }\n"
                    + "  gameBridge.submitScore(score, false, function (result) { console.log('rank ' + result.rank); });\n"
                    + "}\n");
        } else if (exchange.getRequestMethod().equals("POST")) {
            JsonObject login = new JsonObject();
            boolean known = params.get("deviceId") != null && !params.get("deviceId").isEmpty();
            login.addProperty("code", refuseLogin || !known ? 1 : 0);
            login.addProperty("msg", refuseLogin ? "该设备暂不能进入游戏" : known ? "ok" : "缺少设备号");
            reply(exchange, "application/json", login.toString());
        } else {
            reply(exchange, "text/plain", "");
        }
    }

    private String envelope(String data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", "0");
        reply.addProperty("desc", "ok");
        reply.addProperty("data", data);
        return reply.toString();
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new HashMap<>();
        if (form == null || form.isEmpty()) return params;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toString(StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
