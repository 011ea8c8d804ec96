/*
 * Single-method test of whether a given value can be saved.
 */
package unnamed;

public interface Savable {
    boolean canBeSaved(Object obj);
}
