package com.torrevo.driver;

import com.torrevo.driver.events.settings.SettingsMonitor;

public final class ProvidersChangedReceiver_MembersInjector {
    /**
     * A direct field write, so settingsPresenter must stay non-private.
     */
    public static void injectSettingsPresenter(ProvidersChangedReceiver targetObject, SettingsMonitor settingsPresenter) {
        targetObject.settingsPresenter = settingsPresenter;
    }
}
