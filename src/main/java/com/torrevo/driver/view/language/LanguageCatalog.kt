/*
 * A fixed list of the three offered languages in display order, with each one's localized name
 * taken from string resources.
 */
package com.torrevo.driver.view.language

import android.content.Context
import com.torrevo.driver.R
import com.torrevo.driver.model.Language

internal object LanguageCatalog {

    private val ENGLISH = Language("en", "gb")
    private val ARABIC = Language("ar", "kw")
    private val HINDI = Language("hi", "in")

    fun getLanguages(): List<Language> {
        return listOf(ENGLISH,
                      ARABIC,
                      HINDI)
    }

    /**
     * Matches the argument against the three constants by equality. Any other language gets an
     * empty name.
     */
    fun getDisplayName(context: Context, language: Language): String {
        return when (language) {
            ENGLISH -> context.getString(R.string.language_english)
            ARABIC -> context.getString(R.string.language_arabic)
            HINDI -> context.getString(R.string.language_hindi)
            else -> ""
        }
    }
}
