/*
 * Declares how window layout is read and watched: query the supported postures and the current
 * layout, and register or unregister callbacks run on a given Executor.
 */
package unnamed;

import android.content.Context;

import java.util.List;
import java.util.concurrent.Executor;

public interface WindowLayoutBackend {
    List getSupportedPostures();

    LayoutInfo getCurrentWindowLayoutInfo(Context context);

    /**
     * Reports false unless an implementation overrides it.
     */
    default boolean hasRegisteredListeners() { return false; }

    void registerLayoutChangeCallback(Context context, Executor executor, LayoutInfoCallback consumer);

    void unregisterLayoutChangeCallback(LayoutInfoCallback consumer);
}
