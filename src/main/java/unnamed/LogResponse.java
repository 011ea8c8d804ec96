/*
 * Immutable value holding the wait before the next request, compared with any LogResponseBase by
 * that single number.
 */
package unnamed;

public final class LogResponse extends LogResponseBase {
  private final long nextRequestWaitMillis;

  public LogResponse(long nextRequestWaitMillis) {
    this.nextRequestWaitMillis = nextRequestWaitMillis;
  }

  @Override
  public long getNextRequestWaitMillis() {
    return nextRequestWaitMillis;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Comparison goes through the getter, so another LogResponseBase subclass with the same wait
    // counts as equal.
    if (o instanceof LogResponseBase) {
      LogResponseBase that = (LogResponseBase) o;
      return (this.nextRequestWaitMillis == that.getNextRequestWaitMillis());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1000003;
    // Folds the long's high and low 32 bits into an int, XORed onto a fixed seed.
    h ^= (int) ((nextRequestWaitMillis >>> 32) ^ nextRequestWaitMillis);
    return h;
  }

  @Override
  public String toString() {
    return "LogResponse{"
        + "nextRequestWaitMillis=" + nextRequestWaitMillis
        + "}";
  }

}
