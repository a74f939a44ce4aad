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

    private final Provider<SessionRepository> sessionRepositoryProvider;

    private final Provider<FeedbackNotifier> feedbackNotifierProvider;

    /**
     * Only stores the providers; none of them is resolved until get().
     */
    public LoginPresenterFactory(UiModule module, Provider<Context> contextProvider, Provider<SessionRepository> sessionRepositoryProvider, Provider<FeedbackNotifier> feedbackNotifierProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.sessionRepositoryProvider = sessionRepositoryProvider;
        this.feedbackNotifierProvider = feedbackNotifierProvider;
    }

    @Override
    public LoginPresenter get() {
        // The providers are resolved in argument order: context, repository, then notifier.
        return provideLoginPresenter(module, contextProvider.get(), sessionRepositoryProvider.get(), feedbackNotifierProvider.get());
    }

    /**
     * Forwards to the constructor with the arguments in the same order.
     */
    public static LoginPresenterFactory create(UiModule module, Provider<Context> contextProvider, Provider<SessionRepository> sessionRepositoryProvider, Provider<FeedbackNotifier> feedbackNotifierProvider) {
        return new LoginPresenterFactory(module, contextProvider, sessionRepositoryProvider, feedbackNotifierProvider);
    }

    /**
     * Rejects a null result from provideLoginPresenter.
     */
    public static LoginPresenter provideLoginPresenter(UiModule module, Context context, SessionRepository sessionRepository, FeedbackNotifier feedbackNotifier) {
        // This calls the UiModule instance method with three arguments, not this static method, so
        // it does not recurse.
        return Preconditions.checkNotNull(module.provideLoginPresenter(context, sessionRepository, feedbackNotifier), "Cannot return null from a non-@Nullable @Provides method");
    }
}
