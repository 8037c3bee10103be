package com.almetra;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.almetra";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 7441;
  public static final String VERSION_NAME = "4.0.10";
  public static final String MAPS_API_KEY = "YOUR_MAPS_API_KEY";
}
