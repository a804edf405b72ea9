package com.talrivo.mobile;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talrivo.pipelinercrm";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 109;
  public static final String VERSION_NAME = "5.16.0";
  // Field from build type: release
  public static final boolean UseAnswers = true;
  // Field from build type: release
  public static final boolean UseCrashlytics = true;
  // Field from build type: release
  public static final boolean IsRelease = true;
  // Field from build type: release
  public static final String ServerUrl = "LIVE_URL";
  // Field from build type: release
  public static final String TestPassword = "";
  // Field from build type: release
  public static final String TestUserName = "";
}
