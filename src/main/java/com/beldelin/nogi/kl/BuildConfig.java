package com.beldelin.nogi.kl;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
}
