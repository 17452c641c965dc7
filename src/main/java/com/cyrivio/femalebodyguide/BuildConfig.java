package com.cyrivio.femalebodyguide;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
}
