/*
 * Adds nothing to DriverApplication, so it behaves exactly like its parent.
 */
package com.torrevo.driver;

public class TorrevoDriverApplication extends DriverApplication {
}
