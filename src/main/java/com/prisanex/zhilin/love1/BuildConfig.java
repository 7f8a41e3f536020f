package com.prisanex.zhilin.love1;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
