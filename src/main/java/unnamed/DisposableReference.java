/*
 * Holds one DisposableHandle in an atomic slot and is itself a handle, so disposing it acts on
 * whatever handle the slot currently holds, through DisposableRefs.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposableReference extends AtomicReference<DisposableHandle> implements DisposableHandle {
    public boolean replaceDisposable(DisposableHandle disposableHandle) {
        return DisposableRefs.replace(this, disposableHandle);
    }

    public boolean setDisposable(DisposableHandle disposableHandle) {
        return DisposableRefs.set(this, disposableHandle);
    }

    @Override
    public void dispose() {
        DisposableRefs.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        // The state is read from the handle now stored in the slot, not from this object's own
        // identity.
        return DisposableRefs.isDisposed(get());
    }
}
