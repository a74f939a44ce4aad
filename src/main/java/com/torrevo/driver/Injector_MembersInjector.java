package com.torrevo.driver;

import com.torrevo.driver.events.settings.SettingsMonitor;

/**
 * Despite its name, this class targets ProvidersChangedReceiver.
 */
public final class Injector_MembersInjector {
    public static void injectHelper(ProvidersChangedReceiver targetObject, SettingsMonitor settingsPresenter) {
        targetObject.settingsPresenter = settingsPresenter;
    }
}
