/*
 * Holds one localized string, a language code and a value, with equality and hashing based on both
 * fields.
 */
package com.torrevo.driver.model.internal.api.response;

public final class ApiText {
    /**
     * Language code ApiPoint attaches when it writes a point's single plain name back to JSON.
     */
    static final String DEFAULT_LANGUAGE_CODE = "en";
    private String languageCode;
    private String value;

    ApiText() {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || ApiText.class != other.getClass()) {
            return false;
        }
        ApiText text = (ApiText) other;
        // For each field two nulls count as equal, while a null on only one side makes the objects
        // unequal.
        if (this.languageCode != null) {
            if (!this.languageCode.equals(text.languageCode)) {
                return false;
            }
        } else if (text.languageCode != null) {
            return false;
        }
        if (this.value != null) {
            return this.value.equals(text.value);
        }
        if (text.value == null) {
            return true;
        }
        return false;
    }

    public String getLanguageCode() {
        return this.languageCode;
    }

    public String getValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        int valueHash = 0;
        // Computes 31 * hash(languageCode) + hash(value), each null field contributing 0; for
        // example two all-null texts both hash to 0, matching equals, which treats them as equal.
        int hashCode = (this.languageCode != null ? this.languageCode.hashCode() : 0) * 31;
        if (this.value != null) {
            valueHash = this.value.hashCode();
        }
        return hashCode + valueHash;
    }

    ApiText(String languageCode, String value) {
        this.languageCode = languageCode;
        this.value = value;
    }
}
