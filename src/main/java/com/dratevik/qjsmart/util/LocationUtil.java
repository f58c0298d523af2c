/*
 * Returns the newer of the GPS and network last known fixes, asking only the providers the granted
 * permissions allow. The GPS provider is read only with fine permission, and the network provider
 * with either fine or coarse. No updates are requested, so the result is only as fresh as the last
 * fix the system already holds.
 */
package com.dratevik.qjsmart.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.ContextCompat;

import com.dratevik.qjsmart.App;

/**
 * The device's last known position from the GPS and network providers the app may use.
 */
public class LocationUtil {
    private final Context mContext = App.getInstance();

    /** The newest last known location, or null when there is none or no permission. */
    @SuppressWarnings("MissingPermission")
    public Location getLocation() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return null;
        boolean fine = granted(Manifest.permission.ACCESS_FINE_LOCATION);
        // Fine permission counts as coarse too, so the network provider is also read when only
        // fine is granted.
        boolean coarse = fine || granted(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location best = null;
        // When fine is missing, best stays null here and the network fix, if any, wins outright.
        if (fine) best = lastKnown(manager, LocationManager.GPS_PROVIDER, null);
        // The GPS result is passed in as best so that lastKnown can compare the two fixes by time.
        if (coarse) best = lastKnown(manager, LocationManager.NETWORK_PROVIDER, best);
        return best;
    }

    private boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressWarnings("MissingPermission")
    private Location lastKnown(LocationManager manager, String provider, Location best) {
        Location location;
        try {
            location = manager.getLastKnownLocation(provider);
        } catch (IllegalArgumentException | SecurityException e) {
            return best;
        }
        if (location == null) return best;
        // On equal times best is kept, so the GPS fix wins a tie.
        return best == null || location.getTime() > best.getTime() ? location : best;
    }
}
