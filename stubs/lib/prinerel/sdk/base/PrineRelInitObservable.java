// Stand-in for the Prinerel ad SDK's initialization observable (the SDK's base classes are not in
// the tree): PrineRel notifies its observers once, when it is first started.
package prinerel.sdk.base;

import java.util.Observable;

public class PrineRelInitObservable extends Observable {

    private static final PrineRelInitObservable instance = new PrineRelInitObservable();

    public static PrineRelInitObservable getInstance() {
        return instance;
    }

    void notifyInitCompleted() {
        setChanged();
        notifyObservers();
    }
}
