/*
 * Joins three values into one message, using size as the builder's initial capacity, then throws
 * IllegalStateException with it.
 */
package unnamed;

public final class IllegalStateThrower {

  public static void failWith(int size, Object first, Object second, Object third) {
    String message = new StringBuilder(size).append(first).append(second).append(third).toString();
    throw new IllegalStateException(message);
  }
}
