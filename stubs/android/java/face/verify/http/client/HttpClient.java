package face.verify.http.client;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Stand-in for the face SDK's HTTP client (which can't be had): hands each
 * request on to OkHttp, with JSON bodies and answers through Gson. A path that is not a full
 * address is resolved against the config's base address.
 */
public class HttpClient {
    static final Gson GSON = new Gson();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private final HttpConfig config = new HttpConfig();
    private OkHttpClient client;

    public HttpConfig config() {
        return config;
    }

    public <T> HttpCall get(String path, Class<T> type, HttpCall.Callback<T> callback) {
        return send(new Request.Builder().url(resolve(path)).get().build(), type, callback);
    }

    public <T> HttpCall post(String path, Object body, Class<T> type, HttpCall.Callback<T> callback) {
        RequestBody requestBody = RequestBody.create(JSON, GSON.toJson(body));
        return send(new Request.Builder().url(resolve(path)).post(requestBody).build(), type, callback);
    }

    private synchronized <T> HttpCall send(Request request, Class<T> type, HttpCall.Callback<T> callback) {
        if (client == null) {
            client = config.build();
        }
        HttpCall call = new HttpCall(client.newCall(request));
        call.enqueue(type, callback);
        return call;
    }

    private String resolve(String path) {
        return path.startsWith("http://") || path.startsWith("https://") ? path : config.baseUrl + path;
    }
}
