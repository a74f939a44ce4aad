package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/*
 * Stand-in for the Crashlytics kit, written from its caller com/torrevo/driver/DriverApplication.kt
 * (a no-argument kit handed to Fabric.with); not the vendor's code.
 */
public class Crashlytics extends Kit {

    /**
     * Records nothing here; the real kit collects and uploads crash reports.
     */
    public Crashlytics() {
    }
}
