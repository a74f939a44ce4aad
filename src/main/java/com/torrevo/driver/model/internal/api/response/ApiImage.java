/*
 * Holds a single image identifier under the JSON key "id", with no model conversion.
 */
package com.torrevo.driver.model.internal.api.response;

import com.google.gson.annotations.SerializedName;

public final class ApiImage {
    @SerializedName("id")
    private String id;

    ApiImage() {
    }

    public String getId() {
        return this.id;
    }

    ApiImage(String id) {
        this.id = id;
    }
}
