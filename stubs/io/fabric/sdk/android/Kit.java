package io.fabric.sdk.android;

/*
 * Stand-in for Fabric's Kit (the common type of the kits handed to Fabric.with), written from its
 * caller com/torrevo/driver/DriverApplication.kt; not the vendor's code.
 */
public abstract class Kit {
}
