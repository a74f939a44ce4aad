/*
 * Sets the view-model factory on a restart-app dialog by assigning its field directly.
 */
package com.torrevo.driver.view.widget.dialog;

import com.torrevo.driver.di.ViewModelFactory;

public final class RestartAppDialog_MembersInjector {
    public static void injectViewModelFactory(RestartAppDialog restartAppDialog, ViewModelFactory viewModelFactory) {
        restartAppDialog.viewModelFactory = viewModelFactory;
    }
}
