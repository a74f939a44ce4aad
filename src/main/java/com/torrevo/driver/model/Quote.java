/*
 * Immutable quote result holding a Distance, a Duration, and pickup and dropoff addresses, each
 * exposed by a getter.
 */
package com.torrevo.driver.model;

public final class Quote {

    private final Distance distance;

    private final Duration duration;

    private final Address pickupAddress;

    private final Address dropoffAddress;

    /**
     * Takes all four references as given; none is checked, so any of them may be null.
     */
    public Quote(Distance distance, Duration duration,
                 Address pickupAddress, Address dropoffAddress) {
        this.distance = distance;
        this.duration = duration;
        this.pickupAddress = pickupAddress;
        this.dropoffAddress = dropoffAddress;
    }

    public Distance getDistance() {
        return distance;
    }

    public Address getDropoffAddress() {
        return dropoffAddress;
    }

    public Duration getDuration() {
        return duration;
    }

    public Address getPickupAddress() {
        return pickupAddress;
    }

}
