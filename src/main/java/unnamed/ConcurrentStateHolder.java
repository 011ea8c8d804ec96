/*
 * Wraps a chain of QueueCore instances behind one atomically swapped reference. Each operation
 * reads the current core and works on it. When that core reports it cannot take the operation, the
 * holder compare-and-sets the reference to current.next() and loops. A thread whose swap fails
 * simply rereads and picks up the core another thread installed.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Holds a lock-free queue core and moves on to the next core whenever the current one
 * reports that it cannot take the operation.
 */
public class ConcurrentStateHolder {

    public static final AtomicReferenceFieldUpdater STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(ConcurrentStateHolder.class,
            Object.class,
            "_cur$volatile");
    // Accessed by name through STATE_UPDATER.
    private volatile Object _cur$volatile;

    public ConcurrentStateHolder(boolean isBounded) {
        _cur$volatile = new QueueCore(8,  isBounded);
    }

    public static final AtomicReferenceFieldUpdater getStateUpdater() {
        return STATE_UPDATER;
    }

    public final boolean addIfAbsent(Object elem) {
        do {
            QueueCore current = (QueueCore) getStateUpdater().get(ConcurrentStateHolder.this);
            int addResult = current.add(elem);
            // An add result of 0 means stored and 2 means rejected. On 1 the core is replaced by
            // its successor and the add is retried there; any other code also loops.
            if (addResult == 0) {
                return true;
            } else if (addResult == 1) {
                getStateUpdater().compareAndSet(ConcurrentStateHolder.this, current, current.next());
            } else if (addResult == 2) {
                return false;
            }
        } while (true);
    }

    public final void close() {
        do {
            QueueCore current = (QueueCore) getStateUpdater().get(ConcurrentStateHolder.this);
            // Keeps advancing to successor cores until one of them accepts the close.
            if (current.close()) {
                return;
            }
            getStateUpdater().compareAndSet(ConcurrentStateHolder.this, current, current.next());
        } while (true);
    }

    public final int getSize() {
        return ((QueueCore) getStateUpdater().get(ConcurrentStateHolder.this)).getSize();
    }

    public final Object removeFirstOrNull() {
        do {
            QueueCore current = (QueueCore) getStateUpdater().get(ConcurrentStateHolder.this);
            Object removeFirstOrNull = current.removeFirstOrNull();
            // FROZEN is a sentinel from a core that can no longer serve removals; any other value,
            // null included, is returned as the answer.
            if (removeFirstOrNull != QueueCore.FROZEN) {
                return removeFirstOrNull;
            }
            getStateUpdater().compareAndSet(ConcurrentStateHolder.this, current, current.next());
        } while (true);
    }

}
