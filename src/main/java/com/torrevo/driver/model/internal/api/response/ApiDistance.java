/*
 * Wraps a distance read from the JSON "text" key and converts it to or from the Distance model.
 */
package com.torrevo.driver.model.internal.api.response;

import com.torrevo.driver.model.Distance;
import com.google.gson.annotations.SerializedName;

public final class ApiDistance {
    @SerializedName("text")
    private String value;

    public ApiDistance() {
    }

    public String getValue() {
        return this.value;
    }

    /**
     * A missing "text" key leaves value null, which is rejected here rather than passed into
     * Distance.
     */
    public Distance toDistance() {
        if (this.value == null) {
            throw new IllegalArgumentException("Distance value cannot be null");
        }
        return new Distance(this.value);
    }

    public ApiDistance(Distance distance) {
        this.value = distance.getValue();
    }
}
