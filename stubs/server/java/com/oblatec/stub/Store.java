package com.oblatec.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the stub server, the stand-in for the app's backend.
 *
 * The stub server's shared state: users, their login tokens, SMS codes and uploaded files.
 * Each Api class keeps the rest of its own state. All of it lives in memory.
 */
public class Store {
    public final JsonObject seed;
    public final Map<String, User> usersById = new LinkedHashMap<>();
    public final Map<String, String> tokens = new LinkedHashMap<>();
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    public final Map<String, Upload> uploads = new LinkedHashMap<>();
    private long nextId = 100000;

    public static class User {
        public String userId;
        public String phone;
        public String nickName;
        public String imagUrl;
        public String personalSignature;
        public String wechatOpenid;
        public boolean realNameVerified;
        public String realName;
        public String idNo;
        public double balance;
    }

    public static class Upload {
        public String id;
        public String name;
        public byte[] bytes;
    }

    public Store(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : array("users")) {
            User u = StubServer.GSON.fromJson(e, User.class);
            usersById.put(u.userId, u);
        }
    }

    /** The seed's list under key, empty when the seed has none. */
    public JsonArray array(String key) {
        return seed.has(key) ? seed.getAsJsonArray(key) : new JsonArray();
    }

    public synchronized long nextId() {
        return ++nextId;
    }

    public User userByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : usersById.get(id);
    }

    public User userByPhone(String phone) {
        for (User u : usersById.values()) {
            if (phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    /** The user of that phone, made on first login. */
    public User userForPhone(String phone) {
        User u = userByPhone(phone);
        if (u == null) {
            u = new User();
            u.userId = String.valueOf(nextId());
            u.phone = phone;
            u.nickName = "用户" + phone.substring(phone.length() - 4);
            u.imagUrl = "";
            u.personalSignature = u.nickName;
            usersById.put(u.userId, u);
        }
        return u;
    }

    public String newToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.userId);
        return token;
    }

    /** One page of list: page counts from 1. */
    public static <T> List<T> page(List<T> list, long page, long size) {
        int from = (int) Math.max(0, (page - 1) * size);
        int to = (int) Math.min(list.size(), from + size);
        return from >= to ? new ArrayList<>() : new ArrayList<>(list.subList(from, to));
    }
}
