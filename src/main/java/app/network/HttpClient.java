/*
 * Sends form-encoded requests on a cached thread pool and posts the parsed outcome back to the
 * main thread, with one callback per request. toBean decides between an envelope and a raw body,
 * and any exception along the way becomes code "-1".
 */
package app.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bx.xmsdk.bean.ResponsBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import shared.game.service.ResponseUtil;

/**
 * The app's client for its backend: form-encoded GET and POST, sent off the main thread. A reply
 * envelope {@code {code, desc, data}} becomes a ResponsBean ({@code data} as text, a JSON value
 * as its JSON), any other body is handed on as {@code responsStr}; the callback runs on the main
 * thread. A transport error or an HTTP error status calls {@code onFailure}.
 */
public class HttpClient {

  /**
   * A cached pool uses a thread per concurrent request, reuses threads once idle, and has no upper
   * bound.
   */
  private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

  public static void get(String url, Map<String, Object> params, ResponseCallback callback) {
    send("GET", url, params, callback);
  }

  public static void post(String url, Map<String, Object> params, ResponseCallback callback) {
    send("POST", url, params, callback);
  }

  /**
   * Always a GET; the path is appended to the base as it is.
   */
  public static void request(String baseUrl, String path, Map<String, Object> params, ResponseCallback callback) {
    send("GET", baseUrl + path, params, callback);
  }

  private static void send(final String method, final String url, final Map<String, Object> params,
      final ResponseCallback callback) {
    // Callbacks go through a main-looper handler, so callers may touch views in them.
    final Handler main = new Handler(Looper.getMainLooper());
    EXECUTOR.execute(new Runnable() {
      @Override public void run() {
        String code;
        String message;
        try {
          String query = encode(params);
          boolean get = "GET".equals(method);
          HttpURLConnection connection = (HttpURLConnection) new URL(
              get && !query.isEmpty() ? url + (url.contains("?") ? "&" : "?") + query : url).openConnection();
          connection.setRequestMethod(method);
          connection.setConnectTimeout(10000);
          connection.setReadTimeout(10000);
          if (!TextUtils.isEmpty(ApiEndpoints.getUserAgent())) {
            connection.setRequestProperty("User-Agent", ApiEndpoints.getUserAgent());
          }
          if (!get) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
              out.write(query.getBytes("UTF-8"));
            }
          }
          // Any status from 200 to 299 counts as success and its body is parsed; other statuses
          // skip the body.
          int status = connection.getResponseCode();
          if (status / 100 == 2) {
            final ResponsBean bean = toBean(read(connection.getInputStream()));
            main.post(new Runnable() {
              @Override public void run() {
                callback.onResponse(bean);
              }
            });
            return;
          }
          // A non-2xx reply reports the status as text, such as "404", along with the server's
          // reason phrase.
          code = String.valueOf(status);
          message = connection.getResponseMessage();
        } catch (Exception e) {
          code = "-1";
          // An exception without a message reports the text "null".
          message = String.valueOf(e.getMessage());
        }
        // Copied into final locals so the anonymous Runnable can capture them.
        final String failureCode = code;
        final String failureMessage = message;
        main.post(new Runnable() {
          @Override public void run() {
            callback.onFailure(failureCode, failureMessage);
          }
        });
      }
    });
  }

  /**
   * Null params give an empty string, and a null value encodes as "key=". URLEncoder turns spaces
   * into "+", and pairs follow the map's iteration order.
   */
  private static String encode(Map<String, Object> params) throws Exception {
    StringBuilder query = new StringBuilder();
    if (params != null) {
      for (Map.Entry<String, Object> entry : params.entrySet()) {
        if (query.length() > 0) query.append('&');
        query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
            .append(URLEncoder.encode(entry.getValue() == null ? "" : String.valueOf(entry.getValue()), "UTF-8"));
      }
    }
    return query.toString();
  }

  /** The whole body of a stream as UTF-8 text; the stream is closed. */
  public static String read(InputStream in) throws Exception {
    try (InputStream stream = in) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[8192];
      // Copies 8 KiB at a time until read reports the end of the stream.
      for (int n; (n = stream.read(buffer)) > 0; ) out.write(buffer, 0, n);
      return out.toString("UTF-8");
    }
  }

  static ResponsBean toBean(String body) {
    ResponsBean bean = new ResponsBean();
    JsonElement json;
    try {
      json = JsonParser.parseString(body);
    } catch (Exception e) {
      json = null;
    }
    // Anything that is not a JSON object with a "code" member, such as plain text or "[1,2]", is
    // handed on raw in responsStr.
    if (json == null || !json.isJsonObject() || !((JsonObject) json).has("code")) {
      bean.responsStr = body;
      return bean;
    }
    JsonObject object = (JsonObject) json;
    // In the envelope case responsStr stays unset, and each member is converted by
    // ResponseUtil.toStr.
    bean.code = ResponseUtil.toStr(object.get("code"), null);
    bean.desc = ResponseUtil.toStr(object.get("desc"), null);
    bean.data = ResponseUtil.toStr(object.get("data"), null);
    return bean;
  }
}
