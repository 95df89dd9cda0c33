package com.oblatec.stub;

import com.oblatec.stub.StubServer.ApiError;
import com.oblatec.stub.StubServer.Reply;
import com.oblatec.stub.StubServer.Call;
import com.oblatec.stub.Store.Upload;
import com.oblatec.stub.Store.User;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Random;

/**
 * Part of the stub server, the stand-in for the app's backend.
 *
 * Sign-in, SMS codes (the SMS gateway stand-in writes each code to the server's log), uploads,
 * and the account screens' calls: push token, bank cards, the withdrawal agreement (a plain e-sign
 * stand-in: getSignUrl signs it and answers the page where it shows), withdrawals against the
 * user's balance, and the agreement pages (getResonInfo/1..3, HTML).
 */
public class AccountApi {
    private final StubServer server;
    private final Store store;
    private final Random random = new Random();
    /** Each user's TPNS push token. */
    public final Map<String, String> pushTokens = new LinkedHashMap<>();
    /** Each user's bank cards, the newest first. */
    public final Map<String, List<Card>> cardsByUser = new LinkedHashMap<>();
    /** When each user signed the withdrawal agreement (e-sign stand-in). */
    public final Map<String, Long> signed = new LinkedHashMap<>();
    /** The phone of each phone/send (its sendFrom). */
    public final Map<String, String> sends = new LinkedHashMap<>();
    /** Payment phones confirmed by phone/submitBinding. */
    public final Set<String> boundPhones = new LinkedHashSet<>();
    /** Users whose SMS confirmation awaits their withdrawal. */
    public final Set<String> confirmed = new LinkedHashSet<>();
    /** The withdrawals made (userId, amount, cardNo). */
    public final List<Map<String, Object>> withdrawals = new ArrayList<>();

    public static class Card {
        public String bankName;
        public String cardNo;
        public String phone;
    }

