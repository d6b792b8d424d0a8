/**
 * In the form the Android Gradle plugin generates it for the debug build. No Gradle build runs
 * here, so the file is kept with the sources.
 */
package com.tortelio.app;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.tortelio.app";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "2.16.0";
  // Field from default config.
  public static final boolean ADS_ENABLED = true;
}
