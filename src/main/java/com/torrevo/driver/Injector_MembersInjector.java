package com.torrevo.driver;

import com.torrevo.driver.presenter.settings.SettingsPresenter;

/**
 * Despite its name, this class targets ProvidersChangedReceiver.
 */
public final class Injector_MembersInjector {
    public static void injectHelper(ProvidersChangedReceiver targetObject, SettingsPresenter settingsPresenter) {
        targetObject.settingsPresenter = settingsPresenter;
    }
}
