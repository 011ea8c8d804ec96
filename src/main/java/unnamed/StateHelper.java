package unnamed;

/**
 * Throws an {@link IllegalStateException} whose message joins the given parts.
 */
public final class StateHelper {

    /**
     * capacity only sizes the builder, and the message is the four parts joined. This method never
     * returns normally.
     */
    public static void failWithState(int capacity, Object first, Object second, Object third, Object fourth) {
        StringBuilder message = new StringBuilder(capacity);
        message.append(first);
        message.append(second);
        message.append(third);
        message.append(fourth);
        throw new IllegalStateException(message.toString());
    }
}
