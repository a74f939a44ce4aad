/*
 * Binds the event plumbing as singletons: EventBus and EventParser need nothing, while
 * EventDispatcher is built over the Room AppDatabase and the logger.
 */
package com.torrevo.driver.di

import com.torrevo.driver.model.event.EventBus
import com.torrevo.driver.model.event.EventDispatcher
import com.torrevo.driver.model.event.EventParser
import com.torrevo.driver.model.internal.data.AppDatabase
import com.torrevo.driver.model.logging.DriverLogger
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class EventModule {

    @Provides @Singleton
    fun provideEventBus(): EventBus = EventBus()

    @Provides @Singleton
    fun provideEventParser(): EventParser = EventParser()

    /**
     * Requesting the dispatcher also builds the Room database.
     */
    @Provides @Singleton
    fun provideEventDispatcher(appDatabase: AppDatabase, logger: DriverLogger)
            : EventDispatcher = EventDispatcher(appDatabase, logger)

}
