/*
 * Keeps one filled geofence shape on a GoogleMap in step with the schedule repository and frames
 * the camera on it. Rings arrive from the repository's current value at construction and on
 * subscribe, and from each emitted state through ScheduleRoutesConsumer. All of these paths end in
 * drawPolygons, which replaces the previous shape. Camera moves made before the first onResume
 * wait in pendingBounds, and release removes the shape and disposes the subscription.
 */
package com.torrevo.driver.view.main.map

import com.torrevo.driver.DriverApplication
import com.torrevo.driver.R
import com.torrevo.driver.model.LatLong
import com.torrevo.driver.model.repository.schedule.ScheduleRepository
import com.torrevo.driver.util.getColorCompat
import com.torrevo.driver.util.getDimension
import com.torrevo.driver.util.getDimensionPixelSize
import com.torrevo.driver.util.toLatLng
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * Draws the driver schedule's geofence on the main driver map and frames the
 * camera on it. Nothing is shown when the schedule has no polygons.
 */
class GeofenceMapController(application: DriverApplication, private val map: GoogleMap) {

    @Inject
    lateinit var driverScheduleRepository: ScheduleRepository

    private var scheduleSubscription: Disposable? = null
    /**
     * Removed before each redraw, so this controller shows at most one geofence; release sets it
     * back to null.
     */
    private var polygon: Polygon? = null

    /**
     * False until the first onResume; until then each framing is stored in pendingBounds rather
     * than applied.
     */
    private var mapVisible = false
    /**
     * Only the latest deferred framing is kept, because each draw while hidden overwrites it;
     * onResume clears it before moving, so it is applied once.
     */
    private var pendingBounds: CameraUpdate? = null

    private val fillColor = application.getColorCompat(R.color.main_map_polygon_fill)
    private val strokeColor = application.getColorCompat(R.color.main_map_polygon_stroke)
    private val strokeWidth = application.getDimension(R.dimen.map_geofence_stroke)
    private val geofencePadding = application.getDimensionPixelSize(R.dimen.map_geofence_padding)

    init {
        // Must run before the repository is read below, because driverScheduleRepository is
        // lateinit.
        DriverApplication.appComponent.inject(this)
        // Draw whatever geofence the repository already holds.
        driverScheduleRepository.polygons?.let(::drawPolygons)
    }

    fun onResume() {
        mapVisible = true
        pendingBounds?.let {
            pendingBounds = null
            map.moveCamera(it)
        }
    }

    fun subscribe() {
        scheduleSubscription =
            driverScheduleRepository.stateSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ScheduleRoutesConsumer(this))
        // Pick up a geofence change that happened while unsubscribed.
        driverScheduleRepository.polygons?.let(::drawPolygons)
    }

    fun release() {
        polygon?.remove()
        polygon = null
        scheduleSubscription?.dispose()
    }

    /**
     * Needs at least one point, since LatLngBounds.Builder.build throws IllegalStateException on
     * an empty builder.
     */
    private fun computeBounds(points: List<LatLng>): LatLngBounds {
        val bounds = LatLngBounds.builder()
        points.forEach { bounds.include(it) }
        return bounds.build()
    }

    /**
     * Renders the full geofence (outer boundary plus any inner holes) as one
     * filled shape. Frames the outer boundary.
     */
    internal fun drawPolygons(loops: List<List<LatLong>>) {
        // Removed before the emptiness check, so an empty list leaves no shape drawn and the
        // camera unchanged.
        polygon?.remove()

        val outer = loops.firstOrNull() ?: return
        val outerLatLng = outer.map(LatLong::toLatLng)

        val options =
            PolygonOptions().apply {
                addAll(outerLatLng)
                fillColor(this@GeofenceMapController.fillColor)
                strokeColor(this@GeofenceMapController.strokeColor)
                strokeWidth(this@GeofenceMapController.strokeWidth)
                // Each further ring is drawn as a hole.
                loops.forEachIndexed { index, loop ->
                    if (index >= 1) addHole(loop.map(LatLong::toLatLng))
                }
            }
        polygon = map.addPolygon(options)

        // Framing uses only ring 0. For example, three rings give one shape with two holes, framed
        // by the bounds of ring 0 plus geofencePadding pixels.
        val camera =
            CameraUpdateFactory.newLatLngBounds(
                computeBounds(outerLatLng),
                geofencePadding
            )
        if (mapVisible) {
            map.moveCamera(camera)
        } else {
            // Applied in onResume.
            pendingBounds = camera
        }
    }
}
