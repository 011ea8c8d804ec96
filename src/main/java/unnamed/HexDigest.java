/*
 * Hashes UTF-8 text with one MessageDigest shared by all callers and spells the result as hex, two
 * characters per byte. It returns an empty string for null or empty text, or when no digest could
 * be created.
 */
package unnamed;

import android.text.TextUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class HexDigest {
    public static final MessageDigest digest = createDigest();
    public static final char[] HEX_DIGITS =  {};

    public static String hexDigest(String text) {
        MessageDigest messageDigest = digest;
        if (messageDigest != null && !TextUtils.isEmpty(text)) {
            byte[] inputBytes = text.getBytes(Charset.forName("UTF-8"));
            byte[] resultBytes;
            // A MessageDigest keeps internal state while hashing, so callers sharing this one
            // instance take turns on the class lock.
            synchronized (HexDigest.class) {
                resultBytes = messageDigest.digest(inputBytes);
            }
            return toHex(resultBytes);
        }
        return "";
    }

    public static String toHex(byte[] data) {
        if (data != null && data.length != 0) {
            char[] result = new char[data.length << 1];
            int index = 0;
            int outIndex = 0;
            // Each byte becomes two characters: high nibble, then low nibble
            while (index < data.length) {
                byte item = data[index];
                // For byte 0x3A, (0x3A & 0xF0) >> 4 gives 3 and 0x3A & 0xF gives 10, so those two
                // slots of HEX_DIGITS supply its characters.
                result[outIndex] = HEX_DIGITS[(item & 0xF0) >> 4];
                index += 1;
                outIndex += 1;
                result[outIndex] = HEX_DIGITS[item & 0xF];
                outIndex += 1;
            }
            return new String(result);
        }
        // Unlike hexDigest, which returns an empty string, null or empty input here returns null.
        return null;
    }

    public static MessageDigest createDigest() {
        try {
            return MessageDigest.getInstance("");
        } catch (NoSuchAlgorithmException exception) {
            return null;
        }
    }
}
