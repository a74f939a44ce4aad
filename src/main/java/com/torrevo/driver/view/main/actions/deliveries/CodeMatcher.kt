/*
 * Compares input codes after lowercasing and stripping "kw-" and slashes on both sides.
 */
package com.torrevo.driver.view.main.actions.deliveries

import java.util.Locale

class CodeMatcher(expected: String) {

    private val expected = normalize(expected)

    /**
     * Example: "KW-12/3" becomes "123", so it matches "123".
     */
    private fun normalize(input: String): String {
        return input.lowercase(Locale.US)
            .replace("kw-", "")
            .replace("/", "")
    }

    fun matches(input: String?): Boolean {
        return input?.let { normalize(it) } == expected
    }
}
