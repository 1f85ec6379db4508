package com.zendeno.groupsdk;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
