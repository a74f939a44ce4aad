package com.torrevo.driver.di;

import android.content.Context;

import com.torrevo.driver.model.useragent.UserAgent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the UserAgent from NetworkModule.provideUserAgent, derived from the Context.
 */
public final class UserAgentFactory implements Factory<UserAgent> {
    private final Provider<Context> contextProvider;

    private final NetworkModule module;

    /**
     * The context is not read here; contextProvider is only called inside get().
     */
    public UserAgentFactory(NetworkModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static UserAgentFactory create(NetworkModule module,
            Provider<Context> contextProvider) {
        return new UserAgentFactory(module, contextProvider);
    }

    /**
     * The module's UserAgent must not be null. A null result throws NullPointerException with the
     * fixed message.
     */
    public static UserAgent provideUserAgent(NetworkModule module, Context context) {
        // An exception from the module passes through; only a null result is replaced by
        // NullPointerException.
        return Preconditions.checkNotNull(module.provideUserAgent(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Computes the user agent again on every get(), because this factory keeps no result.
     */
    @Override
    public UserAgent get() {
        return provideUserAgent(module, contextProvider.get());
    }
}
