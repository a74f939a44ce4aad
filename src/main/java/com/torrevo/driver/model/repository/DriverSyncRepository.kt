/*
 * Drives the driver status sync between the local state machine and the server. sync moves the
 * state machine to SYNC, sets syncInProgress, then either pushes OFFLINE or fetches the server
 * status, and the consumer classes receive this instance to continue the flow. pushStatus sends a
 * status along with the last cached location. An init subscription acts as a watchdog: if the
 * state stays READY for 60 seconds, it forces a sync. The companion parses statuses and error
 * bodies for those consumers.
 */
package com.torrevo.driver.model.repository

import android.annotation.SuppressLint
import android.os.Handler
import app.util.toMainThread
import com.torrevo.driver.model.ScheduleError
import com.torrevo.driver.model.Status
import com.torrevo.driver.model.internal.api.request.ApiStatusRequest
import com.torrevo.driver.model.internal.api.response.ApiStatusErrorResponse
import com.torrevo.driver.model.logging.DriverLogger
import com.torrevo.driver.model.network.DriverApiDelegate
import com.torrevo.driver.model.network.GsonProvider
import com.torrevo.driver.model.repository.location.LocationRepository
import com.torrevo.driver.model.repository.schedule.ScheduleRepository
import com.torrevo.driver.model.state.LocalState
import com.torrevo.driver.model.state.EventType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import retrofit2.HttpException

class DriverSyncRepository @SuppressLint("CheckResult") constructor(
        private val apiService: DriverApiDelegate,
        private val stateModel: StateTransitionModel,
        internal val syncRepository: SyncRepository,
        internal val driverScheduleRepository: ScheduleRepository,
        private val locationModel: LocationRepository,
        internal val logger: DriverLogger) {

    internal companion object ResponseParser {
        /**
         * Throws for any string Status.from cannot map, so an unknown server status fails loudly
         * instead of becoming null.
         */
        internal fun readStatus(status: String): Status = Status.from(status)
            ?: throw IllegalArgumentException("Undefined status: $status")

        /**
         * Returns null unless e is an HttpException whose error body parses as
         * ApiStatusErrorResponse. Any parsing or conversion exception is swallowed and also gives
         * null.
         */
        internal fun readScheduleError(e: Throwable): ScheduleError? {
            var scheduleError: ScheduleError? = null

            if (e is HttpException) {
                try {
                    // The OkHttp error body can be read only once, so this consumes it.
                    scheduleError = e.response()?.errorBody()?.string()?.let {
                        GsonProvider.gson.fromJson(it, ApiStatusErrorType().type)
                                as ApiStatusErrorResponse
                    }
                            ?.toScheduleError()
                } catch (e: Exception) {
                    // Failed to parse error response
                }
            }

            return scheduleError
        }
    }

    /**
     * Handler() binds to the looper of the constructing thread, which must therefore have one.
     */
    private val handler = Handler()
    val scheduleErrors = PublishSubject.create<ScheduleError>()
    internal var syncInProgress = false

    init {
        stateModel.stateEvents
                .toMainThread()
                .subscribe {
                    // Every state change cancels a pending watchdog, so only an uninterrupted stay
                    // in READY triggers it.
                    handler.removeCallbacksAndMessages(null)

                    // first holds the new state, because StateTransitionModel emits
                    // TaggedPair(newState, oldState).
                    if (LocalState.READY == it.first) {
                        handler.postDelayed({
                            handler.removeCallbacksAndMessages(null)
                            // This transition emits a new state event, which clears the handler
                            // again before the sync starts.
                            transitionTo(EventType.SYNC)
                            logger.logError("Sync after waiting in READY too long")
                            syncRepository.startSync()
                        }, 60000)
                    }
                }
    }

    @SuppressLint("CheckResult")
    fun sync(online: Boolean) {
        // A second call made while a sync is still running is ignored entirely.
        if (syncInProgress) {
            return
        }

        transitionTo(EventType.SYNC)
        syncInProgress = true
        // Offline example: sync(false) goes to SYNC, sets the flag and calls pushStatus(OFFLINE).
        // With no cached location, that path ends in ERROR with the flag cleared.
        if (!online) {
            pushStatus(Status.OFFLINE)
            return
        }

        apiService.getDriverStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(StatusFetchSuccessConsumer(this),
                        StatusFetchErrorConsumer(this))
    }

    @SuppressLint("CheckResult")
    internal fun pushStatus(status: Status) {
        val lastLocation = locationModel.getCachedLocation()
        if (lastLocation != null) {
            apiService.updateDriverStatus(status.status, ApiStatusRequest(lastLocation))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer { driver ->
                        syncInProgress = false
                        logger.logDebugDetails("API_PUT_DRIVER",
                                "SUCCESS", GsonProvider.toJson(driver))
                    }, DriverPutErrorConsumer(this))
        } else {
            logger.logErrorDetails(
                    "API_PUT_DRIVER", "ERROR",
                    "Can't change status to ${status.status}: last known location is null")
            transitionTo(EventType.ERROR)
            syncInProgress = false
        }
    }

    /**
     * Internal so the consumer classes can drive the state machine through this repository.
     */
    internal fun transitionTo(transition: EventType) {
        stateModel.transitionTo(transition)
    }
}
