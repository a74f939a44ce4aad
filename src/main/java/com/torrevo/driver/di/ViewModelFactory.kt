/*
 * Creates ViewModels from a Dagger map of class to provider.
 */
package com.torrevo.driver.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

class ViewModelFactory @Inject constructor(private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Lookup is by exact class, so an unregistered subclass throws. The cast is unchecked and
        // relies on each map key matching its provider.
        val creator = creators[modelClass]
                ?: throw java.lang.IllegalStateException("unknown model class $modelClass")
        return creator.get() as T
    }
}
