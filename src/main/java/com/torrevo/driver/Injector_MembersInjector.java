package com.torrevo.driver;

import com.torrevo.driver.presenter.settings.SettingsPresenter;

/**
 * Despite its name, this class targets ProvidersChangedReceiver.
 */
public final class Injector_MembersInjector implements d.b_2<ProvidersChangedReceiver> {
    public static void injectHelper(ProvidersChangedReceiver targetObject, SettingsPresenter settingsPresenter) {
        targetObject.settingsPresenter = settingsPresenter;
    }
}
