package com.talbevo.uaeexpensetracker;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false"); // Field from build type: release
    public static final String APPLICATION_ID = "com.talbevo.uaeexpensetracker";
    public static final String BUILD_TYPE = "release"; // Field from build type: release
    public static final int VERSION_CODE = 6;
    public static final String VERSION_NAME = "1.6"; // Field from default config.
}
