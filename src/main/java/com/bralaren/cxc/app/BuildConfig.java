package com.bralaren.cxc.app;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
