package com.torrevo.driver.model;

/**
 * Possible delivery states.
 */
public enum DeliveryState {

    /**
     * NULL is an ordinary constant, not a Java null.
     */
    NULL, COLLECTED, DELIVERED
}
