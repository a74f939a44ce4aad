/*
 * Reasons a signature could not be collected, each paired with a fixed string key.
 */
package com.torrevo.driver.model;

/**
 * The reason a signature was not obtained.
 */
public enum SignatureRefusalReason {
    NOBODY_AT_ADDRESS("nobodyAtAddress"),
    REFUSED_TO_SIGN("refusedToSign"),
    OTHER("other");

    /**
     * The string key that getReason() returns for this constant.
     */
    private final String reason;

    SignatureRefusalReason(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
