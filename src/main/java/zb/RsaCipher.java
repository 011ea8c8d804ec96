/*
 * init copies both resource strings into static fields and overwrites any earlier values. The
 * context must be able to resolve both ids.
 */
package zb;

import android.content.Context;

/**
 * Holds the app's RSA key pair, read from string resources.
 */
public class RsaCipher {

    private static String publicKey;
    private static String privateKey;

    public static void init(Context context, int publicKeyResId, int privateKeyResId) {
        publicKey = context.getString(publicKeyResId);
        privateKey = context.getString(privateKeyResId);
    }
}
