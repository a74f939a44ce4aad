package com.torrevo.driver;

import com.torrevo.driver.model.repository.ApplicationPreferences;

/**
 * Despite its name, this class injects into LocaleContextWrapper.LocaleProvider.
 */
public final class ApplicationPreferences_MembersInjector implements d.b_2<LocaleContextWrapper.LocaleProvider> {
    public static void injectPreferences(LocaleContextWrapper.LocaleProvider instance, ApplicationPreferences applicationPreferences) {
        instance.applicationPreferences = applicationPreferences;
    }
}
