package com.crashlytics.android.answers;

import io.fabric.sdk.android.Kit;

/*
 * Stand-in for the Answers kit, written from its caller com/torrevo/driver/DriverApplication.kt
 * (a no-argument kit handed to Fabric.with); not the vendor's code.
 */
public class Answers extends Kit {

    /**
     * Records nothing here; the real kit sends analytics events.
     */
    public Answers() {
    }
}
