package com.oblatec.stub;

import com.oblatec.stub.StubServer.ApiError;
import com.oblatec.stub.StubServer.Call;
import com.oblatec.stub.Store.User;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the stub server, the stand-in for the app's backend.
 *
 * The stub server's real-name calls. A user's real-name state is Store.User.realNameVerified /
 * realName / idNo. realname/getFaceId opens a face check session for the caller (the face
 * service's faceId, order number, nonce and sign for the face SDK) when the ID number is a valid
 * one; realname/getResult closes the caller's session and answers not verified: no face comparison
 * can happen here (the face SDK's licence check refuses), so no one becomes verified; a user the
 * seed verifies stays so.
 */
public class RealNameApi {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private final StubServer server;
    private final Store store;
    private final SecureRandom random = new SecureRandom();
    /** The open face check session of each user id. */
    public final Map<String, Session> sessions = new LinkedHashMap<>();

    public static class Session {
        public String name;
        public String idNo;
        public String faceId;
        public String orderNo;
    }

    public RealNameApi(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    public void register() {
        server.user("realname/check", call -> call.user.realNameVerified);
        server.user("realname/getFaceId", this::getFaceId);
        server.user("realname/getResult", this::getResult);
        server.user("paymentAuthentication/getRealNameVerified", call -> {
            User user = store.usersById.get(call.required("appUserId"));
            if (user == null) {
                throw new ApiError("用户不存在");
            }
            return user.realNameVerified;
        });
    }

    private Object getFaceId(Call call) {
        String name = call.required("name");
        String idNo = call.required("idCard").toUpperCase();
        Map<String, Object> data = new LinkedHashMap<>();
        if (validIdNo(idNo)) {
            Session session = new Session();
            session.name = name;
            session.idNo = idNo;
            session.faceId = UUID.randomUUID().toString().replace("-", "");
            session.orderNo = "RN" + store.nextId();
            sessions.put(call.user.userId, session);
            Map<String, Object> faceIdInfo = new LinkedHashMap<>();
            faceIdInfo.put("faceId", session.faceId);
            faceIdInfo.put("orderNo", session.orderNo);
            data.put("faceIdInfo", faceIdInfo);
            String nonce = nonce();
            data.put("nonceStr", nonce);
            data.put("userId", call.user.userId);
            data.put("sign", sign(call.user.userId, nonce, session.orderNo, session.faceId));
        } else {
            data.put("faceIdInfo", null);
        }
        return data;
    }

    private Object getResult(Call call) {
        Session session = sessions.remove(call.user.userId);
        if (session == null) {
            throw new ApiError("请先完成人脸核身");
        }
        throw new ApiError("人脸比对未通过");
    }

    /** 15 digits, or 17 digits and the ISO 7064 MOD 11-2 check character. */
    static boolean validIdNo(String idNo) {
        if (idNo.matches("\\d{15}")) {
            return true;
        }
        if (!idNo.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNo.charAt(i) - '0') * WEIGHTS[i];
        }
        return "10X98765432".charAt(sum % 11) == idNo.charAt(17);
    }

    private String nonce() {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            s.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return s.toString();
    }

    /** SHA-1 of the values sorted and joined, in hex, as the face service signs. */
    private static String sign(String... values) {
        String[] sorted = values.clone();
        Arrays.sort(sorted);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(String.join("", sorted).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
