package com.torrevo.driver;

/**
 * The build's constants, which the Android build would generate; this build is the release one.
 */
public final class BuildConfig {
    public static final String BUILD_TYPE = "release";

    private BuildConfig() {
    }
}
