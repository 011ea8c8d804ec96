/*
 * Keeps one list of streak game listeners. Adding a listener first removes it, so each listener
 * appears at most once. Every add or remove also prunes the entries whose listener has been
 * collected.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the listeners of the app-wide streak game events. Listeners are held weakly.
 */
public class AppEventManager {

    private static AppEventManager instance;

    private final List<WeakReference<StreakGameListener>> listeners = new ArrayList<>();

    public static synchronized AppEventManager getInstance() {
        if (instance == null) {
            instance = new AppEventManager();
        }
        return instance;
    }

    public void addListener(StreakGameListener listener) {
        removeListener(listener);
        listeners.add(new WeakReference<>(listener));
    }

    /**
     * Also drops the entries whose listener is gone.
     */
    public void removeListener(StreakGameListener listener) {
        // Walks backwards so that removing an entry does not shift the entries still to be
        // checked.
        for (int i = listeners.size() - 1; i >= 0; i--) {
            StreakGameListener registered = listeners.get(i).get();
            if (registered == null || registered == listener) {
                listeners.remove(i);
            }
        }
    }
}
