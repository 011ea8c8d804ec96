package unnamed;

/** An {@link ElementSource} whose {@code poll()} returns an {@link Object}. */
public interface PollableObjectQueue extends ElementSource {
  /**
   * Redeclared so callers receive Object without casting.
   */
  @Override
  Object poll();
}
