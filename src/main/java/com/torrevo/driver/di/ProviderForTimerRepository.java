/*
 * Supplies a TimerRepository from the RepositoryModule, whose method takes no arguments. get()
 * defers to the static provideRepository, so calls through an instance and direct static calls
 * share one null check.
 */
package com.torrevo.driver.di;

import com.torrevo.driver.model.repository.TimerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProviderForTimerRepository implements Factory<TimerRepository> {
    private final RepositoryModule module;

    public ProviderForTimerRepository(RepositoryModule module) {
        this.module = module;
    }

    @Override
    public TimerRepository get() {
        // The module is asked again on each call, and this class keeps no result.
        return provideRepository(module);
    }

    public static ProviderForTimerRepository create(RepositoryModule module) {
        return new ProviderForTimerRepository(module);
    }

    public static TimerRepository provideRepository(RepositoryModule module) {
        // Calls provideTimerRepository to get a TimerRepository; a null result throws.
        return Preconditions.checkNotNull(module.provideTimerRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
