package com.oblatec.stub;

/**
 * The stub server's calls for Order screens, doing their work on the server's state.
 */
public class OrderApi {
    private final StubServer server;

    public OrderApi(StubServer server) {
        this.server = server;
    }

    public void register() {
    }
}
