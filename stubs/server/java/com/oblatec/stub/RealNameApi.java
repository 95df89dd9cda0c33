package com.oblatec.stub;

/**
 * The stub server's RealName calls.
 */
public class RealNameApi {
    private final StubServer server;

    public RealNameApi(StubServer server) {
        this.server = server;
    }

    public void register() {
    }
}
