package h5.game.service;

import android.text.TextUtils;

import com.cyvaza.sdk.GsonUtil;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import app.network.ApiEndpoints;

/**
 * The game platform's client: a form POST, blocking (callers run it on their own thread). With
 * the server setting given (ApiEndpoints.baseUrl), a request goes there, keeping its path.
 */
public class HttpClient {

    public static <R, T> void post(String url, Map<String, Object> params, BaseResponseHandler<R, T> handler) {
        R result = null;
        ApiError error;
        try {
            if (!TextUtils.isEmpty(ApiEndpoints.baseUrl)) {
                url = ApiEndpoints.baseUrl + new URL(url).getFile();
            }
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (body.length() > 0) body.append('&');
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            error = new ApiError(connection.getResponseCode(), connection.getResponseMessage());
            if (error.getCode() / 100 == 2) {
                result = GsonUtil.fromJsonType(app.network.HttpClient.read(connection.getInputStream()),
                        handler.responseType());
            }
        } catch (Exception e) {
            error = new ApiError(-1, e.getMessage());
        }
        handler.onResponse(error, result);
    }
}
