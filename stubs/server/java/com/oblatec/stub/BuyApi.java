package com.oblatec.stub;

/**
 * The stub server's calls for Buy screens, doing their work on the server's state.
 */
public class BuyApi {
    private final StubServer server;

    public BuyApi(StubServer server) {
        this.server = server;
    }

    public void register() {
    }
}
