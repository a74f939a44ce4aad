/*
 * Immutable bundle of eight build and device description strings, assembled through the nested
 * Builder. The Builder's setters only record values; build() passes the builder to the private
 * constructor, which checks every field and throws IllegalArgumentException at the first null. As
 * a result, every getter on a built instance returns a non-null string.
 */
package com.torrevo.driver.model;

public final class ApplicationInfoStrings {

    private final String buildFlavor;

    private final String buildType;

    private final String appName;

    private final String appVersion;

    private final String deviceOS;

    private final String deviceManufacturer;

    private final String deviceModel;

    private final String defaultLocale;

    /**
     * Returns its argument unchanged so it can wrap each assignment; the message does not name the
     * field, so the exception alone does not show which value was missing.
     */
    private static String assertNotNull(String s) {
        if(s == null) {
            throw new IllegalArgumentException("String is null");
        }
        return s;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getBuildFlavor() {
        return buildFlavor;
    }

    public String getBuildType() {
        return buildType;
    }

    public String getDefaultLocale() {
        return defaultLocale;
    }

    public String getDeviceManufacturer() {
        return deviceManufacturer;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceOS() {
        return deviceOS;
    }

    /**
     * Fields are checked in the order appName, buildFlavor, buildType, appVersion, deviceOS,
     * deviceManufacturer, deviceModel, defaultLocale, and the first null aborts construction.
     */
    private ApplicationInfoStrings(Builder builder) {
        this.appName = assertNotNull(builder.appName);

        this.buildFlavor = assertNotNull(builder.buildFlavor);

        this.buildType = assertNotNull(builder.buildType);

        this.appVersion = assertNotNull(builder.appVersion);

        this.deviceOS = assertNotNull(builder.deviceOS);

        this.deviceManufacturer = assertNotNull(builder.deviceManufacturer);

        this.deviceModel = assertNotNull(builder.deviceModel);

        this.defaultLocale = assertNotNull(builder.defaultLocale);
    }

    /**
     * A mutable builder whose setters return this for chaining; nothing is validated until
     * build(), and build() reads the current values, so one builder can produce several instances.
     */
    public static final class Builder {

        private String appName;

        private String appVersion;

        private String buildFlavor;

        private String buildType;

        private String deviceOS;

        private String deviceManufacturer;

        private String deviceModel;

        private String defaultLocale;

        /**
         * Throws IllegalArgumentException if any of the eight setters was never called or was
         * given null.
         */
        public ApplicationInfoStrings build() { return new ApplicationInfoStrings(this); }

        public Builder setAppName(String appName) { this.appName = appName; return this; }

        public Builder setAppVersion(String appVersion) { this.appVersion = appVersion; return this; }

        public Builder setBuildFlavor(String buildFlavor) { this.buildFlavor = buildFlavor; return this; }

        public Builder setBuildType(String buildType) { this.buildType = buildType; return this; }

        public Builder setDefaultLocale(String defaultLocale) { this.defaultLocale = defaultLocale; return this; }

        public Builder setDeviceManufacturer(String deviceManufacturer) { this.deviceManufacturer = deviceManufacturer; return this; }

        public Builder setDeviceModel(String deviceModel) { this.deviceModel = deviceModel; return this; }

        public Builder setDeviceOS(String deviceOS) { this.deviceOS = deviceOS; return this; }

    }
}
