package speedtest;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

/**
 * Stand-in for the speed test server (the app's own server is not available): answers /ping,
 * streams /download?size=N bytes and reads a POSTed /upload body, answering with the byte count.
 * A rate (KB/s, 0 for none) paces both directions like a slower link. The app finds it through the
 * system property speedtest.url (http://localhost:port).
 */
public class SpeedTestServer {

    private static volatile long bytesPerSecond;

    public static HttpServer start(int port, long kilobytesPerSecond) throws IOException {
        bytesPerSecond = kilobytesPerSecond * 1024;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/ping", exchange -> reply(exchange, new byte[0]));
        server.createContext("/download", SpeedTestServer::download);
        server.createContext("/upload", SpeedTestServer::upload);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "speed-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        return server;
    }

    private static void download(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        long size = query != null && query.startsWith("size=") ? Long.parseLong(query.substring(5)) : 1 << 20;
        exchange.sendResponseHeaders(200, size);
        byte[] chunk = new byte[64 * 1024];
        long start = System.nanoTime();
        try (OutputStream out = exchange.getResponseBody()) {
            for (long left = size; left > 0; left -= chunk.length) {
                out.write(chunk, 0, (int) Math.min(chunk.length, left));
                pace(size - left, start);
            }
        } catch (IOException e) {
            // The client stopped reading (its time limit).
        }
    }

    private static void upload(HttpExchange exchange) throws IOException {
        long count = 0;
        byte[] chunk = new byte[64 * 1024];
        long start = System.nanoTime();
        try (InputStream in = exchange.getRequestBody()) {
            for (int n; (n = in.read(chunk)) != -1; pace(count, start)) count += n;
        }
        reply(exchange, Long.toString(count).getBytes());
    }

    /** Waits until the bytes moved since start are no more than the rate allows. */
    private static void pace(long moved, long start) {
        long due = bytesPerSecond <= 0 ? 0 : moved * 1000 / bytesPerSecond - (System.nanoTime() - start) / 1000000;
        if (due > 0) {
            try {
                Thread.sleep(due);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static void reply(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
