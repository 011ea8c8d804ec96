/*
 * An eagerly created singleton Observable that broadcasts full-screen ad events to its observers.
 * Each event is a three-element array of callback identifier, action name and detail.
 */
package prinerel.sdk.aasads.core;

import java.util.Observable;

public class AASFullScreenAdObservable extends Observable {
    private static AASFullScreenAdObservable instance;

    static {
        instance = new AASFullScreenAdObservable();
    }

    public AASFullScreenAdObservable() {
    }

    public static AASFullScreenAdObservable getInstance() {
        return instance;
    }

    public void notifyObservers(long callbackIdentifier, String action, String detail) {
        synchronized (this) {
            // java.util.Observable delivers nothing unless setChanged comes first; holding the
            // monitor keeps the two calls paired.
            setChanged();
            notifyObservers(new Object[]{callbackIdentifier, action, detail});
        }
    }
}
