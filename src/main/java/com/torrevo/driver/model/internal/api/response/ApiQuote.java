/*
 * Converts a quote's distance, duration and pickup and drop-off addresses between JSON and the
 * Quote model. toQuote requires all four parts and delegates each to its own converter, so a
 * nested missing value, such as a distance with no text, also throws.
 */
package com.torrevo.driver.model.internal.api.response;

import com.torrevo.driver.model.Quote;
import com.google.gson.annotations.SerializedName;

public final class ApiQuote {
    @SerializedName("distance")
    private ApiDistance distance;
    @SerializedName("dropoffAddress")
    private ApiAddress dropoffAddress;
    @SerializedName("duration")
    private ApiDuration duration;
    @SerializedName("pickupAddress")
    private ApiAddress pickupAddress;

    public ApiQuote() {
    }

    public ApiDistance getDistance() {
        return this.distance;
    }

    public ApiAddress getDropoffAddress() {
        return this.dropoffAddress;
    }

    public ApiDuration getDuration() {
        return this.duration;
    }

    public ApiAddress getPickupAddress() {
        return this.pickupAddress;
    }

    /**
     * Checks run in the order distance, duration, pickup, drop-off, so with several parts missing
     * the message names the first; no part is converted until all four are present.
     */
    public Quote toQuote() {
        if (this.distance == null) {
            throw new IllegalArgumentException("Quote distance cannot be null");
        } else if (this.duration == null) {
            throw new IllegalArgumentException("Quote duration cannot be null");
        } else if (this.pickupAddress == null) {
            throw new IllegalArgumentException("Quote pickupAddress cannot be null");
        } else if (this.dropoffAddress != null) {
            return new Quote(this.distance.toDistance(), this.duration.toDuration(), this.pickupAddress.toAddress(), this.dropoffAddress.toAddress());
        } else {
            throw new IllegalArgumentException("Quote dropoffAddress cannot be null");
        }
    }

    /**
     * Each part is wrapped unconditionally; a null distance or duration in the model throws
     * NullPointerException inside ApiDistance or ApiDuration.
     */
    public ApiQuote(Quote quote) {
        this.distance = new ApiDistance(quote.getDistance());
        this.duration = new ApiDuration(quote.getDuration());
        this.pickupAddress = new ApiAddress(quote.getPickupAddress());
        this.dropoffAddress = new ApiAddress(quote.getDropoffAddress());
    }
}
