/*
 * Value object pairing an id with an arrival Date, compared and hashed by both.
 */
package com.torrevo.driver.model;

import java.util.Date;

public final class Eta {

    private final String id;

    private final Date eta;

    public Eta(String id, Date eta) {
        this.id = id;
        // The Date is stored as given, not copied, so later changes to it alter this Eta and its
        // hash.
        this.eta = eta;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        if(o == null || getClass() != o.getClass()) {
            return false;
        }

        Eta other = (Eta)o;

        // Both fields are dereferenced here and in hashCode, so these methods assume a non-null id
        // and eta.
        return id.equals(other.id) && eta.equals(other.eta);

    }

    public Date getEta() {
        return eta;
    }

    public String getId() {
        return id;
    }

    @Override
    public int hashCode() {
        int result = id.hashCode();
        result = 31 * result + eta.hashCode();
        return result;
    }
}
