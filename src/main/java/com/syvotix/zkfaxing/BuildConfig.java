package com.syvotix.zkfaxing;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.hnsj.wzjh.vivoad.vivo";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "templet";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  // Fields from build type: debug
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
