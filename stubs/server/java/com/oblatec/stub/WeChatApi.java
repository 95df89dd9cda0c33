package com.oblatec.stub;

/**
 * The stub server's WeChat calls.
 */
public class WeChatApi {
    private final StubServer server;

    public WeChatApi(StubServer server) {
        this.server = server;
    }

    public void register() {
    }
}
