/*
 * Stores the tapped language in the view model, then recreates the activity so the list redraws
 * with that language marked.
 */
package com.torrevo.driver.view.language

import com.torrevo.driver.model.Language

class LanguageSelectedAction(private val activity: LanguageActivity) : (Language) -> Unit {
    override fun invoke(language: Language) {
        activity.languageViewModel.setLanguage(language)
        activity.recreate()
    }
}
