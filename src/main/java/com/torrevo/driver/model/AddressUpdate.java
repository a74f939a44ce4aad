/*
 * Compares a previous and a current Address and records two flags: whether the address content
 * changed and whether its coordinates changed. The package-private constructor does all the work
 * once, and the getters only read the result.
 */
package com.torrevo.driver.model;

import com.torrevo.driver.util.DeviceUtilsKt;

import java.util.ArrayList;
import java.util.List;

public final class AddressUpdate {

    private final boolean addressChanged;

    private final boolean locationChanged;

    AddressUpdate(Address pastAddress, Address currentAddress) {
        if(pastAddress == null && currentAddress == null) {
            addressChanged = false;
            locationChanged = false;
            return;
        }

        // Exactly one side being null counts as both the address and the location having changed.
        if(pastAddress == null || currentAddress == null) {
            locationChanged = true;
            addressChanged = true;
            return;
        }

        // Checks cascade from id to format id to the full field list; the fields are compared only
        // when both ids match.
        if(areDifferent(pastAddress.getId(), currentAddress.getId())) {
            addressChanged = true;
        } else if(areDifferent(pastAddress.getFormatId(), currentAddress.getFormatId())) {
            addressChanged = true;
        } else {
            List<AddressField> pastAddressFields = getAddressFields(pastAddress);
            List<AddressField> currentAddressFields = getAddressFields(currentAddress);

            // List equality calls AddressField.equals pairwise in order, so the same fields in
            // another order count as a change.
            addressChanged = !pastAddressFields.equals(currentAddressFields);
        }

        // Computed apart from addressChanged, so moved coordinates with identical fields set only
        // locationChanged.
        locationChanged = !DeviceUtilsKt.isEqualOrBothNull(pastAddress.getLatLong(), currentAddress.getLatLong());
    }

    private static boolean areDifferent(String s1, String s2) {
        // Null-safe inequality: two nulls are equal and one null differs, so (null, "a") and ("a",
        // null) both return true.
        if(s1 == null && s2 == null) { return false; }
        return (s1 == null || !s1.equals(s2));
    }

    private static List<AddressField> getAddressFields(Address address) {
        List<AddressField> fieldList = new ArrayList<>();
        for(int i = 0; i < address.getCount(); i++) {
            fieldList.add(address.getField(i));
        }

        return fieldList;
    }

    public boolean isAddressChanged() {
        return addressChanged;
    }

    public boolean isLocationChanged() {
        return locationChanged;
    }
}
