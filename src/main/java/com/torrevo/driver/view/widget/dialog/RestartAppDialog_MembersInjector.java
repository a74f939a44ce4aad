package com.torrevo.driver.view.widget.dialog;

import com.torrevo.driver.di.ViewModelFactory;

/**
 * Writes the factory directly into the dialog's field.
 */
public final class RestartAppDialog_MembersInjector implements d.b_2<RestartAppDialog> {
    public static void injectViewModelFactory(RestartAppDialog restartAppDialog, ViewModelFactory viewModelFactory) {
        restartAppDialog.viewModelFactory = viewModelFactory;
    }
}
