/*
 * Wraps a fixed Source and always reports it as not active; toString keeps Object's default form.
 */
package unnamed;

public final class FixedActiveSource implements ActiveSource {
  public final Source source;

  public FixedActiveSource(Source source) {
    this.source = source;
  }

  @Override
  public Source getSource() {
    return source;
  }

  @Override
  public boolean isActive() {
    return false;
  }

  @Override
  public String toString() {
    return super.toString();
  }
}
