package com.oblatec.stub;

/**
 * The stub server's calls for Sell screens, doing their work on the server's state.
 */
public class SellApi {
    private final StubServer server;

    public SellApi(StubServer server) {
        this.server = server;
    }

    public void register() {
    }
}
