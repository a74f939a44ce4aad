/*
 * Provides one DriverStateMachine per component, so every injection point shares the same state
 * instance.
 */
package com.torrevo.driver.di

import com.torrevo.driver.model.state.DriverStateMachine
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class UtilityModule {
    @Provides
    @Singleton
    fun provideDriverStateMachine(): DriverStateMachine {
        return DriverStateMachine()
    }
}
