/*
 * Supplies a Context by passing the Application from the injected provider to
 * AppModule.provideContext and rejecting a null result. create() only builds the factory,
 * provideContext runs the module call directly, and get() chains provider and module on every call
 * without caching.
 */
package com.torrevo.driver.di;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextFactory implements Factory<Context> {
    private final Provider<Application> applicationProvider;

    private final AppModule module;

    public ContextFactory(AppModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static ContextFactory create(AppModule module, Provider<Application> applicationProvider) {
        return new ContextFactory(module, applicationProvider);
    }

    /**
     * Throws NullPointerException with this message when the module returns null.
     */
    public static Context provideContext(AppModule module, Application application) {
        return Preconditions.checkNotNull(module.provideContext(application), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Context get() {
        return provideContext(module, applicationProvider.get());
    }
}
