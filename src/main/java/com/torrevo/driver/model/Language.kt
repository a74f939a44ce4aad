package com.torrevo.driver.model

import java.util.Locale

// Our Language class needs to support a language code like 'en' or 'es' or 'fr' but also lanuage + country codes like 'en_US'
data class Language(val languageCode: String, val countryCode: String?) {
    /**
     * Country code null gives a language-only locale, e.g. Locale("es").
     */
    fun toLocale(): Locale {
        val locale = countryCode?.let {
            // 'en', 'US'
            Locale(languageCode, countryCode)
        } ?: run {
            // 'en', [null]
            Locale(languageCode)
        }
        return locale
    }

    /**
     * Joined with an underscore, e.g. "en" and "US" give "en_US".
     */
    override fun toString() = countryCode?.let {
        // 'en_US', 'fr_FR', 'es'
        "${languageCode}_${countryCode}"
    } ?: run {
        // 'en', 'fr', 'es'
        languageCode
    }
}
