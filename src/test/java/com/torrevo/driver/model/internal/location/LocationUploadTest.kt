package com.torrevo.driver.model.internal.location

import android.Manifest
import android.location.Location
import com.google.android.gms.location.LocationResult
import com.torrevo.driver.Driver
import com.torrevo.driver.Driver.Companion.waitUntil
import com.torrevo.driver.ModelTestApp
import com.torrevo.driver.model.event.DriverEvent
import com.torrevo.driver.model.event.EventPayload
import com.torrevo.driver.model.internal.data.LocationEntity
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ModelTestApp::class)
class LocationUploadTest {

    private lateinit var driver: Driver

    @After
    fun stop() = driver.stop()

    @Test
    fun fixFromTheLocationClientReachesTheBackend() {
        driver = Driver.start()
        // Without this location permission, going online would start no location updates to check.
        shadowOf(driver.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        driver.logInAndConnect()
        driver.goOnline()
        // going online started the location service with the config's settings for the status
        val intent = generateSequence { shadowOf(driver.app).nextStartedService }
            .last { it.component?.className == LocationService::class.java.name }
        // Robolectric runs no started service by itself, so the service is built from the intent
        // the app sent.
        val service = Robolectric.buildService(LocationService::class.java, intent).create().startCommand(0, 1).get()

        val fix = Location("fused").apply {
            latitude = 51.5155
            longitude = -0.1410
            time = System.currentTimeMillis()
        }
        // This feeds the fix through the callback, as the fused location client would.
        LocationUpdateCallback(service).onLocationResult(LocationResult.create(listOf(fix)))

        // The upload path is slower, so this waits longer than the default.
        waitUntil(20) { driver.backend.lastLocation?.let { it[0] == 51.5155 && it[1] == -0.1410 } == true }
    }

    @Test
    fun fixStoredWhileTheLogIsSentStaysForTheNextSend() {
        driver = Driver.start()
        val dispatcher = driver.service.webSocketManager.eventJsonEncoder
        val locations = dispatcher.appDatabase.locationDao()
        // the database is read off the main thread, as the app reads it
        fun stored() = Single.fromCallable { locations.getAll() }.subscribeOn(Schedulers.io()).blockingGet()
        // Exactly one stored fix before the send gives a known row to track.
        driver.locate()
        waitUntil { stored().size == 1 }
        val sent = stored().single()

        val event = DriverEvent.Builder(DriverEvent.EventType.DRIVER_LOCATION_UPDATE).setPayload(EventPayload.Empty()).build()
        // The callback runs while the log is in flight; rows added then are not part of the send.
        dispatcher.send(event, null, null) {
            // a new fix is stored while the log goes out
            locations.insert(LocationEntity(location = sent.location))
        }

        waitUntil { stored().none { it.id == sent.id } }
        // The removal goes by row, so the fix stored during the send is kept.
        assertEquals(1, stored().size)
    }
}
