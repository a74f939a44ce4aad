/*
 * Immutable description of a fleet, built through the nested Builder: id and name are required,
 * while description, logo URL and contacts are optional. build() hands the builder to the private
 * constructor, which rejects a null id or name with IllegalArgumentException and copies the
 * contact list.
 */
package com.torrevo.driver.model;

import java.util.ArrayList;
import java.util.List;

public final class Fleet {

    private final String id;

    private final String name;

    private final String description;

    private final List<Contact> contactList;

    private final String logoUrl;

    /**
     * Returns the internal list itself, not a copy.
     */
    public List<Contact> getContactList() {
        return contactList;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getName() {
        return name;
    }

    private Fleet(Builder builder) {
        // The id is checked before the name, so when both are missing the message mentions the id.
        if(builder.id == null) {
            throw new IllegalArgumentException("Fleet id cannot be null");
        }
        this.id = builder.id;

        if(builder.name == null) {
            throw new IllegalArgumentException("Fleet name cannot be null");
        }
        this.name = builder.name;

        this.description = builder.description;

        // Copying detaches the fleet from later changes to the builder's list; null becomes an
        // empty list, so getContactList never returns null.
        this.contactList = builder.contactList != null ? new ArrayList<>(builder.contactList) : new ArrayList<Contact>();

        this.logoUrl = builder.logoUrl;
    }

    /**
     * The setters only store values and return the builder; passing null to setContactList is
     * allowed.
     */
    public static final class Builder {

        private String id;

        private String name;

        private String description;

        private List<Contact> contactList;

        private String logoUrl;

        public Builder() {

        }

        public Builder setContactList(List<Contact> contactList) {
            this.contactList = contactList;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Fleet build() {
            return new Fleet(this);
        }

    }
}
