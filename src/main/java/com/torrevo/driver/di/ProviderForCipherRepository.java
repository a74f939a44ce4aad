/*
 * Supplies a CipherRepository by asking the RepositoryModule for one on each get(), with no other
 * dependencies. provideCipherRepository makes that call and rejects a null result with a
 * NullPointerException.
 */
package com.torrevo.driver.di;

import com.torrevo.driver.model.repository.CipherRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProviderForCipherRepository implements Factory<CipherRepository> {
    private final RepositoryModule module;

    public ProviderForCipherRepository(RepositoryModule module) {
        this.module = module;
    }

    @Override
    public CipherRepository get() {
        // Nothing is cached, so each call yields whatever the module method returns at that time.
        return provideCipherRepository(module);
    }

    public static ProviderForCipherRepository create(RepositoryModule module) {
        return new ProviderForCipherRepository(module);
    }

    public static CipherRepository provideCipherRepository(RepositoryModule module) {
        return Preconditions.checkNotNull(module.provideCipherRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
