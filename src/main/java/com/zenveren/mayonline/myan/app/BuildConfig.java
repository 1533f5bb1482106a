package com.zenveren.mayonline.myan.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zenveren.mayonline.myan.app";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 83;
  public static final String VERSION_NAME = "4.1.15";
  public static final String AUTH_BASE_URL = "https://api-two.example/api/";
  public static final String ASHRO_BASE_URL = "https://api-one.example/api/";
  public static final String BASE_URL = "https://api-three.example/api/";
}
