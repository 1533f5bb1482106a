package com.zenveren.mayonline.myan.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zenveren.mayonline.myan.app";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 83;
  public static final String VERSION_NAME = "4.1.15";
  public static final String AUTH_BASE_URL = System.getProperty("maymay.auth_base_url", "https://api-two.example/api/");
  public static final String ASHRO_BASE_URL = System.getProperty("maymay.ashro_base_url", "https://api-one.example/api/");
  public static final String BASE_URL = System.getProperty("maymay.base_url", "https://api-three.example/api/");
  public static final String MQTT_BROKER_URI = System.getProperty("maymay.mqtt_broker_uri", "tcp://mqtt.example:1883");
}
