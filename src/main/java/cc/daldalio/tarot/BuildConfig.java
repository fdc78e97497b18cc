package cc.daldalio.tarot;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cc.daldalio.tarot";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "tarot";
  public static final int VERSION_CODE = 100100100;
  public static final String VERSION_NAME = "1.1.0";
}
