/*
 * Tests whether typed input appears, ignoring case, inside an expected text fixed at construction.
 */
package com.torrevo.driver.view.main.actions.deliveries

import java.util.Locale
import java.util.regex.Pattern

class CaseInsensitiveMatcher(expected: String) {

    private val expected = expected.lowercase(Locale.US)

    fun matches(input: String?): Boolean {
        if (input == null) {
            return false
        }

        val normalizedInput = input.lowercase(Locale.US)
        val normalizedExpected = expected.lowercase(Locale.US)
        // Pattern.quote makes the input literal; an empty input matches anything.
        return normalizedExpected.contains(Regex(Pattern.quote(normalizedInput)))
    }
}
