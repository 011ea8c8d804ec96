/*
 * Lazy view yielding at most count items from a source ItemSequence. drop and take fold into a
 * SubSequence or a narrower TakeSequence instead of stacking wrappers. iterator() returns a
 * counter that stops after count items or when the source runs out.
 */
package unnamed;

import java.util.Iterator;

public final class TakeSequence implements ItemSequence, DropTakeSequence {
    public final ItemSequence source;
    public final int count;

    public TakeSequence(ItemSequence sequence, int count) {
        sequence.getClass();
        this.source = sequence;
        this.count = count;
        // Negative counts go to ArgumentChecks.fail; zero is allowed and gives an empty iteration.
        if (!(count >= 0)) {
            ArgumentChecks.fail("count must be non-negative, but was ", count, 46);
            throw null;
        }
    }

    public static final int getCount(TakeSequence sequence) {
        return sequence.count;
    }

    public static final ItemSequence getSource(TakeSequence sequence) {
        return sequence.source;
    }

    @Override
    public ItemSequence drop(int n) {
        int count = this.count;
        // Dropping count or more leaves nothing; for example count 5 and drop 2 give
        // SubSequence(source, 2, 5).
        return n >= count ? Sequences.empty() : new SubSequence(this.source, n, count);
    }

    @Override
    public ItemSequence take(int n) {
        // A limit at or above count cannot shorten this sequence, so it is returned as is; count 5
        // and take 3 give TakeSequence(source, 3).
        return (n >= this.count) ? this : new TakeSequence(this.source, n);
    }

    @Override
    public Iterator iterator() {
        final class TakeIterator implements Iterator, MappedMarker {
            public int left;
            public final Iterator iterator;

            public TakeIterator(TakeSequence sequence) {
                left = TakeSequence.getCount(sequence);
                iterator = TakeSequence.getSource(sequence).iterator();
            }

            @Override
            public boolean hasNext() {
                // When left reaches 0, iteration ends even if the source has more items.
                return left > 0 && iterator.hasNext();
            }

            @Override
            public Object next() {
                int remaining = left;
                // After count calls, any further next call goes to IterationErrors.noSuchElement
                // without touching the source.
                if (remaining != 0) {
                    remaining--;
                    left = remaining;
                    return iterator.next();
                }
                IterationErrors.noSuchElement();
                return null;
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        TakeIterator takeIterator = new TakeIterator(this);
        return takeIterator;
    }
}
