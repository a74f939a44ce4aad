/*
 * Checks that Google Play services is available and that the Maps app can handle a view intent.
 * When either check fails, the check shows an error dialog and returns false while the dialog is
 * still on screen. The dialog's update button finishes the activity and then opens that app's
 * store page. Cancelling the dialog only finishes the activity. The store page is opened only when
 * some installed activity can handle its link.
 */
package com.torrevo.driver.view.entry;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.torrevo.driver.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

final class ServiceChecker {
    private final Activity activity;

    public ServiceChecker(Activity activity) {
        this.activity = activity;
    }

    private void openMapsStore() {
        final Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=com.google.android.apps.maps");
        final Intent i = new Intent(Intent.ACTION_VIEW, uri)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        final PackageManager packageManager = activity.getPackageManager();
        // startActivity is called only when an activity resolves the store link; otherwise the
        // button just leaves the activity finished.
        if (packageManager.resolveActivity(i, 0) != null) {
            activity.startActivity(i);
        }
    }

    private void openPlayServicesStore() {
        final Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=com.google.android.gms");
        final Intent i = new Intent(Intent.ACTION_VIEW, uri)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        final PackageManager packageManager = activity.getPackageManager();
        if (packageManager.resolveActivity(i, 0) != null) {
            activity.startActivity(i);
        }
    }

    private void showMapsUnavailableDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.common_error);
        builder.setMessage(R.string.splash_google_maps_unavailable);
        builder.setPositiveButton(R.string.splash_button_update, (dialog, which) -> {
            // finish comes before the store is opened, so the activity is already closing when the
            // store page starts in a new task.
            ServiceChecker.this.activity.finish();
            openMapsStore();
        });
        builder.setOnCancelListener(dialog -> ServiceChecker.this.activity.finish());
        builder.show();
    }

    private void showPlayServicesDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.common_error);
        builder.setMessage(R.string.splash_play_services_unavailable);
        builder.setPositiveButton(R.string.splash_button_update, (dialog, which) -> {
            ServiceChecker.this.activity.finish();
            openPlayServicesStore();
        });
        builder.setOnCancelListener(dialog -> ServiceChecker.this.activity.finish());
        builder.show();
    }

    /**
     * An ACTION_VIEW intent limited to the Maps package resolves only if Maps is installed and has
     * an activity for it. Any exception during the lookup is treated the same as a missing app.
     */
    public boolean isMapsInstalled() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage("com.google.android.apps.maps");

        try {
            if (intent.resolveActivity(activity.getPackageManager()) == null) {
                showMapsUnavailableDialog();
                return false;
            }
            return true;
        } catch (Exception e) {
            showMapsUnavailableDialog();
            return false;
        }
    }

    public boolean isPlayServicesAvailable() {
        // Any status other than SUCCESS shows the dialog, including states where the user could
        // update or enable the services.
        final int playServicesStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
        if (playServicesStatus != ConnectionResult.SUCCESS) {
            showPlayServicesDialog();
            return false;
        }
        return true;
    }
}
