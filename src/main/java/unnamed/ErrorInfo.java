package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ErrorInfo {

  public final int code;

  public final String title;

  public final String description;

  /**
   * Constructs an ErrorInfo instance.
   *
   * @param code        the error code of the error.
   * @param title       the title of the error message.
   * @param description the description of the error message.
   */

  public ErrorInfo(final int code, String title, String description) {
    this.code = code;
    this.title = title;
    this.description = description;
  }

  /**
   * Bits 2 and 4 of {@code defaultsMask} replace the title and the description with null.
   */
  public ErrorInfo(int code, String title, String description, int defaultsMask, DefaultConstructorMarker marker) {
    // The bit with value 1 is not checked, so the code always passes through; mask 6 nulls both
    // strings. The marker is ignored.
    this(code, (defaultsMask & 2) != 0 ? null : title, (defaultsMask & 4) != 0 ? null : description);
  }

  public final int getCode() {
    return code;
  }

}
