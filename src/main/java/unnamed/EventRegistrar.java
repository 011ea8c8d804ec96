package unnamed;

/** Interface for registering event listeners. */
public interface EventRegistrar {

  /** Interface for receiving events. */
  interface Listener {
    /**
     * Receives each Event dispatched to this registered listener.
     */
    void onEvent(Event event);
  }

  /**
   * Registers a listener.
   *
   * @param subscriber the listener to register
   */
  void addListener(Listener subscriber);
}
