package com.valdavio.principal;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
