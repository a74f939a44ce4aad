/*
 * Wraps a distance as an uninterpreted string, exposed through getValue.
 */
package com.torrevo.driver.model;

public final class Distance {

    private final String distance;

    public Distance(String distance) {
        this.distance = distance;
    }

    public String getValue() {
        return distance;
    }

}
