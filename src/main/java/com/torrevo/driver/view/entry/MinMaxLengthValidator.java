package com.torrevo.driver.view.entry;

import android.text.TextUtils;

/**
 * Null or empty input is invalid even when minLength is 0; both bounds are inclusive.
 */
final class MinMaxLengthValidator {
    private final int minLength;
    private final int maxLength;

    MinMaxLengthValidator(int minLength, int maxLength) {
        this.minLength = minLength;
        this.maxLength = maxLength;
    }

    boolean isValid(String v) {
        return !TextUtils.isEmpty(v) && v.length() >= minLength && v.length() <= maxLength;
    }
}
