/*
 * Immutable value object for one field of an address, holding a format field id, a name, a display
 * name and a value. equals compares all four strings with a null-tolerant helper, and hashCode
 * mixes the same four, so equal fields hash alike.
 */
package com.torrevo.driver.model;

import com.torrevo.driver.util.DeviceUtilsKt;

public class AddressField {

    /**
     * Public field-name constant; this class itself never reads it.
     */
    public static final String ADDITIONAL_DIRECTIONS = "additionalDirections";

    private final String formatFieldId;

    private final String name;

    private final String userFriendlyName;

    private final String value;

    public AddressField(String formatFieldId, String name, String userFriendlyName, String value) {
        this.formatFieldId = formatFieldId;
        this.name = name;
        this.userFriendlyName = userFriendlyName;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        // Requires an exact class match, so a subclass instance never equals an AddressField.
        if(o == null || AddressField.class != o.getClass()) {
            return false;
        }

        AddressField other = (AddressField)o;

        return DeviceUtilsKt.isEqualOrBothNull(formatFieldId, other.formatFieldId)
                && DeviceUtilsKt.isEqualOrBothNull(name, other.name)
                && DeviceUtilsKt.isEqualOrBothNull(userFriendlyName, other.userFriendlyName)
                && DeviceUtilsKt.isEqualOrBothNull(value, other.value);
    }

    public String getFormatFieldId() {
        return formatFieldId;
    }

    public String getName() {
        return name;
    }

    public String getUserFriendlyName() {
        return userFriendlyName;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        // Folds the four fields with the usual multiplier 31; a null field contributes 0, so a
        // field with all four values null hashes to 0.
        int result = formatFieldId != null ? formatFieldId.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (userFriendlyName != null ? userFriendlyName.hashCode() : 0);
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints name(value), for example street(Main); only when both are null does it fall back
        // to Object's identity string, and with one null it prints the text null, as in null(5).
        return name == null && value == null ? super.toString() : name + "(" + value + ")";
    }
}
