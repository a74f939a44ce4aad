/*
 * Converts a route point between its JSON shape, with nested address, a contact list and a list of
 * localized names, and the Point model. toPoint validates the correspondent type and the name
 * before building anything, then converts the address and each contact through their own types.
 * The reverse constructor writes a single name entry tagged with the default language code.
 */
package com.torrevo.driver.model.internal.api.response;

import com.torrevo.driver.model.Address;
import com.torrevo.driver.model.Contact;
import com.torrevo.driver.model.CorrespondentType;
import com.torrevo.driver.model.Point;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ApiPoint {
    @SerializedName("address")
    private ApiAddress address;
    @SerializedName("contacts")
    private List<ApiContact> contacts;
    @SerializedName("correspondentType")
    private String correspondentType;
    @SerializedName("imageUrl")
    private String imageUrl;
    @SerializedName("name")
    private List<ApiText> name;

    ApiPoint() {
    }

    public ApiAddress getAddress() {
        return this.address;
    }

    public List<ApiContact> getContacts() {
        return this.contacts;
    }

    public String getCorrespondentType() {
        return this.correspondentType;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public List<ApiText> getName() {
        return this.name;
    }

    /**
     * The id is not part of this JSON, so the caller supplies it.
     */
    Point toPoint(String id) {
        String pointName = null;
        // The type string is resolved first; a null lookup result throws with the raw value in the
        // message.
        CorrespondentType correspondentType = CorrespondentType.from(this.correspondentType);
        if (correspondentType == null) {
            throw new IllegalArgumentException("Invalid correspondentType: " + this.correspondentType);
        }
        // Only the first name entry is used, whatever its language; a null or empty list, or a
        // first entry with a null value, ends in the "Invalid name" exception below.
        if (!(this.name == null || this.name.isEmpty())) {
            pointName = this.name.get(0).getValue();
        }
        if (pointName != null) {
            Address address;
            if (this.address != null) {
                address = this.address.toAddress();
            } else {
                address = null;
            }
            // A missing contacts array yields an empty list rather than null, so Point receives a
            // list on this path.
            List<Contact> contactList = new ArrayList<>();
            if (this.contacts != null) {
                for (ApiContact apiContact : this.contacts) {
                    contactList.add(apiContact.toContact());
                }
            }
            return new Point(id, correspondentType, pointName, address, contactList, this.imageUrl);
        }
        throw new IllegalArgumentException("Invalid name: " + this.name);
    }

    ApiPoint(Point point) {
        this.correspondentType = point.getCorrespondentType().getType();
        this.name = new ArrayList<>();
        this.name.add(new ApiText(ApiText.DEFAULT_LANGUAGE_CODE, point.getName()));
        Address address = point.getAddress();
        if (address != null) {
            this.address = new ApiAddress(address);
        } else {
            this.address = null;
        }
        // Every contact is wrapped, and an empty contact collection still produces an empty,
        // non-null JSON array.
        this.contacts = new ArrayList<>();
        for (Contact contact : point.getRequireContacts()) {
            this.contacts.add(new ApiContact(contact));
        }
        this.imageUrl = point.getImageUrl();
    }
}
