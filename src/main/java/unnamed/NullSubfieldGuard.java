/*
 * Always throws IllegalStateException naming the subfield index and the object's toString text.
 */
package unnamed;

public final class NullSubfieldGuard {
    public static void throwNullSubfield(Object obj, int index) {
        String message = "Source subfield " + index + " is present but null: " + obj.toString();
        throw new IllegalStateException(message);
    }
}
