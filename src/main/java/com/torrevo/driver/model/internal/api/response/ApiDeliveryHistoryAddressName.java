/*
 * Maps a delivery-history address name between a JSON form that may carry name or fullName and a
 * model holding a single name.
 */
package com.torrevo.driver.model.internal.api.response;

import com.torrevo.driver.model.DeliveryHistoryAddressName;
import com.google.gson.annotations.SerializedName;

public final class ApiDeliveryHistoryAddressName {
    @SerializedName("name")
    private String name;
    @SerializedName("fullName")
    private String fullName;

    ApiDeliveryHistoryAddressName() {
    }

    public String getFullName() {
        return this.fullName;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Takes the first non-null of name, then fullName, else the empty string; for example a null
     * name with fullName "Elm Road" gives "Elm Road", and both null give "".
     */
    DeliveryHistoryAddressName toDeliveryHistoryAddressName() {
        String addressName = this.name;
        if (addressName == null) {
            addressName = this.fullName;
            if (addressName == null) {
                addressName = "";
            }
        }
        return new DeliveryHistoryAddressName(addressName);
    }

    /**
     * Only name is carried back and fullName is left null, so converting forward again uses the
     * name branch unless the model's name is null.
     */
    ApiDeliveryHistoryAddressName(DeliveryHistoryAddressName address) {
        this.name = address.getName();
        this.fullName = null;
    }
}
