package up.http.async.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ext.http.core.api.HttpHeader;
import ext.http.core.api.message.NamedHeader;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the asynchronous HTTP client (not served here): each request runs over
 * HttpURLConnection on a worker thread and its handler is called on the main looper. Request
 * parameters are not used, as none are passed.
 */
public class AsyncHttpClient {

    public HttpTaskHandle get(Context context, String url, ResponseHandler handler) {
        return request("GET", url, null, handler);
    }

    public HttpTaskHandle head(Context context, String url, HttpHeader[] headers, Object params, ResponseHandler handler) {
        return request("HEAD", url, headers, handler);
    }

    public HttpTaskHandle getWithHeaders(Context context, String url, HttpHeader[] headers, Object params, ResponseHandler handler) {
        return request("GET", url, headers, handler);
    }

    private HttpTaskHandle request(String method, String url, HttpHeader[] headers, ResponseHandler handler) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            int status = 0;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod(method);
                if (headers != null) {
                    for (HttpHeader header : headers) {
                        connection.setRequestProperty(header.getName(), header.getValue());
                    }
                }
                status = connection.getResponseCode();
                if (status >= 300) {
                    throw new IOException("HTTP " + status + " for " + url);
                }
                List<HttpHeader> answerHeaders = new ArrayList<>();
                for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
                    if (field.getKey() != null) {
                        for (String value : field.getValue()) {
                            answerHeaders.add(new NamedHeader(field.getKey(), value));
                        }
                    }
                }
                byte[] body;
                try (InputStream in = connection.getInputStream()) {
                    body = in.readAllBytes();
                }
                connection.disconnect();
                HttpHeader[] answer = answerHeaders.toArray(new HttpHeader[0]);
                int code = status;
                mainHandler.post(() -> handler.onSuccess(code, answer, body));
            } catch (Exception e) {
                int code = status;
                mainHandler.post(() -> handler.onFailure(code, e));
            }
        }).start();
        return new HttpTaskHandle();
    }
}
