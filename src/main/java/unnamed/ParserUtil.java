package unnamed;

import com.mbridge.msdk.playercommon.exoplayer2.ParserException;

/**
 * Parser utility methods for classes that parse data.
 */
public final class ParserUtil {

  /**
   * Throws a {@link ParserException} with the given {@code message}.
   *
   * <p>This method never returns normally.
   */
  public static void throwParserException(String message) throws ParserException {
    // Declared void, so callers still need their own return or throw after the call; the exception
    // always propagates.
    throw new ParserException(message);
  }
}
