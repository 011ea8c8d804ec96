/*
 * Handle that can be disposed and asked whether it has been.
 */
package unnamed;

public interface DisposableHandle {

    void dispose();

    boolean isDisposed();
}
