/*
 * Lets callers ask a scrolling view whether vertical scrolling is currently allowed.
 */
package unnamed;

/**
 * A scrolling view that can lock its vertical scrolling.
 */
public interface ScrollLockable {

    boolean isVerticalScrollEnabled();
}
