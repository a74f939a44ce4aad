/*
 * Builds the AppDatabase by taking a Context from its provider and handing it to
 * AppModule.provideAppDatabase, failing with NullPointerException if that returns null. get()
 * repeats the whole lookup on every call and keeps nothing, so whether one database instance is
 * shared depends on how the module and its callers scope it.
 */
package com.torrevo.driver.di;

import android.content.Context;

import com.torrevo.driver.model.internal.data.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseFactory implements Factory<AppDatabase> {
    private final Provider<Context> contextProvider;

    private final AppModule module;

    public DatabaseFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static DatabaseFactory create(AppModule module, Provider<Context> contextProvider) {
        return new DatabaseFactory(module, contextProvider);
    }

    public static AppDatabase provideDatabase(AppModule module, Context context) {
        return Preconditions.checkNotNull(module.provideAppDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AppDatabase get() {
        return provideDatabase(module, contextProvider.get());
    }
}
