package io.dcloud.HBuilder.jutao;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final String APPLICATION_ID = "io.dcloud.HBuilder.jutao";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 20160919;
  public static final String VERSION_NAME = "2.8.1";
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
