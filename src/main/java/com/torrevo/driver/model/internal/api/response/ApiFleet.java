/*
 * Maps a fleet's JSON record, where one contact is spread over three flat fields, to a Fleet built
 * with a one-element contact list, and back again. The reverse constructor reads only the first
 * contact, so a round trip keeps just that one. getPhoneCombined joins dialling code and number to
 * supply the Contact's combined phone value.
 */
package com.torrevo.driver.model.internal.api.response;

import android.text.TextUtils;

import com.torrevo.driver.model.Contact;
import com.torrevo.driver.model.Fleet;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class ApiFleet {
    @SerializedName("contactCountryDiallingCode")
    private String contactCountryDiallingCode;
    @SerializedName("contactName")
    private String contactName;
    @SerializedName("contactPhoneNumber")
    private String contactPhoneNumber;
    @SerializedName("description")
    private String description;
    @SerializedName("id")
    private String id;
    @SerializedName("logoUrl")
    private String logoUrl;
    @SerializedName("name")
    private String name;

    ApiFleet() {
    }

    /**
     * Null or empty parts are skipped rather than appended as "null"; for example code "12" with
     * number "345" gives "12345", a null code with "345" gives "345", and both missing give "".
     */
    private String getPhoneCombined() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(this.contactCountryDiallingCode)) {
            sb.append(this.contactCountryDiallingCode);
        }
        if (!TextUtils.isEmpty(this.contactPhoneNumber)) {
            sb.append(this.contactPhoneNumber);
        }
        return sb.toString();
    }

    String getContactCountryDiallingCode() {
        return this.contactCountryDiallingCode;
    }

    String getContactName() {
        return this.contactName;
    }

    String getContactPhoneNumber() {
        return this.contactPhoneNumber;
    }

    String getDescription() {
        return this.description;
    }

    String getId() {
        return this.id;
    }

    String getLogoUrl() {
        return this.logoUrl;
    }

    String getName() {
        return this.name;
    }

    /**
     * A null contact name is replaced by "" on this object itself, so the change persists for
     * later getContactName calls; dialling code and phone number are passed as they are, possibly
     * null.
     */
    Fleet toFleet() {
        if (this.contactName == null) {
            this.contactName = "";
        }
        Contact contact = new Contact(this.contactName, this.contactCountryDiallingCode, this.contactPhoneNumber, getPhoneCombined());
        List<Contact> contactList = new ArrayList<>();
        contactList.add(contact);
        return new Fleet.Builder().setId(this.id).setName(this.name).setDescription(this.description).setLogoUrl(this.logoUrl).setContactList(contactList).build();
    }

    ApiFleet(Fleet fleet) {
        this.id = fleet.getId();
        this.name = fleet.getName();
        this.description = fleet.getDescription();
        List<Contact> contactList = fleet.getContactList();
        // An empty contact list leaves the three contact fields null; getContactList must not
        // return null here, or size() throws NullPointerException.
        if (contactList.size() > 0) {
            Contact contact = contactList.get(0);
            this.contactName = contact.getFullName();
            this.contactCountryDiallingCode = contact.getCountryDiallingCode();
            this.contactPhoneNumber = contact.getPhoneNumber();
        }
        this.logoUrl = fleet.getLogoUrl();
    }
}
