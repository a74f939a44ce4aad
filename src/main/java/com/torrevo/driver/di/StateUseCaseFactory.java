package com.torrevo.driver.di;

import android.content.Context;

import com.torrevo.driver.model.logging.DriverLogger;
import com.torrevo.driver.model.repository.AppForegroundState;
import com.torrevo.driver.model.repository.DriverSyncRepository;
import com.torrevo.driver.model.repository.SessionRepository;
import com.torrevo.driver.model.repository.StateTransitionModel;
import com.torrevo.driver.model.repository.SyncRepository;
import com.torrevo.driver.events.state.StateUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for StateUseCase; the module method it calls is provideStateUseCase.
 */
public final class StateUseCaseFactory implements Factory<StateUseCase> {
    /**
     * One module instance, reused for every StateUseCase built.
     */
    private final UiModule module;

    private final Provider<Context> contextProvider;

    /**
     * Its value goes to the module second, right after the context.
     */
    private final Provider<StateTransitionModel> stateTransitionProvider;

    private final Provider<DriverSyncRepository> driverSyncProvider;

    private final Provider<SyncRepository> syncProvider;

    /**
     * Named repositoryProvider, it supplies the SessionRepository, which the module receives fifth
     * of seven, after the sync repository.
     */
    private final Provider<SessionRepository> repositoryProvider;

    private final Provider<AppForegroundState> foregroundStateProvider;

    private final Provider<DriverLogger> driverLoggerProvider;

    /**
     * All seven providers are passed by position, so the parameter order here must match create
     * and provideStateUseCase.
     */
    public StateUseCaseFactory(UiModule module, Provider<Context> contextProvider, Provider<StateTransitionModel> stateTransitionProvider, Provider<DriverSyncRepository> driverSyncProvider, Provider<SyncRepository> syncProvider, Provider<SessionRepository> repositoryProvider, Provider<AppForegroundState> foregroundStateProvider, Provider<DriverLogger> driverLoggerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.stateTransitionProvider = stateTransitionProvider;
        this.driverSyncProvider = driverSyncProvider;
        this.syncProvider = syncProvider;
        this.repositoryProvider = repositoryProvider;
        this.foregroundStateProvider = foregroundStateProvider;
        this.driverLoggerProvider = driverLoggerProvider;
    }

    /**
     * Arguments are evaluated left to right, so if one provider throws, the later providers are
     * not resolved and the module is not called.
     */
    @Override
    public StateUseCase get() {
        // Resolves each provider on every get, in declaration order.
        return provideStateUseCase(module, contextProvider.get(), stateTransitionProvider.get(), driverSyncProvider.get(), syncProvider.get(), repositoryProvider.get(), foregroundStateProvider.get(), driverLoggerProvider.get());
    }

    /**
     * Arguments go to the constructor in the same order; each Provider has its own type argument,
     * so swapping two providers fails to compile.
     */
    public static StateUseCaseFactory create(UiModule module, Provider<Context> contextProvider, Provider<StateTransitionModel> stateTransitionProvider, Provider<DriverSyncRepository> driverSyncProvider, Provider<SyncRepository> syncProvider, Provider<SessionRepository> repositoryProvider, Provider<AppForegroundState> foregroundStateProvider, Provider<DriverLogger> driverLoggerProvider) {
        return new StateUseCaseFactory(module, contextProvider, stateTransitionProvider, driverSyncProvider, syncProvider, repositoryProvider, foregroundStateProvider, driverLoggerProvider);
    }

    /**
     * The parameter named repository is the StateTransitionModel, not the SessionRepository.
     */
    public static StateUseCase provideStateUseCase(UiModule module, Context context, StateTransitionModel stateTransitionModel, DriverSyncRepository driverSyncRepository, SyncRepository syncRepository, SessionRepository sessionRepository, AppForegroundState appForegroundState, DriverLogger driverLogger) {
        // A null controller from the module throws here.
        return Preconditions.checkNotNull(module.provideStateUseCase(context, stateTransitionModel, driverSyncRepository, syncRepository, sessionRepository, appForegroundState, driverLogger), "Cannot return null from a non-@Nullable @Provides method");
    }
}
