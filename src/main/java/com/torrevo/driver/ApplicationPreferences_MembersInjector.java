package com.torrevo.driver;

import com.torrevo.driver.model.repository.ApplicationPreferences;

/**
 * Despite its name, this class injects into LocaleContextWrapper.LocaleProvider.
 */
public final class ApplicationPreferences_MembersInjector {
    public static void injectPreferences(LocaleContextWrapper.LocaleProvider instance, ApplicationPreferences applicationPreferences) {
        instance.applicationPreferences = applicationPreferences;
    }
}
