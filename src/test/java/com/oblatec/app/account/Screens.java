package com.oblatec.app.account;

/**
 * The account tests' phone numbers; their clicks, toasts and started screens are TestSupport's.
 */
final class Screens {
    private static int nextPhone = 1;

    private Screens() {
    }

    /** A phone number that no other test of this run uses. */
    static String newPhone() {
        return String.format("1377100%04d", nextPhone++);
    }
}
