/*
 * Calls NetClient directly against StubServer through one MyCallBack that stores the body in ok or
 * the message in failed. await returns as soon as either is set, so before each new call a test
 * clears the one it expects to be set next. Sign-in, SMS codes and users are read back from
 * server.store to check what the calls did on the server.
 */
package com.oblatec.app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblatec.app.TestSupport;
import com.oblatec.app.base.Constants;
import com.oblatec.app.base.TuningApp;
import com.oblatec.stub.StubServer;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * NetClient against the stub server: the envelope's code decides between onResponse and
 * onFailure, and every failure reaches the caller as a message.
 */
@RunWith(RobolectricTestRunner.class)
public class NetClientTest {
    private StubServer server;
    /**
     * AtomicReferences because the callbacks can run on another thread than the test's waitFor.
     */
    private final AtomicReference<String> ok = new AtomicReference<>();
    private final AtomicReference<String> failed = new AtomicReference<>();
    private final MyCallBack callBack = new MyCallBack() {
        @Override
        public void onResponse(String data) {
            ok.set(data);
        }

        @Override
        public void onFailure(String msg) {
            failed.set(msg);
        }
    };

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    private void await() {
        TestSupport.waitFor("an answer", () -> ok.get() != null || failed.get() != null);
    }

    private Map<String, String> login(String phone, String code) {
        Map<String, String> body = new HashMap<>();
        body.put("phone", phone);
        body.put("code", code);
        return body;
    }

    @Test
    public void successPassesTheWholeBodyAndAnErrorCodePassesItsMsg() {
        // smsSend stores a six-character code under the phone number in the server's store, and
        // the test reads it from there.
        NetClient.getNetClient().get(Constants.URL + "smsSend/13800000009", callBack);
        await();
        String code = server.store.smsCodes.get("13800000009");
        assertEquals(6, code.length());

        // Cleared so await waits for the login answer instead of returning on the SMS answer.
        ok.set(null);
        NetClient.getNetClient().post(Constants.URL + "login", login("13800000009", code), callBack);
        await();
        assertNull(failed.get());
        // onResponse gets the whole envelope: code 200 with data.token, and that token maps back
        // to the same phone.
        JsonObject body = JsonParser.parseString(ok.get()).getAsJsonObject();
        assertEquals(200, body.get("code").getAsInt());
        String token = body.getAsJsonObject("data").get("token").getAsString();
        assertEquals("13800000009", server.store.userByToken(token).phone);

        ok.set(null);
        // The same code used again is refused, and only the server's msg reaches onFailure.
        NetClient.getNetClient().post(Constants.URL + "login", login("13800000009", code), callBack);
        await();
        assertNull(ok.get());
        assertEquals("验证码错误", failed.get());
    }

    @Test
    public void aLoginCallCarriesTheTokenAndFailsWithATokenMessageWithoutOne() {
        // No one is signed in yet, so the bind call goes without a token and fails with a message
        // that mentions it.
        assertEquals("", TuningApp.token);
        NetClient.getNetClient().get(Constants.URL + "smsSend/13800000008", callBack);
        await();
        Map<String, String> body = login("13800000008", server.store.smsCodes.get("13800000008"));
        ok.set(null);
        NetClient.getNetClient().post(Constants.URL + "phone/submitBinding", body, callBack);
        await();
        assertNull(ok.get());
        assertTrue(failed.get(), failed.get().contains("token"));

        // Only failed is cleared, since ok is still null.
        failed.set(null);
        // signIn leaves a token that the next call carries, and the bind then moves the phone onto
        // that user.
        String userId = TestSupport.signIn("13800000007").userId;
        NetClient.getNetClient().post(Constants.URL + "phone/submitBinding", body, callBack);
        await();
        assertNull(failed.get());
        assertEquals("13800000008", server.store.usersById.get(userId).phone);
    }

    @Test
    public void areaDataSentAsAStringArrivesAsARealArray() {
        // The area data comes back as a real JSON array under data.
        NetClient.getNetClient().get(Constants.URL + "userAddress/areaData", callBack);
        await();
        JsonObject body = JsonParser.parseString(ok.get()).getAsJsonObject();
        assertTrue(body.get("data").isJsonArray());
        assertTrue(body.getAsJsonArray("data").size() > 0);
    }

    @Test
    public void anUnreachableServerGivesNetError() throws Exception {
        // Port 1 on localhost is not reachable; both the plain call and the upload report
        // NET_ERROR.
        NetClient.getNetClient().get("http://127.0.0.1:1/login", callBack);
        await();
        assertEquals(Constants.NET_ERROR, failed.get());

        final AtomicReference<String> uploadFailed = new AtomicReference<>();
        File file = File.createTempFile("photo", ".png");
        NetClient.getNetClient().upload("http://127.0.0.1:1/upload", file.getPath(), 0, new UpLoadCallBack() {
            @Override
            public void onUpLoad(String url, int position) {
            }

            @Override
            public void onFailure(String msg) {
                uploadFailed.set(msg);
            }
        });
        TestSupport.waitFor("the upload's failure", () -> uploadFailed.get() != null);
        assertEquals(Constants.NET_ERROR, uploadFailed.get());
    }

    @Test
    public void uploadAnswersIdAndUrlWithThePosition() throws Exception {
        File file = File.createTempFile("photo", ".png");
        // A few bytes give the upload some content.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(file.toPath(), bytes);
        final AtomicReference<String> answer = new AtomicReference<>();
        // A one-element array lets the anonymous callback write back the position.
        final int[] slot = {-1};
        // The position 4 is passed through and echoed in onUpLoad, while the url argument holds
        // the whole answer JSON, whose data.url is the files path plus data.id.
        NetClient.getNetClient().upload(Constants.UPLOAD_URL, file.getPath(), 4, new UpLoadCallBack() {
            @Override
            public void onUpLoad(String url, int position) {
                slot[0] = position;
                answer.set(url);
            }

            @Override
            public void onFailure(String msg) {
                answer.set("failed: " + msg);
            }
        });
        TestSupport.waitFor("the upload", () -> answer.get() != null);
        assertEquals(4, slot[0]);
        JsonObject data = JsonParser.parseString(answer.get()).getAsJsonObject().getAsJsonObject("data");
        String id = data.get("id").getAsString();
        String url = data.get("url").getAsString();
        assertEquals(Constants.URL + "files/" + id, url);
    }
}
