package com.torrevo.driver;

import com.torrevo.driver.model.repository.ApplicationPreferences;

public final class LocaleContextWrapper_LocaleProvider_MembersInjector {
    /**
     * Writes the field directly, so it must stay visible to this package.
     */
    public static void injectApplicationPreferences(LocaleContextWrapper.LocaleProvider instance, ApplicationPreferences applicationPreferences) {
        instance.applicationPreferences = applicationPreferences;
    }
}
