/*
 * Builds a context whose resources use the language saved in application preferences. wrapContext
 * reads the locale through LocaleProvider and sets it on the base configuration. On Android N and
 * above it also sets it as the default locale list, then wraps a configuration context.
 */
package com.torrevo.driver

import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.LocaleList
import com.torrevo.driver.model.repository.ApplicationPreferences
import java.util.Locale
import javax.inject.Inject

class LocaleContextWrapper {

	companion object {
		fun wrapContext(base: Context): ContextWrapper {
			val locale = LocaleProvider().locale
			val res = base.resources
			val config = res.configuration
			config.setLocale(locale)
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				val localeList = LocaleList(locale)
				LocaleList.setDefault(localeList)
				config.setLocales(localeList)
			}
			return ContextWrapper(base.createConfigurationContext(config))
		}
	}

	class LocaleProvider {

		@Inject
		lateinit var applicationPreferences: ApplicationPreferences

		init {
			// Requires DriverApplication.appComponent to be assigned already, otherwise
			// construction throws.
			DriverApplication.appComponent.inject(this)
		}

		val locale: Locale
			get() = applicationPreferences.getLanguage().toLocale()


	}
}
