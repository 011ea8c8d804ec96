/*
 * Stores an int count as the newest value of a replay flow.
 */
package unnamed;

// Keeps only the latest count; older values are dropped.
public final class IntCounter extends ReplayFlow implements ReadableState {
    public IntCounter(int i) {
        super(1, Integer.MAX_VALUE, BufferOverflow.DROP_OLDEST);
        // Emits the initial value so lastReplayedValue has something to return before the first
        // add.
        tryEmit(i);
    }

    @Override
    public Integer getValue() {
        Integer integer;
        synchronized (this) {
            integer = ((Number) lastReplayedValue()).intValue();
        }
        return integer;
    }

    public final boolean add(int count) {
        boolean emit;
        synchronized (this) {
            // Reading and emitting inside one lock keeps two add calls from both reading the same
            // old value; from 5, add(3) emits 8.
            emit = tryEmit(((Number) lastReplayedValue()).intValue() + count);
        }
        return emit;
    }
}
