/*
 * Sets the adapter's selection first, then forwards the clicked language to the wrapped callback.
 */
package com.torrevo.driver.view.language

import com.torrevo.driver.model.Language

class SelectionNotifier(private val adapter: LanguageAdapter,
                        private val onLanguageClick: (Language) -> Unit) : (Language) -> Unit {
    override fun invoke(language: Language) {
        adapter.setSelectedLanguage(language)
        onLanguageClick.invoke(language)
    }
}
