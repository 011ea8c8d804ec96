/*
 * Wraps another Ordering so that null sorts after every non-null value, while pairs of non-null
 * values are left to the wrapped ordering.
 */
package unnamed;

import java.io.Serializable;
import com.google.common.collect.Ordering;

/**
 * An ordering that treats null as greater than non-null. See {@link Ordering#nullsLast}.
 */
public final class NullsLastOrdering<T> extends Ordering<T> implements Serializable {
    final Ordering<? super T> ordering;

    public NullsLastOrdering(Ordering<? super T> ordering) {
        this.ordering = ordering;
    }

    @Override
    public int compare(T left, T right) {
        // The same reference, including both null, is equal without consulting the wrapped
        // ordering.
        if (left == right) {
            return 0;
        }
        if (left == null) {
            return 1;
        }
        if (right == null) {
            return -1;
        }
        return ordering.compare(left, right);
    }

    @Override
    public <S extends T> Ordering<S> nullsFirst() {
        // Nulls first replaces this wrapper, so it is built on the wrapped ordering rather than on
        // this.
        return ordering.nullsFirst();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <S extends T> Ordering<S> nullsLast() {
        // Already nulls last, so this object serves as it is.
        return (Ordering) this;
    }

    @Override
    public Ordering<T> reverse() {
        // Reversing the whole order also moves nulls to the front.
        return ordering.reverse().nullsFirst();
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof NullsLastOrdering) {
            NullsLastOrdering<?> that = (NullsLastOrdering<?>) object;
            // Equal only to another NullsLastOrdering whose wrapped ordering is equal; hashCode
            // likewise depends only on the wrapped ordering.
            return this.ordering.equals(that.ordering);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return ordering.hashCode() ^ 0xc9177248;
    }

    @Override
    public String toString() {
        return ordering + ".nullsLast()";
    }

    private static final long serialVersionUID = 0;
}
