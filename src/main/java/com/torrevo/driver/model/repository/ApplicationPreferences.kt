/*
 * Keeps user settings in SharedPreferences: the chosen language, whether language setup is done,
 * the satellite map toggle and the proxy NetworkConfig. Proxies are read as JSON from preferences.
 * When none are stored, an encrypted default comes from native code and is decrypted through
 * CipherRepository before Gson parses it.
 */
package com.torrevo.driver.model.repository

import android.content.SharedPreferences
import app.data.NetworkConfig
import app.util.gson
import com.torrevo.driver.model.Language
import com.torrevo.driver.util.isStagingBuild
import java.lang.UnsatisfiedLinkError

class ApplicationPreferences(
    private val preferences: SharedPreferences,
    private val cipherRepository: CipherRepository
) {
    companion object {
        private const val PREFERENCE_PROXIES_LIST = "preference_proxies_list"
        private const val LANGUAGE_SETUP = "language-setup"
        private const val LANGUAGE_CODE = "language-code"
        private const val LANGUAGE_COUNTRY = "language-country"
        private const val MAP_SATELLITE_VIEW = "map-satellite-view"

        /**
         * With no stored country, getLanguage returns a null country code.
         */
        private val defaultCountry: String? = null
    }

    fun getLanguage(): Language {
        // The language code defaults to en when none was saved.
        return Language(
            requireNotNull(preferences.getString(LANGUAGE_CODE, "en")),
            preferences.getString(LANGUAGE_COUNTRY, defaultCountry)
        )
    }

    fun setLanguage(language: Language) {
        preferences.edit()
            .putString(LANGUAGE_CODE, language.languageCode)
            .putString(LANGUAGE_COUNTRY, language.countryCode)
            .apply()
    }

    fun setLanguageSetup(isSetup: Boolean) {
        preferences.edit()
            .putBoolean(LANGUAGE_SETUP, isSetup)
            .apply()
    }

    fun setMapSatelliteView(satellite: Boolean) {
        preferences.edit().putBoolean(MAP_SATELLITE_VIEW, satellite).apply()
    }

    fun isLanguageSetup(): Boolean {
        return preferences.getBoolean(LANGUAGE_SETUP, false)
    }

    fun isMapSatelliteView(): Boolean {
        return preferences.getBoolean(MAP_SATELLITE_VIEW, false)
    }

    private external fun getDefaultProxies(isStaging: Boolean): String

    private fun loadDefaultProxies(): NetworkConfig? {
        // A missing native method yields an empty string, which the blank check below turns into
        // null, so nothing is decrypted and null is returned.
        var encryptedValue: String? = try {
            getDefaultProxies(isStagingBuild())
        } catch (ignored: UnsatisfiedLinkError) {
            ""
        }

        if (encryptedValue?.isBlank() == true) {
            encryptedValue = null
        }

        return encryptedValue?.let {
            val json = cipherRepository.decrypt(it)
            // The decrypted text is parsed into a NetworkConfig through the type token; exceptions
            // from decrypt or Gson propagate to getProxies.
            gson.fromJson(json, NetworkConfigTypeToken().type)
        }
    }

    fun getProxies(): NetworkConfig {
        val json = preferences.getString(PREFERENCE_PROXIES_LIST, null)
        var proxies =
            json?.let { gson.fromJson(it, StoredNetworkConfigTypeToken().type) as NetworkConfig? }

        // Stored proxies take precedence; while nothing is stored, defaults are reloaded on every
        // call and are not saved here.
        if (proxies == null) {
            proxies = loadDefaultProxies()
        }

        // Falls back to a config with two empty lists, so callers never get null.
        return proxies ?: NetworkConfig(emptyList(), emptyList())
    }

    fun setProxies(value: NetworkConfig) {
        val editor = preferences.edit()
        val json = gson.toJson(value)
        editor.putString(PREFERENCE_PROXIES_LIST, json).commit()
        editor.apply()
    }
}
