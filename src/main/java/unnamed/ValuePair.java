/*
 * An immutable holder of two values. Either value may be null, and since equals is not overridden,
 * two pairs are equal only when they are the same object.
 */
package unnamed;

/**
 * Two values kept together.
 */
public class ValuePair<A, B> {

    private final A first;
    private final B second;

    public ValuePair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public A first() {
        return first;
    }

    public B second() {
        return second;
    }
}
