package com.gallanex.funnysounds;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("true");
}
