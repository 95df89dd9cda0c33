package com.oblatec.app.net;

import android.content.Intent;
import android.util.Log;

import com.oblatec.app.activity.LoginActivity;
import com.oblatec.app.base.BaseActivity;
import com.oblatec.app.base.Constants;
import com.oblatec.app.base.TuningApp;
import com.oblatec.app.response.BaseResponse;

import d.h.b.Gson;

import f.Call;
import f.Callback;
import f.MediaType;
import f.MultipartBody;
import f.OkHttpClient;
import f.Request;
import f.RequestBody;
import f.Response;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * Shared client for the app's JSON calls and image uploads. Results reach the caller only through
 * MyCallBack or UpLoadCallBack.
 */
public class NetClient {
    public static NetClient netClient;
    public final OkHttpClient client;

    public NetClient() {
        client = initOkHttpClient();
    }

    /**
     * The instance is created on the first call and reused afterwards.
     */
    public static NetClient getNetClient() {
        if (netClient == null) {
            netClient = new NetClient();
        }
        return netClient;
    }

    private OkHttpClient initOkHttpClient() {
        // Both builder calls take 60 * 1000 = 60 000 ms, which is one minute each.
        return new OkHttpClient.Builder()
                .b(60 * 1000, TimeUnit.MILLISECONDS)
                .a(60 * 1000, TimeUnit.MILLISECONDS).a();

    }

    /**
     * A null tClass gives a request without a body. Otherwise tClass goes out as JSON with
     * BaseActivity.JSON. Both branches pass TuningApp.token under "token".
     */
    public <T> void callNet(final String url, T tClass, final MyCallBack mCallback) {
        Log.e("request", url);
        Request request;
        if (tClass != null) {
            Log.e("request", new Gson().a(tClass));
            request = new Request.Builder().b(url).b("token", TuningApp.token).a(
                    RequestBody.a(BaseActivity.JSON, new Gson().a(tClass))).a();
        } else {
            request = new Request.Builder().b(url).b("token", TuningApp.token).b().a();
        }
        getNetClient().initOkHttpClient().a(request).a(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mCallback.onFailure(Constants.NET_ERROR);
                Log.e("response", url + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Anything other than 200 here, or an IOException, reports Constants.NET_ERROR
                // rather than a server message.
                if (response.g() == 200) {
                    String s = response.c().j();
                    Log.i("response", s);
                    BaseResponse baseResponse = new Gson().a(s, BaseResponse.class);
                    // The server reports success with code 200 or 0. Any other code passes its msg
                    // to onFailure.
                    if (baseResponse.getCode() == 200 || baseResponse.getCode() == 0) {
                        if (url.contains("userAddress/areaData")) {
                            // This turns arrays sent as strings into real arrays. For example,
                            // "data":"[{\"id\":1}]" becomes "data":[{"id":1}].
                            mCallback.onResponse(s.replace("\\", "").replace("\"[", "[")
                                    .replace("]\"", "]"));
                        } else if (url.contains("logistics/getOrderTraces")) {
                            // Objects are unquoted as well as arrays. For example,
                            // "data":"{\"a\":\"b\"}"} becomes "data":{"a":"b"}}.
                            s = s.replace("\\", "").replace("\"[", "[").replace("]\"", "]")
                                    .replace("\"{", "{").replace("\"}\"}", "\"}}");
                            mCallback.onResponse(s);
                        } else {
                            mCallback.onResponse(s);
                        }
                    } else {
                        mCallback.onFailure(baseResponse.getMsg());
                    }
                } else {
                    mCallback.onFailure(Constants.NET_ERROR);
                }
            }
        });
    }


    /**
     * get and post differ only in whether a body object is passed to callNet.
     */
    public void get(String url, MyCallBack mCallback) {
        callNet(url, null, mCallback);
    }

    public <T> void post(String url, T t, MyCallBack mCallback) {
        callNet(url, t, mCallback);
    }


    /**
     * 上传图片，成功时回调 onUpLoad 并带回 position
     */
    public void upload(String url, final String imagePath, final int position, final UpLoadCallBack mCallback) {
        // The part is always labelled image/png and named with the full imagePath, whatever the
        // file's real format.
        File file = new File(imagePath);
        RequestBody fileBody = RequestBody.a(MediaType.b("image/png"), file);

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.a(MultipartBody.f_4);

        builder.a("file", imagePath, fileBody);
        MultipartBody multipartBody = builder.a();

        // Unlike callNet, this request carries no token.
        Request request = new Request.Builder().b(url).a(multipartBody).a();

        getNetClient().initOkHttpClient().a(request).a(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mCallback.onFailure(Constants.NET_ERROR);
                Log.e("net", url + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.g() == 200) {
                    String s = response.c().j();
                    BaseResponse baseResponse = new Gson().a(s, BaseResponse.class);
                    if (baseResponse.getCode() == 200 || baseResponse.getCode() == 0) {
                        // position comes back unchanged so the caller can match the result to its
                        // slot. The body gets the same array unquoting as areaData.
                        mCallback.onUpLoad(s.replace("\\", "").replace("\"[", "[").replace("]\"", "]"), position);
                    } else {
                        mCallback.onFailure(baseResponse.getMsg());
                        // A message containing "token" opens LoginActivity after onFailure has
                        // run. NEW_TASK is set because the start goes through TuningApp.instance()
                        // rather than an Activity.
                        if (baseResponse.getMsg().contains("token")) {
                            Intent intent = new Intent();
                            intent.setClass(TuningApp.instance(), LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            TuningApp.instance().startActivity(intent);
                        }
                    }
                } else {
                    mCallback.onFailure(Constants.NET_ERROR);
                }
            }
        });
    }
}
