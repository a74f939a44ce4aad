package com.torrevo.driver.di;

import android.content.Context;

import com.torrevo.driver.model.repository.FeedbackNotifier;
import com.torrevo.driver.model.repository.SessionRepository;
import com.torrevo.driver.events.session.LoginPresenter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds a LoginPresenter from a context, a login repository and a
 * feedback notifier.
 */
public final class LoginPresenterFactory implements Factory<LoginPresenter> {
    private final UiModule module;

    private final Provider<Context> contextProvider;

    private final Provider<SessionRepository> repositoryProvider;

    private final Provider<FeedbackNotifier> helperProvider;

    public LoginPresenterFactory(UiModule module, Provider<Context> contextProvider, Provider<SessionRepository> repositoryProvider, Provider<FeedbackNotifier> helperProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public LoginPresenter get() {
        // The providers are resolved in argument order: context, repository, then notifier.
        return provideDatabaseHelper(module, contextProvider.get(), repositoryProvider.get(), helperProvider.get());
    }

    public static LoginPresenterFactory create(UiModule module, Provider<Context> contextProvider, Provider<SessionRepository> repositoryProvider, Provider<FeedbackNotifier> helperProvider) {
        return new LoginPresenterFactory(module, contextProvider, repositoryProvider, helperProvider);
    }

    /**
     * Rejects a null result from provideLoginController.
     */
    public static LoginPresenter provideDatabaseHelper(UiModule module, Context context, SessionRepository repository, FeedbackNotifier helper) {
        return Preconditions.checkNotNull(module.provideLoginController(context, repository, helper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
