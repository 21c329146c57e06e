// Stand-in for Fast Android Networking's AndroidNetworking (not served here): a real HTTP GET with
// HttpURLConnection on a background thread, answering a JSON object or an ANError on the main thread.
package com.androidnetworking;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AndroidNetworking {

    private AndroidNetworking() {
    }

    /**
     * The stand-in needs no set-up.
     */
    public static void initialize(Context context) {
    }

    public static GetRequestBuilder get(String url) {
        return new GetRequestBuilder(url);
    }

    public static final class GetRequestBuilder {
        private final String url;
        private final Map<String, String> headers = new LinkedHashMap<>();

        private GetRequestBuilder(String url) {
            this.url = url;
        }

        public GetRequestBuilder addHeaders(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public ANRequest build() {
            return new ANRequest(url, headers);
        }
    }

    public static final class ANRequest {
        private final String url;
        private final Map<String, String> headers;

        private ANRequest(String url, Map<String, String> headers) {
            this.url = url;
            this.headers = headers;
        }

        /**
         * onResponse with the body as a JSON object on a 2xx answer; otherwise onError, whose
         * error body is the answer's body, or the failure's message when there is no answer.
         */
        public void getAsJSONObject(JSONObjectRequestListener listener) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            // Each call starts a new thread, whereas the library queues requests on its shared
            // executor. No timeout is set here, so HttpURLConnection's default of none applies.
            new Thread(() -> {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        for (Map.Entry<String, String> header : headers.entrySet()) {
                            connection.setRequestProperty(header.getKey(), header.getValue());
                        }
                        int code = connection.getResponseCode();
                        boolean success = code >= 200 && code < 300;
                        String body = read(success ? connection.getInputStream() : connection.getErrorStream());
                        if (success) {
                            JSONObject response = new JSONObject(body);
                            mainHandler.post(() -> listener.onResponse(response));
                        } else {
                            // Only the body reaches the error and the HTTP status code is dropped,
                            // unlike the library's ANError, which also gives the code through
                            // getErrorCode.
                            mainHandler.post(() -> listener.onError(new ANError(body)));
                        }
                    } finally {
                        connection.disconnect();
                    }
                } catch (IOException | JSONException e) {
                    mainHandler.post(() -> listener.onError(new ANError(String.valueOf(e.getMessage()))));
                }
            }).start();
        }

        private static String read(InputStream in) throws IOException {
            if (in == null) {
                return "";
            }
            try (InputStream stream = in) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = stream.read(buffer)) != -1) {
                    bytes.write(buffer, 0, read);
                }
                return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            }
        }
    }
}
