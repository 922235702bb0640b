package com.pelronor.yht;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.pelronor.yht";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "mdlife";

  public static final int VERSION_CODE = 10101;

  public static final String VERSION_NAME = "1.1.1";

  public static final Integer APP_TYPE = 1;

  public static final Boolean checkIsBeingTracedByJava = true;

  public static final String PRIVACY_CONTENT = "";

  public static final Boolean checkIsDebug = true;

  public static final Boolean checkIsRunningInEmulator = true;

  public static final Boolean checkIsWifiProxy = true;

  public static final Boolean checkIsXposedExist = true;

  public static final Boolean checkRootAPP = true;
}
