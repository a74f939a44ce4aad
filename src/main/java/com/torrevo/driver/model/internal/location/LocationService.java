/*
 * Android service that turns fused location fixes into calls on the injected LocationRepository.
 * An ACTION_START_LOCATION_UPDATES intent stores interval and smallestDisplacement, then restarts
 * updates. Restarting first pushes the last known location and then registers periodic
 * high-accuracy updates. An ACTION_GET_CURRENT_LOCATION intent only fetches the last known
 * location. The requestingLocations flag keeps start and stop balanced, and onDestroy removes the
 * callback.
 */
package com.torrevo.driver.model.internal.location;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;

import com.torrevo.driver.DriverApplication;
import com.torrevo.driver.model.Notifications;
import com.torrevo.driver.model.repository.DriverNotificationManager;
import com.torrevo.driver.model.repository.StateTransitionModel;
import com.torrevo.driver.model.repository.location.LocationRepository;
import com.torrevo.driver.model.state.LocalState;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;

import javax.inject.Inject;

public class LocationService extends Service {

    static final String TAG = LocationService.class.getSimpleName();

    @Inject LocationRepository locationHandler;
    @Inject DriverNotificationManager notificationProvider;
    @Inject StateTransitionModel driverStatusProvider;

    private int interval;
    private float smallestDisplacement;
    /**
     * These callbacks are held as fields so that the exact instance registered with the fused
     * client can be passed back to removeLocationUpdates.
     */
    private final OnSuccessListener<Location> lastLocationListener = new LastLocationListener(this);
    private final LocationCallback locationCallback = new LocationUpdateCallback(this);

    FusedLocationProviderClient fusedLocationClient;

    /**
     * This flag becomes true only after updates are actually requested, and false again once they
     * are removed.
     */
    private boolean requestingLocations = false;

    //region Location updating methods

    /**
     * Creates a LocationRequest object detailing how updates will be triggered
     *
     * @return The LocationRequest object
     */
    private LocationRequest createLocationRequest(){
        LocationRequest locationRequest = new LocationRequest();

        // In the JOB state updates are requested every second whatever the stored interval is.
        // Otherwise the interval is taken as seconds, so an interval of 5 gives 5000 ms.
        locationRequest.setInterval(LocalState.JOB == driverStatusProvider.getCurrentState() ? 1000L : interval * 1000);
        locationRequest.setSmallestDisplacement(smallestDisplacement);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        return locationRequest;
    }

    /**
     * Validates that the necessary location permissions are in place
     *
     * @return Whether the application has the necessary location permissions
     */
    private boolean hasLocationPermission(){
        // Before Android M, permissions are granted at install time, so no runtime check is
        // needed.
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Request the current location from the fusedLocationClient
     */
    private void requestCurrentLocation() {
        if(fusedLocationClient != null) {
            if (hasLocationPermission()) {
                fusedLocationClient.getLastLocation().addOnSuccessListener(lastLocationListener);
            }
        }

    }

    /**
     * Stops listening for location updates
     */
    private void stopLocationUpdates() {
        // The callback is removed only when a request is outstanding, which keeps repeated stop
        // calls harmless.
        if(requestingLocations){
            if(fusedLocationClient != null) {
                fusedLocationClient.removeLocationUpdates(locationCallback);
            }

            requestingLocations = false;
        }
    }

    /**
     * If necessary starts listening for improved location updates
     */
    private void startLocationUpdates(){
        if(!requestingLocations && fusedLocationClient != null){
            if(!hasLocationPermission()){
                Log.d(TAG, "startRequestingLocations: permission denied");
            } else {
                Log.d(TAG, "startRequestingLocations: permission granted");
                requestingLocations = true;

                // The last known location is pushed first, so the repository gets a fix before the
                // first periodic callback arrives.
                requestCurrentLocation();

                fusedLocationClient.requestLocationUpdates(createLocationRequest(), locationCallback, Looper.getMainLooper());
            }
        }
    }

    //endregion Location updating methods

    //region Class lifecycle methods
    @Override
    public void onCreate() {
        Log.d(TAG, "onCreate: ");
        super.onCreate();

        // Injection must happen before any command runs, because the request and callbacks read
        // the injected fields.
        DriverApplication.appComponent.inject(this);

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        // From Android O on, the service is made foreground with the ongoing status notification.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            startForeground(Notifications.ID_STATUS, notificationProvider.getOngoingNotification());
        }
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy: ");
        super.onDestroy();

        stopLocationUpdates();
    }

    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent reaches a sticky service when the system restarts it. The method returns
        // without changing the current settings.
        if(intent == null){
            return START_STICKY;
        }

        if("com.torrevo.driver.ACTION_START_LOCATION_UPDATES".equals(intent.getAction())) {

            // A start command without extras is ignored, leaving any running updates unchanged.
            Bundle extras = intent.getExtras();

            if(extras == null){
                return START_STICKY;
            }

            int interval = extras.getInt("interval");
            float smallestDisplacement = extras.getFloat("smallestDisplacement");

            // Settings stored while updates could not start (no permission yet) are started on a
            // repeat of the same command.
            if(this.interval == interval && this.smallestDisplacement == smallestDisplacement && requestingLocations){
                return START_STICKY;
            }

            this.interval = interval;
            this.smallestDisplacement = smallestDisplacement;

            // Updates are stopped before being restarted so that the new interval and displacement
            // take effect in a fresh request.
            stopLocationUpdates();
            startLocationUpdates();

        } else if("com.torrevo.driver.ACTION_GET_CURRENT_LOCATION".equals(intent.getAction())) {
            requestCurrentLocation();
        }

        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service supports only started use, not binding.
        return null;
    }

    //endregion Class lifecycle methods

}
