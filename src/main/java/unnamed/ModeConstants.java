/*
 * Exposes four integer mode constants through static fields, static getters and a Companion whose
 * getters forward to the static ones. Callers can read the same values through any of these
 * routes.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ModeConstants {
  /**
   * The null marker only selects the synthetic constructor, which delegates to the no-argument
   * one.
   */
  public static final Companion Companion = new Companion(null);

  /**
   * Each value passes through constant unchanged, so the four modes are 0, 1, 2 and 3.
   */
  public static final int FIRST_MODE = constant(0);
  public static final int SECOND_MODE = constant(1);
  public static final int THIRD_MODE = constant(2);
  public static final int FOURTH_MODE = constant(3);

  public static final int getFourthMode() {
    return FOURTH_MODE;
  }

  public static final int getSecondMode() {
    return SECOND_MODE;
  }

  public static final int getThirdMode() {
    return THIRD_MODE;
  }

  public static final int getFirstMode() {
    return FIRST_MODE;
  }

  /**
   * Identity function: it returns its argument as given.
   */
  public static int constant(int value) {
    return value;
  }

  public static final class Companion {

    public Companion() {
    }

    public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
      this();
    }

    public final int getFourthMode() {
      return ModeConstants.getFourthMode();
    }

    public final int getSecondMode() {
      return ModeConstants.getSecondMode();
    }

    public final int getThirdMode() {
      return ModeConstants.getThirdMode();
    }

    public final int getFirstMode() {
      return ModeConstants.getFirstMode();
    }
  }


}
