/*
 * Gson-mapped carrier for one address field that converts to and from the AddressField model,
 * passing the four string values across unchanged in both directions.
 */
package com.torrevo.driver.model.internal.api.response;

import com.torrevo.driver.model.AddressField;
import com.google.gson.annotations.SerializedName;

public final class ApiAddressField {
    @SerializedName("formatFieldId")
    private String formatFieldId;
    @SerializedName("name")
    private String name;
    @SerializedName("userFriendlyName")
    private String userFriendlyName;
    @SerializedName("value")
    private String value;

    /**
     * No-argument constructor for Gson, which fills fields by their serialized names; any key
     * absent from the JSON leaves that field null.
     */
    ApiAddressField() {
    }

    public String getFormatFieldId() {
        return this.formatFieldId;
    }

    public String getName() {
        return this.name;
    }

    public String getUserFriendlyName() {
        return this.userFriendlyName;
    }

    public String getValue() {
        return this.value;
    }

    public AddressField toAddressField() {
        return new AddressField(this.formatFieldId, this.name, this.userFriendlyName, this.value);
    }

    /**
     * Reverse of toAddressField; a null address throws NullPointerException on the first getter
     * call.
     */
    ApiAddressField(AddressField address) {
        this.formatFieldId = address.getFormatFieldId();
        this.name = address.getName();
        this.userFriendlyName = address.getUserFriendlyName();
        this.value = address.getValue();
    }
}
