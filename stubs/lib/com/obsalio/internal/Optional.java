// Stand-in for the Obsalio push SDK's optional value (the SDK's core classes are not in the tree): a
// value that may be absent.
package com.obsalio.internal;

public final class Optional<T> {

    private final T value;
    private final boolean present;

    public Optional(T value, boolean present) {
        this.value = value;
        this.present = present;
    }

    public boolean isPresent() {
        return present;
    }

    public T get() {
        return value;
    }
}
