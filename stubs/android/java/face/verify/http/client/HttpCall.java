package face.verify.http.client;

import com.google.gson.JsonParseException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Stand-in for the face SDK's HTTP call (which can't be had): one OkHttp call
 * whose JSON answer is read by Gson into the callback's type.
 */
public class HttpCall {

    public enum ErrorType {
        /** No answer: the connection failed. */
        NETWORK,
        /** An answer with an HTTP status other than 2xx. */
        HTTP,
        /** An answer that is not the expected JSON. */
        PARSE
    }

    public interface Callback<T> {
        void onStart(HttpCall call);

        void onSuccess(HttpCall call, T response);

        void onFailed(HttpCall call, ErrorType errorType, int code, String msg, IOException e);

        void onFinish();
    }

    private final Call call;

    HttpCall(Call call) {
        this.call = call;
    }

    <T> void enqueue(final Class<T> type, final Callback<T> callback) {
        callback.onStart(this);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                callback.onFailed(HttpCall.this, ErrorType.NETWORK, -1, e.getMessage(), e);
                callback.onFinish();
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        callback.onFailed(HttpCall.this, ErrorType.HTTP, response.code(), response.message(), null);
                        return;
                    }
                    T answer;
                    try {
                        answer = HttpClient.GSON.fromJson(response.body().string(), type);
                    } catch (JsonParseException e) {
                        callback.onFailed(HttpCall.this, ErrorType.PARSE, response.code(), e.getMessage(), null);
                        return;
                    }
                    callback.onSuccess(HttpCall.this, answer);
                } catch (IOException e) {
                    callback.onFailed(HttpCall.this, ErrorType.NETWORK, response.code(), e.getMessage(), e);
                } finally {
                    response.close();
                    callback.onFinish();
                }
            }
        });
    }
}
