package unnamed;

/**
 * A listener for errors.
 */
public interface ErrorListener {
  /**
   * Called with the throwable that describes the failure.
   */
  void onError(Throwable error);
}
