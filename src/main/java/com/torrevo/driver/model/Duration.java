/*
 * Wraps a duration as an uninterpreted string, exposed through getValue.
 */
package com.torrevo.driver.model;

public final class Duration {

    private final String duration;

    public Duration(String duration) {
        this.duration = duration;
    }

    public String getValue() {
        return duration;
    }
}
