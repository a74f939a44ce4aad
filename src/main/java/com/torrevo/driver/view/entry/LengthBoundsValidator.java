/*
 * Accepts a string only if it is non-empty and its length is between the two bounds, both
 * inclusive. With bounds 3 and 5, "abcd" passes while "ab" and "abcdef" fail, and null or "" fail
 * even when minLength is 0.
 */
package com.torrevo.driver.view.entry;

import android.text.TextUtils;

final class LengthBoundsValidator {
    private final int minLength;
    private final int maxLength;

    LengthBoundsValidator(int minLength, int maxLength) {
        this.minLength = minLength;
        this.maxLength = maxLength;
    }

    boolean isValid(String v) {
        return !TextUtils.isEmpty(v) && v.length() >= minLength && v.length() <= maxLength;
    }
}
