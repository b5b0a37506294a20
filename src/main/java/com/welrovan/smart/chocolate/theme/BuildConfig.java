package com.welrovan.smart.chocolate.theme;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
