package com.oblatec.stub;

import com.google.gson.JsonObject;
import com.oblatec.stub.StubServer.Call;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for WeChat's sign-in web API (api.weixin.qq.com, which can't be reached here), at the
 * app's server address and in WeChat's own answer format ({errcode, errmsg} on failure):
 * sns/oauth2/access_token exchanges a login code (each code once; an unknown code is a new WeChat
 * account) for an access token and the openid; sns/userinfo answers that openid's nickname and head
 * image.
 */
public class WeChatApi {
    private final StubServer server;
    /** The codes already exchanged. */
    public final Map<String, String> usedCodes = new LinkedHashMap<>();
    /** access_token -> openid. */
    public final Map<String, String> accessTokens = new LinkedHashMap<>();
    /** The WeChat accounts by openid. */
    public final Map<String, JsonObject> accounts = new LinkedHashMap<>();

    public WeChatApi(StubServer server) {
        this.server = server;
    }

    public void register() {
        server.raw("sns/oauth2/access_token", this::accessToken);
        server.raw("sns/userinfo", this::userInfo);
    }

    private Object accessToken(Call call) throws Exception {
        JsonObject answer;
        synchronized (server.store) {
            String appid = call.param("appid");
            String code = call.param("code");
            if (appid == null || appid.isEmpty()) {
                answer = error(41002, "appid missing");
            } else if (code == null || code.isEmpty()) {
                answer = error(41008, "missing code");
            } else if (usedCodes.containsKey(code)) {
                answer = error(40163, "code been used");
            } else {
                String openid = "oWx" + server.store.nextId();
                JsonObject account = new JsonObject();
                account.addProperty("openid", openid);
                account.addProperty("nickname", "微信用户" + openid.substring(3));
                account.addProperty("sex", 0);
                account.addProperty("headimgurl", "");
                accounts.put(openid, account);
                usedCodes.put(code, openid);
                String token = UUID.randomUUID().toString().replace("-", "");
                accessTokens.put(token, openid);
                answer = new JsonObject();
                answer.addProperty("access_token", token);
                answer.addProperty("expires_in", 7200);
                answer.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
                answer.addProperty("openid", openid);
                answer.addProperty("scope", "snsapi_userinfo");
            }
        }
        return send(call, answer);
    }

    private Object userInfo(Call call) throws Exception {
        JsonObject answer;
        synchronized (server.store) {
            String openid = accessTokens.get(call.param("access_token"));
            if (openid == null || !openid.equals(call.param("openid"))) {
                answer = error(40001, "invalid credential, access_token is invalid or not latest");
            } else {
                answer = accounts.get(openid);
            }
        }
        return send(call, answer);
    }

    private static JsonObject error(int code, String msg) {
        JsonObject e = new JsonObject();
        e.addProperty("errcode", code);
        e.addProperty("errmsg", msg);
        return e;
    }

    private static Object send(Call call, JsonObject answer) throws Exception {
        StubServer.send(call.exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        return null;
    }
}
