package com.oblatec.stub;

import com.oblatec.stub.StubServer.ApiError;
import com.oblatec.stub.StubServer.Call;
import com.oblatec.stub.Store.Upload;
import com.oblatec.stub.Store.User;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * Sign-in, SMS codes (the SMS gateway stand-in writes each code to the server's log), uploads,
 * and the account screens' calls.
 */
public class AccountApi {
    private final StubServer server;
    private final Store store;
    private final Random random = new Random();

    public AccountApi(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    public void register() {
        server.open("smsSend/", call -> sendCode(call.tail));
        server.open("phone/send", call -> sendCode(call.required("phone")));
        server.open("login", this::login);
        server.user("phone/submitBinding", call -> {
            checkCode(call.required("phone"), call.required("code"));
            call.user.phone = call.required("phone");
            return null;
        });
        server.open("upload", this::upload);
        server.raw("files/", this::file);
    }

    private Object sendCode(String phone) {
        if (phone == null || !phone.matches("\\d{11}")) {
            throw new ApiError("请输入正确的手机号");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        store.smsCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return null;
    }

    private void checkCode(String phone, String code) {
        if (!code.equals(store.smsCodes.get(phone))) {
            throw new ApiError("验证码错误");
        }
        store.smsCodes.remove(phone);
    }

    private Object login(Call call) {
        String phone = call.required("phone");
        checkCode(phone, call.required("code"));
        User user = store.userForPhone(phone);
        if ("WECHAT_LOGIN".equals(call.param("loginType"))) {
            user.wechatOpenid = call.param("thirdPartyId");
            if (call.param("associated_name") != null) {
                user.nickName = call.param("associated_name");
                user.personalSignature = user.nickName;
            }
            if (call.param("associated_head_image") != null) {
                user.imagUrl = call.param("associated_head_image");
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", store.newToken(user));
        data.put("expire", 7 * 24 * 3600);
        data.put("userId", user.userId);
        data.put("imagUrl", user.imagUrl);
        data.put("personalSignature", user.personalSignature);
        return data;
    }

    /** Multipart "file": answers the stored file's id and the url it is served at. */
    private Object upload(Call call) {
        String type = call.exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) {
            throw new ApiError("file不能为空");
        }
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", ""))
                .getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = call.body;
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, boundary, headEnd);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            if (head.contains("name=\"file\"")) {
                Upload upload = new Upload();
                upload.id = String.valueOf(store.nextId());
                int fn = head.indexOf("filename=\"");
                upload.name = fn < 0 ? upload.id : head.substring(fn + 10, head.indexOf('"', fn + 10));
                int from = headEnd + 4;
                int to = next - 2;
                upload.bytes = java.util.Arrays.copyOfRange(body, from, Math.max(from, to));
                store.uploads.put(upload.id, upload);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("id", upload.id);
                data.put("url", call.base() + "files/" + upload.id);
                return data;
            }
            start = next;
        }
        throw new ApiError("file不能为空");
    }

    private Object file(Call call) throws Exception {
        Upload upload = store.uploads.get(call.tail);
        if (upload == null) {
            StubServer.send(call.exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            StubServer.send(call.exchange, 200, "application/octet-stream", upload.bytes);
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
