/*
 * Gives the UI access to the language stored in ApplicationPreferences and to the separate
 * language-setup flag, and passes the stored language to UpdateUserRepository.updateUser.
 */
package com.torrevo.driver.viewmodel

import androidx.lifecycle.ViewModel
import com.torrevo.driver.model.Language
import com.torrevo.driver.model.repository.ApplicationPreferences
import com.torrevo.driver.model.repository.UpdateUserRepository
import io.reactivex.disposables.Disposable

class SettingsViewModel(private val applicationPreferences: ApplicationPreferences,
                        private val languageRepository: UpdateUserRepository) : ViewModel() {

    fun setLanguage(language: Language) {
        applicationPreferences.setLanguage(language)
    }

    fun getLanguage() = applicationPreferences.getLanguage()

    /**
     * These two methods read and write the language-setup flag, not the language itself.
     */
    fun isPreferenceEnabled() = applicationPreferences.isLanguageSetup()

    fun setPreferenceEnabled(isSet: Boolean) {
        applicationPreferences.setLanguageSetup(isSet)
    }

    /**
     * Sends the currently stored language as its toString() form, so a new choice must go through
     * setLanguage first; the returned Disposable belongs to the caller.
     */
    fun saveLanguage(): Disposable {
        return languageRepository.updateUser(getLanguage().toString())
    }
}
