/*
 * A screen that leads the user through granting location and then camera permission before it
 * closes. onCreate injects the PermissionHandler, and showPermissionPrompt then picks the first
 * missing permission, sets its message and wires the OK button to the matching handler request.
 * onRequestPermissionsResult routes by request code: a granted location result moves on to the
 * camera step, or finishes if the camera is already granted, and a granted camera result finishes.
 * Because back presses are ignored, the screen closes only through these grants.
 */
package com.torrevo.driver.view.permission;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import javax.inject.Inject;

import com.torrevo.driver.DriverApplication;
import com.torrevo.driver.R;
import com.torrevo.driver.base.BaseActivity;
import com.torrevo.driver.events.permission.PermissionHandler;

public class PermissionActivity extends BaseActivity {
    @Inject
    PermissionHandler permissionHandler;
    private Button okButton;
    private TextView messageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);

        // Injection runs before showPermissionPrompt so that the button listeners find
        // permissionHandler set when they are tapped.
        DriverApplication.Companion.getAppComponent().inject(this);

        setupToolbar(R.string.permission_activity_title, false);

        messageView = findViewById(R.id.text_view_message);
        okButton = findViewById(R.id.button_ok);

        showPermissionPrompt();
    }

    /**
     * The empty override swallows the back button, so the prompt can't be dismissed without going
     * through the grant flow.
     */
    @Override
    public void onBackPressed() {
    }

    private void showPermissionPrompt() {
        // If both permissions are already granted, neither branch runs, and the message and button
        // stay as the layout defines them.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {
            messageView.setText(getString(R.string.permission_message_location));

            okButton.setOnClickListener(v -> {
                permissionHandler.requestLocationPermission(this);
            });
        } else if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            messageView.setText(getString(R.string.permission_camera));

            okButton.setOnClickListener(v -> {
                permissionHandler.requestCameraPermission(this);
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Codes other than 1001 and 1002 go to the superclass. A denied result for either code
        // leaves the current message and listener in place, so tapping OK asks again.
        if (requestCode == 1001) {
            if (permissionHandler.onLocationPermissionResult(permissions, grantResults)) {
                // After acquiring location permission, request the camera permission
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    finish();
                    return;
                }

                messageView.setText(getString(R.string.permission_camera));

                okButton.setOnClickListener(v -> {
                    permissionHandler.requestCameraPermission(this);
                });
            }
        } else if (requestCode == 1002) {
            if (permissionHandler.onCameraPermissionResult(permissions, grantResults)) {
                finish();
                return;
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
