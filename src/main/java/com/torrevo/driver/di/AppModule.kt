/*
 * Supplies the application-level storage and runtime bindings: the application Context, two
 * SharedPreferences-backed stores, the logger, a coroutine dispatcher, a raw SQLite DAO and the
 * Room database. Every provider except the dispatcher is @Singleton, so each store or database is
 * opened once per component. Preferences feeds both the logger and JobData, so all three share the
 * "model_preferences" file.
 */
package com.torrevo.driver.di

import android.app.Application
import android.content.Context
import android.preference.PreferenceManager
import androidx.room.Room
import com.torrevo.driver.model.internal.data.AppDatabase
import com.torrevo.driver.model.internal.data.JobData
import com.torrevo.driver.model.internal.data.Preferences
import com.torrevo.driver.model.internal.data.database.DBOpenHelper
import com.torrevo.driver.model.internal.data.database.SocketEventDAO
import com.torrevo.driver.model.logging.DriverLogger
import com.torrevo.driver.model.repository.ApplicationPreferences
import com.torrevo.driver.model.repository.CipherRepository
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.TimeUnit
import javax.inject.Singleton

@Module
class AppModule {

    @Provides @Singleton
    fun provideContext(application: Application): Context = application.applicationContext

    @Provides @Singleton
    fun provideLogger(prefs: Preferences): DriverLogger = DriverLogger(prefs)

    /**
     * This provider is unscoped, but Dispatchers.Default is one shared object, so every injection
     * point still gets the same dispatcher.
     */
    @Provides
    fun provideCoroutineDispatcher(): CoroutineDispatcher = Dispatchers.Default

    @Provides @Singleton
    fun providePreferences(ctx: Context) =
            ctx.getSharedPreferences("model_preferences", Context.MODE_PRIVATE).let {
                Preferences(it)
            }

    @Provides @Singleton
    fun provideApplicationPreferences(
        ctx: Context,
        repository: CipherRepository

    ) = ApplicationPreferences(
            PreferenceManager.getDefaultSharedPreferences(ctx),
            repository
    )

    @Provides @Singleton
    fun provideSocketEventDao(ctx: Context, logger: DriverLogger) =
            DBOpenHelper(ctx).writableDatabase.let {
                SocketEventDAO(it, logger)
            }

    @Provides @Singleton
    fun provideJobData(prefs: Preferences) = JobData(prefs, JOB_TTL_MILLIS)

    @Provides @Singleton
    fun provideAppDatabase(ctx: Context): AppDatabase {
        return Room.databaseBuilder(
                ctx.applicationContext,
                AppDatabase::class.java,
                "driver_db"

        ).addMigrations(migration)
                .build()
    }

    private val migration: LocationMigration = LocationMigration(1, 2)

    companion object {
        // 2 hours is 2 × 3,600,000 = 7,200,000 ms, which is handed to JobData.
        private val JOB_TTL_MILLIS = TimeUnit.HOURS.toMillis(2)
    }
}
