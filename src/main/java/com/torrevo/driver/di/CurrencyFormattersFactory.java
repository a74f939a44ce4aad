package com.torrevo.driver.di;

import android.content.Context;

import com.torrevo.driver.model.internal.data.Preferences;
import com.torrevo.driver.model.repository.CurrencyFormatters;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies CurrencyFormatters through RepositoryModule.provideCurrencyFormatters, using the
 * Context and the Preferences.
 */
public final class CurrencyFormattersFactory implements Factory<CurrencyFormatters> {
    private final Provider<Context> contextProvider;

    private final Provider<Preferences> preferencesProvider;

    private final RepositoryModule module;

    /**
     * The providers are stored, not resolved, so building this factory creates no Context and no
     * Preferences.
     */
    public CurrencyFormattersFactory(RepositoryModule module,
            Provider<Context> contextProvider, Provider<Preferences> preferencesProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * In DaggerAppComponent the result is wrapped in DoubleCheck. There, get() and the module call
     * therefore run once per component, and paymentViewModel and balanceHistoryViewModel share the
     * result.
     */
    public static CurrencyFormattersFactory create(RepositoryModule module,
            Provider<Context> contextProvider, Provider<Preferences> preferencesProvider) {
        return new CurrencyFormattersFactory(module, contextProvider, preferencesProvider);
    }

    /**
     * Context goes first and Preferences second. A null return from the module raises
     * NullPointerException.
     */
    public static CurrencyFormatters provideCurrencyFormatters(RepositoryModule module,
            Context context, Preferences preferences) {
        return Preconditions.checkNotNull(module.provideCurrencyFormatters(context, preferences), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Both providers are resolved on each call, and each call yields a new CurrencyFormatters from
     * the module.
     */
    @Override
    public CurrencyFormatters get() {
        return provideCurrencyFormatters(module, contextProvider.get(), preferencesProvider.get());
    }
}
