/*
 * An iterable tree node whose iterator() always delegates to createIterator, which subclasses
 * override and which by default yields nothing.
 */
package unnamed;

import java.util.Iterator;

public abstract class BaseIterable extends ElementTree.Node implements Iterable {
    public Iterator createIterator() {
        return IteratorUtils.emptyIterator();
    }

    public boolean isEmpty() {
        return false;
    }

    @Override
    public final Iterator iterator() {
        return createIterator();
    }
}
