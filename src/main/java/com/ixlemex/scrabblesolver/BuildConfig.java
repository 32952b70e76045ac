package com.ixlemex.scrabblesolver;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ixlemex.scrabblesolver";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 55;
  public static final String VERSION_NAME = "6.1.5";
  public static final boolean SKIP_APP_OPEN_ADS = false;
  public static final boolean SKIP_INTERSTITIAL_ADS = false;
  public static final boolean VERBOSE_LOGGING = false;
  public static final String APPOPEN_AD_ID = "YOUR_APPOPEN_AD_ID";
  public static final String BANNER_AD_ID = "YOUR_BANNER_AD_ID";
  public static final boolean DEBUG_APP_RATER = false;
  public static final boolean DEBUG_CONSENT = false;
  public static final String INTERSTITIAL_AD_ID = "YOUR_INTERSTITIAL_AD_ID";
  public static final String NATIVE_AD_ID = "YOUR_NATIVE_AD_ID";
}
