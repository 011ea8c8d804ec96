/*
 * A value read through getValue, with a flag for whether it is initialized.
 */
package unnamed;

public interface Lazy {
   Object getValue();

   boolean isInitialized();
}
