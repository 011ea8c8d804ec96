package unnamed;

/**
 * Throws an {@link AssertionError} whose message joins the given parts.
 */
public final class AssertionHelper {

    /**
     * Parts are appended with String.valueOf semantics, so null parts show as "null". This method
     * never returns normally.
     */
    public static void failWithMessage(String prefix, Object first, Object second, Object third) {
        StringBuilder message = new StringBuilder(prefix);
        message.append(first);
        message.append(second);
        message.append(third);
        throw new AssertionError(message.toString());
    }
}
