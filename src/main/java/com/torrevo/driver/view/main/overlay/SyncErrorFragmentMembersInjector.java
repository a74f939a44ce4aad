/*
 * One static method stores a view model factory in a SyncErrorFragment's package-visible field,
 * with no null check.
 */
package com.torrevo.driver.view.main.overlay;

import com.torrevo.driver.di.ViewModelFactory;

public final class SyncErrorFragmentMembersInjector {
    public static void injectViewModelFactory(SyncErrorFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
   }
}
