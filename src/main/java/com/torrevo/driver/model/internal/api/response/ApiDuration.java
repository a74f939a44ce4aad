/*
 * Wraps a duration read from the JSON "text" key and converts it to or from the Duration model.
 */
package com.torrevo.driver.model.internal.api.response;

import com.torrevo.driver.model.Duration;
import com.google.gson.annotations.SerializedName;

public final class ApiDuration {
    @SerializedName("text")
    private String value;

    public ApiDuration() {
    }

    public String getValue() {
        return this.value;
    }

    /**
     * A missing "text" key leaves value null, which is rejected here rather than passed into
     * Duration.
     */
    public Duration toDuration() {
        if (this.value == null) {
            throw new IllegalArgumentException("Duration value cannot be null");
        }
        return new Duration(this.value);
    }

    public ApiDuration(Duration duration) {
        this.value = duration.getValue();
    }
}
