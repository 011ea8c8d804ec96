package prinerel.sdk.aas;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "prinerel.sdk.aas";
  public static final String BUILD_TYPE = "debug";
  public static final String VERSION_NAME = "1.2.7";
}
