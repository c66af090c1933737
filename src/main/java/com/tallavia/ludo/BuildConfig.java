package com.tallavia.ludo;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.tencent.tmgp.ydxh.ludo";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "qq";
  public static final int VERSION_CODE = 184;
  public static final String VERSION_NAME = "1.8.4";
  public static final String UM_CHANNEL = "qq";
}
