package com.ralvaren.android.activities;

import android.Manifest;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import unnamed.PermissionChecks;
import unnamed.PermissionRationaleCallback;

/**
 * Drives the fine location permission flow for StartupActivity; request code 0 ties the request to
 * its result handler.
 */
final class LocationPermissionHelper {
    private static final String[] locationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Three outcomes: already granted continues at once, a previous soft denial shows a rationale
     * first, otherwise the system dialog is asked for.
     */
    static void requestLocationAccess(StartupActivity activity) {
        // Check if we have permission to access location data and continue if so.
        if (PermissionChecks.hasSelfPermissions((Context) activity, locationPermissions)) {
            activity.applyNavBarColor(); //Permission has already been granted. Continue as usual.
        } else if (PermissionChecks.shouldShowRequestPermissionRationale(activity, locationPermissions)) {
            // Provide an additional rationale to the user. This would happen if the user denied the
            // request previously, but didn't check the "Don't ask again" checkbox.
            activity.showLocationRationale(new LocationPermissionListener(activity));
        } else { // Request location permission. It's possible this can be auto answered if device policy
            // sets the permission in a given state or the user denied the request previously and ticked the
            // "Don't ask again" checkbox.
            ActivityCompat.requestPermissions(activity, locationPermissions, 0);
        }
    }

    /**
     * Results with any other request code are ignored, so changing the code here means changing
     * both request sites too.
     */
    static void handlePermissionResult(StartupActivity activity, int requestCode, int[] grantResults) {
        if (requestCode == 0) {
            // Received permission result for location permission.
            if (PermissionChecks.verifyPermissions(grantResults)) {
                // Location permission has been granted.
                activity.applyNavBarColor();
            } else if (!PermissionChecks.shouldShowRequestPermissionRationale(activity, locationPermissions)) {
                // User has denied permission and ticked the "Don't ask again" checkbox.
                activity.showLocationDeniedSnackbar();
            } else {
                // User has denied permission, but not permanently.
                activity.showLocationDeniedSnackbar();
            }
        }
    }

    /**
     * Holds the activity weakly so a pending rationale dialog does not keep a finished activity
     * alive; once collected, both callbacks do nothing.
     */
    private static final class LocationPermissionListener implements PermissionRationaleCallback {
        private final WeakReference<StartupActivity> activityRef;

        private LocationPermissionListener(StartupActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void requestPermission() {
            StartupActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity, LocationPermissionHelper.locationPermissions, 0);
        }

        @Override
        public void onPermissionDenied() {
            StartupActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.showLocationDeniedSnackbar();
        }
    }

}
