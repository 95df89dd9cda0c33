/*
 * Sends the app's HTTP requests through OkHttp and reports each result to a callback. callNet
 * builds a GET when the body is null and a JSON POST otherwise, both with the "token" header. get
 * and post both call callNet, and upload sends one image as a multipart form. Replies arrive
 * asynchronously. A reply counts as success only when the HTTP status is 200 and the parsed
 * BaseResponse code is 200 or 0. For some URLs the body text is rewritten before it reaches the
 * caller. The shared instance lives in the static netClient field.
 */
package com.oblatec.app.net;

import android.content.Intent;
import android.util.Log;

import com.oblatec.app.activity.LoginActivity;
import com.oblatec.app.base.BaseActivity;
import com.oblatec.app.base.Constants;
import com.oblatec.app.base.TuningApp;
import com.oblatec.app.response.BaseResponse;

import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class NetClient {
    /**
     * Set by getNetClient on first use. Because it is public and static, any code can read or
     * replace it.
     */
    public static NetClient netClient;
    /**
     * Built once per instance in the constructor, with the same timeouts that initOkHttpClient
     * gives.
     */
    public final OkHttpClient client;

    public NetClient() {
        client = initOkHttpClient();
    }

    /**
     * Creates the instance on the first call and returns the same one on later calls, since no
     * code here clears the field.
     */
    public static NetClient getNetClient() {
        if (netClient == null) {
            netClient = new NetClient();
        }
        return netClient;
    }

    /**
     * Connect and read timeouts are each 60 * 1000 ms, which is 60 seconds. Any other timeout
     * keeps OkHttp's default.
     */
    private OkHttpClient initOkHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(60 * 1000, TimeUnit.MILLISECONDS).build();

    }

    /**
     * A null body gives a request without a body. Otherwise body goes out as JSON with
     * BaseActivity.JSON. Both branches pass TuningApp.token under "token".
     */
    public <T> void callNet(final String url, T body, final MyCallBack mCallback) {
        Log.e("request", url);
        Request request;
        if (body != null) {
            Log.e("request", new Gson().toJson(body));
            request = new Request.Builder().url(url).header("token", TuningApp.token).post(
                    RequestBody.create(BaseActivity.JSON, new Gson().toJson(body))).build();
        } else {
            request = new Request.Builder().url(url).header("token", TuningApp.token).get().build();
        }
        // A new client is built here for each request. enqueue runs the callback on an OkHttp
        // worker thread, so a caller that updates views must switch to the main thread itself.
        getNetClient().initOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mCallback.onFailure(Constants.NET_ERROR);
                Log.e("response", url + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Only status 200 counts. Any other code, including other 2xx codes, goes to the
                // NET_ERROR branch.
                if (response.code() == 200) {
                    String s;
                    try {
                        // string() reads the whole body and closes it, so this branch needs no
                        // explicit close.
                        s = response.body().string();
                    } catch (IOException e) {
                        mCallback.onFailure(Constants.NET_ERROR);
                        return;
                    }
                    Log.i("response", s);
                    BaseResponse baseResponse = new Gson().fromJson(s, BaseResponse.class);
                    // The server marks success with either 200 or 0 in the body's code field.
                    if (baseResponse.getCode() == 200 || baseResponse.getCode() == 0) {
                        if (url.contains("userAddress/areaData")) {
                            // This unwraps arrays that arrive as quoted strings. For example,
                            // "data":"[{\"a\":1}]" loses its backslashes, then "[ becomes [ and ]"
                            // becomes ], which gives "data":[{"a":1}].
                            mCallback.onResponse(s.replace("\\", "").replace("\"[", "[")
                                    .replace("]\"", "]"));
                        } else if (url.contains("logistics/getOrderTraces")) {
                            // This also unwraps quoted objects. For example,
                            // "data":"{\"k\":\"v\"}"} first becomes "data":"{"k":"v"}"}. Then "{
                            // becomes {, giving "data":{"k":"v"}"}. Then "}"} becomes "}}, giving
                            // "data":{"k":"v"}}.
                            s = s.replace("\\", "").replace("\"[", "[").replace("]\"", "]")
                                    .replace("\"{", "{").replace("\"}\"}", "\"}}");
                            mCallback.onResponse(s);
                        } else {
                            mCallback.onResponse(s);
                        }
                    } else {
                        // The caller gets the server's own msg text instead of NET_ERROR.
                        mCallback.onFailure(baseResponse.getMsg());
                    }
                } else {
                    // The body is not read on this path, so closing the response here releases it.
                    response.close();
                    mCallback.onFailure(Constants.NET_ERROR);
                }
            }
        });
    }


    public void get(String url, MyCallBack mCallback) {
        // A null body makes callNet build a GET request.
        callNet(url, null, mCallback);
    }

    /**
     * A null t also reaches callNet as a null body, so it goes out as a GET, not a POST.
     */
    public <T> void post(String url, T t, MyCallBack mCallback) {
        callNet(url, t, mCallback);
    }


    /**
     * 上传图片，成功时回调 onUpLoad 并带回 position
     */
    public void upload(String url, final String imagePath, final int position, final UpLoadCallBack mCallback) {
        File file = new File(imagePath);
        // The file is always labelled image/png, whatever the actual format at imagePath.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        // The form field is named "file", and the full imagePath is sent as the part's file name.
        builder.addFormDataPart("file", imagePath, fileBody);
        MultipartBody multipartBody = builder.build();

        // Unlike callNet, this request carries no "token" header.
        Request request = new Request.Builder().url(url).post(multipartBody).build();

        getNetClient().initOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mCallback.onFailure(Constants.NET_ERROR);
                Log.e("net", url + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.code() == 200) {
                    String s;
                    try {
                        s = response.body().string();
                    } catch (IOException e) {
                        mCallback.onFailure(Constants.NET_ERROR);
                        return;
                    }
                    BaseResponse baseResponse = new Gson().fromJson(s, BaseResponse.class);
                    if (baseResponse.getCode() == 200 || baseResponse.getCode() == 0) {
                        // This applies the same array unwrapping as callNet. position is returned
                        // unchanged so the caller can match the reply to the image it sent.
                        mCallback.onUpLoad(s.replace("\\", "").replace("\"[", "[").replace("]\"", "]"), position);
                    } else {
                        mCallback.onFailure(baseResponse.getMsg());
                        // If the failure message mentions "token", the login screen opens after
                        // onFailure has already been called.
                        if (baseResponse.getMsg().contains("token")) {
                            Intent intent = new Intent();
                            intent.setClass(TuningApp.instance(), LoginActivity.class);
                            // The activity is started from the application object, not from an
                            // Activity, so Android requires FLAG_ACTIVITY_NEW_TASK.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            TuningApp.instance().startActivity(intent);
                        }
                    }
                } else {
                    response.close();
                    mCallback.onFailure(Constants.NET_ERROR);
                }
            }
        });
    }
}
