// Stand-in for the Obsalio push SDK's encryption of its stored requests (the SDK's core classes are
// not in the tree). There is no key here: the text is stored as it is.
package com.obsalio;

public final class EncryptionUtil {

    private EncryptionUtil() {
    }

    public static String encrypt(String text) {
        return text;
    }

    public static String decrypt(String text) {
        return text;
    }
}
