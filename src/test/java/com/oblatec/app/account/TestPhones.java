package com.oblatec.app.account;

/**
 * The account tests' phone numbers.
 */
final class TestPhones {
    private static int nextPhone = 1;

    private TestPhones() {
    }

    /** A phone number that no other test of this run uses. */
    static String newPhone() {
        return String.format("1377100%04d", nextPhone++);
    }
}