    public AccountApi(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    public void register() {
        server.open("smsSend/", call -> sendCode(call.tail));
        server.user("phone/send", this::phoneSend);
        server.open("login", this::login);
        server.user("phone/submitBinding", this::submitBinding);
        server.open("upload", this::upload);
        server.raw("files/", this::file);
        server.user("push/saveTPNSToken", call -> {
            pushTokens.put(call.user.userId, call.required("TPNSToken"));
            return null;
        });
        server.user("card/list", call -> cards(call.user));
        server.user("card/binding", this::bindCard);
        server.user("electronicAgreement/query", call -> agreement(call, call.user));
        server.user("electronicAgreement/getSignUrl", call -> {
            Map<String, Object> data = agreement(call, call.user);
            signed.put(call.user.userId, System.currentTimeMillis());
            return data;
        });
        server.raw("electronicAgreement/page/", call -> page(call, "电子签约协议", agreementText(store.usersById.get(call.tail))));
        server.user("withdrawal/single", this::withdraw);
        server.raw("getResonInfo/", this::reasonInfo);
    }

    /** The SMS code for the caller's own phone (payment phone binding, withdrawal confirmation). */
    private Object phoneSend(Call call) {
        sendCode(call.user.phone);
        String sendFrom = "S" + store.nextId();
        sends.put(sendFrom, call.user.phone);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("mobile", call.user.phone.substring(0, 3) + "****" + call.user.phone.substring(7));
        data.put("sendFrom", sendFrom);
        return data;
    }

    /**
     * Checks the code sent to a phone (the one of a phone/send's sendFrom, or "phone"): binds that
     * phone to the caller as its payment phone and confirms the caller's next withdrawal.
     */
    private Object submitBinding(Call call) {
        String sendFrom = call.param("sendFrom");
        String phone = sendFrom != null ? sends.get(sendFrom) : call.required("phone");
        if (phone == null) {
            throw new ApiError("请重新获取验证码");
        }
        checkCode(phone, call.required("code"));
        sends.remove(sendFrom);
        call.user.phone = phone;
        boundPhones.add(phone);
        confirmed.add(call.user.userId);
        return null;
    }

    private List<Card> cards(User user) {
        List<Card> list = cardsByUser.get(user.userId);
        return list == null ? new ArrayList<Card>() : list;
    }

    /** A card of the verified holder: name and ID number must be the user's real-name ones. */
    private Object bindCard(Call call) {
        User user = call.user;
        if (!user.realNameVerified) {
            throw new ApiError("失败！请先实名认证");
        }
        String cardNo = call.required("cardNo").replace(" ", "");
        if (!cardNo.matches("\\d{12,19}")) {
            throw new ApiError("银行卡号不正确");
        }
        if (!call.required("name").equals(user.realName) || !call.required("idcard").equalsIgnoreCase(user.idNo)) {
            throw new ApiError("姓名或身份证号与实名信息不一致");
        }
        if (!call.required("phone").matches("\\d{11}")) {
            throw new ApiError("预留手机号不正确");
        }
        Card card = new Card();
        card.cardNo = cardNo;
        card.bankName = bankName(cardNo);
        card.phone = call.required("phone");
        List<Card> list = cardsByUser.computeIfAbsent(user.userId, k -> new ArrayList<Card>());
        list.add(0, card);
        return "绑定成功";
    }

    private String bankName(String cardNo) {
        JsonObject banks = seed().has("banks") ? seed().getAsJsonObject("banks") : new JsonObject();
        for (String bin : banks.keySet()) {
            if (cardNo.startsWith(bin)) {
                return banks.get(bin).getAsString();
            }
        }
        return "银行卡";
    }

    private Map<String, Object> agreement(Call call, User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("signStatus", signed.containsKey(user.userId));
        data.put("signUrl", call.base() + "electronicAgreement/page/" + user.userId);
        return data;
    }

    private String agreementText(User user) {
        if (user == null || !signed.containsKey(user.userId)) {
            return "未签署";
        }
        return "提现服务协议\n签署人：" + (user.realName == null ? user.nickName : user.realName)
                + "\n签署时间：" + new Date(signed.get(user.userId));
    }

    /** Needs a bound card, the signed agreement and the SMS confirmation; takes the amount off the balance. */
    private Object withdraw(Call call) {
        User user = call.user;
        double amount;
        try {
            amount = Double.parseDouble(call.required("amount"));
        } catch (NumberFormatException e) {
            throw new ApiError("请输入正确提现金额");
        }
        if (amount <= 0) {
            throw new ApiError("提现金额不能为0");
        }
        if (amount > user.balance) {
            throw new ApiError("提现金额不能大于可提现金额");
        }
        if (cards(user).isEmpty()) {
            throw new ApiError("请先添加银行卡");
        }
        if (!signed.containsKey(user.userId)) {
            throw new ApiError("请先签署电子协议");
        }
        if (!confirmed.remove(user.userId)) {
            throw new ApiError("请先完成短信验证");
        }
        user.balance = Math.round((user.balance - amount) * 100) / 100.0;
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("userId", user.userId);
        record.put("amount", amount);
        record.put("cardNo", cards(user).get(0).cardNo);
        withdrawals.add(record);
        // The app shows the envelope's msg on success.
        return new Reply("提现申请已提交", null);
    }

    /** The agreement pages: 1 user agreement, 2 privacy policy, 3 about us. */
    private Object reasonInfo(Call call) throws Exception {
        JsonObject pages = seed().has("pages") ? seed().getAsJsonObject("pages") : new JsonObject();
        if (!pages.has(call.tail)) {
            StubServer.send(call.exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return null;
        }
        JsonObject p = pages.getAsJsonObject(call.tail);
        return page(call, p.get("title").getAsString(), p.get("text").getAsString());
    }

    private Object page(Call call, String title, String text) throws Exception {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + text.replace("\n", "<br>") + "</p></body></html>";
        StubServer.send(call.exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        return null;
    }

    private JsonObject seed() {
        return store.seed.has("account") ? store.seed.getAsJsonObject("account") : new JsonObject();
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
                upload.bytes = Arrays.copyOfRange(body, from, Math.max(from, to));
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
