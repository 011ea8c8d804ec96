/*
 * Static helper whose fail method always throws IllegalArgumentException and never returns
 * normally.
 */
package unnamed;

/**
 * The failures of a lookup that finds nothing.
 */
public final class LookupErrors {

    private LookupErrors() {
    }

    /**
     * Fails a lookup by a name that matches no value.
     */
    public static void fail() {
        throw new IllegalArgumentException("No value of that name");
    }
}
